package com.galvevo.brewchew.util;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Builds the display stacks once and keeps them in static fields for the rest of the run. Nothing
 * clears them, so a call made before the registries are filled would cache an incomplete list.
 */
public class ItemStackHolder {
    // Cached lists of food items and potion ingredients to avoid regenerating them repeatedly
    @Nullable
    private static List<ItemStack> cachedFoodItemsWithoutLore = null;
    @Nullable
    private static List<ItemStack> cachedFoodItemsWithLore = null;
    @Nullable
    private static List<Ingredient> cachedPotionIngredients = null;

    /**
     * Retrieves a list of food items registered in the game, optionally with lore.
     *
     * @param withLore Whether to include lore in the food items.
     * @return A list of ItemStacks representing food items.
     */
    public static List<ItemStack> getFoodItems(boolean withLore) {
        // Return cached food items if they have already been generated
        if (withLore) {
            // The cached list itself is returned, so a caller that modifies it changes what every
            // later caller receives.
            if (cachedFoodItemsWithLore != null) return cachedFoodItemsWithLore;
        } else {
            if (cachedFoodItemsWithoutLore != null) return cachedFoodItemsWithoutLore;
        }

        List<ItemStack> foodItems = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Include only edible items or items that are cake
            if (item.m_41472_() || item == Items.f_42502_) {
                ItemStack stack = new ItemStack(item);
                // If lore is requested, add lore to the item stack
                if (withLore) {
                    // This also writes an empty StoredEffect tag, so these preview stacks are
                    // refused as recipe input.
                    ToolTip.addLoreToItemStack(stack, item == Items.f_42502_);
                    String displayName = stack.m_41611_().getString();
                    ToolTip.setGoldenDisplayName(stack, displayName);
                }
                foodItems.add(stack);
            }
        }

        // Cache the generated food items list for future use
        if (withLore) {
            cachedFoodItemsWithLore = foodItems;
        } else {
            cachedFoodItemsWithoutLore = foodItems;
        }

        return foodItems;
    }

    /**
     * Retrieves a list of potion ingredients, grouped into slots.
     *
     * @return A list of Ingredients representing potion slots.
     */
    public static List<Ingredient> getPotionIngredients() {
        // Return cached potion ingredients if they have already been generated
        if (cachedPotionIngredients != null) {
            return cachedPotionIngredients;
        }

        List<Ingredient> potionIngredients = new ArrayList<>();
        int slots = 4; // Number of slots to divide potions into
        List<Potion> potions = new ArrayList<>(ForgeRegistries.POTIONS.getValues());
        // Potions are split into up to four groups of ceil(n / 4): 43 potions give groups of 11,
        // 11, 11 and 10. With 5 potions the size is 2 and the groups are 2, 2 and 1, and the empty
        // fourth group is skipped. With no potions the list is empty.
        int groupSize = (int) Math.ceil((float) potions.size() / slots);

        for (int slot = 0; slot < slots; slot++) {
            List<ItemStack> potionStacks = new ArrayList<>();
            for (int i = slot * groupSize; i < (slot + 1) * groupSize && i < potions.size(); i++) {
                // Every stack is the plain potion item with the potion set on it.
                potionStacks.add(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), potions.get(i)));
            }
            if (!potionStacks.isEmpty()) {
                potionIngredients.add(Ingredient.m_43927_(potionStacks.toArray(new ItemStack[0])));
            }
        }

        // Cache the generated potion ingredients for future use
        cachedPotionIngredients = potionIngredients;
        return potionIngredients;
    }
}
