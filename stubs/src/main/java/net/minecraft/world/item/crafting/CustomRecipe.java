// Stand-in for Minecraft's CustomRecipe (net.minecraft.world.item.crafting), written for this project: not Minecraft's code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A crafting recipe whose result is computed in code (no fixed result item). The mod overrides
 * matches/assemble either over the crafting grid or over a plain Container; the grid forms hand on
 * to the Container forms, so a subclass overrides one of the two.
 */
public abstract class CustomRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final CraftingBookCategory category;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

    @Override
    public CraftingBookCategory m_245232_() { // category
        return category;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) { // getResultItem
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) { // matches
        return m_5818_((Container) container, level);
    }

    public boolean m_5818_(Container container, Level level) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither form of matches");
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess registryAccess) { // assemble
        return m_5874_((Container) container, registryAccess);
    }

    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither form of assemble");
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + "]";
    }
}
