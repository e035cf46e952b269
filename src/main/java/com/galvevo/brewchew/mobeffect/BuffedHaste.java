/*
 * A beneficial effect that adds a 0.10 MULTIPLY_TOTAL modifier on Attributes.f_22283_. When
 * m_292868_ runs, it hands MobEffects.f_19598_ to EffectUtil. On its periodic calls it may grant a
 * short MobEffects.f_19596_ instance: m_19443_ answers true on durations divisible by 5, and each
 * m_6742_ call rolls a 5% chance.
 */
package com.galvevo.brewchew.mobeffect;

import com.galvevo.brewchew.util.mobeffect.BuffRenderer;
import com.galvevo.brewchew.util.mobeffect.EffectUtil;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import org.jetbrains.annotations.NotNull;

public class BuffedHaste extends MobEffect {
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("E1A548BB-F5EC-4040-BD09-33D499CECAB8");

    public BuffedHaste() {
        super(MobEffectCategory.BENEFICIAL, 0xD9C072);
        m_19472_(Attributes.f_22283_, ATTACK_SPEED_UUID.toString(), 0.10, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_292868_(@NotNull LivingEntity entity, int amplifier) {
        super.m_292868_(entity, amplifier);
        EffectUtil.removeVanillaIfPresent(entity, this, MobEffects.f_19598_);
    }

    @Override
    public boolean m_19443_(int duration, int amplifier) {
        return duration % 5 == 0; // check every 5 ticks ~ 4/s
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        if (entity.m_9236_().m_5776_()) return;
        // The draw from m_217043_().m_188501_() must fall below 0.05f. No state is kept between
        // calls, so each call is an independent roll, and a success on one call doesn't change the
        // odds of the next.
        if (entity.m_217043_().m_188501_() < 0.05f) {
            // Duration 100 and amplifier 0 are fixed, so a higher amplifier of this effect changes
            // neither the chance nor the granted instance; only the shared attribute modifier is
            // tied to this effect.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0, false, true));
        }
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new BuffRenderer(
                this,
                new ResourceLocation("minecraft", "textures/mob_effect/haste.png"),
                new ResourceLocation("brewchew", "textures/mob_effect/buff.png"),
                true
        ));
    }
}
