// Stand-in for Minecraft's InventoryMenu (net.minecraft.world.inventory), written for this project: not Minecraft's code.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;

/** Only the block atlas location the mod reads. */
public class InventoryMenu {
    public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png"); // BLOCK_ATLAS
}
