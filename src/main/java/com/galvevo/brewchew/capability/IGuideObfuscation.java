package com.galvevo.brewchew.capability;

/**
 * Player capability – revealed-page bit-mask + API.
 */
public interface IGuideObfuscation {

    /* ------------------------------------------------------------------------
     * Queries
     * -------------------------------------------------------------------- */
    boolean isPageObfuscated(int pageIndex);

    /* ------------------------------------------------------------------------
     * Mutators
     * -------------------------------------------------------------------- */
    void setPageObfuscated(int pageIndex, boolean obfus);

    /** Convenience = {@code setPageObfuscated(page,false)} */
    default void revealPage(int pageIndex) { setPageObfuscated(pageIndex,false); }

    /* ------------------------------------------------------------------------
     * Networking helper
     * -------------------------------------------------------------------- */
    int getRevealedMask();          // bit n = 1 → page n unlocked/visible
}
