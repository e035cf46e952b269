// Stand-in for Minecraft's Registry (net.minecraft.core), written for this project: not Minecraft's code.
package net.minecraft.core;

/** Only a type for registry keys (ResourceKey<Registry<T>>); the entries live in the Forge registries. */
public interface Registry<T> {
}
