/*
 * Defines a recipe that can never be crafted and exists to publish ingredient lists. It never
 * matches a crafting grid and assembles an empty stack. Its ingredients are built from
 * ItemStackHolder: food without lore, food with lore, then the potion ingredients. It is tied to
 * the "dummy" serializer and recipe type, which ModRecipeType pairs with a JEI recipe type.
 */
package com.galvevo.brewchew.recipe;

import com.galvevo.brewchew.util.ItemStackHolder;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class DummyRecipe extends PotionFoodRecipe {

    public DummyRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    @Override
    public boolean matches(CraftingContainer inv, Level worldIn) {
        // Always false, so the game never offers this recipe in a crafting grid.
        return false;
    }

    @Override
    public ItemStack assemble(CraftingContainer inv, RegistryAccess registry) {
        return ItemStack.f_41583_;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializer.DUMMY_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipeType.DUMMY_TYPE.get();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // The order is fixed: one ingredient for food without lore, one for food with lore, then
        // each potion ingredient. Code that reads ingredients by index depends on this order.
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
    
        List<ItemStack> foodItemsWithoutLore = ItemStackHolder.getFoodItems(false);
        addIngredientFromItemStacks(ingredients, foodItemsWithoutLore);

        List<ItemStack> foodItemsWithLore = ItemStackHolder.getFoodItems(true);
        addIngredientFromItemStacks(ingredients, foodItemsWithLore);

        List<Ingredient> potionIngredients = ItemStackHolder.getPotionIngredients();
        ingredients.addAll(potionIngredients);

        return ingredients;
    }

    private void addIngredientFromItemStacks(NonNullList<Ingredient> ingredients, List<ItemStack> itemStacks) {
        // An empty list adds nothing, so the first index may hold food with lore, or potions, when
        // a group is empty.
        if (!itemStacks.isEmpty()) {
            ingredients.add(Ingredient.m_43927_(itemStacks.toArray(new ItemStack[0])));
        }
    }

    public static class Serializer implements RecipeSerializer<DummyRecipe> {
        @Override
        public DummyRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            // The JSON "category" value is upper-cased before the enum lookup, so "misc" resolves
            // to MISC. An unknown name makes valueOf throw.
            String categoryString = GsonHelper.m_13906_(json, "category");
            CraftingBookCategory category = CraftingBookCategory.valueOf(categoryString.toUpperCase());

            return new DummyRecipe(recipeId, category);
        }

        @Override
        public DummyRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            // No upper-casing is done here because toNetwork writes the enum's own name, which is
            // already upper case.
            String categoryString = buffer.m_130277_();
            CraftingBookCategory category = CraftingBookCategory.valueOf(categoryString);

            return new DummyRecipe(recipeId, category);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, DummyRecipe recipe) {
            // Only the category is sent; the ingredient lists are rebuilt from ItemStackHolder on
            // each side.
            buffer.m_130070_(recipe.m_245232_().toString());
        }
    }

}
