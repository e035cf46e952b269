/*
 * Carries one block position from client to server and, on the server, opens the cauldron infusion
 * menu for the sending player at that position. encode and decode must write and read that single
 * field in the same order.
 */
package com.galvevo.brewchew.pack;

import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.gui.BrewingCauldronInfusionMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Packet to open the Infusion Menu.
 * Handled server-side.
 */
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

    public static void handle(final OpenInfusionMenuPacket pkt, final CustomPayloadEvent.Context ctx) {
        var player = ctx.getSender();
        // Opens nothing unless there is a sender, that sender can reach the position with a 1.5
        // margin, and a BrewingCauldronBlockEntity sits there. Unlike the main menu, this menu
        // receives only the position, not the block entity.
        if (player != null && player.canReach(pkt.pos, 1.5D)
                && player.m_9236_().m_7702_(pkt.pos) instanceof BrewingCauldronBlockEntity) {
            player.openMenu(new SimpleMenuProvider(
                    (id, playerInv, playerEntity) -> new BrewingCauldronInfusionMenu(id, playerInv, pkt.pos),
                    Component.m_237113_("Infusion Menu")
            ), pkt.pos);
        }
        ctx.setPacketHandled(true);
    }
}
