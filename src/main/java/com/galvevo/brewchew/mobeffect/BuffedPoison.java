/*
 * A harmful effect that deals 1.0 damage on an amplifier-dependent interval and, every
 * AOE_INTERVAL, copies itself onto nearby living entities. m_19443_ and m_6742_ compute the same
 * damage interval. m_19443_ answers true when either interval divides the duration, and m_6742_
 * then re-reads the remaining duration from the entity's own instance to decide which actions to
 * run; both can fire on the same call, e.g. duration 200 at amplifier 0.
 */
package com.galvevo.brewchew.mobeffect;

import com.galvevo.brewchew.util.mobeffect.BuffRenderer;
import com.galvevo.brewchew.util.mobeffect.EffectUtil;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import org.jetbrains.annotations.NotNull;

public class BuffedPoison extends MobEffect {
    private static final int BASE_POISON_INTERVAL = 25;
    private static final int AOE_INTERVAL = 40;
    public BuffedPoison() {
        super(MobEffectCategory.HARMFUL, 0x4E9331);
    }

    @Override
    public void m_292868_(@NotNull LivingEntity entity, int amplifier) {
        super.m_292868_(entity, amplifier);
        EffectUtil.removeVanillaIfPresent(entity, this, MobEffects.f_19614_);
    }

    @Override
    public boolean m_19443_(int duration, int amplifier) {
        // The interval halves per amplifier level: 25, 12, 6, 3, 1 for amplifiers 0 to 4. At
        // amplifier 5 the shift gives 0 and Math.max raises it to 1, which keeps the modulo from
        // dividing by zero.
        int dmgInterval = Math.max(1, BASE_POISON_INTERVAL >> amplifier);
        boolean dmg = (duration % dmgInterval) == 0;
        boolean spread = (duration % AOE_INTERVAL) == 0;
        return dmg || spread;
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        MobEffectInstance instance = entity.m_21124_(this);
        // Nothing is done when the entity holds no instance of this effect, because the duration
        // used by both checks comes from that instance.
        if (instance == null) return;
        int duration = instance.m_19557_();

        int dmgInterval = Math.max(1, BASE_POISON_INTERVAL >> amplifier);
        if (duration % dmgInterval == 0) {
            // Damage is applied only while m_21223_() is above 1.0; at exactly 1.0 or lower the
            // call is skipped, while at 1.5 it still fires.
            if (entity.m_21223_() > 1.0f) {
                entity.m_6469_(entity.m_269291_().m_269425_(), 1.0f); // 0.5 hearts
            }
        }

        // Every 40 ticks the effect copies itself to other living entities nearby that do not
        // have it yet, with its current remaining duration and amplifier, so the copies never
        // outlast the source and two neighbours cannot keep renewing each other.
        if (duration % AOE_INTERVAL == 0) {
            Level level = entity.m_9236_();
            // The box is the entity's m_20191_() grown by 1.0. The filter drops the source itself,
            // entities failing m_6084_(), and any entity already holding this effect.
            List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(1.0), e -> e.m_6084_() && e != entity && !e.m_21023_(this));
            for (LivingEntity target : nearby) {
                target.m_7292_(new MobEffectInstance(ModEffects.BUFFED_POISON.get(), duration, amplifier, false, true));
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new BuffRenderer(
                this,
                new ResourceLocation("minecraft", "textures/mob_effect/poison.png"),
                new ResourceLocation("brewchew", "textures/mob_effect/buff.png"),
                true
        ));
    }
}
