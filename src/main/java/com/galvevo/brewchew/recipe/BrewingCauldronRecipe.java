/*
 * A recipe whose output is built from the container contents rather than read from data. m_5818_
 * accepts a container only when the item at index 4 passes its checks, indices 0 to 3 each hold a
 * PotionItem, and PotionCombiner.combine yields a first potion entry with effects. m_5874_ copies
 * the index 4 item as a single-count result, stores the combined tag on it and gives it a gold,
 * non-italic name. Each of the two methods calls combine itself, so they see the same data only if
 * the container is unchanged between the calls.
 */
package com.galvevo.brewchew.recipe;

import com.galvevo.brewchew.util.PotionCombiner;

import net.minecraft.ChatFormatting;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class BrewingCauldronRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;

    public BrewingCauldronRecipe(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public boolean m_5818_(@NotNull SimpleContainer container, @NotNull Level level) {
        // Check the center ingredient
        ItemStack center = container.m_8020_(4);
        // Rejects the index 4 item unless at least one of the first two checks holds, and also
        // rejects it whenever m_41619_ is true.
        if (!(center.m_41614_() || center.m_150930_(Items.f_42502_)) || center.m_41619_()) {
            return false;
        }

        // Check that the four side slots hold potions
        for (int i = 0; i < 4; i++) {
            ItemStack stack = container.m_8020_(i);
            // One index from 0 to 3 that is not a PotionItem, or has a count below 1, rejects the
            // whole container.
            if (!(stack.m_41720_() instanceof PotionItem) || stack.m_41613_() < 1) {
                return false;
            }
        }

        // Verify that the combination produces a valid potion effect
        CompoundTag combinedData = PotionCombiner.combine(container);
        // Matching needs a "Potions" list whose first entry has a non-empty "Effects" list; any
        // later entries are not checked.
        if (!combinedData.m_128425_("Potions", Tag.TAG_LIST)) {
            return false;
        }

        ListTag potions = combinedData.m_128437_("Potions", Tag.TAG_COMPOUND);
        if (potions.isEmpty()) {
            return false;
        }

        CompoundTag potion = potions.m_128728_(0);
        if (!potion.m_128425_("Effects", Tag.TAG_LIST)) {
            return false;
        }

        ListTag effects = potion.m_128437_("Effects", Tag.TAG_COMPOUND);
        return !effects.isEmpty();
    }

    @Override
    @NotNull
    public ItemStack m_5874_(@NotNull SimpleContainer container,
            @NotNull RegistryAccess registryAccess) {
        // The result is a copy of the index 4 item with its count set to 1, so a stack of 16 still
        // yields one item.
        ItemStack result = container.m_8020_(4).m_41777_();
        result.m_41764_(1);

        // Add the combined potion data to the result's NBT
        CompoundTag combinedData = PotionCombiner.combine(container);
        // The whole combined tag is stored under the key "BrewChewPotionData", the same data the
        // match check read.
        result.m_41784_().m_128365_("BrewChewPotionData", combinedData);

        String formattedName = nameJson(result.m_41786_().getString(), ChatFormatting.GOLD);

        CompoundTag display = result.m_41784_().m_128469_("display");
        display.m_128359_("Name", formattedName);
        result.m_41784_().m_128365_("display", display);

        return result;
    }

    /**
     * Builds the JSON name by hand. Backslashes are escaped before quotes, so the backslash added
     * in front of a quote is not doubled again. For example, Say "hi" becomes {"text":"Say
     * \"hi\"",...}.
     */
    private static String nameJson(String base, ChatFormatting colorCode) {
        String text = base.replace("\\", "\\\\").replace("\"", "\\\"");

        return String.format("{\"text\":\"%s\",\"color\":\"%s\",\"italic\":false}", text,
                colorCode.m_126666_().toLowerCase());
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Returns true for any width and height, so grid size never limits this recipe.
        return true;
    }

    @Override
    @NotNull
    public ItemStack m_8043_(@NotNull RegistryAccess registryAccess) {
        // Returns the fixed ItemStack.f_41583_ instead of a preview, because the real output
        // depends on the container and only exists once m_5874_ builds it.
        return ItemStack.f_41583_;
    }

    @NotNull
    public ResourceLocation getId() {
        return this.id;
    }

    @Override
    @NotNull
    public RecipeSerializer<?> m_7707_() {
        // Needs ModRecipes.register to have run first, because the serializer holder field stays
        // null until then.
        return ModRecipes.BREWING_CAULDRON_SERIALIZER.get();
    }

    @Override
    @NotNull
    public RecipeType<?> m_6671_() {
        return ModRecipes.BREWING_CAULDRON_RECIPE_TYPE;
    }
}
