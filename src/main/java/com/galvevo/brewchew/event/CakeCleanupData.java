package com.galvevo.brewchew.event;

import com.galvevo.brewchew.util.cake.CakeData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * These handlers drop stored CakeData when the cake at a position goes away, so the data cannot
 * outlive its block and attach to a later cake placed there.
 */
@Mod.EventBusSubscriber
public final class CakeCleanupData {
    @SubscribeEvent
    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof Level level)) return;
        if (level.m_5776_()) return;

        BlockPos pos = event.getPos();
        // BreakEvent fires before the block is removed, so the state read here is still the block
        // being broken.
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() == Blocks.f_50145_) {
            CakeData.removeData(level, pos);
        }
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        Level level = event.getLevel();
        if (level.m_5776_()) return;

        // Detonate fires before the affected blocks are destroyed, so each one can still be
        // checked for a cake.
        for (BlockPos pos : event.getAffectedBlocks()) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() == Blocks.f_50145_) {
                CakeData.removeData(level, pos);
            }
        }
    }

    @SubscribeEvent
    public static void onNeighbor(BlockEvent.NeighborNotifyEvent event) {
        if (!(event.getLevel() instanceof Level level)) return;
        if (level.m_5776_()) return;

        BlockPos changedPos = event.getPos();
        BlockState changedState = event.getState(); // state of the block that triggered this

        // If the changed block is a cake, check whether it can still stay there
        if (changedState.m_60734_() == Blocks.f_50145_) {
            // If the cake’s support block is missing (i.e. it got replaced or broken)
            if (!changedState.m_60710_(level, changedPos)) {
                // Returning here skips the UP check; the cake at this position has already been
                // handled.
                CakeData.removeData(level, changedPos);
                return;
            }
        }

        // If something notified an adjacent block with a side of Direction.UP,
        // that means the block at (changedPos + UP) may have lost its support or gained new content.
        if (event.getNotifiedSides().contains(Direction.UP)) {
            BlockPos upPos = changedPos.m_7494_();
            BlockState upState = level.m_8055_(upPos);
            if (upState.m_60734_() == Blocks.f_50145_) {
                // If the cake above can no longer survive on its support, drop the data
                if (!upState.m_60710_(level, upPos)) {
                    // The data is removed only if the block above is a cake that fails the
                    // m_60710_ check.
                    CakeData.removeData(level, upPos);
                }
            }
        }
    }
}
