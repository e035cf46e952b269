// Stand-in for Minecraft's BlockAndTintGetter (net.minecraft.world.level), written for this project: not Minecraft's code.
package net.minecraft.world.level;

/** A block reader that renderers take for light and tint lookups. */
public interface BlockAndTintGetter extends BlockGetter {
}
