/*
 * Holds one GUI slot's position, its container slot index and a set of icon frames, and shows one
 * of those frames, picked at random, at a time. Each tick call advances a shared counter, and once
 * the counter reaches the cycle time a new random frame is chosen.
 */
package com.galvevo.brewchew.util.render.gui.slot;

import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AnimatedSlot {
    private static final int DEFAULT_CYCLE_TIME = 150;
    
    private final int x, y, containerSlotIndex;
    private final IconFrame[] baseFrames;
    private final RandomSource random;
    
    private int frameTimer = 0;
    private int currentIndex;

    public AnimatedSlot(int x, int y, int containerSlotIndex,
                        IconFrame[] baseFrames,
                        RandomSource random) {
        this.x = x;
        this.y = y;
        this.containerSlotIndex = containerSlotIndex;
        this.baseFrames = baseFrames;
        this.random = random;
        this.currentIndex = random.m_188503_(baseFrames.length);
    }

    public void tick() {
        tick(DEFAULT_CYCLE_TIME);
    }

    /**
     * With cycleTime 150, the 150th call resets frameTimer to 0 and rolls a new index, which may
     * equal the current one. A cycleTime of 1 or less rerolls on every call.
     */
    public void tick(int cycleTime) {
        frameTimer++;
        if (frameTimer >= cycleTime) {
            frameTimer = 0;
            currentIndex = random.m_188503_(baseFrames.length);
        }
    }

    public IconFrame getCurrentBaseFrame() {
        return baseFrames[currentIndex];
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }

    public int containerSlotIndex() {
        return containerSlotIndex;
    }
}
