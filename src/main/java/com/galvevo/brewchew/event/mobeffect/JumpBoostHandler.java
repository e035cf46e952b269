/*
 * When a living entity jumps under the BUFFED_JUMP effect, extra speed scaled by the effect's
 * amplifier is added to the second (y) component of its motion.
 */
package com.galvevo.brewchew.event.mobeffect;

import com.galvevo.brewchew.mobeffect.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JumpBoostHandler {

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        LivingEntity entity = event.getEntity();
        MobEffectInstance inst = entity.m_21124_(ModEffects.BUFFED_JUMP.get());
        if (inst != null) {
            int amplifier = inst.m_19564_();
            // Amplifiers count from zero, so amplifier 0 adds 0.1 and amplifier 2 adds 0.3 on top
            // of the normal jump.
            float boost = 0.1F * (amplifier + 1);
            Vec3 currentMotion = entity.m_20184_();
            // Only the middle component is changed. The first and third are written back as they
            // were.
            entity.m_20334_(
                    currentMotion.f_82479_,
                    currentMotion.f_82480_ + boost,
                    currentMotion.f_82481_
            );
        }
    }
}
