// Stand-in for Minecraft's MobEffectCategory (net.minecraft.world.effect), written for this project: not Minecraft's code.
package net.minecraft.world.effect;

/** Whether an effect helps or harms. */
public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL
}
