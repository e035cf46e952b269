// Stand-in for Minecraft's RenderShape (net.minecraft.world.level.block), written for this project: not Minecraft's code.
package net.minecraft.world.level.block;

/** How a block is drawn: by its model, or not by the block renderer. */
public enum RenderShape {
    INVISIBLE,
    MODEL
}
