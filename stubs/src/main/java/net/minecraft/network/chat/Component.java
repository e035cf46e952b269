// Stand-in for Minecraft's Component (net.minecraft.network.chat), written for this project: not Minecraft's code.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.mojang.brigadier.Message;
import com.google.gson.JsonObject;

import java.util.List;

/** Literal text with a style and appended siblings. */
public interface Component extends Message {
    String getText();

    Style getStyle();

    List<Component> getSiblings();

    /** The whole text, this component's and its siblings', without styles. */
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(getText());
        for (Component c : getSiblings()) sb.append(c.getString());
        return sb.toString();
    }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
    static MutableComponent literal(String text) { return m_237113_(text); }

    static MutableComponent m_237119_() { return new MutableComponent(""); }
    static MutableComponent empty() { return m_237119_(); }

    /** JSON form of a component, as item names and lore lines are stored. */
    class Serializer {
        private Serializer() {}

        public static String toJson(Component c) { return toJsonTree(c).toString(); }

        private static JsonObject toJsonTree(Component c) {
            JsonObject o = new JsonObject();
            Style s = c.getStyle();
            if (s.getItalic() != null) o.addProperty("italic", s.getItalic());
            if (s.getColor() != null) o.addProperty("color", s.getColor().serialize());
            if (s.getFont() != null) o.addProperty("font", s.getFont().toString());
            o.addProperty("text", c.getText());
            if (!c.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sib : c.getSiblings()) extra.add(toJsonTree(sib));
                o.add("extra", extra);
            }
            return o;
        }
    }
}
