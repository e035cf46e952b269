package com.galvevo.brewchew.mobeffect;

import com.galvevo.brewchew.util.mobeffect.BuffRenderer;
import com.galvevo.brewchew.util.mobeffect.EffectUtil;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import org.jetbrains.annotations.NotNull;

/**
 * BuffedSpeed:
 * - Vanilla SPEED attribute bonus (+20% MULTIPLY_TOTAL) for locomotion.
 * - Additionally, grants +20% MOVEMENT_SPEED while the entity is *standing on a snow-ish block*.
 *
 * Snow detection:
 *  - Uses block at feet + block sample just below feet level (handles layered snow & full snow).
 *  - Uses a small height margin to bridge thin gaps.
 */
public class BuffedSpeed extends MobEffect {

    /** UUID used to persist/identify our on-snow attribute bonus. */
    private static final UUID ON_SNOW_SPEED_UUID = UUID.fromString("B422B98A-0E02-4D0F-A5C4-5B61638913E4");
    /** Extra +20% (multiplicative total) while on snow. */
    private static final AttributeModifier ON_SNOW_SPEED_BONUS =
            new AttributeModifier(ON_SNOW_SPEED_UUID, "OnSnowBonus", 0.20d, AttributeModifier.Operation.MULTIPLY_TOTAL);

    public BuffedSpeed() {
        super(MobEffectCategory.BENEFICIAL, 0x7CFFF6);
        // Base +20% MOVEMENT_SPEED for the effect application itself (vanilla semantics), under an
        // id of its own so that removing vanilla Speed does not take it away.
        this.m_19472_(Attributes.f_22279_, "881386C1-845D-4576-B440-2A557689CB2C",
                0.20d, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    /** Called once when applied; remove duplicate vanilla speed effect if present. */
    @Override
    public void m_292868_(@NotNull LivingEntity le, int amplifier) {
        super.m_292868_(le, amplifier);
        EffectUtil.removeVanillaIfPresent(le, this, MobEffects.f_19596_); // vanilla SPEED
    }

    /** Run work every tick for continuous snow checks. */
    @Override
    public boolean m_19443_(int duration, int amplifier) {
        // Returning true runs the snow check every tick. A slower rate would leave the bonus on
        // for a while after stepping off snow.
        return true;
    }

    /**
     * Per-tick application:
     *  - Ensures loop runs (above).
     *  - Dynamically adds/removes the +20% on-snow modifier.
     *  - Base SPEED effect modifier is already attached via m_19472_(...).
     */
    @Override
    public void m_6742_(@NotNull LivingEntity le, int amplifier) {
        if (le.m_9236_().m_5776_()) return; // server side only

        AttributeInstance inst = le.m_21051_(Attributes.f_22279_);
        if (inst == null) return;

        boolean onSnow = isOnSnow(le);

        if (onSnow) {
            if (inst.m_22111_(ON_SNOW_SPEED_UUID) == null) {
                inst.m_22118_(ON_SNOW_SPEED_BONUS);
            }
        } else {
            // Removing only when present means the per-tick path is just a lookup while nothing
            // changes.
            if (inst.m_22111_(ON_SNOW_SPEED_UUID) != null) {
                inst.m_22120_(ON_SNOW_SPEED_UUID);
            }
        }
    }

    /** The on-snow bonus goes with the effect's own modifiers, so it never outlives the effect. */
    @Override
    public void m_6386_(@NotNull AttributeMap attributes) {
        super.m_6386_(attributes);
        AttributeInstance inst = attributes.m_22146_(Attributes.f_22279_);
        if (inst != null) inst.m_22120_(ON_SNOW_SPEED_UUID);
    }

    // ------------------------------------------------------------
    // Snow detection (block at feet OR snow shape just below feet)
    // ------------------------------------------------------------

    private static boolean isOnSnow(LivingEntity e) {
        // 0) Standing *inside* snow layers at feet → definitely treat as on snow.
        BlockState feet = e.m_146900_(); // block occupying entity’s foot space
        // A match at the feet ends the check before the footprint scan.
        if (isAnySnowBlock(feet)) return true;

        // 1) Shape-sample just below feet level across the entity's footprint.
        return isStandingOnSnowShape(e);
    }

    /**
     * Besides the three listed blocks, any SnowLayerBlock subclass counts.
     */
    private static boolean isAnySnowBlock(BlockState s) {
        return s.m_60713_(Blocks.f_50125_) || s.m_60713_(Blocks.f_50127_) || s.m_60713_(Blocks.f_152499_)
                || s.m_60734_() instanceof SnowLayerBlock;
    }

    private static boolean isStandingOnSnowShape(LivingEntity e) {
        Level level = e.m_9236_();
        if (level.m_5776_()) return false;

        AABB bb = e.m_20191_();
        // Sample just below feet
        double y = bb.f_82289_ - 0.05D;
        double epsilon = 0.1D; // margin to smooth thin gaps and layer seams

        // Every block column the bounding box touches is sampled, so standing across an edge
        // counts if any column below is snow. Example: minY 64.0 gives y 63.95, which samples
        // blocks at height 63.
        int minX = Mth.m_14107_(bb.f_82288_), maxX = Mth.m_14107_(bb.f_82291_);
        int minZ = Mth.m_14107_(bb.f_82290_), maxZ = Mth.m_14107_(bb.f_82293_);

        for (int x = minX; x <= maxX; x++) for (int z = minZ; z <= maxZ; z++) {
            BlockPos p = new BlockPos(x, Mth.m_14107_(y), z);
            BlockState s = level.m_8055_(p);
            if (!isAnySnowBlock(s)) continue;

            VoxelShape shape = s.m_60812_(level, p);
            // Empty shape → assume a single snow layer height
            if (shape.m_83281_()) {
                // A single snow layer has no collision box, so its top is taken as 0.125, one 2/16
                // layer. Feet higher than that plus epsilon do not count.
                if (y <= p.m_123342_() + 0.125D + epsilon) return true;
            } else {
                // Layered snow has thin slab(s) in shape.toAabbs()
                for (AABB aabb : shape.m_83299_()) {
                    // Each box top is compared separately. Example: a full snow block at 63 has
                    // top 1.0, and 63.95 ≤ 64.1 passes. A layer topped at 0.25 in block 64 passes
                    // for feet up to 64.4.
                    if (y <= p.m_123342_() + aabb.f_82292_ + epsilon) return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------
    // Client FX
    // ------------------------------------------------------------

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> c) {
        c.accept(new BuffRenderer(
                this,
                new ResourceLocation("minecraft", "textures/mob_effect/speed.png"),
                new ResourceLocation("brewchew",  "textures/mob_effect/buff.png"),
                true
        ));
    }
}
