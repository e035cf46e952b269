package com.galvevo.brewchew.util.render;

import net.minecraft.util.RandomSource;

/**
 * Persistent XZ random-wander state.
 *
 * <p>Each instance stores its own position and velocity so each one wanders
 * independently across ticks.
 */
public class MotionState {

    // ── Tuning constants ──────────────────────────────────────────────────────

    /**
     * Per-tick jitter applied to velocity.
     * To make drift FASTER:  increase this (e.g. 0.0005f).
     * To make drift SLOWER:  decrease this (e.g. 0.00005f).
     */
    private static final float SPEED_FACTOR = 0.0002f;

    /**
     * Velocity damping per tick — prevents runaway acceleration.
     * To make the wander last LONGER:  raise toward 1.0f  (e.g. 0.995f).
     * To damp the wander faster:  lower toward 0.9f  (e.g. 0.95f).
     */
    private static final float DAMPING = 0.98f;

    /**
     * Maximum XZ radius before a soft bounce-back is applied.
     * To ALLOW a wider spread:  increase  (e.g. 0.25f).
     * To keep closer to the origin:  decrease  (e.g. 0.10f).
     */
    private static final float MAX_RADIUS = 0.15f;

    // ── State fields ──────────────────────────────────────────────────────────

    /** Current accumulated X/Z displacement (render units). */
    public float x, z;

    /**
     * Position at the START of the current game-tick.
     * Updated by {@link #tick()}.
     */
    public float xPrev, zPrev;

    /** Current X/Z velocity. */
    public float vx, vz;

    /**
     * Each instance owns its own random source, so separate wanderers never share a sequence.
     */
    private final RandomSource random = RandomSource.m_216327_();

    /**
     * Advances by one game-tick: saves the current position as {@link #xPrev}/{@link #zPrev},
     * then applies damped velocity with a new random nudge.
     */
    public void tick() {
        // Saved before moving, so the previous and current positions bracket exactly one tick.
        xPrev = x;
        zPrev = z;

        vx += (random.m_188501_() - 0.5f) * SPEED_FACTOR;
        vz += (random.m_188501_() - 0.5f) * SPEED_FACTOR;

        // Damping after the nudge shrinks velocity 2% per tick; with no nudges, 0.98^35 ≈ 0.49
        // halves it.
        vx *= DAMPING;
        vz *= DAMPING;

        x += vx;
        z += vz;

        // Soft boundary: reflect velocity and snap position back inside radius.
        float r2 = x * x + z * z;
        // Squared comparison skips the square root unless outside; inside this branch r exceeds
        // 0.15, so dividing is never by zero.
        if (r2 > MAX_RADIUS * MAX_RADIUS) {
            float r = (float) Math.sqrt(r2);
            x = (x / r) * MAX_RADIUS;
            z = (z / r) * MAX_RADIUS;
            // Reversing and halving sends it back inward, e.g. vx 0.01 becomes -0.005.
            vx *= -0.5f;
            vz *= -0.5f;
        }
    }
}
