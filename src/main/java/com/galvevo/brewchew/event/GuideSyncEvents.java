/*
 * Keeps the client's copy of a player's revealed-guide mask in step with the server. On login and
 * after each dimension change, the mask is read from the player's capability and sent in a packet
 * to that player alone.
 */
package com.galvevo.brewchew.event;

import com.galvevo.brewchew.capability.ModCapabilities;
import com.galvevo.brewchew.pack.PacketHandler;
import com.galvevo.brewchew.pack.SyncGuideMaskPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "brewchew", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GuideSyncEvents {

    private GuideSyncEvents() {}

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        // Only ServerPlayer instances trigger a send, so the packet always goes out from the
        // server's copy of the player.
        if (e.getEntity() instanceof ServerPlayer sp) sendMask(sp);
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent e) {
        if (e.getEntity() instanceof ServerPlayer sp) sendMask(sp);
    }

    private static void sendMask(ServerPlayer sp) {
        // If the player lacks this capability, ifPresent skips the lambda and no packet is sent.
        sp.getCapability(ModCapabilities.GUIDE_OBFUSCATION).ifPresent(cap -> {
            int mask = cap.getRevealedMask();
            PacketHandler.CHANNEL.send(
                    new SyncGuideMaskPacket(mask),
                    PacketDistributor.PLAYER.with(sp)
            );
        });
    }
}
