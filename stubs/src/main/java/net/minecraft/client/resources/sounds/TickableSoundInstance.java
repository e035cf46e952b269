// Stand-in for Minecraft's TickableSoundInstance (net.minecraft.client.resources.sounds), written for this project: not Minecraft's code.
package net.minecraft.client.resources.sounds;

/** A sound that the sound manager ticks each client tick until it reports stopped. */
public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_();

    void tick();
}
