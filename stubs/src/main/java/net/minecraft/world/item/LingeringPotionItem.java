// Stand-in for Minecraft's LingeringPotionItem (net.minecraft.world.item), written for this project: not Minecraft's code.
package net.minecraft.world.item;

/** A thrown potion that leaves a cloud; here only its kind matters (the mod shortens its durations). */
public class LingeringPotionItem extends PotionItem {
    public LingeringPotionItem(Item.Properties properties) {
        super(properties);
    }
}
