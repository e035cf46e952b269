/*
 * Registers the mod's recipe serializers in a deferred register under the "brewchew" namespace.
 * The entries exist only once RECIPE_SERIALIZERS is registered to the mod event bus.
 */
package com.galvevo.brewchew.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipeSerializer {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "brewchew");

    /**
     * Registered as "brewchew:potion_food", the type name recipe JSON uses to select
     * PotionFoodRecipe.
     */
    public static final RegistryObject<RecipeSerializer<?>> POTION_FOOD = RECIPE_SERIALIZERS.register(
            "potion_food", PotionFoodRecipe.Serializer::new);

    /**
     * Registered as "brewchew:dummy" and returned by DummyRecipe's serializer getter.
     */
    public static final RegistryObject<RecipeSerializer<?>> DUMMY_SERIALIZER = RECIPE_SERIALIZERS.register(
            "dummy", DummyRecipe.Serializer::new);
}
