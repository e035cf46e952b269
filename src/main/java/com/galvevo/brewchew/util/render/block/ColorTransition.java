package com.galvevo.brewchew.util.render.block;

import net.minecraft.world.level.Level;

/**
 * Fades the cauldron's water color from oldColor to targetColor.
 * <p>
 * The fade lasts TRANSITION_TICKS ticks, counted on the level's game time, and blends each RGB
 * channel linearly.
 * </p>
 */
public class ColorTransition {

    /** Length of one fade in game ticks. */
    public static final int TRANSITION_TICKS = 20;

    public int oldColor = 0;
    public int currentColor = 0;
    public int targetColor = 0;

    /** Game time at which the current fade began. */
    private long startTime = 0L;

    public int getCurrentColor() {
        return currentColor;
    }

    public int getTargetColor() {
        return targetColor;
    }

    /** Starts a fade from the color shown now towards newTarget. */
    public void beginTransition(Level level, int newTarget) {
        oldColor = currentColor;
        targetColor = newTarget;
        startTime = level.m_46467_();
    }

    public void tick(Level level) {
        float progress = Math.min(1.0F, (level.m_46467_() - startTime) / (float) TRANSITION_TICKS);
        currentColor = blend(oldColor, targetColor, progress);
    }

    private static int blend(int from, int to, float progress) {
        int r = channel(from >> 16, to >> 16, progress);
        int g = channel(from >> 8, to >> 8, progress);
        int b = channel(from, to, progress);
        return (r << 16) | (g << 8) | b;
    }

    private static int channel(int from, int to, float progress) {
        from &= 0xFF;
        to &= 0xFF;
        return Math.round(from + (to - from) * progress);
    }
}
