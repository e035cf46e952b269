// Stand-in for Minecraft's Fluids (net.minecraft.world.level.material), written for this project: not Minecraft's code.
package net.minecraft.world.level.material;

/** The vanilla fluids the mod names. */
public final class Fluids {
    public static final FlowingFluid f_76193_ = new FlowingFluid(); // WATER (minecraft:water)

    private Fluids() {}
}
