// Stand-in for Minecraft's Container (net.minecraft.world), written for this project: not Minecraft's code.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** A fixed number of item slots. */
public interface Container {
    int m_6643_();                       // getContainerSize

    ItemStack m_8020_(int slot);         // getItem

    ItemStack m_7407_(int slot, int count); // removeItem: splits up to count off the slot

    void m_6836_(int slot, ItemStack stack); // setItem

    void m_6596_();                      // setChanged
}
