// Stand-in for Minecraft's LevelRenderer (net.minecraft.client.renderer), written for this project: not Minecraft's code.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

public class LevelRenderer {
    /** The stand-in has no light engine: every position is full block and sky light (15, 15). */
    public static int m_109541_(BlockAndTintGetter level, BlockPos pos) {
        return 15 << 20 | 15 << 4;
    }
}
