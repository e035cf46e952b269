/*
 * Client-to-server request that opens the cauldron main menu for the sending player. The packet
 * carries only a block position, written by encode and read back by decode.
 */
package com.galvevo.brewchew.pack;

import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.gui.BrewingCauldronMainMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Network packet. Sent from Client -> Server.
 * Instructs the server to open the Main Menu container linked to a specific block position.
 */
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

    public static void handle(final OpenMainMenuPacket pkt, final CustomPayloadEvent.Context ctx) {
        var player = ctx.getSender();
        // The reach check with a 1.5 margin and the block-entity type check below skip positions
        // the player can't use. If either fails, the packet does nothing.
        if (player != null && player.canReach(pkt.pos, 1.5D)) {
            BlockEntity be = player.m_9236_().m_7702_(pkt.pos);
            if (be instanceof BrewingCauldronBlockEntity brewingBe) {
                // The menu is built around the block entity found here, and pkt.pos is passed to
                // openMenu alongside the provider.
                player.openMenu(new SimpleMenuProvider(
                        (id, playerInv, playerEntity) -> new BrewingCauldronMainMenu(id, playerInv, brewingBe),
                        Component.m_237113_("Main Menu")
                ), pkt.pos);
            }
        }
        // Marked handled whether or not a menu opened.
        ctx.setPacketHandled(true);
    }
}
