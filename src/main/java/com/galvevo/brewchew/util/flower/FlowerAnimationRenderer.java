package com.galvevo.brewchew.util.flower;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

/**
 * Handles rendering and animation of a single flower.
 * <p>
 * A flower flies from a start position in 2D (GUI space) and slowly:
 *  - fades in,
 *  - moves along a curved path shaped by a simple gravity-style term,
 *  - pulses slightly in size,
 *  - fades out and disappears near an end position.
 * <p>
 * Each instance also contains logic to randomly spawn without overlapping
 * other flowers in the same tooltip box.
 */
@OnlyIn(Dist.CLIENT)
public class FlowerAnimationRenderer {

    /** The item stack that represents this flower. */
    private final ItemStack flowerStack;

    // ----------- Animation configuration -----------

    /** Starting X position in GUI space (px). */
    private float startPosX;

    /** Starting Y position in GUI space (px). */
    private float startPosY;

    /** Horizontal travel speed. Larger magnitudes move the flower further sideways. */
    private float velocityX;

    /** Initial vertical velocity at progress = 0. Positive values move the flower down on screen. */
    private float velocityY;

    /**
     * Vertical "acceleration" term. Positive values subtly pull the flower down as it travels.
     * This is implemented as {@code 0.5f * gravity * progress * progress} in {@link #draw(GuiGraphics, MultiBufferSource)}.
     */
    private float gravity;

    /**
     * Animation duration in "ticks" of progress domain (1/{@code duration} = progress step).
     * Lower = faster; higher = slower.
     */
    private float duration;

    // ----------- Per-frame rotation configuration -----------

    /** Current rotation angle in degrees around the rotation axis. */
    private float rotationAngle;

    /** Degrees per "tick step" added to {@link #rotationAngle}. */
    private float rotationSpeed;

    /** Normalized X component of the rotation axis. */
    private float rotationAxisX;

    /** Normalized Y component of the rotation axis. */
    private float rotationAxisY;

    /** Normalized Z component of the rotation axis. */
    private float rotationAxisZ;

    // ----------- Size and fade configuration -----------

    /** Base size of the flower before the slow pulsing scale is applied. */
    private float baseSize;

    /** Progress value where the flower finishes fading in (0..1). */
    private float fadeInThreshold;

    /** Final fraction of progress over which the flower fades out (0..1). */
    private float fadeOutThreshold;

    /** Current progress of the animation in [0..1]. 1 = animation finished. */
    private float progress = 0f;

    /**
     * Creates a new renderer for a single flower item.
     *
     * @param flowerStack item stack representing the flower to render.
     */
    public FlowerAnimationRenderer(ItemStack flowerStack) {
        this.flowerStack = flowerStack;

        // Default base size; randomized per-instance inside generateRandomPath().
        this.baseSize = 16.0f;
    }

    /**
     * Advances animation by a small speed factor and keeps rotation going.
     *
     * @param speed animation speed multiplier (1.0 = linked exactly to the chosen duration).
     */
    public void update(float speed) {
        if (progress < 1.0f) {
            // With duration 100 and speed 1, progress rises by 0.01 per call and reaches 1 after
            // 100 calls. duration stays 0 until generateRandomPath sets it, so the first
            // positive-speed call before that jumps straight to 1.
            progress += speed * (1.0f / duration);
            if (progress > 1.0f) {
                progress = 1.0f;
            }
        }

        // Keep the flower spinning even if progress is slow; modulo prevents float creep.
        rotationAngle = (rotationAngle + (rotationSpeed * speed)) % 360.0f;
    }

