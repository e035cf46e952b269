// Stand-in for Minecraft's Containers (net.minecraft.world), written for this project: not Minecraft's code.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** Spills a container's stacks into the level at a position, leaving its slots emptied. */
public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) { // dropContents
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) Block.m_49840_(level, pos, stack.m_41620_(stack.m_41613_()));
        }
    }
}
