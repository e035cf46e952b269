/*
 * Replaces vanilla water breathing with an effect that, once started, strips the vanilla effect
 * from the entity. On checked ticks, while le.m_20069_() holds, it may also grant a second vanilla
 * effect. m_19443_ decides which ticks m_6742_ runs on, and m_6742_ makes the random roll.
 */
package com.galvevo.brewchew.mobeffect;

import com.galvevo.brewchew.util.mobeffect.BuffRenderer;
import com.galvevo.brewchew.util.mobeffect.EffectUtil;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import org.jetbrains.annotations.NotNull;

public class BuffedWaterBreathing extends MobEffect {
    public BuffedWaterBreathing() { super(MobEffectCategory.BENEFICIAL, 0x2E5299); }

    @Override public void m_292868_(@NotNull LivingEntity le, int amplifier) {
        super.m_292868_(le, amplifier);
        EffectUtil.removeVanillaIfPresent(le, this, MobEffects.f_19608_); // vanilla WATER_BREATHING
    }

    /**
     * Runs the tick work only when the remaining duration is a multiple of 20, such as 600, 580,
     * 560, so one tick in twenty.
     */
    @Override public boolean m_19443_(int duration, int amplifier) { return duration % 20 == 0; }

    @Override public void m_6742_(@NotNull LivingEntity le, int amplifier) {
        if (le.m_9236_().m_5776_()) return;
        // A 0.05 chance on a check that comes every 20 ticks means the bonus lands about once
        // every 400 ticks on average.
        if (le.m_20069_() && le.m_217043_().m_188501_() < 0.05F) {
            le.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 200, 0, false, true));
        }
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> c) {
        c.accept(new BuffRenderer(
                this,
                new ResourceLocation("minecraft", "textures/mob_effect/water_breathing.png"),
                new ResourceLocation("brewchew", "textures/mob_effect/buff.png"),
                true
        ));
    }
}