    /**
     * Renders the flower at its current interpolated position, rotation and opacity.
     *
     * @param graphics     GUI graphics context providing the pose stack.
     * @param bufferSource used to build item vertex buffers.
     */
    public void draw(GuiGraphics graphics, MultiBufferSource bufferSource) {
        // update clamps progress to exactly 1.0, so a finished flower is caught here.
        if (progress >= 1.0f) {
            // Fully finished; nothing to draw.
            return;
        }

        float t = progress;

        // --- Position: linear X + quadratic Y with slight downward pull to feel like gravity ---
        float xPos = startPosX + velocityX * t;
        float yPos = startPosY + velocityY * t + (0.5f * gravity * (t * t));

        // --- Fade in / fade out envelope over progress ---
        float alpha = 1.0f;
        if (t < fadeInThreshold) {
            // With a threshold of 0.2 and t = 0.1, alpha is 0.5. At t = 0 alpha is 0, which the
            // clamp below raises to 0.05.
            alpha = t / fadeInThreshold;
        } else {
            float fadeOutStart = 1.0f - fadeOutThreshold;
            if (t > fadeOutStart) {
                // With fadeOutThreshold 0.3, fading starts at t = 0.7, and t = 0.85 gives alpha
                // 0.5.
                float fadeT = (t - fadeOutStart) / fadeOutThreshold;
                alpha = 1.0f - fadeT;
            }
        }

        // Keep a tiny minimum alpha so a flower does not disappear abruptly mid-fade.
        alpha = Mth.m_14036_(alpha, 0.05f, 1.0f);

        // --- Scale pulsing: slow sinusoidal wave mapped to [0.8..1.1] times the base size ---
        float scale = 0.8f + 0.3f * (float) Math.sin(Math.PI * t);
        // sin(PI * t) peaks at t = 0.5, so a base size of 16 reaches 17.6 there and is 12.8 at
        // both ends.
        float finalScale = scale * baseSize;

        // --- Build the 3D transform for GUI item rendering ---
        PoseStack poseStack = graphics.m_280168_();
        poseStack.m_85836_();

        // Move into position; large Z ensures it is above most tooltip/background elements.
        poseStack.m_252880_(xPos, yPos, 300f);

        // Rotate around a skewed 3D axis for extra visual interest.
        poseStack.m_252781_(Axis.m_253057_(new Vector3f(rotationAxisX, rotationAxisY, rotationAxisZ)).m_252977_(rotationAngle));

        // Apply pulsing 3D scale.
        poseStack.m_85841_(finalScale, finalScale, finalScale);

        // --- Alpha blending for the item pass ---
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Alpha is applied twice: here as the shader color, and per vertex through
        // AlphaOverrideConsumer below.
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);

        // --- Manually render the item in GUI context using ItemRenderer ---
        Minecraft mc = Minecraft.m_91087_();
        ItemRenderer renderer = mc.m_91291_();
        BakedModel bakedModel = renderer.m_174264_(flowerStack, null, null, 0);

        // Use a translucent buffer on the block atlas, wrapped so we can override the alpha channel.
        VertexConsumer base = bufferSource.m_6299_(RenderType.m_110473_(InventoryMenu.f_39692_));
        // alpha is at least 0.05 after the clamp, so this is at least 12.75, which truncates to
        // 12. The wrapper's floor of 4 is never reached from here.
        VertexConsumer alphaVertices = new AlphaOverrideConsumer(base, alpha * 255.0f);

        // Render the item model through the alpha-overriding buffer.
        renderer.m_115143_(flowerStack,
                ItemDisplayContext.GUI, false,
                poseStack, new SingleConsumerBuffer(alphaVertices),
                0xF000F0,
                OverlayTexture.f_118083_, bakedModel);

