package com.galvevo.brewchew.mixin;

import com.galvevo.brewchew.mobeffect.ModEffects;

import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prevents applying any "original" effect (Regeneration, Strength, etc.) if the entity
 * already has its corresponding "buffed" version of that effect active.
 */
@Mixin(LivingEntity.class)
public abstract class MobEffectMixin {

    /**
     * Mixin into LivingEntity#addEffect(MobEffectInstance, Entity).
     * If the incoming effect is one of the “vanilla” mobs effects that we replace with a
     * buffed counterpart, and the entity already has the buffed counterpart active,
     * then cancel the incoming vanilla effect.
     *
     * @param effectInstance the effect to potentially add (vanilla)
     * @param source         the source entity (may be null)
     * @param cir            callback info for returning boolean: "did we actually add it?"
     */
    @Inject(
            method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private void buffedEffect(MobEffectInstance effectInstance, Entity source, CallbackInfoReturnable<Boolean> cir) {
        // 1) Grab the typed “self” so we can check its active effects
        LivingEntity self = (LivingEntity) (Object) this;

        // 2) Grab the vanilla effect from the instance
        MobEffect vanilla = effectInstance.m_19544_();

        // 3) Build a one‐shot immutable map: vanilla → buffed
        //    (Java 9+ “Map.ofEntries(...)”)
        Map<MobEffect, MobEffect> VANILLA_TO_BUFFED = Map.ofEntries(
                Map.entry(MobEffects.f_19600_,           ModEffects.BUFFED_STRENGTH.get()),
                Map.entry(MobEffects.f_19603_,           ModEffects.BUFFED_JUMP.get()),
                Map.entry(MobEffects.f_19607_,           ModEffects.BUFFED_FIRE_RESISTANCE.get()),
                Map.entry(MobEffects.f_19608_,           ModEffects.BUFFED_WATER_BREATHING.get()),
                Map.entry(MobEffects.f_19617_,           ModEffects.BUFFED_ABSORPTION.get()),
                Map.entry(MobEffects.f_19598_,           ModEffects.BUFFED_HASTE.get()),
                Map.entry(MobEffects.f_19591_,           ModEffects.BUFFED_SLOW_FALLING.get()),
                Map.entry(MobEffects.f_19614_,           ModEffects.BUFFED_POISON.get()),
                Map.entry(MobEffects.f_19597_,           ModEffects.BUFFED_SLOWNESS.get()),
                Map.entry(MobEffects.f_19596_,           ModEffects.BUFFED_SPEED.get()),
                Map.entry(MobEffects.f_19605_,           ModEffects.BUFFED_REGENERATION.get())
        );

        // 4) If this instance’s vanilla effect is in our map, grab its “buffed” counterpart
        MobEffect buffed = VANILLA_TO_BUFFED.get(vanilla);
        // Effects with no buffed counterpart, including the buffed effects themselves, go through
        // addEffect untouched.
        if (buffed == null) return;

        // 5) If the entity already has the buffed version active, skip applying the vanilla one:
        if (self.m_21023_(buffed)) {
            // Setting the return value cancels the rest of addEffect at HEAD, so the incoming
            // effect is dropped and callers see false, as if it had not been added. This also
            // catches effects granted by this mod's own code. For example, the f_19596_ that
            // BuffedHaste grants is refused while BUFFED_SPEED is active.
            cir.setReturnValue(false);
        }
    }
}
