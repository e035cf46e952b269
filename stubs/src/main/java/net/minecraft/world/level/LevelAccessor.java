// Stand-in for Minecraft's LevelAccessor (net.minecraft.world.level), written for this project: not Minecraft's code.
package net.minecraft.world.level;

/** A level as block updates and Forge's block events hand it over. */
public interface LevelAccessor extends LevelReader {
    boolean m_5776_(); // isClientSide
}
