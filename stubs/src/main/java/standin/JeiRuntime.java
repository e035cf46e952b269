// Part of the stand-in host written for this project (not JEI's code): JEI's side as far as a @JeiPlugin
// needs it. Once the client level exists the host constructs each plugin and hands it registrations that
// keep the categories and recipes they are given; layout(...) runs a category's setRecipe into a builder
// that records each slot. Drawables only record what they were made from and blit or draw it when asked.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IJeiHelpers, IGuiHelper {
    /** A texture region (texture set) or a 16x16 ingredient (ingredient set). */
    public record Drawable(ResourceLocation texture, int u, int v, int width, int height, Object ingredient) implements IDrawable {
        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void draw(GuiGraphics g, int x, int y) {
            if (texture != null) g.m_280218_(texture, x, y, u, v, width, height);
            else if (ingredient instanceof ItemStack stack) g.renderItem(stack, x, y);
        }
    }

    /** A slot a layout added: its role, place and the stacks of each ingredient given to it. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            stacks.addAll(Arrays.asList(ingredient.m_43908_()));
            return this;
        }
    }

    public final List<IModPlugin> plugins = new ArrayList<>();
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();

    /** Constructs the plugin classes and runs their category, then recipe, registration. */
    public static JeiRuntime run(List<Class<?>> pluginClasses) {
        JeiRuntime jei = new JeiRuntime();
        try {
            for (Class<?> c : pluginClasses) jei.plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (IModPlugin p : jei.plugins) p.registerCategories(jei);
        for (IModPlugin p : jei.plugins) p.registerRecipes(jei);
        return jei;
    }

    /** Lays out a recipe through the category registered for its type; returns the slots it added. */
    @SuppressWarnings("unchecked")
    public <T> List<Slot> layout(RecipeType<T> type, T recipe) {
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = (role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return slot;
        };
        for (IRecipeCategory<?> c : categories) {
            if (c.getRecipeType().equals(type)) ((IRecipeCategory<T>) c).setRecipe(builder, recipe, () -> true);
        }
        return slots;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        categories.addAll(Arrays.asList(recipeCategories));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
        recipes.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(list);
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
        return new Drawable(texture, u, v, width, height, null);
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        return new Drawable(null, 0, 0, 16, 16, ingredient);
    }
}
