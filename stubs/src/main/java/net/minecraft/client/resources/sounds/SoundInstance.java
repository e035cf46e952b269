// Stand-in for Minecraft's SoundInstance (net.minecraft.client.resources.sounds), written for this project: not Minecraft's code.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/** A sound to play: which one, where, how loud. */
public interface SoundInstance {
    ResourceLocation getLocation();

    SoundSource getSource();

    float getVolume();

    float getPitch();

    boolean isLooping();

    enum Attenuation {
        NONE,
        LINEAR
    }
}
