// Stand-in for Minecraft's Button (net.minecraft.client.gui.components), written for this project: not Minecraft's code.
package net.minecraft.client.gui.components;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A clickable button that runs its OnPress when clicked. */
public class Button extends AbstractWidget {
    protected final OnPress onPress;

    protected Button(Builder builder) {
        super(builder.x, builder.y, builder.width, builder.height, builder.message);
        this.onPress = builder.onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        onPress.onPress(this);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress();
    }

    /** Records the button face and its label. */
    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Fills one flat grey rectangle whatever the hover state, where Minecraft draws the button
        // texture picked by the active and hovered state.
        graphics.fillGradient(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0xFF6F6F6F, 0xFF6F6F6F);
        var font = Minecraft.m_91087_().font;
        // Draws the label centred in plain white, where Minecraft greys it out on an inactive
        // button.
        graphics.m_280614_(font, message, m_252754_() + (f_93618_ - font.m_92852_(message)) / 2,
                m_252907_() + (f_93619_ - 8) / 2, 0xFFFFFF, true);
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252794_(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder m_253046_(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build(Function<Builder, Button> factory) {
            return factory.apply(this);
        }
    }
}
