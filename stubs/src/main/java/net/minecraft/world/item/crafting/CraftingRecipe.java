// Stand-in for Minecraft's CraftingRecipe (net.minecraft.world.item.crafting), written for this project: not Minecraft's code.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

/** A crafting-table recipe with a recipe-book category, over a crafting grid. */
public interface CraftingRecipe extends Recipe<CraftingContainer> {
    CraftingBookCategory m_245232_(); // category

    @Override
    default RecipeType<?> m_6671_() { // getType
        return RecipeType.f_44107_;
    }
}
