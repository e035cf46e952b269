// Stand-in for JEI's RecipeIngredientRole (mezz.jei.api.recipe), written for this project: not JEI's code.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT,
    OUTPUT,
    CATALYST,
    RENDER_ONLY
}
