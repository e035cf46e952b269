/*
 * Drops stored cake effects whenever a block update reaches a position where the cake is gone. On
 * each neighbour notification on the server, it checks the notifying position and its six adjacent
 * positions. Every position not holding the Blocks.f_50145_ block has its entry removed, even if
 * no entry existed.
 */
package com.galvevo.brewchew.events;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CakeNeighborEvent{
    @SubscribeEvent
    public static void onNeighborChange(BlockEvent.NeighborNotifyEvent event)
    {
        LevelAccessor world = event.getLevel();
        BlockPos pos = event.getPos();

        if (!world.m_5776_() && world instanceof ServerLevel serverWorld)
        {
            CakeData data = CakeData.get(serverWorld);
            // Direction.values() gives all six faces, so the loop covers every block touching the
            // changed position.
            for (Direction direction : Direction.values())
            {
                BlockPos checkPos = pos.m_121955_(direction.m_122436_());
                if (!world.m_8055_(checkPos).m_60734_().equals(Blocks.f_50145_))
                {
                    data.removeEffectsAtPosition(checkPos);
                }
            }
            // This covers the changed block itself, such as a cake that was just broken.
            if (!world.m_8055_(pos).m_60734_().equals(Blocks.f_50145_))
            {
                data.removeEffectsAtPosition(pos);
            }
        }
    }
}
