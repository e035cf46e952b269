/*
 * Registers the "brewchew:dummy" recipe type with the game and creates a matching JEI recipe type
 * when JEI is loaded. The JEI field is set in the static initializer, so it is ready on the first
 * use of this class.
 */
package com.galvevo.brewchew.recipe;

import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModRecipeType {
    public static final String DUMMY_TYPE_ID = "dummy";
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "brewchew");

    /**
     * Stays null when JEI is not loaded, so callers must check it before use.
     */
    public static mezz.jei.api.recipe.RecipeType<DummyRecipe> DUMMY = null;

    /**
     * The anonymous subclass gives a distinct type instance, which DummyRecipe returns from its
     * type getter.
     */
    public static RegistryObject<RecipeType<DummyRecipe>> DUMMY_TYPE =
            RECIPE_TYPES.register(DUMMY_TYPE_ID, () -> new RecipeType<DummyRecipe>() {});

    // The JEI recipe type is only created when JEI is present
    private static void initializeJEIDependentFields() {
        if (ModList.get().isLoaded("jei")) {
            DUMMY = mezz.jei.api.recipe.RecipeType.create("brewchew", DUMMY_TYPE_ID, DummyRecipe.class);
        }
    }

    static {
        // Runs once, when the class is first initialized, which requires the mod list to be
        // available by then.
        initializeJEIDependentFields();
    }
}
