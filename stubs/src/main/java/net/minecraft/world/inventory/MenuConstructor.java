// Stand-in for Minecraft's MenuConstructor (net.minecraft.world.inventory), written for this project: not Minecraft's code.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** Builds a menu for a player given its window id. */
@FunctionalInterface
public interface MenuConstructor {
    AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player); // createMenu
}
