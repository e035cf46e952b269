// Stand-in for Forge's NetworkRegistry (net.minecraftforge.network), written for this project: not Forge's code.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class NetworkRegistry {
    /** The older way to make a channel: a version string and the tests each side applies to the other's. */
    public static net.minecraftforge.network.simple.SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                                                  Predicate<String> clientAcceptedVersions,
                                                                                  Predicate<String> serverAcceptedVersions) {
        return new net.minecraftforge.network.simple.SimpleChannel(name, networkProtocolVersion.get(), clientAcceptedVersions, serverAcceptedVersions);
    }
}
