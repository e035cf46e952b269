// Stand-in for Minecraft's NumericTag (net.minecraft.nbt), written for this project: not Minecraft's code.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract int getAsInt();
    public abstract float getAsFloat();
    public byte getAsByte() { return (byte) getAsInt(); }
}
