/*
 * Sends a bit mask of revealed guide pages to the client, which copies it into the player's guide
 * capability and into the guide screen. Encode and decode move the mask as one int. Only reception
 * on the client side does any work; on the server the packet is just marked handled.
 */
package com.galvevo.brewchew.packethandler.pack;

import com.galvevo.brewchew.capability.ModCapabilities;
import com.galvevo.brewchew.gui.BrewingCauldronGuideScreen;
import com.galvevo.brewchew.util.flower.GuidePages;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

public record SyncGuideMaskPacket(int revealedMask) {

    public static void encode(SyncGuideMaskPacket pkt, FriendlyByteBuf buf) {
        buf.writeInt(pkt.revealedMask());
    }

    public static SyncGuideMaskPacket decode(FriendlyByteBuf buf) {
        return new SyncGuideMaskPacket(buf.readInt());
    }

    public static void handle(SyncGuideMaskPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        if (c.getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            c.enqueueWork(() -> {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    player.getCapability(ModCapabilities.GUIDE_OBFUSCATION).ifPresent(cap -> {
                        // a cleared bit keeps that page obfuscated
                        for (int i = 0; i < GuidePages.MAX_PAGES; i++) {
                            // Bit i stands for page i: for a mask of 5 (binary 101), pages 0 and 2
                            // get false and page 1 gets true, and bits at or above MAX_PAGES are
                            // never read.
                            boolean obfus = (pkt.revealedMask() & (1 << i)) == 0;
                            cap.setPageObfuscated(i, obfus);
                        }
                    });
                    BrewingCauldronGuideScreen.setClientMask(pkt.revealedMask());
                }
            });
        }
        c.setPacketHandled(true);
    }
}
