/*
 * Converts BrewingCauldronRecipe to and from its stored and network forms. The codec from
 * m_292673_ reads no fields and always builds a recipe with the fixed id
 * brewchew:brewing_cauldron. m_8005_ and m_6178_ carry only the recipe id through a
 * FriendlyByteBuf, so read and write must keep that single field in step.
 */
package com.galvevo.brewchew.recipe;

import com.mojang.serialization.Codec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

import org.jetbrains.annotations.NotNull;

public class BrewingCauldronRecipeSerializer
        implements RecipeSerializer<BrewingCauldronRecipe> {

    @Override
    public @NotNull Codec<BrewingCauldronRecipe> m_292673_() {
        // Simple codec that doesn't try to read from JSON
        return Codec.unit(
                () -> new BrewingCauldronRecipe(new ResourceLocation("brewchew", "brewing_cauldron")));
    }

    @Override
    public BrewingCauldronRecipe m_8005_(FriendlyByteBuf buffer) {
        ResourceLocation recipeId = buffer.m_130281_();
        return new BrewingCauldronRecipe(recipeId);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, BrewingCauldronRecipe recipe) {
        buffer.m_130085_(recipe.getId());
    }
}
