// Stand-in for Minecraft's BakedModel (net.minecraft.client.resources.model), written for this project: not Minecraft's code.
package net.minecraft.client.resources.model;

import net.minecraft.world.item.Item;

/** No geometry: only the item the model was looked up for. */
public class BakedModel {
    private final Item item;

    public BakedModel(Item item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "BakedModel[" + item + "]";
    }
}
