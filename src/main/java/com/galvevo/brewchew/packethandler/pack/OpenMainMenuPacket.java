/*
 * Carries a block position to the server, where handle opens the cauldron's main menu for the
 * sending player. Encode and decode carry only the position, so the write and the read must stay
 * matched. The check and the menu opening run later inside enqueueWork, while setPacketHandled is
 * called right away.
 */
package com.galvevo.brewchew.packethandler.pack;

import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.gui.BrewingCauldronMainMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public class OpenMainMenuPacket {

    private final BlockPos pos;

    public OpenMainMenuPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(OpenMainMenuPacket pkt, FriendlyByteBuf buf) {
        buf.m_130064_(pkt.pos);
    }

    public static OpenMainMenuPacket decode(FriendlyByteBuf buf) {
        return new OpenMainMenuPacket(buf.m_130135_());
    }

    public static void handle(OpenMainMenuPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sp = ctx.getSender();
            // Reach is checked first, so an out-of-range position never triggers a block entity
            // lookup.
            if (sp != null && sp.canReach(pkt.pos, 1.5D)) {
                BlockEntity be = sp.f_19853_.m_7702_(pkt.pos);
                // A block entity of another type, or none, makes the packet do nothing; the
                // pattern binds the cast cauldron, so the menu is built around the block entity
                // itself rather than its position.
                if (be instanceof BrewingCauldronBlockEntity cauldron) {
                    NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                        (id, inv, player) -> new BrewingCauldronMainMenu(id, inv, cauldron),
                        Component.m_237113_("Main Menu")
                    ), buf -> buf.m_130064_(pkt.pos));
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
