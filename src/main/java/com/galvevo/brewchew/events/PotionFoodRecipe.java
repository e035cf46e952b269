/*
 * Turns a food item in the center of a 3x3 crafting grid, with a potion in each of the four edge
 * slots and empty corners, into a copy of that food carrying the potions' merged effects. matches
 * checks the layout and records a result count in matchCount, which assemble then applies to the
 * output stack, so assemble relies on a prior matches call. assemble writes the effects under a
 * "StoredEffect" tag, renames the item and builds gray/blue lore lines, and the helper methods
 * handle name cleanup, JSON escaping and tick formatting.
 */
package com.galvevo.brewchew.events;

import com.galvevo.brewchew.recipe.ModRecipeSerializer;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionFoodRecipe extends CustomRecipe {
    /**
     * Kept so getCategory can hand it to the serializer when the recipe is written.
     */
    private final CraftingBookCategory category;
    /**
     * Shared between matches and assemble: reset to 0 on every matches call and set to 1 only when
     * the layout is accepted.
     */
    private int matchCount = 0;

    public PotionFoodRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
        this.category = category;
    }

    private List<MobEffectInstance> getPotionEffects(ItemStack potionStack) {
        return PotionUtils.m_43547_(potionStack);
    }

    public boolean matches(CraftingContainer inv, Level worldIn) {
        matchCount = 0;
        ItemStack centerItem = inv.m_8020_(4);

        // Rejects an empty center, a non-food item, or food already holding a StoredEffect tag, so
        // an infused food cannot be infused again.
        if (centerItem.m_41619_() || !isFoodItem(centerItem.m_41720_()) || (centerItem.m_41782_() && centerItem.m_41783_() != null && centerItem.m_41783_().m_128441_("StoredEffect"))) {
            return false;
        }

        boolean hasEffect = false;
        // The edge neighbours of center slot 4 in a nine-slot grid.
        int[] surroundingSlots = {1, 3, 5, 7};

        for (int i : surroundingSlots) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_() || !(stack.m_41720_() instanceof PotionItem)) {
                return false; // Requires all four surrounding slots to have a potion
            }
            List<MobEffectInstance> effects = getPotionEffects(stack);
            if (!effects.isEmpty()) {
                hasEffect = true;
            }
        }
        // Any slot that is neither the center nor an edge slot, the corners in a 3x3 grid, must be
        // empty.
        for (int i = 0; i < inv.m_6643_(); i++) {
            if (i != 4 && !intArrayContains(surroundingSlots, i) && !inv.m_8020_(i).m_41619_()) {
                return false; // All other slots (the corners) must be empty
            }
        }

        // Four potions that all have no effects pass the slot checks but are refused here.
        if (!hasEffect) {
            return false; // At least one surrounding potion item must contain an effect
        }

        matchCount = 1;
        return true;
    }

    private boolean intArrayContains(int[] array, int value) {
        for (int i : array) {
            if (i == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts an item as food only when it has food properties and at least one of its two food
     * values is positive.
     */
    private boolean isFoodItem(Item item) {
        FoodProperties foodProperties = item.m_41473_();
        return foodProperties != null && (foodProperties.m_38745_() > 0 || foodProperties.m_38744_() > 0);
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess access) {
        ItemStack food = inv.m_8020_(4).m_41777_();
        Map<Pair<ResourceLocation, Integer>, MobEffectInstance> effectMap = new HashMap<>();
        int[] surroundingSlots = {1, 3, 5, 7};

        // Merge the effects from the four surrounding slots, summing the durations of those with the same effect and amplifier
        for (int slot : surroundingSlots) {
            ItemStack stack = inv.m_8020_(slot);
            List<MobEffectInstance> potionEffects = getPotionEffects(stack);
            for (MobEffectInstance effect : potionEffects) {
                ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_());
                int amplifier = effect.m_19564_();
                Pair<ResourceLocation, Integer> effectKey = Pair.of(effectId, amplifier);

                MobEffectInstance existingEffect = effectMap.get(effectKey);
                if (existingEffect == null) {
                    effectMap.put(effectKey, new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), amplifier));
                } else {
                    int combinedDuration = existingEffect.m_19557_() + effect.m_19557_();
                    effectMap.put(effectKey, new MobEffectInstance(effect.m_19544_(), combinedDuration, amplifier));
                }
            }
        }

        // With no effects the food copy gets no tag, name or lore, only the count below.
        if (!effectMap.isEmpty()) {
            CompoundTag generalEffectTag = new CompoundTag();
            // The marker that matches checks to refuse re-infusion; its "Effects" list holds one
            // compound per merged effect, which FoodConsumption and the cake events read.
            ListTag effectsList = new ListTag();
            generalEffectTag.m_128365_("Effects", effectsList);
            food.m_41700_("StoredEffect", generalEffectTag);

            // "[Bread]" becomes "Bread"; the name is stored as a JSON text component.
            String foodName = bracketRemover(food.m_41611_().getString());
            CompoundTag display = food.m_41698_("display");
            display.m_128359_("Name", "{\"text\":\"" + escapeJson(foodName) + "\"}");

            List<String> lore = new ArrayList<>();
            // Blank first lore line separates the item name from the effect blocks.
            lore.add("");
            for (MobEffectInstance effect : effectMap.values()) {
                int displayDuration = effect.m_19557_();
                // Stored and shown durations are half the merged total: 7200 ticks becomes 3600,
                // shown as "3:00"; a duration of 2 or less is kept as is and gets no Duration
                // line.
                if (displayDuration > 2) {
                    displayDuration /= 2;
                }

                CompoundTag compound = new CompoundTag();
                ResourceLocation registryName = ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_());
                String effectName = registryName != null ? registryName.toString() : "unknown";
                compound.m_128359_("EffectName", effectName);
                compound.m_128405_("EffectDuration", displayDuration);
                compound.m_128405_("EffectAmplifier", effect.m_19564_());
                effectsList.add(compound);

                lore.add(ChatFormatting.GRAY + "Effect: " + ChatFormatting.BLUE + effect.m_19544_().m_19482_().getString());
                if (displayDuration > 2) {
                    lore.add(ChatFormatting.GRAY + "Duration: " + ChatFormatting.BLUE + convertDurationToString(displayDuration));
                }
                // Amplifier 0 is shown as 1.
                lore.add(ChatFormatting.GRAY + "Amplifier: " + ChatFormatting.BLUE + (effect.m_19564_() + 1));
                lore.add("");
            }
            // Each lore string is wrapped as a JSON text component and escaped so quotes inside it
            // do not break the JSON.
            display.m_128365_("Lore", new ListTag() {{
                lore.forEach(s -> add(StringTag.m_129297_("{\"text\":\"" + escapeJson(s) + "\"}")));
            }});
        }

        // Takes the count left by the latest matches call, 1 after a successful match.
        food.m_41764_(matchCount);
        return food;
    }

    // Escapes backslashes and quotes so the text can be embedded in a JSON string literal
    private static String escapeJson(String text) {
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again: a"b becomes a\"b.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private String bracketRemover(String itemName) {
        // Strips only one enclosing pair of square brackets, and only when both ends have one.
        if (itemName.startsWith("[") && itemName.endsWith("]")) {
            return itemName.substring(1, itemName.length() - 1);
        }
        return itemName;
    }

    private String convertDurationToString(int ticks) {
        // 1250 ticks become 62 seconds, formatted as "1:02".
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        return String.format("%d:%02d", minutes, seconds);
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Accepts only grids whose area is nine, matching the slot indices 0 to 8 that matches and
        // assemble use.
        return (width * height) == 9;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializer.POTION_FOOD.get();
    }

    /**
     * Read by the serializer when the recipe is sent over the network.
     */
    public CraftingBookCategory getCategory() {
        return category;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }
}
