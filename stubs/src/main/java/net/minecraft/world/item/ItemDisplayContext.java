// Stand-in for Minecraft's ItemDisplayContext (net.minecraft.world.item), written for this project: not Minecraft's code.
package net.minecraft.world.item;

/** Where an item is being drawn. */
public enum ItemDisplayContext {
    FIXED,
    GUI
}
