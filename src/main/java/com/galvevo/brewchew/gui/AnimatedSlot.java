/*
 * Tracks the placeholder icon for one empty cauldron slot: a frame picked at random from a frame
 * array and, for slots that allow liquid, a random filled flag. Each tick call advances a counter,
 * and when the counter reaches BrewingCauldronScreen.CYCLE_TIME both values are rerolled, so the
 * screen that ticks and reads this object sees a new icon only at that interval.
 */
package com.galvevo.brewchew.gui;

import net.minecraft.util.RandomSource;

public class AnimatedSlot {
    private final int x, y;
    private final int containerSlotIndex;
    private final BrewingCauldronScreen.IconFrame[] baseFrames;
    private final boolean useLiquid;
    private final RandomSource random;

    private int currentIndex;
    private boolean liquid;
    private int frameTimer = 0;

    public AnimatedSlot(int x, int y, int containerSlotIndex, BrewingCauldronScreen.IconFrame[] baseFrames, boolean useLiquid, RandomSource random) {
        this.x = x;
        this.y = y;
        this.containerSlotIndex = containerSlotIndex;
        this.baseFrames = baseFrames;
        this.useLiquid = useLiquid;
        this.random = random;
        this.currentIndex = random.m_188503_(baseFrames.length);
        this.liquid = useLiquid && random.m_188501_() < 0.70f;  // ~70% filled
    }

    public void tick() {
        // Starting from 0, the reset happens on the 150th call when CYCLE_TIME is 150, so each
        // icon stays for 150 calls.
        frameTimer++;
        if (frameTimer >= BrewingCauldronScreen.CYCLE_TIME) {
            frameTimer = 0;
            currentIndex = random.m_188503_(baseFrames.length);
            // A slot built with useLiquid false never rerolls the flag, so liquid stays false as
            // set in the constructor.
            if (useLiquid) {
                liquid = random.m_188501_() < 0.70f;
            }
        }
    }

    public BrewingCauldronScreen.IconFrame getCurrentBaseFrame() {
        return baseFrames[currentIndex];
    }

    public boolean hasLiquid() {
        return liquid;
    }

    public int x() { return x; }
    public int y() { return y; }
    public int containerSlotIndex() { return containerSlotIndex; }
    public boolean useLiquid() { return useLiquid; }
}
