// Stand-in for Minecraft's TextColor (net.minecraft.network.chat), written for this project: not Minecraft's code.
package net.minecraft.network.chat;

import java.util.Locale;

/** An RGB text colour, serialized as #RRGGBB. */
public final class TextColor {
    private final int value;

    private TextColor(int value) { this.value = value & 0xFFFFFF; }

    public static TextColor m_131266_(int rgb) { return new TextColor(rgb); }
    public static TextColor fromRgb(int rgb) { return m_131266_(rgb); }

    public String serialize() { return String.format(Locale.ROOT, "#%06X", value); }

    @Override public boolean equals(Object o) { return o instanceof TextColor t && t.value == value; }
    @Override public int hashCode() { return value; }
    @Override public String toString() { return serialize(); }
}
