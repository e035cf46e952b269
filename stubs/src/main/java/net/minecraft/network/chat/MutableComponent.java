// Stand-in for Minecraft's MutableComponent (net.minecraft.network.chat), written for this project: not Minecraft's code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text) { this.text = text; }

    @Override public String getText() { return text; }
    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }
    public MutableComponent setStyle(Style style) { return m_6270_(style); }

    public MutableComponent m_130948_(Style style) {
        Style merged = this.style;
        if (style.getColor() != null) merged = merged.m_131148_(style.getColor());
        if (style.getItalic() != null) merged = merged.withItalic(style.getItalic());
        if (style.getFont() != null) merged = merged.m_131150_(style.getFont());
        return m_6270_(merged);
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }
    public MutableComponent append(Component sibling) { return m_7220_(sibling); }

    /**
     * Plain text only; Minecraft's toString shows the contents, style and siblings.
     */
    @Override public String toString() { return getString(); }
}
