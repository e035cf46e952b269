// Stand-in for Minecraft's SoundSource (net.minecraft.sounds), written for this project: not Minecraft's code.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    BLOCKS,
    PLAYERS
}
