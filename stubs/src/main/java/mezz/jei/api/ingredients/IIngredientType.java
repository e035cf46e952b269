// Stand-in for JEI's IIngredientType (mezz.jei.api.ingredients), written for this project: not JEI's code.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
