package com.galvevo.brewchew.mobeffect;

import com.galvevo.brewchew.util.mobeffect.BuffRenderer;
import com.galvevo.brewchew.util.mobeffect.EffectUtil;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import org.jetbrains.annotations.NotNull;

/**
 * A beneficial “Absorption” variant that:
 * - Enforces a target max absorption based on amplifier (8.0 per level)
 * - On start: grants up to 2.0 absorption, clamped to the target
 * - Every 40 ticks: 50% chance to grant up to +1.0 absorption, clamped to the target
 * - On expire/remove: subtracts only what this effect granted
 */
public final class BuffedAbsorption extends MobEffect {

    private static final float BASE_MAX_ABSORPTION = 8.0F;
    private static final float START_ABSORPTION = 2.0F;
    /**
     * Persistent-data key holding how much of the entity's absorption this effect granted; removal
     * subtracts only this amount.
     */
    private static final String ABS_AMOUNT_KEY = "brewchew.AbsorptionAmount";
    /**
     * Fixed identity for the attribute modifier; keep it stable and distinct from the other
     * effects' UUIDs.
     */
    private static final UUID MAX_ABS_UUID = UUID.fromString("B86FD9C3-7AAA-4F75-9B55-5ABD9B24392C");

    // Weak map to recover the owning entity from the attribute map, kept off any persistent data.
    private static final WeakHashMap<AttributeMap, WeakReference<LivingEntity>> OWNER_LOOKUP =
            new WeakHashMap<>();

    public BuffedAbsorption() {
        super(MobEffectCategory.BENEFICIAL, 0x2552A5);
        // Raise Max Absorption
        m_19472_(
                Attributes.f_290864_,
                MAX_ABS_UUID.toString(),
                BASE_MAX_ABSORPTION,
                AttributeModifier.Operation.ADDITION
        );
    }

    /* -------- Lifecycle -------- */

    @Override
    public void m_292868_(@NotNull LivingEntity entity, int amplifier) {
        super.m_292868_(entity, amplifier);
        // Registered before the first grant because m_6386_ receives only the AttributeMap and
        // looks the owner up here. An entity never registered keeps its absorption on removal.
        OWNER_LOOKUP.put(entity.m_21204_(), new WeakReference<>(entity)); // register weak owner for removal
        // Immediate grant at effect start
        applyOrRefresh(entity, amplifier, /*initial*/ true);
    }

    @Override
    public boolean m_19443_(int duration, int amplifier) {
        // Ticks only when the remaining duration is a multiple of 40. For a 130-tick effect that
        // is at 120, 80 and 40.
        return (duration % 40) == 0;
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        // Absorption changes only where f_46443_ is false on the entity's level; m_6386_ uses the
        // same guard.
        if (entity.m_9236_().f_46443_) return;
        // Registered again here, since an upgrade's m_6386_ or a reload drops the entry that
        // m_292868_ made.
        OWNER_LOOKUP.put(entity.m_21204_(), new WeakReference<>(entity));

        // Random refresh logic: 50% chance every 40 ticks to grant 1.0, capped by our target
        applyOrRefresh(entity, amplifier, /*initial*/ false);
    }

    @Override
    public void m_6386_(@NotNull AttributeMap attributes) {
        super.m_6386_(attributes);
        // remove, not get, so the owner entry is dropped even when the early return below is
        // taken.
        WeakReference<LivingEntity> ref = OWNER_LOOKUP.remove(attributes);
        LivingEntity entity = (ref == null) ? null : ref.get();
        if (entity == null || entity.m_9236_().f_46443_) return;

        float total = entity.m_6103_();
        float ours = getOurAbsorption(entity);
        // Subtract only our tracked share: total 10 with ours 4 leaves 6. It is clamped at 0 if
        // the total has already fallen below our share.
        float newVal = total - ours;
        if (newVal < 0) newVal = 0;
        entity.m_7911_(newVal);
        // Cleared so a later application starts tracking from zero.
        clearOurAbsorption(entity);
    }

    /* -------- Helpers -------- */

    /**
     * Grants our absorption up to a cap; when `initial` is true, grants a flat amount, otherwise rolls a random grant.
     */
    private void applyOrRefresh(LivingEntity entity, int amplifier, boolean initial) {
        // Remove any *vanilla absorption* if present — we don’t want to mix with it
        EffectUtil.removeVanillaIfPresent(entity, this, MobEffects.f_19617_);

        float maxOurs = BASE_MAX_ABSORPTION * (amplifier + 1); // AMP I -> 8, AMP II -> 16

        float totalAbs = entity.m_6103_();                 // includes vanilla & ours
        float ours = getOurAbsorption(entity);             // our tracked portion

        // If total is smaller than our tracked portion, shrink our tracked share correspondingly.
        float others = totalAbs - ours;                    // absorption not added by us
        // Absorption already lost to damage comes out of our share first. Total 3 with ours 4
        // gives others -1, so ours becomes 3 and others 0.
        if (others < 0) {                                  // safety clamp
            // If others < 0, someone reduced our portion outside our control; correct it.
            float used = -others;                          // how much our tracked overstated total
            others = 0;
            ours = Math.max(0, ours - used);
        }

        // canAdd is 0 or less once our share meets the cap, e.g. after the amplifier drops from II
        // to I. Nothing is taken away then; ours stays as is.
        float canAdd = maxOurs - ours;
        if (canAdd > 0) {
            float toAdd;
            if (initial) {
                // Grant flat amount per start
                toAdd = Math.min(canAdd, START_ABSORPTION);                       // up to 2.0 absorption
            } else {
                // Random: 50% chance, up to 1.0 absorption
                if (entity.m_217043_().m_188501_() < 0.5f) {
                    // Each successful roll adds at most 1.0; the level only raises the cap, not
                    // the step.
                    toAdd = Math.min(1.0f, canAdd);                           // +1.0. Amp scaling handled by maxOurs cap.
                } else {
                    toAdd = 0;
                }
            }
            ours += toAdd;
        }

        // Write merged absorption back: keep “others” (e.g., Golden Apple) + our portion.
        entity.m_7911_(others + ours);
        // Written right after the merged total so the tracked value always equals what this effect
        // contributed.
        setOurAbsorption(entity, ours);
    }

    private static float getOurAbsorption(LivingEntity e) {
        return e.getPersistentData().m_128457_(ABS_AMOUNT_KEY);
    }

    private static void setOurAbsorption(LivingEntity e, float val) {
        e.getPersistentData().m_128350_(ABS_AMOUNT_KEY, val);
    }

    private static void clearOurAbsorption(LivingEntity e) {
        e.getPersistentData().m_128473_(ABS_AMOUNT_KEY);
    }

    /* -------- Client Render -------- */

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new BuffRenderer(
                this,
                new ResourceLocation("minecraft", "textures/mob_effect/absorption.png"),
                new ResourceLocation("brewchew", "textures/mob_effect/buff.png"),
                true
        ));
    }
}
