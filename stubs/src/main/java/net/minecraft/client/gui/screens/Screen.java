// Stand-in for Minecraft's Screen (net.minecraft.client.gui.screens), written for this project: not Minecraft's code.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** A screen with widgets. Minecraft.m_91152_ (setScreen) sizes and initialises it through init(Minecraft, w, h). */
public abstract class Screen {
    protected final Component title;
    protected Minecraft f_96541_;   // minecraft
    public int f_96543_;            // width
    public int f_96544_;            // height
    protected Font f_96547_;        // font
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Sets the screen's Minecraft, font and size, drops its widgets and runs m_7856_ (init) to add them again. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** The widgets added, in order. */
    public List<AbstractWidget> children() {
        return widgets;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : List.copyOf(widgets)) {
            w.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    public void m_280273_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fillGradient(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);
    }

    /** Offers the click to each widget in turn; true once one took it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget w : List.copyOf(widgets)) {
            if (w.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** removed: the screen is closed or replaced. */
    public void m_7861_() {}
}
