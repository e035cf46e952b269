// Stand-in for Minecraft's Ingredient (net.minecraft.world.item.crafting), written for this project: not Minecraft's code.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

/** A recipe slot accepting any of a list of stacks. */
public class Ingredient {
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    public static Ingredient m_43927_(ItemStack... stacks) { // of
        ItemStack[] copies = new ItemStack[stacks.length];
        for (int i = 0; i < stacks.length; i++) copies[i] = stacks[i].m_41777_();
        return new Ingredient(copies);
    }

    public ItemStack[] m_43908_() { // getItems
        return items;
    }
}
