package com.galvevo.brewchew.util;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

/**
 * Stored layout: a StoredEffect compound holding an Effects list, with one entry per effect
 * containing EffectName, EffectDuration and EffectAmplifier.
 */
public class EffectNBTHandler {
    // NBT tags used to store effect data
    private static final String STORED_EFFECT = "StoredEffect";
    private static final String EFFECTS = "Effects";
    private static final String EFFECT_NAME = "EffectName";
    private static final String EFFECT_DURATION = "EffectDuration";
    private static final String EFFECT_AMPLIFIER = "EffectAmplifier";

    /**
     * Adds a map of potion effects to a food item's NBT data.
     *
     * @param food      The food item to which effects will be added.
     * @param effectMap A map of effect IDs to MobEffectInstances.
     */
    public static void addEffectsToFoodItem(ItemStack food, Map<ResourceLocation, MobEffectInstance> effectMap) {
        // An empty stack gets no tag.
        if (food.m_41619_()) return;

        CompoundTag generalEffectTag = new CompoundTag();
        ListTag effectsList = new ListTag();

        // Add each effect to the effectsList
        effectMap.forEach((resourceLocation, effectInstance) -> {
            CompoundTag effectData = new CompoundTag();
            effectData.m_128359_(EFFECT_NAME, resourceLocation.toString());
            effectData.m_128405_(EFFECT_DURATION, effectInstance.m_19557_());
            effectData.m_128405_(EFFECT_AMPLIFIER, effectInstance.m_19564_());
            effectsList.add(effectData);
        });

        // Add the effectsList to the generalEffectTag and store it in the item's NBT
        if (!effectsList.isEmpty()) {
            // Nothing is written for an empty effect map, so the food stays without StoredEffect
            // and is still accepted as recipe input.
            generalEffectTag.m_128365_(EFFECTS, effectsList);
            food.m_41784_().m_128365_(STORED_EFFECT, generalEffectTag);
        }
    }

    /**
     * Checks if an item stack has stored effects in its NBT data.
     *
     * @param itemStack The item stack to check.
     * @return true if the item stack has stored effects, false otherwise.
     */
    public static boolean hasStoredEffect(ItemStack itemStack) {
        // A StoredEffect key of any type other than a compound is ignored. An empty compound, as
        // written on preview stacks, still counts as stored.
        return itemStack.m_41783_() != null && itemStack.m_41783_().m_128425_(STORED_EFFECT, Tag.TAG_COMPOUND);
    }
}
