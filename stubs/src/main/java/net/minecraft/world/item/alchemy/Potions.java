// Stand-in for Minecraft's Potions (net.minecraft.world.item.alchemy), written for this project: not Minecraft's code.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Vanilla potions under their vanilla ids and effects: the healing potion the mod names, the empty
 * one (a potion stack without a "Potion" tag) and a few more so that a run can brew.
 */
public class Potions {
    public static final Potion EMPTY = register("empty", new Potion());
    public static final Potion WATER = register("water", new Potion());
    public static final Potion SWIFTNESS = register("swiftness", new Potion(new MobEffectInstance(MobEffects.f_19596_, 3600)));
    public static final Potion SLOWNESS = register("slowness", new Potion(new MobEffectInstance(MobEffects.f_19597_, 1800)));
    public static final Potion LONG_SWIFTNESS = register("long_swiftness", new Potion(new MobEffectInstance(MobEffects.f_19596_, 9600)));
    public static final Potion STRONG_SWIFTNESS = register("strong_swiftness", new Potion(new MobEffectInstance(MobEffects.f_19596_, 1800, 1)));
    public static final Potion STRENGTH = register("strength", new Potion(new MobEffectInstance(MobEffects.f_19600_, 3600)));
    public static final Potion f_43623_ = register("healing", new Potion(new MobEffectInstance(MobEffects.HEAL, 1))); // HEALING
    public static final Potion LEAPING = register("leaping", new Potion(new MobEffectInstance(MobEffects.f_19603_, 3600)));
    public static final Potion REGENERATION = register("regeneration", new Potion(new MobEffectInstance(MobEffects.f_19605_, 900)));
    public static final Potion FIRE_RESISTANCE = register("fire_resistance", new Potion(new MobEffectInstance(MobEffects.f_19607_, 3600)));
    public static final Potion WATER_BREATHING = register("water_breathing", new Potion(new MobEffectInstance(MobEffects.f_19608_, 3600)));
    public static final Potion POISON = register("poison", new Potion(new MobEffectInstance(MobEffects.f_19614_, 900)));
    public static final Potion SLOW_FALLING = register("slow_falling", new Potion(new MobEffectInstance(MobEffects.f_19591_, 1800)));

    private static Potion register(String id, Potion potion) {
        ForgeRegistries.POTIONS.register(new ResourceLocation("minecraft", id), potion);
        return potion;
    }
}
