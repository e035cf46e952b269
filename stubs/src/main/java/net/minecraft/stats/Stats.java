// Stand-in for Minecraft's Stats (net.minecraft.stats), written for this project: not Minecraft's code.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

/** Custom statistics the mod awards, named by their vanilla ids. */
public final class Stats {
    public static final ResourceLocation f_12942_ = new ResourceLocation("eat_cake_slice");

    private Stats() {}
}
