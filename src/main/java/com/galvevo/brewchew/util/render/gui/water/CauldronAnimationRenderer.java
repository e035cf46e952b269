package com.galvevo.brewchew.util.render.gui.water;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renders the animated cauldron water and bubble overlays for the brewing GUI.
 * <p>
 * This renderer displays:
 * <ul>
 *   <li>Looping water animation</li>
 *   <li>Crossfading bubble animation for visual interest</li>
 * </ul>
 * Both animations cycle through vertical sprite strips with independent timing.
 * </p>
 * <p>
 * A shared instance is available via {@link CauldronRendererManager}.
 * </p>
 */
@OnlyIn(Dist.CLIENT)
public class CauldronAnimationRenderer {
    /**
     * Both textures are vertical strips of 22 frames at 57×56 px, so the sheet is 56 × 22 = 1232
     * px tall.
     */
    private static final int FRAMES = 22;
    private static final int WIDTH = 57; // px
    private static final int HEIGHT = 56; // px
    private static final int OFFSET_X = 20; // GUI X offset
    private static final int OFFSET_Y = 32; // GUI Y offset
    /**
     * These are milliseconds per frame. Water loops in 22 × 130 = 2860 ms and bubbles in 4400 ms.
     */
    private static final double WATER_DURATION = 130.0;
    private static final double BUBBLE_DURATION = 200.0;
    private static final ResourceLocation WATER_TEXTURE = new ResourceLocation("brewchew","textures/gui/water_animation.png");
    private static final ResourceLocation BUBBLE_TEXTURE = new ResourceLocation("brewchew","textures/gui/bubbles_animation.png");

    private long lastRenderTime;
    private double waterTime;
    private int waterIndex;
    private double bubbleTime;
    private int bubbleIndex;

    /**
     * Constructs a renderer whose animation clock starts at the current time.
     */
    public CauldronAnimationRenderer() {
        this.lastRenderTime = System.currentTimeMillis();
    }

    /**
     * Renders both the water base and bubble overlay on top of the cauldron.
     * <p>
     * This should be called every frame.
     * </p>
     * @param guiGraphics The {@link GuiGraphics} instance
     * @param screenLeft  The screen-space X coordinate of the menu's left edge.
     * @param screenTop   The screen-space Y coordinate of the menu's top edge.
     */
    public void render(GuiGraphics guiGraphics, int screenLeft, int screenTop) {
        updateAnimations();
        drawWater(guiGraphics, screenLeft, screenTop);
        drawBubbles(guiGraphics, screenLeft, screenTop);
    }

    private void updateAnimations() {
        long now = System.currentTimeMillis();
        // The animation is driven by wall-clock time, so its speed does not depend on frame rate.
        long delta = now - lastRenderTime;
        lastRenderTime = now;

        // Animate water
        waterTime += delta;
        // The loop catches up after a long gap. Example: a 400 ms delta advances water 3 frames
        // and leaves 10 ms.
        while (waterTime >= WATER_DURATION) {
            waterTime -= WATER_DURATION;
            waterIndex = (waterIndex + 1) % FRAMES;
        }
        // Animate bubbles
        bubbleTime += delta;
        while (bubbleTime >= BUBBLE_DURATION) {
            bubbleTime -= BUBBLE_DURATION;
            bubbleIndex = (bubbleIndex + 1) % FRAMES;
        }
    }

    private void drawWater(GuiGraphics guiGraphics, int screenLeft, int screenTop) {
        int vOffset = waterIndex * HEIGHT;
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, WATER_TEXTURE);
        guiGraphics.m_280163_(
                WATER_TEXTURE,
                screenLeft + OFFSET_X,
                screenTop + OFFSET_Y,
                0.0F,
                vOffset,
                WIDTH,
                HEIGHT,
                WIDTH,
                HEIGHT * FRAMES
        );
    }

    private void drawBubbles(GuiGraphics guiGraphics, int screenLeft, int screenTop) {
        int current = bubbleIndex;
        int next = (current + 1) % FRAMES;
        // This is the fraction of the way through the current frame. Example: 50 ms gives 0.25, so
        // the current frame draws at 0.75 alpha and the next at 0.25.
        float partial = (float) (bubbleTime / BUBBLE_DURATION);
        // A clock that jumps backward makes bubbleTime negative. The clamp then shows only the
        // current frame.
        partial = Mth.m_14036_(partial, 0F, 1F);

        // Render the current and next sprites with partial alpha
        drawBubbleFrame(guiGraphics, screenLeft, screenTop, current, (1F - partial));
        drawBubbleFrame(guiGraphics, screenLeft, screenTop, next, partial);
    }

    private void drawBubbleFrame(GuiGraphics guiGraphics, int screenLeft, int screenTop, int frame, float alpha) {
        // This skips a layer that is effectively invisible, such as the next frame right after a
        // switch.
        if (alpha <= 0.001f) {
            return;
        }

        int vOffset = frame * HEIGHT;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, BUBBLE_TEXTURE);

        guiGraphics.m_280163_(
                BUBBLE_TEXTURE,
                screenLeft + OFFSET_X,
                screenTop  + OFFSET_Y,
                0, vOffset,
                WIDTH, HEIGHT, WIDTH, HEIGHT * FRAMES
        );

        // Resetting the shader colour stops the crossfade alpha from tinting later GUI drawing.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableBlend();
    }
}
