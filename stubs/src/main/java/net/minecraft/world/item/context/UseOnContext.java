// Stand-in for Minecraft's UseOnContext (net.minecraft.world.item.context), written for this project: not Minecraft's code.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/** Using an item on a block: the level, the clicked position and the user's horizontal facing. */
public class UseOnContext {
    private final Level level;
    private final BlockPos clickedPos;
    private final Direction horizontalDirection;

    public UseOnContext(Level level, BlockPos clickedPos, Direction horizontalDirection) {
        this.level = level;
        this.clickedPos = clickedPos;
        this.horizontalDirection = horizontalDirection;
    }

    public Level m_43725_() { // getLevel
        return level;
    }

    public BlockPos m_8083_() { // getClickedPos
        return clickedPos;
    }

    public Direction m_8125_() { // getHorizontalDirection
        return horizontalDirection;
    }
}
