package com.galvevo.brewchew.capability;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * Capability tokens for all BrewChew capabilities.
 */
public class ModCapabilities {

    /** Per-player obfuscation mask. */
    public static final Capability<IGuideObfuscation> GUIDE_OBFUSCATION =
            CapabilityManager.get(new CapabilityToken<>() {});
}
