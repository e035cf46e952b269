// Stand-in for Minecraft's CraftingBookCategory (net.minecraft.world.item.crafting), written for this project: not Minecraft's code.
package net.minecraft.world.item.crafting;

/** The recipe-book tab of a crafting recipe. */
public enum CraftingBookCategory {
    BUILDING,
    REDSTONE,
    EQUIPMENT,
    MISC
}
