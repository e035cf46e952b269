// Stand-in for JEI's IRecipeLayoutBuilder (mezz.jei.api.gui.builder), written for this project: not JEI's code.
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    /** Adds a slot at (x, y) relative to the category's background. */
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);
}
