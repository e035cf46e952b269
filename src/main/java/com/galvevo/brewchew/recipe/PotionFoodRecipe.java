package com.galvevo.brewchew.recipe;

import com.galvevo.brewchew.ModConfiguration;
import com.galvevo.brewchew.util.EffectNBTHandler;
import com.galvevo.brewchew.util.ToolTip;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.LingeringPotionItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Custom recipe: one food in the configured food slot, a potion in every configured potion slot,
 * and every other slot empty. The result is a copy of the food carrying the merged effects of all
 * the potions.
 */
public class PotionFoodRecipe extends CustomRecipe {
    private final CraftingBookCategory category;
    /**
     * Set by matches and read by assemble, so assemble relies on the most recent matches call on
     * this instance. It is 1 after a successful match and 0 otherwise, and a count of 0 leaves an
     * empty result stack.
     */
    private int matchCount = 0;

    public PotionFoodRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
        this.category = category;
    }

    public boolean matches(CraftingContainer inv, Level worldIn) {
        // Reset first so a failed match never leaves a count of 1 from an earlier call.
        matchCount = 0;

        // The food slot is checked first, so a grid without valid food is rejected before any
        // potion slot is read.
        if (!isValidCenterItem(inv.m_8020_(ModConfiguration.FOOD_INPUT_SLOT.get()))) {
            return false;
        }

        if (isValidPotionSurrounding(inv) && areOutsideSlotsEmpty(inv)) {
            matchCount = 1;
            return true;
        }
        return false;
    }

    /**
     * Works on a copy so the stack in the grid is not modified. The copy's count is then replaced
     * by matchCount.
     */
    public ItemStack assemble(CraftingContainer inv, RegistryAccess registry) {
        // Get the food item from the input slot
        ItemStack food = inv.m_8020_(ModConfiguration.FOOD_INPUT_SLOT.get()).m_41777_();

        // Generate the effect map based on potions in the surrounding slots
        Map<ResourceLocation, MobEffectInstance> effectMap = generateEffectMap(inv);

        // If the effect map is not empty, add the effects to the food item
        if (!effectMap.isEmpty()) {
            // Use EffectNBTHandler to add the effects to the food item
            EffectNBTHandler.addEffectsToFoodItem(food, effectMap);

            // Use ToolTip to update the display name and lore based on the effects
            ToolTip.updateFoodDisplayNameAndLore(food, effectMap);
        }

        // Set the match count as the stack size and return the modified food item
        food.m_41764_(matchCount);
        return food;
    }

    /**
     * Validates the center item of the crafting grid.
     * The center item must be a non-empty food item and must not already store potion effects.
     *
     * @param centerItem The item in the center of the crafting grid.
     * @return true if the center item is valid, false otherwise.
     */
    private boolean isValidCenterItem(ItemStack centerItem) {
        // Food that already holds a StoredEffect compound is refused, so effects cannot be piled
        // up by crafting the result again. Preview stacks from ItemStackHolder carry an empty one
        // and are refused as well.
        return !centerItem.m_41619_() && isFoodItem(centerItem.m_41720_()) &&
                !EffectNBTHandler.hasStoredEffect(centerItem);
    }

    /**
     * Checks if the given item is a food item.
     * A food item is either edible or a cake.
     *
     * @param item The item to check.
     * @return true if the item is a food item, false otherwise.
     */
    private boolean isFoodItem(Item item) {
        return item.m_41472_() || item == Items.f_42502_;
    }

    /**
     * Validates the surrounding slots of the crafting grid.
     * All surrounding slots must contain potions, and at least one must have effects.
     *
     * @param inv The crafting container.
     * @return true if the surrounding slots are valid, false otherwise.
     */
    private boolean isValidPotionSurrounding(CraftingContainer inv) {
        List<Integer> potionSlots = ModConfiguration.getPotionInputSlots();

        // Every configured potion slot must hold a PotionItem, and at least one of those potions
        // must carry effects. With an empty slot list allMatch is true but anyMatch is false, so
        // the check fails.
        return potionSlots.stream()
                .map(inv::m_8020_)
                .allMatch(stack -> !stack.m_41619_() && stack.m_41720_() instanceof PotionItem) &&
                potionSlots.stream()
                        .map(inv::m_8020_)
                        .anyMatch(stack -> !getPotionEffects(stack).isEmpty());
    }

    /**
     * Checks if all slots outside the defined input slots are empty.
     *
     * @param inv The crafting container.
     * @return true if all outside slots are empty, false otherwise.
     */
    private boolean areOutsideSlotsEmpty(CraftingContainer inv) {
        // Only the configured indices may hold items. Duplicates in the list are harmless here.
        List<Integer> allUsedSlots = new ArrayList<>();
        allUsedSlots.add(ModConfiguration.FOOD_INPUT_SLOT.get());
        allUsedSlots.addAll(ModConfiguration.getPotionInputSlots());

        for (int i = 0; i < inv.m_6643_(); i++) {
            if (!allUsedSlots.contains(i) && !inv.m_8020_(i).m_41619_()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Retrieves the list of potion effects from a given item stack.
     *
     * @param potionStack The item stack to check.
     * @return The list of potion effects.
     */
    private List<MobEffectInstance> getPotionEffects(ItemStack potionStack) {
        return PotionUtils.m_43547_(potionStack);
    }

    /**
     * Generates a map of effects based on the contents of the crafting grid.
     * Each potion in the grid contributes its effects to the map.
     *
     * @param inv The crafting container.
     * @return A map of effect IDs to merged MobEffectInstances.
     */
    private Map<ResourceLocation, MobEffectInstance> generateEffectMap(CraftingContainer inv) {
        Map<ResourceLocation, MobEffectInstance> effectMap = new HashMap<>();
        List<Integer> potionSlots = ModConfiguration.getPotionInputSlots();

        // Effects of the same type from several potions are folded into one entry by mergeEffects.
        for (int slot : potionSlots) {
            ItemStack stack = inv.m_8020_(slot);
            boolean isLingering = stack.m_41720_() instanceof LingeringPotionItem;
            for (MobEffectInstance effect : getPotionEffects(stack)) {
                ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_());
                // Effects whose type has no registry key are dropped rather than stored under a
                // null id.
                if (effectId != null) {
                    effectMap.merge(effectId,
                            new MobEffectInstance(effect.m_19544_(), adjustDuration(effect, isLingering), effect.m_19564_()),
                            this::mergeEffects);
                }
            }
        }
        return effectMap;
    }

    /**
     * Adjusts the duration of an effect based on whether it is lingering.
     *
     * @param effect      The potion effect instance.
     * @param isLingering Whether the potion is a lingering potion.
     * @return The adjusted duration.
     */
    private int adjustDuration(MobEffectInstance effect, boolean isLingering) {
        // Instant effects keep their duration. Others are cut to a half, or to an eighth for
        // lingering potions, with integer division: 3600 ticks becomes 1800, or 450 when
        // lingering.
        if (effect.m_19544_().m_8093_()) {
            return effect.m_19557_();
        }
        int duration = effect.m_19557_();
        if (isLingering) {
            return duration / 8;
        } else {
            return duration / 2;
        }
    }

    /**
     * Merges two potion effects, combining their durations and amplifiers.
     *
     * @param existingEffect The existing potion effect.
     * @param newEffect      The new potion effect.
     * @return The merged potion effect.
     */
    private MobEffectInstance mergeEffects(MobEffectInstance existingEffect, MobEffectInstance newEffect) {
        // Equal amplifiers add their durations, so 1800 + 1800 gives 3600. Otherwise the stronger
        // effect keeps its full duration and the weaker adds half of its own: amplifier 1 at 1200
        // with amplifier 0 at 1800 gives amplifier 1 at 2100.
        int maxAmplifier = Math.max(existingEffect.m_19564_(), newEffect.m_19564_());
        int combinedDuration = 0;

        if (existingEffect.m_19564_() == newEffect.m_19564_()) {
            combinedDuration = existingEffect.m_19557_() + newEffect.m_19557_();
        } else {
            MobEffectInstance higherAmplifierEffect = existingEffect.m_19564_() > newEffect.m_19564_() ? existingEffect : newEffect;
            MobEffectInstance lowerAmplifierEffect = existingEffect.m_19564_() > newEffect.m_19564_() ? newEffect : existingEffect;

            int higherAmplifierDuration = higherAmplifierEffect.m_19557_();
            int lowerAmplifierDuration = lowerAmplifierEffect.m_19557_() / 2;
            combinedDuration = higherAmplifierDuration + lowerAmplifierDuration;
        }

        // Both arguments share one effect type because they are merged under one registry key.
        return new MobEffectInstance(newEffect.m_19544_(), combinedDuration, maxAmplifier);
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Needs at least nine slots, so the 2x2 inventory grid never matches. The configured slot
        // indices assume a grid of that size.
        return width * height >= 9;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializer.POTION_FOOD.get();
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return category;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // The cast throws ClassCastException for a container that is not a CraftingContainer.
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }

    public static class Serializer implements RecipeSerializer<PotionFoodRecipe> {

        @Override
        public PotionFoodRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            // The value is upper-cased so that lowercase names map onto the enum constants. A
            // missing key or an unknown name throws, and the recipe fails to load.
            String categoryString = GsonHelper.m_13906_(json, "category");
            CraftingBookCategory category = CraftingBookCategory.valueOf(categoryString.toUpperCase());
            return new PotionFoodRecipe(recipeId, category);
        }

        @Override
        public PotionFoodRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            // Read without upper-casing, so it must be exactly what the writer below sends: the
            // enum's toString, which valueOf has to accept.
            String categoryString = buffer.m_130277_();
            CraftingBookCategory category = CraftingBookCategory.valueOf(categoryString);
            return new PotionFoodRecipe(recipeId, category);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, PotionFoodRecipe recipe) {
            buffer.m_130070_(recipe.m_245232_().toString());
        }
    }
}
