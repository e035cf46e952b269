/*
 * Registers the brewchew:jei_plugin plugin with JEI, which adds one PotionFoodRecipeCategory and
 * then fills it with every DummyRecipe the client RecipeManager returns for
 * ModRecipeType.DUMMY_TYPE. The recipes are added under ModRecipeType.DUMMY, the same type the
 * category reports, so JEI can pair them.
 */
package com.galvevo.brewchew.util.jei;

import com.galvevo.brewchew.recipe.DummyRecipe;
import com.galvevo.brewchew.recipe.ModRecipeType;

import java.util.List;
import java.util.Objects;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;

@JeiPlugin
public class JeiIntegration implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("brewchew", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(
                new PotionFoodRecipeCategory(guiHelper)
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Objects.requireNonNull throws a NullPointerException when f_91073_ is null, so this
        // works only once that field is set on the Minecraft instance.
        RecipeManager rm = Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7465_();
        List<DummyRecipe> recipesInfusing = rm.m_44013_(ModRecipeType.DUMMY_TYPE.get());
        registration.addRecipes(ModRecipeType.DUMMY, recipesInfusing);
    }

}
