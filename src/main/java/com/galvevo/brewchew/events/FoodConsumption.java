/*
 * Applies the potion effects stored in an item's "StoredEffect" tag when a living entity finishes
 * using that item. Each compound in the "Effects" list is resolved by its "EffectName" through the
 * effect registry and applied with its stored duration and amplifier. Unlike cake bites, no
 * duration is divided and instant effects are not shortened. Entries that name no registered
 * effect are skipped.
 */
package com.galvevo.brewchew.events;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class FoodConsumption {
    @SubscribeEvent
    public static void onFoodConsumed(LivingEntityUseItemEvent.Finish event) {
        ItemStack item = event.getItem();
        LivingEntity entity = event.getEntity();
        Level world = entity.m_9236_();

        // Items without a tag have nothing stored and return here.
        if (item.m_41782_()) {
            CompoundTag mainTag = item.m_41783_();
            if (mainTag != null && mainTag.m_128441_("StoredEffect")) {
                CompoundTag storedEffects = mainTag.m_128469_("StoredEffect");
                // Effects are applied only when "Effects" is present as a list.
                if (storedEffects.m_128425_("Effects", Tag.TAG_LIST)) {
                    ListTag effectsList = storedEffects.m_128437_("Effects", Tag.TAG_COMPOUND);
                    for (int i = 0; i < effectsList.size(); ++i) {
                        CompoundTag effectNBT = effectsList.m_128728_(i);
                        if (effectNBT.m_128441_("EffectName")) {
                            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(effectNBT.m_128461_("EffectName")));
                            // The work happens only on the server; on the client the lookup runs
                            // but nothing is applied.
                            if (effect != null && !world.m_5776_()) {
                                // A missing duration or amplifier reads as 0.
                                int duration = effectNBT.m_128451_("EffectDuration");
                                int amplifier = effectNBT.m_128451_("EffectAmplifier");
                                entity.m_7292_(new MobEffectInstance(effect, duration, amplifier));
                            }
                        }
                    }
                }
            }
        }
    }
}
