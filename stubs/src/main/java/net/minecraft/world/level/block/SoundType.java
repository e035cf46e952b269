// Stand-in for Minecraft's SoundType (net.minecraft.world.level.block), written for this project: not Minecraft's code.
package net.minecraft.world.level.block;

/** A block's sound group, as volume and pitch; no sounds are played by blocks in the stand-in. */
public class SoundType {
    public static final SoundType STONE = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType f_56743_ = new SoundType("metal", 1.0F, 1.5F); // METAL

    private final String name;
    private final float volume;
    private final float pitch;

    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override public String toString() { return "SoundType{" + name + ", volume " + volume + ", pitch " + pitch + "}"; }
}
