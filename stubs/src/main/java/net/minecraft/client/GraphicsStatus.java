// Stand-in for Minecraft's GraphicsStatus (net.minecraft.client), written for this project: not Minecraft's code.
package net.minecraft.client;

public enum GraphicsStatus {
    FAST,
    FANCY,
    FABULOUS
}
