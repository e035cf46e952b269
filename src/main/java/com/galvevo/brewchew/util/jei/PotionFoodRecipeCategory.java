/*
 * Tells JEI how to draw a DummyRecipe: a fixed background cropped from JEI's vanilla GUI texture,
 * a potion item as icon, and input slots placed by setRecipe. Ingredient 0 goes to the configured
 * food slot, ingredients from index 2 on go to the configured potion slots in order, and
 * ingredient 1 sits in a fixed slot right of the grid.
 */
package com.galvevo.brewchew.util.jei;

import com.galvevo.brewchew.ModConfiguration;
import com.galvevo.brewchew.recipe.DummyRecipe;
import com.galvevo.brewchew.recipe.ModRecipeType;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;

public class PotionFoodRecipeCategory implements IRecipeCategory<DummyRecipe> {

    public static final ResourceLocation RECIPE_GUI_VANILLA = new ResourceLocation("jei", "textures/jei/gui/gui_vanilla.png");

    private final IDrawable background;
    private final IDrawable icon;

    public PotionFoodRecipeCategory(IGuiHelper helper) {
        // Crops a 116x54 region starting at (0,60); 54 pixels is three 18px rows, matching the
        // grid height.
        background = helper.createDrawable(RECIPE_GUI_VANILLA, 0, 60, 116, 54);

        ItemStack instantHealthPotionStack = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43623_);
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, instantHealthPotionStack);
    }

    @Override
    public RecipeType<DummyRecipe> getRecipeType() {
        return ModRecipeType.DUMMY;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Potion Food");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, DummyRecipe recipe, IFocusGroup focusGroup) {
        NonNullList<Ingredient> ingredients = recipe.m_7527_();
        // Slot indices map onto a 3x3 grid of 18px cells
        int i = ModConfiguration.FOOD_INPUT_SLOT.get();
        if (!ingredients.isEmpty()) {
            // With slot 4 the cell lands at x = 1 + 1*18 = 19 and y = 1 + 1*18 = 19, the grid
            // centre; every slot gets the same 1px offset.
            builder.addSlot(RecipeIngredientRole.INPUT, 1 + i % 3 * 18, 1 + i / 3 * 18).addIngredients(ingredients.get(0));
        }
        List<Integer> potionSlots = ModConfiguration.getPotionInputSlots();
        for (int j = 0; j < potionSlots.size(); j++) {
            // Potion slot j takes ingredient j+2, so slots beyond the ingredient count stay empty
            // and ingredients beyond the slot count are not shown.
            if (ingredients.size() > j + 2) {
                i = potionSlots.get(j);
                builder.addSlot(RecipeIngredientRole.INPUT, 1 + i % 3 * 18, 1 + i / 3 * 18).addIngredients(ingredients.get(j + 2));
            }
        }
        if (ingredients.size() > 1) {
            // Placed at a fixed (94,18) rather than through the grid formula, so its position does
            // not depend on configuration.
            builder.addSlot(RecipeIngredientRole.INPUT, 94, 18).addIngredients(ingredients.get(1));
        }
    }

}
