package com.galvevo.brewchew.util.render.block;

/**
 * Centralized bounce/timing state for item and fluid animations.
 * <p>
 * This class holds the state variables needed for bounce animations,
 * bubble effects, and timing calculations.
 * </p>
 */
public class BounceState {

    /** Partial-tick timestamp when current bounce wave started. Negative means inactive. */
    public float bounceStartTime = -9999f;

    /** Y-level where the surface was when bounce started (for anchoring waves). */
    public float bounceAnchor = 0f;

    /**
     * When bounceCount == 1: full oscillation duration (going up and back down).
     * When bounceCount > 1: per-leg duration (time per rise phase).
     */
    public float bounceDuration = 0f;

    /** Queued bounce repeats: N = N rises and N falls. */
    public int bounceCount = 0;

    /** Geometric decay factor applied per bounce. */
    public float decayFactor = 1f;

    /** Bubble particle cycle period in partial-tick units. */
    public float bubblePeriod = 0f;

    /** Peak height of the current bounce, rolled once when it starts. */
    public float bubbleMax = 0f;

    /** Current submerging/floating Y offset animation value. */
    public float yOffset = 0f;
}
