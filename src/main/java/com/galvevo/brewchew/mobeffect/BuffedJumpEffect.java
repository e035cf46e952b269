/*
 * A beneficial effect with no periodic behaviour of its own. Its constructor only sets category
 * and colour, m_292868_ runs the parent logic and then hands MobEffects.f_19603_ to EffectUtil,
 * and initializeClient pairs the vanilla jump_boost texture with the shared buff overlay.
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

public class BuffedJumpEffect extends MobEffect {
    public BuffedJumpEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x231EAC);
    }

    @Override
    public void m_292868_(@NotNull LivingEntity entity, int amplifier) {
        super.m_292868_(entity, amplifier);
        // MobEffectMixin keys this same MobEffects.f_19603_ against ModEffects.BUFFED_JUMP, so
        // while that effect is active, a later addEffect of f_19603_ returns false.
        EffectUtil.removeVanillaIfPresent(entity, this, MobEffects.f_19603_);
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new BuffRenderer(
                this,
                new ResourceLocation("minecraft", "textures/mob_effect/jump_boost.png"),
                new ResourceLocation("brewchew", "textures/mob_effect/buff.png"),
                true
        ));
    }
}
