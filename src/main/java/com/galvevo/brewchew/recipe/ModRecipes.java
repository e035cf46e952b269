/*
 * Holds the brewing cauldron's recipe type and serializer. The type is a constant, but the
 * serializer holder is null until register runs and hands a constructor reference to
 * BrewChew.REGISTRATION_HELPER under the name "brewing_cauldron".
 */
package com.galvevo.brewchew.recipe;

import com.galvevo.brewchew.BrewChew;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static RegistryObject<RecipeSerializer<BrewingCauldronRecipe>> BREWING_CAULDRON_SERIALIZER;
    public static final BrewingCauldronRecipeType BREWING_CAULDRON_RECIPE_TYPE =
            BrewingCauldronRecipeType.INSTANCE;

    public static void register() {
        BREWING_CAULDRON_SERIALIZER =
                BrewChew.REGISTRATION_HELPER.registerRecipeSerializer("brewing_cauldron",
                        BrewingCauldronRecipeSerializer::new);
    }
}
