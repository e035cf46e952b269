/*
 * A single shared recipe type, reachable only through INSTANCE because the constructor is private;
 * toString gives the id text "brewchew:brewing_cauldron".
 */
package com.galvevo.brewchew.recipe;

import net.minecraft.world.item.crafting.RecipeType;

public class BrewingCauldronRecipeType
        implements RecipeType<BrewingCauldronRecipe> {
    public static final BrewingCauldronRecipeType INSTANCE = new BrewingCauldronRecipeType();

    private BrewingCauldronRecipeType() {}

    @Override
    public String toString() {
        return "brewchew:brewing_cauldron";
    }
}
