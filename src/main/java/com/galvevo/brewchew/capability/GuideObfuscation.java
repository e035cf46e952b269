/*
 * Keeps one player's revealed guide pages as an int bit mask, where a set bit n means page n is
 * visible. The mask starts at zero and is saved to and loaded from a compound tag under the same
 * "Mask" key.
 */
package com.galvevo.brewchew.capability;

import com.galvevo.brewchew.util.flower.GuidePages;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Player-specific data – persisted via NBT.
 */
public class GuideObfuscation implements IGuideObfuscation, INBTSerializable<CompoundTag> {

    private int revealedMask = 0;   // 0 = everything hidden

    /* ------------------------------------------------------------------------
     * API
     * --------------------------------------------------------------------- */
    @Override public boolean isPageObfuscated(int page) {
        // Pages rejected by GuidePages.isValid always count as hidden. Otherwise the page's own
        // bit decides; for example, mask 4 reveals only page 2.
        return !GuidePages.isValid(page)
                || (revealedMask & (1 << page)) == 0; // default hidden
    }

    @Override
    public void setPageObfuscated(int page, boolean obf) {
        // Invalid pages are ignored, so the mask never gains or loses bits for them.
        if (!GuidePages.isValid(page)) return;
        // Hiding clears the page's bit and revealing sets it. For example, revealing page 3 on
        // mask 0 gives mask 8.
        if (obf)  revealedMask &= ~(1 << page);
        else      revealedMask |=  (1 << page);
    }

    @Override public int getRevealedMask() { return revealedMask; }

    /* ------------------------------------------------------------------------
     * NBT
     * --------------------------------------------------------------------- */
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Mask", revealedMask);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        revealedMask = tag.m_128451_("Mask");
    }
}
