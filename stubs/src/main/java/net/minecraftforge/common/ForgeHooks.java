// Stand-in for Forge's ForgeHooks (net.minecraftforge.common), written for this project: not Forge's code.
package net.minecraftforge.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeHooks {
    /**
     * Whether breaking the block lets it drop: always for blocks that need no particular tool. No item
     * of the stand-in is a mining tool, so a block that needs one never drops.
     */
    public static boolean isCorrectToolForDrops(BlockState state, Player player) {
        return !state.m_60834_();
    }
}
