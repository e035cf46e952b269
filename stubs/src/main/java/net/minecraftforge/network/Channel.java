// Stand-in for Forge's Channel (net.minecraftforge.network), written for this project: not Forge's code.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

/** A named network channel with a protocol version that both sides must accept. */
public class Channel {
    @FunctionalInterface
    public interface VersionTest {
        boolean accepts(int version);

        static VersionTest exact(int version) {
            return v -> v == version;
        }
    }

    private final ResourceLocation name;
    private final int protocolVersion;
    private final VersionTest clientAccepted;
    private final VersionTest serverAccepted;

    protected Channel(ResourceLocation name, int protocolVersion, VersionTest clientAccepted, VersionTest serverAccepted) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public ResourceLocation getName() {
        return name;
    }

    /** Whether the side receiving in this direction accepts the (shared) protocol version. */
    protected boolean accepted(NetworkDirection direction) {
        VersionTest test = direction.getReceptionSide().isClient() ? clientAccepted : serverAccepted;
        return test.accepts(protocolVersion);
    }
}
