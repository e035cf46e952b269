// Stand-in for Minecraft's ClientGamePacketListener (net.minecraft.network.protocol.game), written for this project: not Minecraft's code.
package net.minecraft.network.protocol.game;

/** The client side of the game protocol; only a type parameter for packets here. */
public interface ClientGamePacketListener {
}
