// Stand-in for JEI's IFocusGroup (mezz.jei.api.recipe), written for this project: not JEI's code.
package mezz.jei.api.recipe;

/** What the player looked up a recipe by; the stand-in lays out recipes without any focus. */
public interface IFocusGroup {
    boolean isEmpty();
}
