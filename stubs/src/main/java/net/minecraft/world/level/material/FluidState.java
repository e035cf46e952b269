// Stand-in for Minecraft's FluidState (net.minecraft.world.level.material), written for this project: not Minecraft's code.
package net.minecraft.world.level.material;

/** A fluid at some level; the stand-in only knows source states. */
public class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) { this.type = type; }

    public Fluid m_76152_() { return type; } // getType
}
