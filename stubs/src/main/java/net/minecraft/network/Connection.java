// Stand-in for Minecraft's Connection (net.minecraft.network), written for this project: not Minecraft's code.
package net.minecraft.network;

/** The network connection a packet came on; the stand-in has no real network, so it carries nothing. */
public class Connection {
}
