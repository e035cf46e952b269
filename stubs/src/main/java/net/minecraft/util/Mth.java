// Stand-in for Minecraft's Mth (net.minecraft.util), written for this project: not Minecraft's code.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /**
     * Exact Math.sin and Math.cos; Minecraft's versions read a lookup table, so results differ
     * slightly.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }

    public static float m_14089_(float v) { return (float) Math.cos(v); }

    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static int m_14045_(int value, int min, int max) { return Math.min(Math.max(value, min), max); }

    public static int m_14107_(double v) { return (int) Math.floor(v); }

    public static float m_14116_(float v) { return (float) Math.sqrt(v); }

    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
}
