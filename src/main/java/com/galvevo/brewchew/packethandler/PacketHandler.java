/*
 * Creates one Forge network channel for the mod and registers three message types on it, each with
 * its own encode, decode and handle methods. Both acceptance checks on the channel compare the
 * remote version with PROTOCOL_VERSION exactly, so a peer reporting any other string is refused.
 */
package com.galvevo.brewchew.packethandler;

import com.galvevo.brewchew.packethandler.pack.OpenInfusionMenuPacket;
import com.galvevo.brewchew.packethandler.pack.OpenMainMenuPacket;
import com.galvevo.brewchew.packethandler.pack.SyncGuideMaskPacket;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {

    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("brewchew", "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version));
    /**
     * Discriminators come from registration order, giving 0, 1 and 2, so both sides must register
     * the messages in this same order for the ids to match.
     */
    private static final AtomicInteger ID = new AtomicInteger();

    static {
        CHANNEL.registerMessage(ID.getAndIncrement(), OpenInfusionMenuPacket.class,
            OpenInfusionMenuPacket::encode,
            OpenInfusionMenuPacket::decode,
            OpenInfusionMenuPacket::handle
        );
        CHANNEL.registerMessage(ID.getAndIncrement(), OpenMainMenuPacket.class,
            OpenMainMenuPacket::encode,
            OpenMainMenuPacket::decode,
            OpenMainMenuPacket::handle
        );
        CHANNEL.registerMessage(ID.getAndIncrement(), SyncGuideMaskPacket.class,
            SyncGuideMaskPacket::encode,
            SyncGuideMaskPacket::decode,
            SyncGuideMaskPacket::handle
        );
    }

    /**
     * Calling this static method triggers class initialization, which runs the static block that
     * registers the messages before any of them is sent.
     */
    public static void initialize() {
    }
}
