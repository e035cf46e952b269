// Stand-in for Minecraft's RandomSource (net.minecraft.util), written for this project: not Minecraft's code.
package net.minecraft.util;

import java.util.Random;

/** A seeded random number source backed by java.util.Random. */
public class RandomSource {
    private final Random random;

    protected RandomSource(long seed) { this.random = new Random(seed); }

    public static RandomSource m_216327_() { return new RandomSource(new Random().nextLong()); }
    public static RandomSource create() { return m_216327_(); }

    public static RandomSource m_216335_(long seed) { return new RandomSource(seed); }

    public int m_188503_(int bound) { return random.nextInt(bound); }

    public float m_188501_() { return random.nextFloat(); }

    public double m_188500_() { return random.nextDouble(); }
}
