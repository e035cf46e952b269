// Stand-in for Minecraft's ItemLike (net.minecraft.world.level), written for this project: not Minecraft's code.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item: an Item itself, or a Block through its block item. */
public interface ItemLike {
    Item m_5456_(); // asItem
}
