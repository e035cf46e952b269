/*
 * Registers the operator command brewguide. Run bare, it lists the sender's unlocked guide pages;
 * the add and remove branches reveal or hide one page or all pages for target players. Both
 * branches come from a single builder that passes a grant flag to change. change edits each
 * target's capability and, only when a bit actually flipped, sends that player the full revealed
 * mask in a sync packet.
 */
package com.galvevo.brewchew.command;

import com.galvevo.brewchew.capability.ModCapabilities;
import com.galvevo.brewchew.pack.PacketHandler;
import com.galvevo.brewchew.pack.SyncGuideMaskPacket;
import com.galvevo.brewchew.util.flower.GuidePageData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Admin-only : /brewguide OR /brewguide add|remove <page> [targets]
 */
@Mod.EventBusSubscriber(modid = "brewchew", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GuidePagesCommand {

    /* ──────────────────────────────────────────────────────────── Utility */

    private GuidePagesCommand() {}

    private static final String MOD_NAME = "BrewChew";
    /**
     * The §6 and §r chat formatting codes colour the bracketed mod name and then reset it, so
     * every reply starts with the same tag.
     */
    private static final String PREFIX   = "§6[" + MOD_NAME + "]§r ";

    /* ───────────────────────────────────────────────────────────── Events */

    @SubscribeEvent
    public static void onRegister(RegisterCommandsEvent e) {
        build(e.getDispatcher());
    }

    /* ──────────────────────────────────────────────────────────── Builder */

    private static void build(CommandDispatcher<CommandSourceStack> d) {

        // The requirement sits on the root, so it gates the bare command and every add and remove
        // branch beneath it.
        LiteralArgumentBuilder<CommandSourceStack> root =
                Commands.m_82127_("brewguide")
                        .requires(src -> src.m_6761_(2));

        // no-arg → sender
        root.executes(c -> show(c.getSource(), List.of(c.getSource().m_81375_())));

        // The add and remove branches differ only in the grant flag, which is carried into change
        // to decide whether pages become visible or hidden.
        registerGrantOrRevoke(root, /*grant=*/true);   // /brewguide add …
        registerGrantOrRevoke(root, /*grant=*/false);  // /brewguide remove …

        // register builds the command node from the builder at this point, so both branches must
        // already be attached.
        d.register(root);
    }

    /**
     * Builds “add”/“remove” branches with pattern:
     * <br>/brewguide <verb> <page> [targets]
     */
    private static void registerGrantOrRevoke(LiteralArgumentBuilder<CommandSourceStack> root,
                                              boolean grant) {

        // PageArgument parses to the raw word without checking it, so change has to resolve the
        // page and range-check it itself.
        LiteralArgumentBuilder<CommandSourceStack> literal = Commands.m_82127_(grant ? "add" : "remove");

        // Without targets the sender is the only target. With targets the selector's player
        // collection is used instead.
        literal
                .then(Commands.m_82129_("page", PageArgument.page())
                        // /… add <page>
                        .executes(c -> change(grant, c.getSource(),
                                c.getArgument("page", String.class),
                                List.of(c.getSource().m_81375_())))
                        // /… add <page> <targets>
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .executes(c -> change(grant, c.getSource(),
                                        c.getArgument("page", String.class),
                                        EntityArgument.m_91477_(c, "targets")))));

        root.then(literal);
    }

    /* ───────────────────────────────────────────────────────────── Logic */

    /** Show capability bits for each target player */
    private static int show(CommandSourceStack src, Collection<ServerPlayer> targets) {

        // Each target is reported on its own line group.
        for (ServerPlayer pl : targets) {

            // Grab capability defensively
            Optional<?> capOpt = pl.getCapability(ModCapabilities.GUIDE_OBFUSCATION).resolve();
            // The presence check comes first because ifPresent alone would skip a player silently;
            // here a missing capability produces an error line and the loop moves on.
            if (capOpt.isEmpty()) {
                src.m_81352_(Component.m_237113_(
                        PREFIX + pl.m_6302_() + " – <no cap>"));
                continue;
            }

            pl.getCapability(ModCapabilities.GUIDE_OBFUSCATION).ifPresent(cap -> {
                int total = GuidePageData.PAGES.length;
                List<String> unlocked = new ArrayList<>();

                for (int i = 0; i < total; ++i) {
                    if (!cap.isPageObfuscated(i)) {
                        unlocked.add(i + 1 + " – " + GuidePageData.PAGES[i].title());
                    }
                }

                /* send to sender */
                src.m_288197_(() -> Component.m_237113_(
                        PREFIX + pl.m_6302_() + " : " +
                                unlocked.size() + " / " + total), false);

                if (unlocked.isEmpty()) {
                    src.m_288197_(() -> Component.m_237113_("  §c(no pages unlocked)"), false);
                } else {
                    unlocked.forEach(s -> src.m_288197_(
                            () -> Component.m_237113_("  §a✔ §r" + s), false));
                }
            });
        }
        // show returns 0 on every path, whereas change returns 1 once it has run.
        return 0;
    }

    /**
     * Add or remove one or “all” pages for each target.
     *
     * @param grant true ⇒ add, false ⇒ remove
     */
    private static int change(boolean grant,
                              CommandSourceStack src,
                              String token,
                              Collection<ServerPlayer> targets) {

        // The keyword "all" is checked before any lookup and leaves pageIdx at -1, which the loop
        // below never uses as an index.
        boolean  all      = token.equalsIgnoreCase("all");
        int      pageIdx  = all ? -1 : GuideCommandUtil.pageFromString(token);
        // pageFromString returns -1 when nothing matches and returns the number minus one for
        // numeric input. For example, "0" gives -1 and "99" gives 98, so both bounds are checked
        // before any player is touched.
        if (!all && (pageIdx < 0 || pageIdx >= GuidePageData.PAGES.length)) {
            src.m_81352_(Component.m_237113_(PREFIX + "Unknown page '" + token + "'"));
            return 0;
        }

        for (ServerPlayer pl : targets) {

            // Players without the capability are skipped here with no message, unlike in show.
            pl.getCapability(ModCapabilities.GUIDE_OBFUSCATION).ifPresent(cap -> {
                boolean changed = false;

                if (all) {
                    for (int i = 0; i < GuidePageData.PAGES.length; ++i) {
                        // The wanted state is the inverse of grant. Only pages whose current state
                        // differs are written, so changed stays false when nothing flips.
                        boolean obf = !grant;           // add ⇒ obfuscated=false
                        if (cap.isPageObfuscated(i) != obf) {
                            cap.setPageObfuscated(i, obf);
                            changed = true;
                        }
                    }
                } else {
                    boolean obf = !grant;
                    if (cap.isPageObfuscated(pageIdx) != obf) {
                        cap.setPageObfuscated(pageIdx, obf);
                        changed = true;
                    }
                }

                if (changed) {
                    // The packet carries the whole mask rather than one page, and it is sent only
                    // to this player.
                    PacketHandler.CHANNEL.send(
                            new SyncGuideMaskPacket(cap.getRevealedMask()),
                            PacketDistributor.PLAYER.with(pl));
                }

                /* ---------- feedback ---------- */
                String verb      = grant ? "Add " : "Remove ";
                String noChange  = grant ? "already added" : "already removed";

                // For example, index 2 becomes "page 3 (<title>)".
                String whatRaw   = all ? "all pages"
                        : "page " + (pageIdx + 1) + " (" + GuidePageData.PAGES[pageIdx].title() + ")";

                // “Add …” / “Remove …” or “… already X”
                String whatStr   = changed ? whatRaw          // keeps original case (“Add” start)
                        : Character.toUpperCase(whatRaw.charAt(0)) + whatRaw.substring(1);

                // When changed, the text reads "Add page 3 (...) for <player>". When unchanged, it
                // reads "Page 3 (...) already added for <player>", with the first letter
                // capitalised because it starts the sentence.
                String target    = " for " + pl.m_6302_();

                String msgBody   = changed ? verb + whatStr + target
                        : whatStr + " " + noChange + target;

                src.m_288197_(() -> Component.m_237113_(PREFIX + msgBody), true);
            });
        }
        // Returns 1 even when no target had the capability or nothing changed.
        return 1;
    }
}
