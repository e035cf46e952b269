// Stand-in for Minecraft's MobEffects (net.minecraft.world.effect), written for this project: not Minecraft's code.
package net.minecraft.world.effect;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla effects the mod names (plus instant health, which the healing potion carries),
 * registered under their vanilla ids with their colours and attribute modifiers. Their ticking
 * behaviour (regeneration, poison, ...) is left out: only instant health and damage act.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", // MOVEMENT_SPEED
            new MobEffect(MobEffectCategory.BENEFICIAL, 0x7CAFC6).m_19472_(Attributes.f_22279_,
                    "9973DD51-47C7-416B-971C-AD47F768999F", 0.2F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19597_ = register("slowness", // MOVEMENT_SLOWDOWN
            new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81).m_19472_(Attributes.f_22279_,
                    "856D3882-3539-495F-9088-CD6FFF49651E", -0.15F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19598_ = register("haste", // DIG_SPEED
            new MobEffect(MobEffectCategory.BENEFICIAL, 0xD9C043).m_19472_(Attributes.f_22283_,
                    "D71D9283-EB57-4956-97BF-05C2BCC99DE5", 0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19600_ = register("strength", // DAMAGE_BOOST
            new MobEffect(MobEffectCategory.BENEFICIAL, 0x932423).m_19472_(Attributes.f_22281_,
                    "8DB1AC27-A103-4502-B153-EF84DDE1A463", 3.0, AttributeModifier.Operation.ADDITION));
    public static final MobEffect HEAL = register("instant_health", new InstantHealthOrDamage(MobEffectCategory.BENEFICIAL, 0xF82423, true));
    public static final MobEffect f_19602_ = register("instant_damage", // HARM
            new InstantHealthOrDamage(MobEffectCategory.HARMFUL, 0x430A09, false));
    public static final MobEffect f_19603_ = register("jump_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 0x22FF4C)); // JUMP
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB)); // REGENERATION
    public static final MobEffect f_19606_ = register("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0x99453A)); // DAMAGE_RESISTANCE
    public static final MobEffect f_19607_ = register("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0xE49A3A)); // FIRE_RESISTANCE
    public static final MobEffect f_19608_ = register("water_breathing", new MobEffect(MobEffectCategory.BENEFICIAL, 0x2E5299)); // WATER_BREATHING
    public static final MobEffect f_19614_ = register("poison", new MobEffect(MobEffectCategory.HARMFUL, 0x4E9331)); // POISON
    /**
     * This is a plain MobEffect here, so starting absorption only raises the MAX_ABSORPTION cap by
     * 4 per level; in Minecraft its onEffectStarted also fills the absorption amount to at least 4
     * × (amplifier + 1).
     */
    public static final MobEffect f_19617_ = register("absorption", // ABSORPTION
            new MobEffect(MobEffectCategory.BENEFICIAL, 0x2552A5).m_19472_(Attributes.f_290864_,
                    "DFB98781-1D42-467D-B22B-0905DACCCA12", 4.0, AttributeModifier.Operation.ADDITION));
    public static final MobEffect f_19621_ = register("luck", new MobEffect(MobEffectCategory.BENEFICIAL, 0x339900)); // LUCK
    public static final MobEffect f_19591_ = register("slow_falling", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFEFD1)); // SLOW_FALLING
    public static final MobEffect f_19593_ = register("dolphins_grace", new MobEffect(MobEffectCategory.BENEFICIAL, 0x88A3BE)); // DOLPHINS_GRACE

    private static MobEffect register(String id, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), effect);
        return effect;
    }

    /** Instant health heals 4 << amplifier; instant damage hurts 6 << amplifier (magic), scaled by health. */
    private static final class InstantHealthOrDamage extends MobEffect {
        private final boolean heals;

        InstantHealthOrDamage(MobEffectCategory category, int color, boolean heals) {
            super(category, color);
            this.heals = heals;
        }

        @Override
        public boolean m_8093_() {
            return true;
        }

        @Override
        public boolean m_19443_(int duration, int amplifier) { // acts once while it lasts
            return duration >= 1;
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            m_19461_(null, null, entity, amplifier, 1.0);
        }

        /**
         * This stub ignores the source entities and gives undead no inversion; in Minecraft,
         * undead are hurt by instant health and healed by instant damage, and a source entity
         * makes the damage indirect magic caused by it.
         */
        @Override
        public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity target,
                             int amplifier, double health) {
            if (heals) {
                target.m_5634_((float) (int) (health * (double) (4 << amplifier) + 0.5));
            } else {
                target.m_6469_(target.m_269291_().m_269425_(), (float) (int) (health * (double) (6 << amplifier) + 0.5));
            }
        }
    }
}
