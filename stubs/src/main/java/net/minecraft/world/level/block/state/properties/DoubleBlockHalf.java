// Stand-in for Minecraft's DoubleBlockHalf (net.minecraft.world.level.block.state.properties), written for this project: not Minecraft's code.
package net.minecraft.world.level.block.state.properties;

/** Which half of a two-block-tall block a state is. */
public enum DoubleBlockHalf {
    UPPER,
    LOWER
}
