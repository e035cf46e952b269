// Stand-in for Minecraft's FlowingFluid (net.minecraft.world.level.material), written for this project: not Minecraft's code.
package net.minecraft.world.level.material;

/** A fluid that can flow, such as water; the stand-in does not flow it. */
public class FlowingFluid extends Fluid {
}
