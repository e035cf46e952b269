package com.galvevo.brewchew.util.render;

/**
 * Stores the dynamic state of a single bouncing instance.
 *
 * <p>Each instance holds its own phase/duration and decay state so that
 * multiple independent items can live side-by-side without interfering
 * with each other.
 *
 * <p>Bubbles carry two extra fields, {@link #bubblePeriod} and {@link #yOffset}.
 */
public class BounceState {
    /**
     * Start time sits far before any real tick, so a new instance begins with its last bounce long
     * past.
     */
    public float bounceStartTime  = -9999f;
    public float bounceAnchor     = 0f;
    public float bounceDuration   = 0f;
    public int   bounceCount      = 0;
    /**
     * A factor of 1.0 means no decay has been applied yet.
     */
    public float decayFactor      = 1.0f;
    /** Bubble-only: period of the bubble's cycle, in ticks. */
    public float bubblePeriod     = 0f;

    /**
     * Bubble-only: current Y offset of this bubble above the anchor, in render units.
     */
    public float yOffset          = 0f;
}
