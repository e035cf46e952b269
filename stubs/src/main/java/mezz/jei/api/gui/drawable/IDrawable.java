// Stand-in for JEI's IDrawable (mezz.jei.api.gui.drawable), written for this project: not JEI's code.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {
    int getWidth();

    int getHeight();

    void draw(GuiGraphics guiGraphics, int xOffset, int yOffset);
}
