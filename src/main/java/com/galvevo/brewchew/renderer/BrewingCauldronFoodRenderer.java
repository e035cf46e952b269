/*
 * Draws the item at index 4 of the block entity's container floating above the block, as one to
 * five copies depending on its count. The whole group is moved by a slow circular swirl, by the
 * motionState drift interpolated with partialTicks, by a two-wave bob, by a tilt and by a steady
 * spin. Each copy then adds its own spacing, ripple, bounce, bob and small tilt. bounce both reads
 * and writes the entity's bounceStates entries, so per-copy bounce state lasts between frames and
 * is changed during rendering.
 */
package com.galvevo.brewchew.renderer;

import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.util.render.block.BounceState;
import com.galvevo.brewchew.util.render.block.MotionState;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class BrewingCauldronFoodRenderer
                        implements BlockEntityRenderer<BrewingCauldronBlockEntity> {
        private static final float SWIRL_RADIUS = 0.03f;
        private static final float SWIRL_SPEED = 0.025f;
        private static final float DRIFT_SCALE = 0.4f;
        private static final float BOB_FREQ1 = 0.18f;
        private static final float BOB_FREQ2 = 0.06f;
        private static final float TILT_FREQ = 0.1f;
        private static final float TILT_RANGE = 5.0f;
        private static final float SPIN_SPEED = 0.005f;
        private static final float ITEM_RENDER_SCALE = 0.4f;
        private static final int MAX_COPIES = 5;
        /**
         * Upper count limits for 1 to 5 copies: a count of 1 shows one copy, 2 to 15 show two, 16
         * to 31 three, 32 to 47 four, and 48 to 64 five.
         */
        private static final int[] COPY_THRESHOLDS = {1, 15, 31, 47, 64};

        @SuppressWarnings({"deprecation", "unused"})
        @Override
        public void m_6922_(@NotNull BrewingCauldronBlockEntity entity,
                                                float partialTicks,
                                                @NotNull PoseStack poseStack,
                                                @NotNull MultiBufferSource buffer, int light,
                                                int overlay) {
                // Returns before the pose stack is touched, so the early exit needs no matching
                // pop.
                ItemStack foodStack = entity.getContainer().m_8020_(4);
                if (foodStack.m_41619_())
                        return;
                poseStack.m_85836_();
                // Moves to the block's horizontal centre and 0.75 up; every later offset is
                // relative to that point.
                poseStack.m_252880_(0.5f, 0.75f, 0.5f);
                // Time is 0 when m_58898_ is false, so time-driven motion stays near its starting
                // phase. Adding partialTicks makes the motion smooth between ticks.
                long gameTime = entity.m_58898_() ? Objects.requireNonNull(entity.m_58904_()).m_46467_() : 0;
                float time = gameTime + partialTicks;
                // At 0.025 radians per tick, one circle of radius 0.03 takes about 251 ticks.
                float swirlAngle = time * SWIRL_SPEED;
                float swirlX = SWIRL_RADIUS * Mth.m_14089_(swirlAngle);
                float swirlZ = SWIRL_RADIUS * Mth.m_14031_(swirlAngle);
                poseStack.m_252880_(swirlX, 0.0f, swirlZ);
                MotionState motion = entity.motionState;
                // Interpolates between the previous and current drift: with xPrev 0, x 1 and
                // partialTicks 0.5 this gives 0.5, which DRIFT_SCALE turns into 0.2.
                float driftX = motion.xPrev + (motion.x - motion.xPrev) * partialTicks;
                float driftZ = motion.zPrev + (motion.z - motion.zPrev) * partialTicks;
                poseStack.m_252880_(driftX * DRIFT_SCALE, 0.0f, driftZ * DRIFT_SCALE);
                // Two sines with different frequency and phase add up to an uneven bob of at most
                // 0.022.
                float bob1 = Mth.m_14031_(time * BOB_FREQ1) * 0.015f;
                float bob2 = Mth.m_14031_(time * BOB_FREQ2 + 1.4f) * 0.007f;
                poseStack.m_252880_(0.0f, bob1 + bob2, 0.0f);
                // Tilt reaches TILT_RANGE (5) on one axis and 3.5 on the other; the two use
                // different frequencies and phases so they do not peak together.
                float tiltX = Mth.m_14031_(time * TILT_FREQ + 1.2f) * TILT_RANGE;
                float tiltZ = Mth.m_14031_(time * TILT_FREQ * 0.8f + 2.1f) * TILT_RANGE * 0.7f;
                poseStack.m_252781_(Axis.f_252529_.m_252977_(tiltX));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(tiltZ));
                // SPIN_SPEED is in turns per tick and is scaled by 360, so one full turn takes 200
                // ticks.
                float spinAngle = time * SPIN_SPEED * 360f;
                poseStack.m_252781_(Axis.f_252436_.m_252977_(spinAngle));
                int stackCount = foodStack.m_41613_();
                int copyCount = getCopyCount(stackCount);
                // Scaling comes after the rotations, so the per-copy offsets below are in scaled
                // space: a 0.12 spacing becomes 0.048.
                poseStack.m_85841_(ITEM_RENDER_SCALE, ITEM_RENDER_SCALE, ITEM_RENDER_SCALE);
                for (int i = 0; i < copyCount; i++) {
                        poseStack.m_85836_();
                        float xOff = 0;
                        float yOff = 0;
                        // Copies are centred on one axis: with 3 copies the offsets are -0.12, 0
                        // and 0.12, and each copy sits 0.03 higher than the one before.
                        float zOff = (i - (copyCount - 1) / 2f) * 0.12f;
                        yOff = i * 0.03f;
                        // entity.bounceStates needs at least as many entries as copies drawn,
                        // which is up to five.
                        yOff += entity.bounceStates[i].yOffset;
                        poseStack.m_252880_(xOff, yOff, zOff);
                        // Shifting each copy's time by 5.19 ticks puts the copies out of phase, so
                        // they do not move in step.
                        float localTime = time + i * 5.19f;
                        float rippleY = ripple(localTime);
                        poseStack.m_252880_(0.0f, rippleY, 0.0f);
                        float bounceY = bounce(entity.bounceStates[i], localTime, rippleY);
                        poseStack.m_252880_(0.0f, bounceY, 0.0f);
                        float bobY = smoothBob(localTime, i);
                        poseStack.m_252880_(0.0f, bobY, 0.0f);
                        float tiltSide = Mth.m_14031_(localTime * 0.15f) * 2.0f;
                        poseStack.m_252781_(Axis.f_252529_.m_252977_(tiltSide));
                        float tiltFB = Mth.m_14031_(localTime * 0.13f) * 2.0f;
                        poseStack.m_252781_(Axis.f_252403_.m_252977_(tiltFB));
                        Minecraft.m_91087_().m_91291_().m_269128_(foodStack,
                                                        ItemDisplayContext.FIXED,
                                                        light, overlay, poseStack,
                                                        buffer, entity.m_58904_(), 0);
                        poseStack.m_85849_();
                }
                poseStack.m_85849_();
        }

        /**
         * Returns the 1-based position of the first threshold at or above the count; for example,
         * 20 first fits 31 and gives 3. A count above 64 fits no threshold and keeps the starting
         * value of 1.
         */
        private int getCopyCount(int stackCount) {
                int copyCount = 1;
                for (int i = 0; i < COPY_THRESHOLDS.length; i++) {
                        if (stackCount <= COPY_THRESHOLDS[i]) {
                                copyCount = i + 1;
                                break;
                        }
                }

                copyCount = Math.min(copyCount, MAX_COPIES);
                return copyCount;
        }

        /**
         * Adds two small sines for a vertical ripple of at most 0.005.
         */
        private static float ripple(float t) {
                float primary = Mth.m_14031_(t * 0.22f) * 0.003f;
                float secondary = Mth.m_14031_(t * 0.07f + 1.3f) * 0.002f;
                return primary + secondary;
        }

        private static final float BOB_SPEED = 0.1f;
        private static final float BOB_HEIGHT = 0.04f;

        /**
         * The index adds 2 ticks of phase per copy, on top of the 5.19-tick shift already in t.
         */
        private static float smoothBob(float t, int index) {
                return Mth.m_14031_((t + index * 2f) * BOB_SPEED) * BOB_HEIGHT;
        }

        /**
         * Plays a damped bounce from the stored start time. After bounceDuration it returns 0
         * until bubblePeriod has passed since the start, then records t and baseY and picks new
         * random values: 2 to 4 half-waves, decay 1 to 1.5, duration 14 to 16, period 160 to 300
         * and height 0.035 to 0.05.
         */
        private static float bounce(BounceState state, float t, float baseY) {
                float elapsed = t - state.bounceStartTime;
                if (elapsed > state.bounceDuration) {
                        if (t >= state.bounceStartTime + state.bubblePeriod) {
                                state.bounceStartTime = t;
                                state.bounceAnchor = baseY;
                                state.bounceCount = 2 + (int) (Math.random() * 3);
                                state.decayFactor = 1.0f + (float) Math.random() * 0.5f;
                                state.bounceDuration = 14.0f + (float) Math.random() * 2.0f;
                                state.bubblePeriod = 160.0f + (float) Math.random() * 140.0f;
                                state.bubbleMax = 0.035f + (float) Math.random() * 0.015f;
                        }
                        return 0.0f;
                }
                // Worked case: with duration 15 and elapsed 7.5, fraction is 0.5 and decay 1 gives
                // damping e^-0.25 ≈ 0.78. With 2 half-waves, sin(π) is 0, so the copy is level at
                // mid-bounce. The wave is 0 at both ends, so the bounce starts and ends without a
                // jump.
                float fraction = elapsed / state.bounceDuration;
                float damping = (float) Math.exp(-state.decayFactor * fraction * fraction);
                float wave = Mth.m_14031_(state.bounceCount * (float) Math.PI * fraction);
                return state.bubbleMax * damping * wave;
        }

        @Override
        public boolean m_5932_(@NotNull BrewingCauldronBlockEntity entity) {
                return false;
        }
}
