// Stand-in for Minecraft's Packet (net.minecraft.network.protocol), written for this project: not Minecraft's code.
package net.minecraft.network.protocol;

/** A packet for a listener type; the stand-in hands packets over directly, so it has no members. */
public interface Packet<T> {
}
