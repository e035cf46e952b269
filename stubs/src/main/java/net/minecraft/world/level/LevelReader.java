// Stand-in for Minecraft's LevelReader (net.minecraft.world.level), written for this project: not Minecraft's code.
package net.minecraft.world.level;

/** A readable level, as block survival checks take it. */
public interface LevelReader extends BlockGetter {
}
