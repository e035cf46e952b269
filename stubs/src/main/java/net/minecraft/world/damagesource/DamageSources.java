// Stand-in for Minecraft's DamageSources (net.minecraft.world.damagesource), written for this project: not Minecraft's code.
package net.minecraft.world.damagesource;

/** Hands out the shared damage sources. */
public class DamageSources {
    private final DamageSource magic = new DamageSource("magic", null);

    /** magic */
    public DamageSource m_269425_() { return magic; }
}
