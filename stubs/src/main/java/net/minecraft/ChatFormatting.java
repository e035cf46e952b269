// Stand-in for Minecraft's ChatFormatting (net.minecraft), written for this project: not Minecraft's code.
package net.minecraft;

import java.util.Locale;

/** The chat colours the mod names, with their legacy code (toString gives the section sign and the code). */
public enum ChatFormatting {
    GOLD('6'),
    GRAY('7'),
    BLUE('9'),
    LIGHT_PURPLE('d'),
    WHITE('f');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    public String m_126666_() { return name().toLowerCase(Locale.ROOT); }

    @Override public String toString() { return "\u00a7" + code; }
}
