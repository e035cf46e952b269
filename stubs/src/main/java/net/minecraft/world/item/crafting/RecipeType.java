// Stand-in for Minecraft's RecipeType (net.minecraft.world.item.crafting), written for this project: not Minecraft's code.
package net.minecraft.world.item.crafting;

/** A kind of recipe; the recipe manager groups recipes by it. */
public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> f_44107_ = new RecipeType<>() { // CRAFTING
        @Override
        public String toString() {
            return "minecraft:crafting";
        }
    };
}
