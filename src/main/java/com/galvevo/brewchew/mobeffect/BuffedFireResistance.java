/*
 * A beneficial effect that, when m_292868_ runs, hands MobEffects.f_19607_ to
 * EffectUtil.removeVanillaIfPresent; MobEffectMixin keys this same vanilla effect against
 * ModEffects.BUFFED_FIRE_RESISTANCE. Because m_19443_ answers true for every duration and
 * amplifier, m_6742_ is allowed on every call and checks m_6060_() each time.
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

public class BuffedFireResistance extends MobEffect {
    public BuffedFireResistance() {
        super(MobEffectCategory.BENEFICIAL, 0xE49A24);
    }

    @Override
    public void m_292868_(@NotNull LivingEntity entity, int amplifier) {
        super.m_292868_(entity, amplifier);
        EffectUtil.removeVanillaIfPresent(entity, this, MobEffects.f_19607_);
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        // m_20095_() is called only when m_6060_() is true. The amplifier is ignored, so every
        // level behaves the same.
        if (entity.m_6060_()) entity.m_20095_();
    }

    @Override
    public boolean m_19443_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new BuffRenderer(
                this,
                new ResourceLocation("minecraft", "textures/mob_effect/fire_resistance.png"),
                new ResourceLocation("brewchew", "textures/mob_effect/buff.png"),
                true
        ));
    }
}
