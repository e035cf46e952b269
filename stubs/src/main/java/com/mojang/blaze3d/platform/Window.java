// Stand-in for Minecraft's Window (com.mojang.blaze3d.platform), written for this project: not Minecraft's code.
package com.mojang.blaze3d.platform;

/** No real window: an 854x480 framebuffer at GUI scale 2. */
public class Window {
    private final int width = 854;
    private final int height = 480;
    private final double guiScale = 2.0;

    public double m_85449_() {
        return guiScale;
    }

    public int getGuiScaledWidth() {
        return (int) Math.ceil(width / guiScale);
    }

    public int m_85446_() {
        return (int) Math.ceil(height / guiScale);
    }
}
