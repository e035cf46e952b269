// Stand-in for Minecraft's Fluid (net.minecraft.world.level.material), written for this project: not Minecraft's code.
package net.minecraft.world.level.material;

/** A fluid type with its default (source) fluid state. */
public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public final FluidState m_76145_() { return defaultState; } // defaultFluidState
}
