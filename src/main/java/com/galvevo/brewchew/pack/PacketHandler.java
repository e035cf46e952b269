/*
 * Builds the mod's single network channel and registers its three message types in a static
 * initializer, which runs the first time the class is touched; initialize() exists only to force
 * that. Two messages go from client to server and one from server to client. Each is bound to its
 * class's static encode, decode and handle methods.
 */
package com.galvevo.brewchew.pack;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/**
 * Central handler for all network packets in the mod.
 * Uses Forge's ChannelBuilder to register packets for both Client->Server and Server->Client directions.
 */
public class PacketHandler {
    private static final int PROTOCOL_VERSION = 1;
    private static final ResourceLocation CHANNEL_NAME = new ResourceLocation("brewchew", "main");

    /**
     * Both sides demand exactly version 1, so a peer running any other PROTOCOL_VERSION is refused
     * on this channel.
     */
    public static final SimpleChannel CHANNEL = ChannelBuilder.named(CHANNEL_NAME)
            .networkProtocolVersion(PROTOCOL_VERSION)
            .clientAcceptedVersions(Channel.VersionTest.exact(PROTOCOL_VERSION))
            .serverAcceptedVersions(Channel.VersionTest.exact(PROTOCOL_VERSION))
            .simpleChannel();

    static {
        // Client -> Server Packets
        CHANNEL.messageBuilder(OpenInfusionMenuPacket.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder(OpenInfusionMenuPacket::encode)
                .decoder(OpenInfusionMenuPacket::decode)
                .consumerMainThread(OpenInfusionMenuPacket::handle)
                .add();

        // Discriminators 0, 1 and 2 must stay distinct and identical on client and server, because
        // they decide which decoder reads an incoming message.
        CHANNEL.messageBuilder(OpenMainMenuPacket.class, 1, NetworkDirection.PLAY_TO_SERVER)
                .encoder(OpenMainMenuPacket::encode)
                .decoder(OpenMainMenuPacket::decode)
                .consumerMainThread(OpenMainMenuPacket::handle)
                .add();

        // Server -> Client Packets (Sync Capabilities/Visuals)
        CHANNEL.messageBuilder(SyncGuideMaskPacket.class, 2, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncGuideMaskPacket::encode)
                .decoder(SyncGuideMaskPacket::decode)
                .consumerMainThread(SyncGuideMaskPacket::handle)
                .add();
    }

    /** Triggers class loading, which registers the packets. */
    public static void initialize() {}

    /**
     * Sends through PacketDistributor.SERVER, so it fits only the client-to-server messages
     * registered above.
     */
    public static <MSG> void sendToServer(MSG message) {
        CHANNEL.send(message, PacketDistributor.SERVER.noArg());
    }
}
