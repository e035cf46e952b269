// Stand-in for Minecraft's ByteTag (net.minecraft.nbt), written for this project: not Minecraft's code.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private final byte data;
    private ByteTag(byte data) { this.data = data; }
    /**
     * Allocates each call, whereas Minecraft returns one cached tag per byte value.
     */
    public static ByteTag valueOf(byte data) { return new ByteTag(data); }
    public static ByteTag valueOf(boolean data) { return new ByteTag(data ? (byte) 1 : (byte) 0); }
    @Override public byte getId() { return TAG_BYTE; }
    @Override public ByteTag m_6426_() { return this; }
    @Override public int getAsInt() { return data; }
    @Override public float getAsFloat() { return data; }
    @Override public boolean equals(Object o) { return o instanceof ByteTag t && t.data == data; }
    @Override public int hashCode() { return data; }
    @Override public String toString() { return data + "b"; }
}
