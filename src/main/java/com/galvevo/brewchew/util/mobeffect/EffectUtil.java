/*
 * Calls m_21195_ with the vanilla effect only when m_21023_ returns true for both the vanilla
 * effect and the buff; otherwise the entity is left untouched.
 */
package com.galvevo.brewchew.util.mobeffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;

public class EffectUtil {
    public static void removeVanillaIfPresent(LivingEntity living, MobEffect buff, MobEffect vanilla) {
        if (living.m_21023_(vanilla) && living.m_21023_(buff)) {
            living.m_21195_(vanilla);
        }
    }

}
