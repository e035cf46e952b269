// Stand-in for Minecraft's FloatTag (net.minecraft.nbt), written for this project: not Minecraft's code.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    private final float data;
    private FloatTag(float data) { this.data = data; }
    public static FloatTag valueOf(float data) { return new FloatTag(data); }
    @Override public byte getId() { return TAG_FLOAT; }
    @Override public FloatTag m_6426_() { return this; }
    @Override public int getAsInt() { return (int) Math.floor(data); }
    @Override public float getAsFloat() { return data; }
    /**
     * Float.compare makes NaN equal itself and 0.0f differ from -0.0f; Minecraft compares with ==.
     */
    @Override public boolean equals(Object o) { return o instanceof FloatTag t && Float.compare(t.data, data) == 0; }
    @Override public int hashCode() { return Float.hashCode(data); }
    @Override public String toString() { return data + "f"; }
}
