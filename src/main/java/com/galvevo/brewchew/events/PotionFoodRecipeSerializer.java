/*
 * Builds PotionFoodRecipe instances from a JSON recipe file or a network buffer, carrying only the
 * crafting book category alongside the recipe id. JSON reading uppercases the "category" string
 * before enum lookup, while the network path writes the enum's toString and reads it back with
 * valueOf unchanged, so both ends must agree on that text. A missing or unknown category makes the
 * lookup throw and the recipe fails to load.
 */
package com.galvevo.brewchew.events;

import com.google.gson.JsonObject;

import java.util.Locale;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class PotionFoodRecipeSerializer implements RecipeSerializer<PotionFoodRecipe> {

    @Override
    public PotionFoodRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        String categoryString = GsonHelper.m_13906_(json, "category");
        CraftingBookCategory category = CraftingBookCategory.valueOf(categoryString.toUpperCase(Locale.ROOT));
        return new PotionFoodRecipe(recipeId, category);
    }

    @Override
    public PotionFoodRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
        String categoryString = buffer.m_130277_();
        CraftingBookCategory category = CraftingBookCategory.valueOf(categoryString);
        return new PotionFoodRecipe(recipeId, category);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, PotionFoodRecipe recipe) {
        buffer.m_130070_(recipe.getCategory().toString());
    }
}
