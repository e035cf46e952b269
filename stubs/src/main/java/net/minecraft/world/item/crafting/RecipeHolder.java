// Stand-in for Minecraft's RecipeHolder (net.minecraft.world.item.crafting), written for this project: not Minecraft's code.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

/** A loaded recipe with its id. */
public final class RecipeHolder<T extends Recipe<?>> {
    private final ResourceLocation id;
    private final T value;

    public RecipeHolder(ResourceLocation id, T value) {
        this.id = id;
        this.value = value;
    }

    public T f_291008_() { // value
        return value;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
