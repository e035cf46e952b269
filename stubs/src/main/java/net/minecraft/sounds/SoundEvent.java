// Stand-in for Minecraft's SoundEvent (net.minecraft.sounds), written for this project: not Minecraft's code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A named sound; the stand-in plays nothing, recorders note its location. */
public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) { this.location = location; }

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location); }

    public ResourceLocation m_11660_() { return location; }

    @Override public String toString() { return "SoundEvent[" + location + "]"; }
}
