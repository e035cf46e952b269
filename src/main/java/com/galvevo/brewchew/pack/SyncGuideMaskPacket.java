package com.galvevo.brewchew.pack;

import com.galvevo.brewchew.capability.ModCapabilities;
import com.galvevo.brewchew.gui.BrewingCauldronGuideScreen;
import com.galvevo.brewchew.util.flower.GuidePages;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Server -> Client. Syncs the player's 32-bit "Revealed" mask to their client.
 */
public record SyncGuideMaskPacket(int revealedMask) {

    /**
     * Encodes the integer mask into the buffer.
     */
    public static void encode(@NotNull SyncGuideMaskPacket pkt, @NotNull FriendlyByteBuf buf) {
        // This is a fixed 4-byte int, and decode must read the same width.
        buf.writeInt(pkt.revealedMask());
    }

    /**
     * Decodes the integer mask from the buffer.
     */
    @NotNull
    public static SyncGuideMaskPacket decode(@NotNull FriendlyByteBuf buf) {
        return new SyncGuideMaskPacket(buf.readInt());
    }

    /**
     * Processes the packet on the main thread.
     * Updates the static client mask and the player's Guide Obfuscation capability.
     */
    public static void handle(@NotNull SyncGuideMaskPacket pkt, @NotNull CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            var player = Minecraft.m_91087_().f_91074_;
            // Without a local player, neither the capability nor the screen mask is updated.
            if (player == null) return;

            // If the capability is absent, only the screen's static mask below changes.
            player.getCapability(ModCapabilities.GUIDE_OBFUSCATION).ifPresent(cap -> {
                // Pages lock where the mask bit is 0
                for (int i = 0; i < GuidePages.MAX_PAGES; i++) {
                    boolean isObfuscated = (pkt.revealedMask() & (1 << i)) == 0;
                    cap.setPageObfuscated(i, isObfuscated);
                }
            });

            // Sync the screen's static mask
            BrewingCauldronGuideScreen.setClientMask(pkt.revealedMask());
        });
        ctx.setPacketHandled(true);
    }
}
