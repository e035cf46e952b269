// Stand-in for Minecraft's FormattedCharSequence (net.minecraft.util), written for this project: not Minecraft's code.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** One line of styled text ready to draw; the stand-in keeps its plain text and its style. */
public interface FormattedCharSequence {
    String getText();

    default Style getStyle() { return Style.EMPTY; }

    static FormattedCharSequence forward(String text, Style style) {
        return new FormattedCharSequence() {
            @Override public String getText() { return text; }
            @Override public Style getStyle() { return style; }
            @Override public String toString() { return text; }
        };
    }
}
