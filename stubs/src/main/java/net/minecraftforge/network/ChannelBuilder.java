// Stand-in for Forge's ChannelBuilder (net.minecraftforge.network), written for this project: not Forge's code.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    private final ResourceLocation name;
    private int protocolVersion;
    private Channel.VersionTest clientAccepted = v -> true;
    private Channel.VersionTest serverAccepted = v -> true;

    private ChannelBuilder(ResourceLocation name) {
        this.name = name;
    }

    public static ChannelBuilder named(ResourceLocation name) {
        return new ChannelBuilder(name);
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        this.protocolVersion = version;
        return this;
    }

    public ChannelBuilder clientAcceptedVersions(Channel.VersionTest test) {
        this.clientAccepted = test;
        return this;
    }

    public ChannelBuilder serverAcceptedVersions(Channel.VersionTest test) {
        this.serverAccepted = test;
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel(name, protocolVersion, clientAccepted, serverAccepted);
    }
}
