// Stand-in for Minecraft's EntityBlock (net.minecraft.world.level.block), written for this project: not Minecraft's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A block that has a block entity; the level creates it on placement and ticks it through getTicker. */
public interface EntityBlock {
    BlockEntity m_142194_(BlockPos pos, BlockState state); // newBlockEntity, null for none

    default <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { // getTicker
        return null;
    }
}
