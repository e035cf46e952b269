// Stand-in for Minecraft's ClickType (net.minecraft.world.inventory), written for this project: not Minecraft's code.
package net.minecraft.world.inventory;

/** PICKUP is a plain click (button 0 left, 1 right), QUICK_MOVE a shift-click. */
public enum ClickType {
    PICKUP,
    QUICK_MOVE
}
