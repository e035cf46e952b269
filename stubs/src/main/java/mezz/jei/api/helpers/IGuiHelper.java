// Stand-in for JEI's IGuiHelper (mezz.jei.api.helpers), written for this project: not JEI's code.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.resources.ResourceLocation;

public interface IGuiHelper {
    /** A region (u, v, width, height) of a 256x256 texture. */
    IDrawable createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height);

    /** A 16x16 drawing of one ingredient. */
    <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient);
}
