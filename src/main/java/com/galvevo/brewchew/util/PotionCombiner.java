/*
 * Merges the potion effects in container slots 0 to 3 into one NBT compound whose "Potions" list
 * holds a single entry. Effects are grouped by registry id. Each group keeps its highest amplifier
 * and sums durations that are divided down more the further each source's amplifier sits below
 * that maximum. The output uses the Effect, Amplifier and Duration keys that
 * LoreUtil.updateEffectsLore reads. Effect order follows HashMap iteration, so it is unspecified.
 */
package com.galvevo.brewchew.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public final class PotionCombiner {
    private PotionCombiner() {
    }

    /**
     * One source occurrence of an effect, as it was read from a slot.
     */
    private static class EffectData {
        final int amplifier;
        final int duration;

        private EffectData(int amplifier, int duration) {
            this.amplifier = amplifier;
            this.duration = duration;
        }
    }

    private static class EffectResult {
        int amplifier;
        int duration;
    }

    public static CompoundTag combine(@NotNull SimpleContainer c) {
        Map<ResourceLocation, List<EffectData>> effects = new HashMap<>();

        // Only the first four slots are read.
        for (int i = 0; i < 4; i++) {
            ItemStack stack = c.getItem(i);
            List<MobEffectInstance> mobEffects = PotionUtils.getMobEffects(stack);

            for (MobEffectInstance mobEffect : mobEffects) {
                ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(mobEffect.getEffect());
                // Effects without a registry id are dropped.
                if (id != null) {
                    effects.computeIfAbsent(id, k -> new ArrayList<>())
                            .add(new EffectData(mobEffect.getAmplifier(), mobEffect.getDuration()));
                }
            }
        }

        Map<ResourceLocation, EffectResult> result = new HashMap<>();

        for (Map.Entry<ResourceLocation, List<EffectData>> entry : effects.entrySet()) {
            ResourceLocation id = entry.getKey();
            List<EffectData> list = entry.getValue();

            // Each list holds at least one entry, so the orElse fallback is never reached.
            int maxAmplifier = list.stream()
                    .mapToInt(e -> e.amplifier)
                    .max()
                    .orElse(0);

            int totalDuration = 0;
            for (EffectData d : list) {
                int n = d.amplifier;
                // Example: with a maximum of 2, amplifier 2 sources are halved, amplifier 1 is
                // divided by 8 and amplifier 0 by 12. At 3600 ticks each, these give 1800 + 450 +
                // 300 = 2550.
                int factor = (n == maxAmplifier)
                        ? 2
                        : (8 + (4 * Math.max(maxAmplifier - n - 1, 0)));
                int scaled = d.duration / factor;
                // A source shorter than its factor adds nothing.
                if (scaled > 0) {
                    totalDuration += scaled;
                }
            }

            EffectResult res = new EffectResult();
            res.amplifier = maxAmplifier;
            // A total of 0 is still written; LoreUtil then shows no duration line for that effect
            // unless it is instant.
            res.duration = totalDuration;
            result.put(id, res);
        }

        CompoundTag tag = new CompoundTag();
        ListTag potions = new ListTag();
        CompoundTag single = new CompoundTag();
        ListTag effectsList = new ListTag();

        for (Map.Entry<ResourceLocation, EffectResult> e : result.entrySet()) {
            CompoundTag effectTag = new CompoundTag();
            effectTag.putString("Effect", e.getKey().toString());
            effectTag.putInt("Amplifier", e.getValue().amplifier);
            effectTag.putInt("Duration", e.getValue().duration);
            effectsList.add(effectTag);
        }
        single.put("Effects", effectsList);
        potions.add(single);
        tag.put("Potions", potions);
        return tag;
    }
}
