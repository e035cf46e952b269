// Stand-in for Minecraft's PotionItem (net.minecraft.world.item), written for this project: not Minecraft's code.
package net.minecraft.world.item;

/** A drinkable potion; its effects come from the stack's "Potion" tag (see PotionUtils). */
public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) {
        super(properties);
    }
}
