// Stand-in for JEI's IRecipeRegistration (mezz.jei.api.registration), written for this project: not JEI's code.
package mezz.jei.api.registration;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;

public interface IRecipeRegistration {
    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);
}
