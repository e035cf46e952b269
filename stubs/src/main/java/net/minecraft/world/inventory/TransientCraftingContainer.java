// Stand-in for Minecraft's TransientCraftingContainer (net.minecraft.world.inventory), written for this project: not Minecraft's code.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

/** A width x height crafting grid holding its own stacks (for the host to match crafting recipes). */
public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    public TransientCraftingContainer(int width, int height) {
        super(width * height);
    }
}
