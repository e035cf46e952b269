// Stand-in for Minecraft's RegistryAccess (net.minecraft.core), written for this project: not Minecraft's code.
package net.minecraft.core;

/** Passed to recipes as in the game; the stand-in's registries are reached through ForgeRegistries. */
public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