        // --- Restore global state so other GUI rendering is unaffected ---
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        poseStack.m_85849_();
    }

    /**
     * Attempts to find a non-overlapping random spawn position. If all attempts fail,
     * it will simply use the last random position tried.
     */
    public void initAvoidCollisions(
            RandomSource random,
            int boxLeft, int boxRight, int boxTop, int boxBottom,
            int[][] spawnRegions,
            int[] disappearRegion,
            List<FlowerAnimationRenderer> existingFlowers
    ) {
        // Soft a cap so we never get stuck in an infinite loop if the box is too small.
        int attempts = 10;

        // Each try overwrites the whole path, not only the start. The path kept is therefore the
        // first clean one, or else the one from the tenth try. With an empty list the first try is
        // always kept.
        for (int tries = 0; tries < attempts; tries++) {
            // Pick a fresh random start and path.
            generateRandomPath(random, boxLeft, boxRight, boxTop, boxBottom, spawnRegions, disappearRegion);

            // Use squared distance to avoid an expensive sqrt; threshold is 18 px in GUI space.
            boolean overlapping = false;
            for (FlowerAnimationRenderer other : existingFlowers) {
                // Skips itself, so the list may already contain this instance.
                if (other == this) continue;
                float dx = startPosX - other.startPosX;
                float dy = startPosY - other.startPosY;
                // Only start points are compared, and paths may still cross later. Example: dx 10
                // and dy 15 give 325, which is not below 324, so they count as apart.
                if ((dx * dx + dy * dy) < (18f * 18f)) {
                    overlapping = true;
                    break;
                }
            }

            if (!overlapping) {
                return; // found a clean spot
            }
        }
    }

    /**
     * Generates a random starting position, end position and movement curve for this flower.
     * <p>
     * Coordinates:
     *  - spawnRegions: regions where the flower may start, provided in local tooltip coords.
     *  - disappearRegion: region where flowers end their path.
     * All positions are then offset by boxLeft/boxTop so they are absolute GUI positions.
     */
    private void generateRandomPath(
            RandomSource random,
            int boxLeft, int boxRight, int boxTop, int boxBottom,
            int[][] spawnRegions,
            int[] disappearRegion
    ) {
        // Choose a random start box from the configured spawn regions.
        int[] spawn = spawnRegions[random.m_188503_(spawnRegions.length)];

        // Random point inside that box.
        int wStart = Math.max((spawn[2] - spawn[0] + 1), 1);
        int hStart = Math.max((spawn[3] - spawn[1] + 1), 1);

        // Regions are read as {left, top, right, bottom}, inclusive. A spawn of {0, 0, 9, 4} gives
        // a width of 10, so the X offset is 0 to 9. Max(..., 1) keeps the bound at least 1 when
        // right < left.
        startPosX = boxLeft + spawn[0] + random.m_188503_(wStart);
        startPosY = boxTop + spawn[1] + random.m_188503_(hStart);

        // Random end point inside the disappear region, shifted 8 px down.
        int wEnd = Math.max((disappearRegion[2] - disappearRegion[0] + 1), 1);
        int hEnd = Math.max((disappearRegion[3] - disappearRegion[1] + 1), 1);

        float endX = boxLeft + disappearRegion[0] + random.m_188503_(wEnd);
        float endY = boxTop + disappearRegion[1] + random.m_188503_(hEnd) + 8f;

        // Horizontal travel distance (used by draw()).
        velocityX = endX - startPosX;

        // Initial vertical velocity.
        velocityY = Mth.m_14179_(random.m_188501_(), 8f, 20f);

        // A simple vertical acceleration term so the motion is not perfectly linear.
        float deltaY = endY - startPosY;
        // At t = 1, y = start + velocityY + 1.25 * (deltaY - velocityY). For deltaY 40 and
        // velocityY 10, gravity is 75 and the total drop is 47.5, going 7.5 past endY. A negative
        // deltaY gives a negative gravity, so the path bends upward.
        gravity = 2.5f * (deltaY - velocityY);

        // How long each flower takes to complete the transform.
        duration = Mth.m_14179_(random.m_188501_(), 100f, 160f);

        // Fade chunk boundaries in the progress domain.
        fadeInThreshold = Mth.m_14179_(random.m_188501_(), 0.15f, 0.25f);
        // The two thresholds add up to at most 0.6, so the fade-in and fade-out spans never
        // overlap, and draw's else-branch can assume this.
        fadeOutThreshold = Mth.m_14179_(random.m_188501_(), 0.25f, 0.35f);

        // Create a random rotation axis; if the sampled axis is near zero, fall back to +Y.
        float axisX = random.m_188501_() - 0.5f;
        float axisY = random.m_188501_() - 0.5f;
        float axisZ = random.m_188501_() - 0.5f;
        float len = Mth.m_14116_(axisX * axisX + axisY * axisY + axisZ * axisZ);
        if (len < 1.0e-5f) {
            axisX = 0f;
            axisY = 1f;
            axisZ = 0f;
            len = 1f;
        }

        rotationAxisX = axisX / len;
        rotationAxisY = axisY / len;
        rotationAxisZ = axisZ / len;

        // Moderate spinning so the flowers feel alive but not chaotic.
        rotationSpeed = Mth.m_14179_(random.m_188501_(), 0.3f, 0.8f);
        rotationAngle = random.m_188501_() * 360f;

        // Randomized base size so they are not all exactly the same size.
        baseSize = Mth.m_14179_(random.m_188501_(), 14f, 17f);

        // Reset progress and clamp the start position into the box.
        progress = 0f;
        // velocityX and gravity were computed from the unclamped start. If the clamp moves the
        // start, the whole path shifts by that amount and is not re-aimed at the end point.
        startPosX = Mth.m_14036_(startPosX, boxLeft, boxRight);
        startPosY = Mth.m_14036_(startPosY, boxTop, boxBottom);
    }

    /** Normalized animation progress in [0..1]; 1 means this renderer is done. */
    public float getProgress() {
        return progress;
    }

    /**
     * Wrapper that forwards all vertex operations to a parent consumer but replaces
     * the alpha channel of every color with {@code alphaValue}, clamped to [4, 255].
     * All other channels are copied unchanged.
     */
    private record AlphaOverrideConsumer(VertexConsumer parent, float alphaValue) implements VertexConsumer {

        @Override
        public @NotNull VertexConsumer m_5483_(double x, double y, double z) {
            return parent.m_5483_(x, y, z);
        }

        @Override
        public @NotNull VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            final int minAlpha = 4;
            int a = (int) alphaValue;
            if (a < minAlpha) a = minAlpha;
            if (a > 255) a = 255;
            return parent.m_6122_(red, green, blue, a);
        }

        @Override
        public @NotNull VertexConsumer m_7421_(float u, float v) {
            return parent.m_7421_(u, v);
        }

        @Override
        public @NotNull VertexConsumer m_7122_(int u, int v) {
            return parent.m_7122_(u, v);
        }

        @Override
        public @NotNull VertexConsumer m_7120_(int u, int v) {
            return parent.m_7120_(u, v);
        }

        @Override
        public @NotNull VertexConsumer m_5601_(float x, float y, float z) {
            return parent.m_5601_(x, y, z);
        }

        @Override
        public void m_5752_() {
            parent.m_5752_();
        }

        @Override
        public void m_7404_(int r, int g, int b, int a) {
            // Forwarded untouched. Only m_6122_ replaces the alpha.
            parent.m_7404_(r, g, b, a);
        }

        @Override
        public void m_141991_() {
            parent.m_141991_();
        }
    }

    /**
     * A tiny one-off {@link MultiBufferSource} that always returns the same underlying consumer.
     */
    private static final class SingleConsumerBuffer implements MultiBufferSource {
        private final VertexConsumer single;

        SingleConsumerBuffer(VertexConsumer single) {
            this.single = single;
        }

        @Override
        public @NotNull VertexConsumer m_6299_(@NotNull RenderType type) {
            // Ignores the requested type, so every layer the item renderer asks for goes into the
            // one translucent, alpha-overriding consumer.
            return single;
        }
    }
}
