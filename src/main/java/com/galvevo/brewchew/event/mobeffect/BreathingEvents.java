/*
 * On each living-entity tick that passes the early checks, an entity under BUFFED_WATER_BREATHING
 * gains one unit of air, capped at its maximum.
 */
package com.galvevo.brewchew.event.mobeffect;

import com.galvevo.brewchew.mobeffect.ModEffects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BreathingEvents {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (!entity.m_6084_() || entity.m_9236_().f_46443_) return;

        if (entity.m_21023_(ModEffects.BUFFED_WATER_BREATHING.get())) {
            int currentAir = entity.m_20146_();
            int maxAir = entity.m_6062_();

            // Example: 280 air with a 300 maximum becomes 281. At 300 it stays at 300, because
            // Math.min caps the increment.
            entity.m_20301_(Math.min(currentAir + 1, maxAir));
        }
    }
}
