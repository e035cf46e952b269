// Stand-in for Minecraft's Style (net.minecraft.network.chat), written for this project: not Minecraft's code.
package net.minecraft.network.chat;

import net.minecraft.resources.ResourceLocation;

import java.util.Objects;

/** Immutable text style: colour, italic (null = inherit) and font (null = default). */
public final class Style {
    public static final Style f_131099_ = new Style(null, null, null);
    public static final Style EMPTY = f_131099_;

    /**
     * Only colour, italic and font; Minecraft's Style also carries bold, underline, click and
     * hover events and more.
     */
    private final TextColor color;
    private final Boolean italic;
    private final ResourceLocation font;

    private Style(TextColor color, Boolean italic, ResourceLocation font) {
        this.color = color;
        this.italic = italic;
        this.font = font;
    }

    public TextColor getColor() { return color; }
    public Boolean getItalic() { return italic; }
    public ResourceLocation getFont() { return font; }

    public Style m_131148_(TextColor color) { return new Style(color, italic, font); }
    public Style withColor(TextColor color) { return m_131148_(color); }

    public Style withItalic(Boolean italic) { return new Style(color, italic, font); }

    public Style m_131150_(ResourceLocation font) { return new Style(color, italic, font); }

    @Override public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(s.color, color) && Objects.equals(s.italic, italic)
                && Objects.equals(s.font, font);
    }
    @Override public int hashCode() { return Objects.hash(color, italic, font); }
    @Override public String toString() { return "Style{color=" + color + ", italic=" + italic + ", font=" + font + "}"; }
}
