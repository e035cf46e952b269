/*
 * A beneficial effect that calls m_5634_(1.0f) whenever m_21223_() is below m_21233_(), on
 * durations that are multiples of an interval halved per amplifier level. For players, each call
 * also carries a 3% chance of calling m_38705_(20) and m_38717_(20.0f) on m_36324_().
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
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import org.jetbrains.annotations.NotNull;

public class BuffedRegeneration extends MobEffect {
    public BuffedRegeneration() {
        super(MobEffectCategory.BENEFICIAL, 0xFF66A3);
    }

    @Override
    public void m_292868_(@NotNull LivingEntity entity, int amplifier) {
        super.m_292868_(entity, amplifier);
        EffectUtil.removeVanillaIfPresent(entity, this, MobEffects.f_19605_);
    }

    @Override
    public boolean m_19443_(int duration, int amplifier) {
        // 50 >> amplifier gives 50, 25, 12, 6, 3, 1 for amplifiers 0 to 5. At amplifier 6 it
        // reaches 0, and the interval == 0 check returns true before the modulo runs, so no
        // division by zero occurs.
        int interval = 50 >> amplifier;
        return interval == 0 || (duration % interval) == 0;
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        if (entity.m_21223_() < entity.m_21233_()) {
            entity.m_5634_(1.0f);
        }

        if (entity instanceof Player player) {
            // The roll and the m_36324_ changes happen only when m_5776_() is false, while the
            // m_5634_ call above runs either way.
            if (!player.m_9236_().m_5776_()) {
                if (player.m_217043_().m_188501_() < 0.03f) {
                    player.m_36324_().m_38705_(20);
                    player.m_36324_().m_38717_(20.0f);
                }
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new BuffRenderer(
                this,
                new ResourceLocation("minecraft", "textures/mob_effect/regeneration.png"),
                new ResourceLocation("brewchew", "textures/mob_effect/buff.png"),
                true
        ));
    }
}
