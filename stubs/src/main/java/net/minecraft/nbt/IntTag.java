// Stand-in for Minecraft's IntTag (net.minecraft.nbt), written for this project: not Minecraft's code.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private final int data;
    private IntTag(int data) { this.data = data; }
    /**
     * Always a new tag; Minecraft hands out cached instances for small values.
     */
    public static IntTag valueOf(int data) { return new IntTag(data); }
    @Override public byte getId() { return TAG_INT; }
    @Override public IntTag m_6426_() { return this; }
    @Override public int getAsInt() { return data; }
    @Override public float getAsFloat() { return data; }
    @Override public boolean equals(Object o) { return o instanceof IntTag t && t.data == data; }
    @Override public int hashCode() { return data; }
    @Override public String toString() { return String.valueOf(data); }
}
