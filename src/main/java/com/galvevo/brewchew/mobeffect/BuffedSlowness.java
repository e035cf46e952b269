/*
 * A harmful effect with a -0.15 MULTIPLY_TOTAL modifier on Attributes.f_22279_. When m_292868_
 * runs, it also grants MobEffects.f_19606_ at amplifier 1 for this effect's remaining duration.
 * The entity tag TAG_RESIST_APPLIED marks that grant, so repeated m_292868_ calls add it only
 * once. The nested RemovalHook clears the tag when a BuffedSlowness instance expires or is
 * removed, which lets the next application grant it again.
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
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

public class BuffedSlowness extends MobEffect {
    private static final String TAG_RESIST_APPLIED = "brewchew.SlownessResistance";
    private static final UUID SLOW_UUID = UUID.fromString("3A9317F3-1797-408A-8268-62D5907F9B71");
    public BuffedSlowness() {
        super(MobEffectCategory.HARMFUL, 0x5A6C81);
        m_19472_(Attributes.f_22279_, SLOW_UUID.toString(), -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_292868_(@NotNull LivingEntity entity, int amplifier) {
        super.m_292868_(entity, amplifier);
        EffectUtil.removeVanillaIfPresent(entity, this, MobEffects.f_19597_);
        // The tag check and the grant below happen only when m_5776_() is false; the vanilla
        // removal above runs either way.
        if (entity.m_9236_().m_5776_()) return;
        if (!entity.m_19880_().contains(TAG_RESIST_APPLIED)) {
            MobEffectInstance instance = entity.m_21124_(this);
            // The instance is looked up because m_292868_ receives no duration. A missing or
            // zero-duration instance leaves the tag unset, so a later call can still grant.
            if (instance != null && instance.m_19557_() > 0) {
                // Amplifier 1 is fixed, not derived from this effect's amplifier, and the tag is
                // set only after this grant succeeds.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, instance.m_19557_(), 1, true, true));
                entity.m_20049_(TAG_RESIST_APPLIED);
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new BuffRenderer(
                this,
                new ResourceLocation("minecraft", "textures/mob_effect/slowness.png"),
                new ResourceLocation("brewchew", "textures/mob_effect/buff.png"),
                true
        ));
    }

    @Mod.EventBusSubscriber(modid = "brewchew")
    public static final class RemovalHook {
        @SubscribeEvent
        public static void onExpired(MobEffectEvent.Expired e) { handle(e); }

        @SubscribeEvent
        public static void onRemoved(MobEffectEvent.Remove e) { handle(e); }

        private static void handle(MobEffectEvent event) {
            // The instance is absent when an effect the entity doesn't have is removed
            MobEffectInstance instance = event.getEffectInstance();
            // Both event types route here, so this filter drops every effect other than
            // BuffedSlowness before touching the entity.
            if (instance == null || !(instance.m_19544_() instanceof BuffedSlowness)) {
                return;
            }
            LivingEntity entity = event.getEntity();
            if (entity.m_9236_().m_5776_()) {
                return;
            }
            // Only the marker tag is removed; the MobEffects.f_19606_ instance granted earlier is
            // not touched here.
            entity.m_20137_(TAG_RESIST_APPLIED);
        }
    }
}
