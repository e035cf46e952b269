/*
 * Starts a Host whose JEI runtime records the categories and recipes a plugin registers. It then
 * checks the brewchew plugin's potion food category, its dummy recipe, and how that recipe is laid
 * out into slots. layout returns slots in order, each with a position and its stacks, so tests
 * compare positions as "x,y" strings and contents as item or potion lists. The last two tests
 * cover how all potions are grouped into ingredients and which slots a shorter ingredient list
 * fills.
 */
package com.galvevo.brewchew.util.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.brewchew.recipe.DummyRecipe;
import com.galvevo.brewchew.recipe.ModRecipeType;
import com.galvevo.brewchew.util.ItemStackHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Host;
import standin.JeiRuntime;

class JeiIntegrationTest {

    /**
     * Item and potion projections of a slot's stacks let a slot be compared against a
     * registry-ordered list in one assertion.
     */
    private static List<Item> items(List<ItemStack> stacks) {
        return stacks.stream().map(ItemStack::m_41720_).toList();
    }

    private static List<Potion> potions(List<ItemStack> stacks) {
        return stacks.stream().map(PotionUtils::m_43579_).toList();
    }

    @Test
    void pluginRegistersThePotionFoodCategoryAndTheClientLevelsDummyRecipes() {
        Host host = Host.start();

        assertEquals(1, host.jei.categories.size());
        PotionFoodRecipeCategory category = assertInstanceOf(PotionFoodRecipeCategory.class, host.jei.categories.get(0));
        assertEquals("Potion Food", category.getTitle().getString());
        assertSame(ModRecipeType.DUMMY, category.getRecipeType());
        assertEquals(new ResourceLocation("brewchew", "dummy"), ModRecipeType.DUMMY.getUid());
        assertEquals(new JeiRuntime.Drawable(PotionFoodRecipeCategory.RECIPE_GUI_VANILLA, 0, 60, 116, 54, null), category.getBackground());
        ItemStack icon = (ItemStack) ((JeiRuntime.Drawable) category.getIcon()).ingredient();
        assertSame(Items.f_42589_, icon.m_41720_());
        assertSame(Potions.f_43623_, PotionUtils.m_43579_(icon));

        List<DummyRecipe> dummies = host.client.m_7465_().m_44013_(ModRecipeType.DUMMY_TYPE.get());
        assertEquals(1, dummies.size());
        // The category's recipes are exactly the dummy recipes of the client level's recipe
        // manager, in the same order.
        assertEquals(List.copyOf(dummies), host.jei.recipes.get(ModRecipeType.DUMMY));
    }

    @Test
    void layingOutTheDummyRecipePlacesFoodsPotionGroupsAndLorePreviews() {
        Host host = Host.start();
        DummyRecipe recipe = (DummyRecipe) host.jei.recipes.get(ModRecipeType.DUMMY).get(0);

        List<JeiRuntime.Slot> slots = host.jei.layout(ModRecipeType.DUMMY, recipe);

        List<String> places = slots.stream().map(s -> s.x() + "," + s.y()).toList();
        // The centre food slot comes first, then the top, left, right and bottom potion slots 18
        // pixels apart, then the output at 94,18.
        assertEquals(List.of("19,19", "19,1", "1,19", "37,19", "19,37", "94,18"), places);
        List<Item> edible = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Foods are the items passing m_41472_ plus f_42502_, kept in registry order; both the
            // centre and output slots must list them in that order.
            if (item.m_41472_() || item == Items.f_42502_) edible.add(item);
        }
        assertTrue(edible.contains(Items.f_42502_) && edible.size() > 1);
        assertEquals(edible, items(slots.get(0).stacks()));
        // The food inputs carry no tag, while each output preview at the same index keeps the same
        // name string and adds lore.
        assertFalse(slots.get(0).stacks().get(0).m_41782_());
        JeiRuntime.Slot lore = slots.get(5);
        assertEquals(edible, items(lore.stacks()));
        for (int i = 0; i < edible.size(); i++) {
            ItemStack preview = lore.stacks().get(i);
            assertFalse(preview.m_41783_().m_128469_("display").m_128437_("Lore", 8).isEmpty());
            assertEquals(slots.get(0).stacks().get(i).m_41786_().getString(), preview.m_41786_().getString());
        }
        List<Potion> shown = new ArrayList<>();
        for (JeiRuntime.Slot slot : slots.subList(1, 5)) shown.addAll(potions(slot.stacks()));
        // Together, the four potion slots cover every registered potion exactly once, in registry
        // order.
        assertEquals(List.copyOf(ForgeRegistries.POTIONS.getValues()), shown);
    }

    @Test
    void potionsAreGroupedInRegistryOrderIntoAtMostFourGroupsOfTheCeilingSize() {
        Host.start();
        List<Potion> all = List.copyOf(ForgeRegistries.POTIONS.getValues());
        // Group size is the ceiling of n / 4, and the group count is the ceiling of n / size. With
        // 10 potions, size 3 gives groups of 3, 3, 3 and 1; with 5, size 2 gives only 3 groups,
        // hence at most four.
        int size = (all.size() + 3) / 4;

        List<Ingredient> groups = ItemStackHolder.getPotionIngredients();

        assertEquals((all.size() + size - 1) / size, groups.size());
        for (int g = 0; g < groups.size(); g++) {
            List<ItemStack> stacks = List.of(groups.get(g).m_43908_());
            assertEquals(all.subList(g * size, Math.min(all.size(), (g + 1) * size)), potions(stacks));
            assertTrue(stacks.stream().allMatch(s -> s.m_41720_() == Items.f_42589_ && s.m_41613_() == 1));
        }
    }

    @Test
    void aShortIngredientListFillsOnlyTheSlotsItHas() {
        Host host = Host.start();
        Ingredient beef = Ingredient.m_43927_(new ItemStack(Items.f_42580_));
        List<String> placed = new ArrayList<>();
        for (int n = 0; n <= 3; n++) {
            NonNullList<Ingredient> list = NonNullList.m_122779_();
            for (int i = 0; i < n; i++) list.add(beef);
            // The anonymous subclass overrides m_7527_ to return n copies of the beef ingredient,
            // so only the list length changes between rounds.
            DummyRecipe recipe = new DummyRecipe(new ResourceLocation("brewchew", "short"), CraftingBookCategory.MISC) {
                @Override
                public NonNullList<Ingredient> m_7527_() {
                    return list;
                }
            };
            placed.add(host.jei.layout(ModRecipeType.DUMMY, recipe).stream().map(s -> s.x() + "," + s.y()).toList().toString());
        }
        // The slot count equals the ingredient count. The centre is always first, the output at
        // 94,18 appears from two ingredients on, and a third ingredient adds the top slot.
        assertEquals(List.of("[]", "[19,19]", "[19,19, 94,18]", "[19,19, 19,1, 94,18]"), placed);
    }
}
