// Stand-in for Minecraft's Gui (net.minecraft.client.gui), written for this project: not Minecraft's code.
package net.minecraft.client.gui;

/** The in-game HUD; here only the type that effect icon renderers are handed. */
public class Gui {
}
