// Stand-in for Minecraft's InteractionResult (net.minecraft.world), written for this project: not Minecraft's code.
package net.minecraft.world;

/** Outcome of a use or click: PASS lets the next handler try. */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS
}
