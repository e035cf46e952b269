package com.galvevo.brewchew.util.render.block;

import net.minecraft.util.RandomSource;

/**
 * Encapsulates lateral motion animation state for cauldron contents.
 * <p>
 * Simulates gentle floating/drifting motion using a simple physics model
 * with random forces and damping.
 * </p>
 */
public class MotionState {

    private static final float SPEED_FACTOR = 0.0002f;
    private static final float DAMPING = 0.98f;
    private static final float MAX_RADIUS = 0.15f;

    public float x, z;
    public float xPrev, zPrev;
    public float vx, vz;
    private final RandomSource random = RandomSource.m_216327_();

    /**
     * Advances the motion simulation by one tick.
     * <p>
     * Saves previous position, applies random forces, updates velocity with
     * damping, and constrains motion to prevent items from drifting too far
     * from the cauldron center.
     * </p>
     */
    public void tick() {
        xPrev = x;
        zPrev = z;

        // Apply random forces
        vx += (random.m_188501_() - 0.5f) * SPEED_FACTOR;
        vz += (random.m_188501_() - 0.5f) * SPEED_FACTOR;

        // Apply damping
        vx *= DAMPING;
        vz *= DAMPING;

        // Update position
        x += vx;
        z += vz;

        // Constrain to max radius
        float r2 = x * x + z * z;
        // Past radius 0.15 the position is pulled back onto the circle, and the velocity is
        // reversed and halved so the item rebounds inward instead of sliding along the rim.
        if (r2 > MAX_RADIUS * MAX_RADIUS) {
            float r = (float) Math.sqrt(r2);
            x = x / r * MAX_RADIUS;
            z = z / r * MAX_RADIUS;
            vx *= -0.5f;
            vz *= -0.5f;
        }
    }
}
