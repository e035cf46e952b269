package com.galvevo.brewchew.util.render.gui.water;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Singleton manager for the cauldron animation renderer.
 * <p>
 * Provides global access to the shared {@link CauldronAnimationRenderer} instance.
 * Use via the static method {@link #getRenderer()}.
 * </p>
 */
@OnlyIn(Dist.CLIENT)
public final class CauldronRendererManager {
    /**
     * All screens share this one instance, and with it one animation clock and frame position. The
     * clock starts when this class first loads.
     */
    private static final CauldronAnimationRenderer INSTANCE = new CauldronAnimationRenderer();

    private CauldronRendererManager() {}

    /**
     * Returns the singleton instance of the cauldron animation renderer.
     * @return The global {@link CauldronAnimationRenderer}
     */
    public static CauldronAnimationRenderer getRenderer() {
        return INSTANCE;
    }
}
