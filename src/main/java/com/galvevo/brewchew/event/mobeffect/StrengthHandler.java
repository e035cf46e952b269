/*
 * Raises player-dealt damage by 20% when the attacking player has BUFFED_STRENGTH and the target
 * is at or below 33% of its maximum health. Every other hit keeps its amount.
 */
package com.galvevo.brewchew.event.mobeffect;

import com.galvevo.brewchew.mobeffect.ModEffects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class StrengthHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        // The player comes from the damage source, but the health values are read from the hurt
        // target.
        if (event.getSource().m_7639_() instanceof Player player) {
            LivingEntity target = event.getEntity();
            float maxHealth = target.m_21233_();
            float currentHealth = target.m_21223_();
            float baseDamage = event.getAmount();
            float finalDamage = baseDamage;

            // Example: a target with 20 max health qualifies at 6.6 health or less, and a 5-damage
            // hit on it becomes 6.
            if (player.m_21023_(ModEffects.BUFFED_STRENGTH.get()) && currentHealth <= maxHealth * 0.33f) {
                finalDamage = baseDamage * 1.20f; // +20% damage
            }

            event.setAmount(finalDamage);
        }
    }
}
