/*
 * Draws a mob effect's icon in the inventory and in the on-screen effect list as a base texture
 * followed by an overlay texture. When the animation flag is set, five pixels in a plus shape are
 * redrawn on every call. They are tinted with a colour made by multiplying a NameColor read from
 * the instance's tag with a value taken from the effect. Each is brightened toward white along a
 * sine wave whose phase is offset per pixel. In the on-screen list, the overlay and the pulse are
 * also scaled by the instance's factor data.
 */
package com.galvevo.brewchew.util.mobeffect;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class BuffRenderer implements IClientMobEffectExtensions {
    private final MobEffect effect;
    private final ResourceLocation baseIcon;
    private final ResourceLocation overlayIcon;
    private final boolean animation;

    // Tuning
    private static final float CYCLE_MS   = 3000f;// ms for 1 full pulse cycle on this pixel
    private static final float MAX_LIGHTEN = 1.00f;// 1.0 = pure white at peak;

    /**
     * Entry i here pairs with WAVE_OFFSETS[i]; the pulse loop indexes WAVE_OFFSETS with the
     * RING_OFFSETS index, so both arrays need the same length.
     */
    private static final int[][] RING_OFFSETS = {
            // center
            { 0,  0 },
            // top
            { 0, -1 },
            // right
            { 1,  0 },
            // bottom
            { 0,  1 },
            // left
            {-1,  0 },
    };

    // Per-position time offsets (0..1 phase) to stagger the waves.
    private static final float[] WAVE_OFFSETS = {
            0.00f,  // center first
            0.05f,  // then top
            0.10f,
            0.05f,
            0.10f
    };

    /* ============================
     * Constructor
     * ============================ */
    public BuffRenderer(MobEffect effect, ResourceLocation baseTex, ResourceLocation overlayTex, boolean animation) {
        this.effect = effect;
        this.baseIcon = baseTex;
        this.overlayIcon = overlayTex;
        this.animation = animation;
    }

    /* ============================
     * Inventory Icon Rendering
     * ============================ */
    @Override
    public boolean renderInventoryIcon(MobEffectInstance effectInstance, EffectRenderingInventoryScreen<?> screen,
            GuiGraphics guiGraphics, int x, int y, int z) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, baseIcon);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        guiGraphics.m_280398_(baseIcon, x, y + 7, z,
                0f, 0f, 18, 18, 18, 18);

        RenderSystem.setShaderTexture(0, overlayIcon);
        guiGraphics.m_280398_(overlayIcon, x, y + 7, z,
                0f, 0f, 18, 18, 18, 18);

        if (animation) {
            int col = getCombinedColor(effectInstance);
            float r = ((col >> 16) & 0xFF) / 255f;
            float g = ((col >>  8) & 0xFF) / 255f;
            float b = ( col        & 0xFF) / 255f;
            // The pulse centre is offset by 15 on each axis from the icon position (x, y + 7),
            // which is the overlay pixel at (15, 15) that drawPixel samples.
            drawCenterOutPulse(guiGraphics, x + 15, y + 22, z, r, g, b, 1.0f);
        }

        // Returning true tells Forge the icon was drawn here, so its default icon drawing is
        // skipped.
        return true;
    }

    /* ============================
     * GUI Icon Rendering
     * ============================ */
    @Override
    public boolean renderGuiIcon(MobEffectInstance effectInstance, Gui gui, GuiGraphics guiGraphics, int x, int y, float z, float alpha) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        int zInt = (int) z;

        RenderSystem.setShaderTexture(0, baseIcon);
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        guiGraphics.m_280398_(baseIcon, x + 3, y + 3, zInt,
                0f, 0f, 18, 18, 18, 18);

        float overlayAlpha = getEffectFadeAlpha(effectInstance, alpha);
        RenderSystem.setShaderTexture(0, overlayIcon);
        RenderSystem.setShaderColor(1f, 1f, 1f, overlayAlpha);
        guiGraphics.m_280398_(overlayIcon, x + 3, y + 3, zInt,
                0f, 0f, 18, 18, 18, 18);

        if (animation && overlayAlpha > 0f) {
            int col = getCombinedColor(effectInstance);
            float r = ((col >> 16) & 0xFF) / 255f;
            float g = ((col >>  8) & 0xFF) / 255f;
            float b = ( col        & 0xFF) / 255f;
            // The pulse centre is (x + 3) + 15 and (y + 3) + 15, the same pixel offset as in the
            // inventory icon. A fade alpha of zero skips the pulse entirely.
            drawCenterOutPulse(guiGraphics, x + 18, y + 18, zInt, r, g, b, overlayAlpha);
        }

        return true;
    }

    /* ============================
     * Pulse Drawing Helpers
     * ============================ */
    private void drawCenterOutPulse(GuiGraphics guiGraphics, int cx, int cy, int z, float r, float g, float b, float alpha) {
        long now = System.currentTimeMillis();
        float phase0 = (now % (long) CYCLE_MS) / CYCLE_MS;  // [0..1)
        for (int i = 0; i < RING_OFFSETS.length; i++) {
            int dx = RING_OFFSETS[i][0];
            int dy = RING_OFFSETS[i][1];
            // For example, with now % 3000 = 750, phase0 is 0.25. The top pixel then gets (0.25 -
            // 0.05 + 1) % 1 = 0.20 and a wave of about 0.98, while the centre peaks at 1.0. Adding
            // 1 before the modulo keeps the phase non-negative, because Java's % keeps the
            // dividend's sign.
            float phase = (phase0 - WAVE_OFFSETS[i] + 1.0f) % 1.0f; // subtract stagger, wrap
            float wave = 0.5f + 0.5f * (float)Math.sin(phase * Math.PI * 2); // [0..1]
            float light = wave * MAX_LIGHTEN;
            drawPixel(guiGraphics, cx + dx, cy + dy, z, r, g, b, light, alpha);
        }
    }

    /** Draws a single 1×1 pixel from the overlay, brightened by 'lighten' (0→base color, 1→white). */
    private void drawPixel(GuiGraphics guiGraphics, int px, int py, int z, float rBase, float gBase, float bBase, float lighten, float alpha) {
        // brighten toward white
        float r = lightenChannel(rBase, lighten);
        float g = lightenChannel(gBase, lighten);
        float b = lightenChannel(bBase, lighten);

        RenderSystem.setShaderTexture(0, overlayIcon);
        RenderSystem.setShaderColor(r, g, b, alpha);

        // 1×1 blit from the overlay's pixel at (15, 15)
        guiGraphics.m_280398_(overlayIcon, px, py, z, 15, 15, 1, 1, 18, 18);

        // Resets the tint so that the next draw is not coloured by this pixel's value.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    private static float lightenChannel(float c, float f) {
        // For example, c = 0.4 and f = 0.5 give 0.2 + 0.5 = 0.7; f = 0 keeps c, and f = 1 gives 1.
        return c * (1f - f) + f; // lerp(c, 1.0, f)
    }

    /* ============================
     * Color Helpers
     * ============================ */
    private int getCombinedColor(MobEffectInstance inst) {
        return multiplyColors(getItemNameColor(inst), this.effect.m_19484_());
    }

    private int getItemNameColor(MobEffectInstance inst) {
        CompoundTag tag = inst.m_19555_(new CompoundTag());
        // NameColor is read only when it is stored as an int tag; otherwise white is returned,
        // which leaves the other colour unchanged in multiplyColors.
        return tag.m_128425_("NameColor", Tag.TAG_INT) ? tag.m_128451_("NameColor") : 0xFFFFFF;
    }

    public static int multiplyColors(int a, int b) {
        // Each channel is multiplied and scaled back into 0 to 255. For example, 0xFF8000 times
        // 0x80FF40 gives r = 255·128/255 = 128, g = 128 and b = 0, so 0xFF808000. Input alpha
        // bytes are ignored and the result is always opaque.
        int r = ((a >> 16) & 0xFF) * ((b >> 16) & 0xFF) / 255;
        int g = ((a >>  8) & 0xFF) * ((b >>  8) & 0xFF) / 255;
        int bl = ( a        & 0xFF) * ( b       & 0xFF) / 255;
        return 0xFF000000 | (r << 16) | (g << 8) | bl;
    }

    private float getEffectFadeAlpha(MobEffectInstance inst, float baseAlpha) {
        float alpha = baseAlpha;
        Optional<MobEffectInstance.FactorData> data = inst.m_216895_();
        if (data.isPresent()) {
            float pt = Minecraft.m_91087_().m_91296_();
            // Throws NullPointerException if the f_91074_ field is null; without factor data, the
            // caller's alpha is returned unchanged.
            float factor = data.get().m_238413_(Objects.requireNonNull(Minecraft.m_91087_().f_91074_), pt);
            alpha *= factor;
        }
        return alpha;
    }
}
