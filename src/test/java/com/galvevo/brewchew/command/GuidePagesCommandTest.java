/*
 * Drives the /brewguide command through Host with a Dev and an Other player. It checks chat
 * replies, failures, each player's revealed-page mask and the SyncGuideMaskPacket messages queued
 * for clients. Helpers run a command line at a chosen permission level and filter the outgoing
 * queue down to mask packets. Each test starts from a fresh host whose outgoing queue is emptied
 * after both joins, so only packets caused by the test's own commands are compared.
 */
package com.galvevo.brewchew.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.brewchew.capability.IGuideObfuscation;
import com.galvevo.brewchew.capability.ModCapabilities;
import com.galvevo.brewchew.pack.SyncGuideMaskPacket;
import com.mojang.brigadier.suggestion.Suggestion;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class GuidePagesCommandTest {
    /**
     * Prefix expected at the start of each reply line; continuation lines such as the page listing
     * are indented instead.
     */
    private static final String P = "§6[BrewChew]§r ";

    private Host host;
    private ServerPlayer dev;
    private ServerPlayer other;

    @BeforeEach
    void start() {
        host = Host.start();
        dev = host.join("Dev");
        other = host.join("Other");
        // Joining queues packets; clearing here keeps masksSent() limited to what the commands
        // under test send.
        host.sentToClients.clear();
    }

    private static IGuideObfuscation guide(Player player) {
        return player.getCapability(ModCapabilities.GUIDE_OBFUSCATION).resolve().orElseThrow();
    }

    private static List<String> texts(List<Component> messages) {
        return messages.stream().map(Component::getString).toList();
    }

    private List<Host.Sent> masksSent() {
        return host.sentToClients.stream().filter(s -> s.message() instanceof SyncGuideMaskPacket).toList();
    }

    /**
     * Returns the source so callers can read its messages and failures lists after the line has
     * been typed.
     */
    private CommandSourceStack run(ServerPlayer player, int level, String line) {
        CommandSourceStack source = host.source(player, level);
        host.type(source, line);
        return source;
    }

    @Test
    void brewguideShowsTheSendersUnlockedPages() {
        assertEquals(List.of(P + "Dev : 0 / 12", "  §c(no pages unlocked)"), texts(run(dev, 2, "/brewguide").messages));

        // Indices are zero-based: unhiding 2 and 11 lists as pages 3 and 12 of 12. The next call
        // leaves out the slash, showing both forms are parsed.
        guide(dev).setPageObfuscated(2, false);
        guide(dev).setPageObfuscated(11, false);
        assertEquals(List.of(P + "Dev : 2 / 12", "  §a✔ §r3 – Blue Orchid", "  §a✔ §r12 – Lily of the Valley"),
                texts(run(dev, 2, "brewguide").messages));

        // A source with no player and no target named yields one failure instead of a listing.
        assertEquals(1, run(null, 4, "/brewguide").failures.size());
    }

    @Test
    void addAndRemoveChangeThePagesSayWhatChangedAndSyncChangedPlayers() {
        assertEquals(List.of(P + "Add page 3 (Blue Orchid) for Dev"), texts(run(dev, 2, "/brewguide add 3").messages));
        // Page 3 is index 2, so the mask is bit 2, 0b100; only Dev, whose pages changed, gets a
        // sync packet, and the local client view updates from it.
        assertEquals(0b100, guide(dev).getRevealedMask());
        assertEquals(List.of(new Host.Sent(dev, new SyncGuideMaskPacket(0b100))), masksSent());
        assertFalse(guide(host.localPlayer).isPageObfuscated(2));

        host.sentToClients.clear();
        // The title slug names the same page; an unchanged mask sends nothing.
        assertEquals(List.of(P + "Page 3 (Blue Orchid) already added for Dev"),
                texts(run(dev, 2, "/brewguide add Blue_Orchid").messages));
        assertTrue(masksSent().isEmpty());

        // A player-less source at level 4 can name a target; all sets the twelve low bits, 0xFFF,
        // for Other only.
        assertEquals(List.of(P + "Add all pages for Other"), texts(run(null, 4, "/brewguide add all Other").messages));
        assertEquals(0xFFF, guide(other).getRevealedMask());
        assertEquals(0b100, guide(dev).getRevealedMask());
        assertEquals(List.of(new Host.Sent(other, new SyncGuideMaskPacket(0xFFF))), masksSent());
        // The local client view still shows 0b100 because only Other was synced.
        assertEquals(0b100, guide(host.localPlayer).getRevealedMask());

        host.sentToClients.clear();
        // With @a each target gets its own line: Dev never had page 1, Other loses bit 0 so 0xFFF
        // becomes 0xFFE, and only Other is synced.
        assertEquals(List.of(P + "Page 1 (Poppy) already removed for Dev", P + "Remove page 1 (Poppy) for Other"),
                texts(run(dev, 2, "/brewguide remove poppy @a").messages));
        assertEquals(List.of(new Host.Sent(other, new SyncGuideMaskPacket(0xFFE))), masksSent());

        host.sentToClients.clear();
        assertEquals(List.of(P + "Remove all pages for Dev", P + "Remove all pages for Other"),
                texts(run(dev, 2, "/brewguide remove ALL @a").messages));
        assertEquals(0, guide(dev).getRevealedMask() | guide(other).getRevealedMask());
        assertEquals(List.of(new Host.Sent(dev, new SyncGuideMaskPacket(0)), new Host.Sent(other, new SyncGuideMaskPacket(0))), masksSent());
        // Once every bit is clear, remove all reports no change.
        assertEquals(List.of(P + "All pages already removed for Dev"), texts(run(dev, 2, "/brewguide remove all").messages));
    }

    @Test
    void unknownPagesAndLowPermissionChangeNothing() {
        // 0 and 13 fall outside 1 to 12, -1 is negative, and rose and blue match no full slug, so
        // each fails with the raw text echoed and no success message.
        for (String page : List.of("0", "13", "-1", "rose", "blue")) {
            CommandSourceStack source = run(dev, 2, "/brewguide add " + page + " @a");
            assertEquals(List.of(P + "Unknown page '" + page + "'"), texts(source.failures), page);
            assertTrue(source.messages.isEmpty(), page);
        }
        // Below level 2 the command is not usable: add fails and the bare listing prints nothing.
        assertEquals(1, run(dev, 1, "/brewguide add all").failures.size());
        assertTrue(run(dev, 1, "/brewguide").messages.isEmpty());
        assertEquals(0, guide(dev).getRevealedMask() | guide(other).getRevealedMask());
        assertTrue(masksSent().isEmpty());
    }

    @Test
    void tabCompletionOffersAllNumbersAndSlugs() {
        List<String> offered = host.commands().complete(host.source(dev, 2), "brewguide add ")
                .getList().stream().map(Suggestion::getText).toList();
        // 25 is all, plus the twelve numbers and the twelve slugs.
        assertEquals(25, offered.size());
        // PageArgument must be registered so its type info can be looked up by class and recreate
        // it.
        assertInstanceOf(PageArgument.class, ArgumentTypeInfos.byClass(PageArgument.page()).instantiate());
        assertTrue(offered.containsAll(List.of("all", "1", "12", "poppy", "blue_orchid", "lily_of_the_valley")));
        // At level 0 the command is hidden, so nothing is suggested.
        assertTrue(host.commands().complete(host.source(dev, 0), "brewguide add ").isEmpty());
    }

    @Test
    void pageFromStringReadsOneBasedNumbersUncheckedAndTitleSlugsIgnoringCase() {
        // Numbers are read as one-based and shifted down without a range check: 0 gives -1 and 99
        // gives 98.
        assertEquals(2, GuideCommandUtil.pageFromString("3"));
        assertEquals(-1, GuideCommandUtil.pageFromString("0"));
        assertEquals(98, GuideCommandUtil.pageFromString("99"));
        // Slugs match ignoring case but need underscores; a space or the word all gives -1.
        assertEquals(0, GuideCommandUtil.pageFromString("POPPY"));
        assertEquals(11, GuideCommandUtil.pageFromString("Lily_Of_The_Valley"));
        assertEquals(-1, GuideCommandUtil.pageFromString("blue orchid"));
        assertEquals(-1, GuideCommandUtil.pageFromString("all"));
    }
}
