package com.galvevo.brewchew.mobeffect;

import com.galvevo.brewchew.util.mobeffect.BuffRenderer;
import com.galvevo.brewchew.util.mobeffect.EffectUtil;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import org.jetbrains.annotations.NotNull;

/**
 * BuffedStrength:
 * - Grants +3 attack damage via the ATTACK_DAMAGE attribute, ADDITION-style.
 * - Amplifier scales the bonus: L1=+3, L2=+6, L3=+9.
 * - Strips vanilla Strength when applied.
 */
public class BuffedStrength extends MobEffect {

    private static final double BASE_BONUS = 3.0d; // +3 base damage per level
    /** Unique UUID for our custom attack-damage modifier. */
    private static final UUID UUID_STRENGTH = UUID.fromString("D410C614-27FE-497C-8D86-E41EC2953363");

    /**
     * The bonus is BASE_BONUS × (amplifier+1): amplifier 0 gives +3 and amplifier 2 gives +9
     * attack damage. Reusing UUID_STRENGTH for another ATTACK_DAMAGE modifier would make the two
     * clash.
     */
    public BuffedStrength() {
        super(MobEffectCategory.BENEFICIAL, 0xFF4500);

        // Attach modifier template to ATTACK_DAMAGE.
        // Note: using amount BASE_BONUS and ADDITION makes the bonus scale as +(amplifier+1)*3.
        this.m_19472_(Attributes.f_22281_, UUID_STRENGTH.toString(),
                BASE_BONUS, AttributeModifier.Operation.ADDITION);
    }

    @Override
    public void m_292868_(@NotNull LivingEntity le, int amplifier) {
        // Vanilla Strength is stripped only when this effect starts. One applied later stays
        // alongside it.
        super.m_292868_(le, amplifier);
        // Remove vanilla Strength to prevent double-application.
        EffectUtil.removeVanillaIfPresent(le, this, MobEffects.f_19600_); // vanilla STRENGTH
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> c) {
        c.accept(new BuffRenderer(
                this,
                new ResourceLocation("minecraft", "textures/mob_effect/strength.png"),
                new ResourceLocation("brewchew", "textures/mob_effect/buff.png"),
                true
        ));
    }
}
