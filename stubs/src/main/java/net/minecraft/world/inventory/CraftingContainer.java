// Stand-in for Minecraft's CraftingContainer (net.minecraft.world.inventory), written for this project: not Minecraft's code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

/** The grid a crafting recipe reads, slots row by row (a 3x3 grid has slots 0-8). */
public interface CraftingContainer extends Container {
}
