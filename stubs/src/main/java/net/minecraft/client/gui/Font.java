// Stand-in for Minecraft's Font (net.minecraft.client.gui), written for this project: not Minecraft's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/**
 * Measures and wraps text with a fixed table of glyph widths (most characters 6 pixels with their
 * spacing, narrow ones less); it draws nothing. The line height (9) is kept under both field names
 * the mod reads.
 */
public class Font {
    public final int f_92712_ = 9;
    public final int f_92780_ = 9;

    /** Every string the font was asked to draw, e.g. "draw 'Inventory' 8 111 #404040". */
    public final List<String> calls = new ArrayList<>();

    private static int charWidth(char c) {
        if (c == ' ') return 4;
        if ("i.,:;!|'".indexOf(c) >= 0) return 2;
        if ("l`".indexOf(c) >= 0) return 3;
        if ("tI[]".indexOf(c) >= 0) return 4;
        if ("fk<>(){}\"*".indexOf(c) >= 0) return 5;
        return 6;
    }

    /** Draws nothing: records the text and returns the x just past it, as drawing would. */
    public int drawInBatch(String text, float x, float y, int color, boolean shadow) {
        calls.add("draw '" + text + "' " + (int) x + " " + (int) y + " #" + String.format("%06X", color & 0xFFFFFF)
                + (shadow ? " shadow" : ""));
        return (int) x + m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_92895_(String text) {
        if (text == null) return 0;
        int w = 0;
        for (int i = 0; i < text.length(); i++) w += charWidth(text.charAt(i));
        return w;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    public int m_92724_(FormattedCharSequence text) {
        return m_92895_(text.getText());
    }

    /** Wraps the text at word breaks (or inside an over-long word) to lines no wider than maxWidth. */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        Style style = text.getStyle();
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (m_92895_(candidate) <= maxWidth) {
                    line.setLength(0);
                    line.append(candidate);
                    continue;
                }
                if (line.length() > 0) {
                    lines.add(FormattedCharSequence.forward(line.toString(), style));
                    line.setLength(0);
                }
                for (char c : word.toCharArray()) {
                    if (line.length() > 0 && m_92895_(line.toString() + c) > maxWidth) {
                        lines.add(FormattedCharSequence.forward(line.toString(), style));
                        line.setLength(0);
                    }
                    line.append(c);
                }
            }
            lines.add(FormattedCharSequence.forward(line.toString(), style));
        }
        return lines;
    }
}
