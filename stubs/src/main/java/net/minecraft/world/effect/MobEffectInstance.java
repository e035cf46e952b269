// Stand-in for Minecraft's MobEffectInstance (net.minecraft.world.effect), written for this project: not Minecraft's code.
package net.minecraft.world.effect;

import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** An active (or stored) effect: effect, remaining duration in ticks, amplifier and display flags. */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private final boolean ambient;
    private final boolean visible;

    public MobEffectInstance(MobEffect effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    public MobEffect m_19544_() { // getEffect
        return effect;
    }

    public MobEffect getEffect() {
        return m_19544_();
    }

    public int m_19557_() { // getDuration
        return duration;
    }

    public int getDuration() {
        return m_19557_();
    }

    public int m_19564_() { // getAmplifier
        return amplifier;
    }

    public int getAmplifier() {
        return m_19564_();
    }

    /** Only the darkness effect has factor data; none of the effects here do. */
    public Optional<MobEffectInstance.FactorData> m_216895_() { // getFactorData
        return Optional.empty();
    }

    /**
     * Merges a new instance of the same effect into this one: a higher amplifier takes over with
     * its duration; an equal amplifier keeps the longer duration. Returns whether anything changed.
     */
    public boolean m_19558_(MobEffectInstance other) { // update
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            return true;
        }
        if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            return true;
        }
        return false;
    }

    /**
     * One tick on an entity: runs applyEffectTick when the effect asks for this tick, then counts
     * down. Returns whether time remains (false: the entity removes the effect as expired).
     */
    public boolean m_19552_(LivingEntity entity) { // tick
        if (duration > 0) {
            if (effect.m_19443_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }

    public CompoundTag m_19555_(CompoundTag tag) { // save
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        tag.m_128359_("id", id == null ? "" : id.toString());
        tag.m_128405_("amplifier", amplifier);
        tag.m_128405_("duration", duration);
        tag.m_128379_("ambient", ambient);
        tag.m_128379_("show_particles", visible);
        return tag;
    }

    @Override
    public String toString() {
        return effect + " x " + (amplifier + 1) + ", Duration: " + duration;
    }

    /** Fading data of the darkness effect. */
    public static class FactorData {
        private final float factor;

        public FactorData(float factor) {
            this.factor = factor;
        }

        public float m_238413_(LivingEntity entity, float partialTick) { // getFactor
            return factor;
        }
    }
}
