// Stand-in for Minecraft's ParticleOptions (net.minecraft.core.particles), written for this project: not Minecraft's code.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
