// Stand-in for Forge's ForgeHooks (net.minecraftforge.common), written for this project: not Forge's code.
package net.minecraftforge.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeHooks {
    /**
     * Whether breaking the block lets it drop: always for blocks that need no particular tool, else
     * when the item in the player's main hand is a correct tool for it.
     */
    public static boolean isCorrectToolForDrops(BlockState state, Player player) {
        return !state.m_60834_() || player.m_21205_().m_41720_().isCorrectToolForDrops(state);
    }
}
