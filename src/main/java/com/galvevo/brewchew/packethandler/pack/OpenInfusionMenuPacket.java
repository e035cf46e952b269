/*
 * Carries a block position to the server so the sending player can open the infusion menu of a
 * brewing cauldron there. Encode writes the position and decode reads it back, so the two must
 * stay matched. Handle puts the check and the menu opening on the game thread through enqueueWork
 * and marks the packet handled at once.
 */
package com.galvevo.brewchew.packethandler.pack;

import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.gui.BrewingCauldronInfusionMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public class OpenInfusionMenuPacket {
    private final BlockPos pos;

    public OpenInfusionMenuPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(OpenInfusionMenuPacket pkt, FriendlyByteBuf buf) {
        buf.m_130064_(pkt.pos);
    }

    public static OpenInfusionMenuPacket decode(FriendlyByteBuf buf) {
        return new OpenInfusionMenuPacket(buf.m_130135_());
    }

    public static void handle(OpenInfusionMenuPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sp = ctx.getSender();
            // The position comes from the client, so the player must be within reach plus 1.5 blocks
            // and a brewing cauldron must be there before any menu opens.
            if (sp != null && sp.canReach(pkt.pos, 1.5D)
                    && sp.f_19853_.m_7702_(pkt.pos) instanceof BrewingCauldronBlockEntity) {
                // The same position is written again as extra data for the client, and the menu
                // built on the server receives only the position, not the block entity.
                NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                    (id, inv, player) -> new BrewingCauldronInfusionMenu(id, inv, pkt.pos),
                    Component.m_237113_("Infusion Menu")
                ), buf -> buf.m_130064_(pkt.pos));
            }
        });
        ctx.setPacketHandled(true);
    }
}
