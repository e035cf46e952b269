/*
 * A beneficial effect that hands MobEffects.f_19591_ to EffectUtil when m_292868_ runs. Because
 * m_19443_ returns true for every duration and amplifier, each m_6742_ call may run, and each one
 * resets the entity's f_19789_ field to 0.
 */
package com.galvevo.brewchew.mobeffect;

import com.galvevo.brewchew.util.mobeffect.BuffRenderer;
import com.galvevo.brewchew.util.mobeffect.EffectUtil;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import org.jetbrains.annotations.NotNull;

public class BuffedSlowFalling extends MobEffect {
    public BuffedSlowFalling() {
        super(MobEffectCategory.BENEFICIAL, 0xFFD884);
    }

    @Override
    public void m_292868_(@NotNull LivingEntity entity, int amplifier) {
        super.m_292868_(entity, amplifier);
        EffectUtil.removeVanillaIfPresent(entity, this, MobEffects.f_19591_);
    }

    @Override
    public boolean m_19443_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        // This is a plain field write with no m_5776_ check and no use of the amplifier, so every
        // level does the same thing on whichever side m_6742_ is invoked.
        entity.f_19789_ = 0.0F;
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new BuffRenderer(
                this,
                new ResourceLocation("minecraft", "textures/mob_effect/slow_falling.png"),
                new ResourceLocation("brewchew", "textures/mob_effect/buff.png"),
                true
        ));
    }
}
