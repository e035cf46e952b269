package com.galvevo.brewchew.util.flower;

import com.galvevo.brewchew.mobeffect.ModEffects;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Utility class for handling flower-related potion effects.
 * <p>
 * This class centralizes:
 *  - which potion effect is converted into a "buffed" variant,
 *  - how many extra ticks of duration are added,
 *  - how much amplifier is added,
 *  - extra custom logic (like adding luck in the Red Tulip case).
 *
 * All of this is driven by data entries in {@link #FLOWER_DATA}, which keeps
 * the flower-specific rules in one place.
 */
public final class FlowerEffectUtil {
    /** Private constructor to prevent instantiation. */
    private FlowerEffectUtil() {}

    /**
     * Immutable record storing data required for handling a specific flower.
     * <p>
     * Each field describes:
     * <ul>
     *     <li><b>triggerEffect</b> – the vanilla effect that this flower reacts to.</li>
     *     <li><b>buffedKey</b> – the resource location of the upgraded effect (if any).</li>
     *     <li><b>extraDuration</b> – additional ticks added to the effect’s duration.</li>
     *     <li><b>extraAmplifier</b> – additional points added to the effect’s amplifier.</li>
     *     <li><b>additionalLogic</b> – optional custom transformation (luck, etc.).</li>
     * </ul>
     *
     * @param triggerEffect   The vanilla effect that this flower modifies.
     * @param buffedKey       Supplier returning the {@link ResourceLocation} of the buffed version, or null.
     * @param extraDuration   Added duration in ticks.
     * @param extraAmplifier  Added amplifier (0 = no change).
     * @param additionalLogic Optional custom transformation logic applied to the entire effect list.
     */
    private record FlowerData(
            MobEffect triggerEffect,
            Supplier<ResourceLocation> buffedKey,
            int extraDuration,
            int extraAmplifier,
            Consumer<ListTag> additionalLogic
    ) {}

    /**
     * Static registry that maps each {@link FlowerTooltipStyler.FlowerMode} flower
     * to its associated potion modification rules.
     */
    private static final Map<FlowerTooltipStyler.FlowerMode, FlowerData> FLOWER_DATA = Map.ofEntries(
            entry(FlowerTooltipStyler.FlowerMode.POPPY,
                    new FlowerData(
                            MobEffects.f_19600_,
                            () -> ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.BUFFED_STRENGTH.get()),
                            100, 0, null
                    )),

            entry(FlowerTooltipStyler.FlowerMode.PINK_TULIP,
                    new FlowerData(
                            MobEffects.f_19605_,
                            () -> ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.BUFFED_REGENERATION.get()),
                            0, 0, null
                    )),

            entry(FlowerTooltipStyler.FlowerMode.WHITE_TULIP,
                    new FlowerData(
                            MobEffects.f_19591_,
                            () -> ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.BUFFED_SLOW_FALLING.get()),
                            0, 0, null
                    )),

            // Red tulip converts the effect slightly differently:
            // – it keeps the same effect type,
            // – adds +1 amplifier,
            // – and injects a Luck effect into the effect list.
            entry(FlowerTooltipStyler.FlowerMode.RED_TULIP,
                    new FlowerData(
                            MobEffects.f_19602_,
                            () -> null,
                            0, 1,
                            FlowerEffectUtil::injectLuck
                    )),

            entry(FlowerTooltipStyler.FlowerMode.OXEYE,
                    new FlowerData(
                            MobEffects.f_19596_,
                            () -> ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.BUFFED_SPEED.get()),
                            0, 0, null
                    )),

            entry(FlowerTooltipStyler.FlowerMode.LILY_OF_THE_VALLEY,
                    new FlowerData(
                            MobEffects.f_19614_,
                            () -> ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.BUFFED_POISON.get()),
                            0, 0, null
                    )),

            entry(FlowerTooltipStyler.FlowerMode.CORNFLOWER,
                    new FlowerData(
                            MobEffects.f_19608_,
                            () -> ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.BUFFED_WATER_BREATHING.get()),
                            400, 0, null
                    )),

            entry(FlowerTooltipStyler.FlowerMode.BLUE_ORCHID,
                    new FlowerData(
                            MobEffects.f_19597_,
                            () -> ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.BUFFED_SLOWNESS.get()),
                            0, 0, null
                    )),

            entry(FlowerTooltipStyler.FlowerMode.DANDELION,
                    new FlowerData(
                            MobEffects.f_19603_,
                            () -> ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.BUFFED_JUMP.get()),
                            100, 1, null
                    )),

            entry(FlowerTooltipStyler.FlowerMode.ORANGE_TULIP,
                    new FlowerData(
                            MobEffects.f_19607_,
                            () -> ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.BUFFED_FIRE_RESISTANCE.get()),
                            1200, 0, null
                    )),

            entry(FlowerTooltipStyler.FlowerMode.AZURE_BLUET,
                    new FlowerData(
                            MobEffects.f_19598_,
                            () -> ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.BUFFED_HASTE.get()),
                            200, 0, null
                    )),

            entry(FlowerTooltipStyler.FlowerMode.ALLIUM,
                    new FlowerData(
                            MobEffects.f_19617_,
                            () -> ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.BUFFED_ABSORPTION.get()),
                            300, 0, null
                    ))
    );

    /**
     * Applies a flower bonus to the given potion effect if the flower has
     * configuration for that effect type.
     * <p>
     * Changes applied include:
     * <ul>
     *     <li>Swapping the base effect to its buffed variant, if one exists</li>
     *     <li>Increasing duration by {@code extraDuration}</li>
     *     <li>Increasing amplifier by {@code extraAmplifier}</li>
     *     <li>Inserting a background color tag for tooltip rendering</li>
     *     <li>Running any special logic (e.g., injecting Luck)</li>
     * </ul>
     * If the flower does not modify this effect, nothing is applied.
     *
     * @param mode               The {@link FlowerTooltipStyler.FlowerMode} of the active flower.
     * @param baseEffect         The original effect being processed.
     * @param effectTag          The compound tag representing this effect’s NBT.
     * @param flowerNBTDuration  The effect's current duration.
     * @param flowerNBTAmplifier The effect's current amplifier.
     * @param effectsList        The full list of all effects being inserted into the potion.
     */
    public static void applyBonusIfPresent(
            FlowerTooltipStyler.FlowerMode mode,
            MobEffect baseEffect,
            CompoundTag effectTag,
            int flowerNBTDuration,
            int flowerNBTAmplifier,
            ListTag effectsList
    ) {
        // FLOWER_DATA comes from Map.ofEntries, whose get throws on a null key, so mode must not
        // be null.
        FlowerData data = FLOWER_DATA.get(mode);
        // The effect is compared by reference, so each flower changes only its own trigger effect.
        // All other effects in the list are left as they are.
        if (data == null || data.triggerEffect() != baseEffect) return;

        // Swap effect to buffed version if one exists
        ResourceLocation newKey = data.buffedKey() == null ? null : data.buffedKey().get();
        if (newKey != null) effectTag.m_128359_("Effect", newKey.toString());

        // Apply duration and amplifier bonuses
        effectTag.m_128405_("Duration", flowerNBTDuration + data.extraDuration());
        effectTag.m_128405_("Amplifier", flowerNBTAmplifier + data.extraAmplifier());

        // Inject the flower's tooltip background color
        effectTag.m_128405_("BrewChewBackgroundColor", mode.getBackgroundColor());

        // Apply any optional special transformation
        if (data.additionalLogic() != null) data.additionalLogic().accept(effectsList);
    }

    /**
     * Checks whether the provided flower item has a visually valid match to the given potion stack.
     * <p>
     * A "match" is determined by whether the buffed version of the flower’s effect appears in
     * the given potion’s effect list.
     * The Red Tulip uses a special rule: it matches if Luck exists.
     *
     * @param flowerItem       The flower item (e.g., POPPY, CORNFLOWER).
     * @param potionOrCauldron ItemStack representing a potion or cauldron.
     * @return true if the flower "matches" an effect on the potion; false otherwise.
     */
    public static boolean flowerMatchesEffect(Item flowerItem, ItemStack potionOrCauldron) {
        // getFlowerMode must not return null here, because FLOWER_DATA.get throws on a null key.
        FlowerTooltipStyler.FlowerMode mode = FlowerTooltipStyler.getFlowerMode(flowerItem);
        FlowerData data = FLOWER_DATA.get(mode);
        if (data == null) return false;

        // Build a set of all effect keys inside the potion/cauldron stack
        Set<ResourceLocation> effectKeys = collectEffectKeys(potionOrCauldron);

        // Special rule: RED_TULIP matches if Luck exists
        if (mode == FlowerTooltipStyler.FlowerMode.RED_TULIP) {
            // RED_TULIP matches on Luck alone, whatever its trigger effect and amplifier are. This
            // mirrors the Luck entry that applyBonusIfPresent adds.
            return effectKeys.contains(ForgeRegistries.MOB_EFFECTS.getKey(MobEffects.f_19621_));
        }

        // Standard: does potion contain the buffed version of our baseEffect?
        ResourceLocation buffed = data.buffedKey() == null ? null : data.buffedKey().get();
        // Only the buffed id counts. A potion that still carries the plain trigger effect does not
        // match, and neither does any mode whose supplier returns null.
        return buffed != null && effectKeys.contains(buffed);
    }

    /**
     * Collects all unique potion-effect ResourceLocations from a potion or cauldron item.
     * <p>
     * It checks:
     * <ul>
     *     <li>Vanilla potion effects read through {@link PotionUtils}</li>
     *     <li>Custom effects stored in {@code BrewChewPotionData}</li>
     * </ul>
     *
     * @param stack ItemStack potion/cauldron.
     * @return A set containing all effect keys present.
     */
    private static Set<ResourceLocation> collectEffectKeys(ItemStack stack) {
        // A set, so an effect listed both by PotionUtils and in BrewChewPotionData is counted
        // once.
        Set<ResourceLocation> out = new HashSet<>();

        // Vanilla effects
        PotionUtils.m_43547_(stack).forEach(inst -> {
            ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_());
            // Effects without a registry key are left out, not added as null.
            if (key != null) out.add(key);
        });

        // BrewChewPotionData custom effect storage
        if (stack.m_41782_()) {
            // requireNonNull cannot fail here because m_41782_ was checked first.
            CompoundTag brew = Objects.requireNonNull(stack.m_41783_()).m_128469_("BrewChewPotionData");
            if (brew.m_128425_("Potions", Tag.TAG_LIST)) {
                ListTag potions = brew.m_128437_("Potions", Tag.TAG_COMPOUND);
                for (int i = 0; i < potions.size(); i++) {
                    ListTag effects = potions.m_128728_(i).m_128437_("Effects", Tag.TAG_COMPOUND);
                    for (int j = 0; j < effects.size(); j++) {
                        CompoundTag effect = effects.m_128728_(j);
                        // Only entries whose Effect is a string tag are collected. Other entries
                        // in the same list are skipped without error.
                        if (effect.m_128425_("Effect", Tag.TAG_STRING))
                            out.add(new ResourceLocation(effect.m_128461_("Effect")));
                    }
                }
            }
        }
        return out;
    }

    /**
     * Injects a new Luck effect entry into the final effect list for Red Tulips.
     *
     * @param effectsList The effect list being processed.
     */
    private static void injectLuck(ListTag effectsList) {
        CompoundTag luck = new CompoundTag();
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(MobEffects.f_19621_);
        // If Luck has no registry key, the entry is still appended, but without an Effect field.
        if (key != null) luck.m_128359_("Effect", key.toString());
        // 1200 ticks is one minute at the standard 20 ticks per second.
        luck.m_128405_("Duration", 1200);
        luck.m_128405_("Amplifier", 0);
        effectsList.add(luck);
    }

    /** Helper method to construct map entries more cleanly. */
    private static <K, V> Map.Entry<K, V> entry(K k, V v) {
        return Map.entry(k, v);
    }
}
