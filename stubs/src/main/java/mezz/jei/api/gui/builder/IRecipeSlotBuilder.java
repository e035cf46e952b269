// Stand-in for JEI's IRecipeSlotBuilder (mezz.jei.api.gui.builder), written for this project: not JEI's code.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.crafting.Ingredient;

public interface IRecipeSlotBuilder {
    /** Shows the ingredient's matching stacks in the slot. */
    IRecipeSlotBuilder addIngredients(Ingredient ingredient);
}
