/*
 * Holds the registry handles for all eleven brewchew mob effects and fills them in one call. Every
 * field stays null until register() runs, so it must be called during mod setup before any field
 * is read. Each handle comes from BrewChew.REGISTRATION_HELPER, given a string id and a
 * constructor reference.
 */
package com.galvevo.brewchew.mobeffect;

import com.galvevo.brewchew.BrewChew;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {

    // STRENGTH
    public static RegistryObject<BuffedStrength> BUFFED_STRENGTH;

    // REGENERATION
    public static RegistryObject<BuffedRegeneration> BUFFED_REGENERATION;

    // SLOW FALLING
    public static RegistryObject<MobEffect> BUFFED_SLOW_FALLING;

    /**
     * Unlike the strength and regeneration handles, these are typed as plain MobEffect, so callers
     * get no subclass methods from them without a cast.
     */
    public static RegistryObject<MobEffect> BUFFED_SPEED;
    public static RegistryObject<MobEffect> BUFFED_POISON;
    public static RegistryObject<MobEffect> BUFFED_SLOWNESS;
    public static RegistryObject<MobEffect> BUFFED_WATER_BREATHING;
    public static RegistryObject<MobEffect> BUFFED_JUMP;
    public static RegistryObject<MobEffect> BUFFED_FIRE_RESISTANCE;
    public static RegistryObject<MobEffect> BUFFED_HASTE;
    public static RegistryObject<MobEffect> BUFFED_ABSORPTION;


    /**
     * Each string id becomes the name the effect is registered and looked up under, so changing
     * one changes which effect that name refers to.
     */
    public static void register() {
        BUFFED_STRENGTH = BrewChew.REGISTRATION_HELPER.registerMobEffect("buffed_strength", BuffedStrength::new);

        BUFFED_REGENERATION = BrewChew.REGISTRATION_HELPER.registerMobEffect("buffed_regeneration", BuffedRegeneration::new);

        BUFFED_SLOW_FALLING = BrewChew.REGISTRATION_HELPER.registerMobEffect("buffed_slow_falling", BuffedSlowFalling::new);

        BUFFED_SPEED = BrewChew.REGISTRATION_HELPER.registerMobEffect("buffed_speed", BuffedSpeed::new);

        BUFFED_POISON = BrewChew.REGISTRATION_HELPER.registerMobEffect("buffed_poison", BuffedPoison::new);

        BUFFED_SLOWNESS = BrewChew.REGISTRATION_HELPER.registerMobEffect("buffed_slowness", BuffedSlowness::new);

        BUFFED_WATER_BREATHING = BrewChew.REGISTRATION_HELPER.registerMobEffect("buffed_water_breathing", BuffedWaterBreathing::new);

        BUFFED_JUMP = BrewChew.REGISTRATION_HELPER.registerMobEffect("buffed_jump", BuffedJumpEffect::new);

        BUFFED_FIRE_RESISTANCE = BrewChew.REGISTRATION_HELPER.registerMobEffect("buffed_fire_resistance", BuffedFireResistance::new);

        BUFFED_HASTE = BrewChew.REGISTRATION_HELPER.registerMobEffect("buffed_haste", BuffedHaste::new);

        BUFFED_ABSORPTION = BrewChew.REGISTRATION_HELPER.registerMobEffect("buffed_absorption", BuffedAbsorption::new);
    }


}
