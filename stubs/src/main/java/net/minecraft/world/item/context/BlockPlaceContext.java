// Stand-in for Minecraft's BlockPlaceContext (net.minecraft.world.item.context), written for this project: not Minecraft's code.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/** Placing a block: the clicked position is where the block goes. */
public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Level level, BlockPos placePos, Direction horizontalDirection) {
        super(level, placePos, horizontalDirection);
    }
}
