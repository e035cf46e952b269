// Stand-in for Minecraft's Items (net.minecraft.world.item), written for this project: not Minecraft's code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod names, registered under their vanilla ids (Blocks first, for the block items). */
public class Items {
    public static final Item f_41852_ = register("air", new BlockItem(Blocks.f_50016_, new Item.Properties())); // AIR
    public static final Item AIR = f_41852_;
    /**
     * The flowers and mushrooms below are plain Items here, while Minecraft makes them BlockItems
     * of their blocks. Since only BlockItem fills BY_BLOCK, Item.m_41439_ gives air for those
     * blocks in this stub.
     */
    public static final Item f_41939_ = register("dandelion", new Item(new Item.Properties()));
    public static final Item f_41940_ = register("poppy", new Item(new Item.Properties()));
    public static final Item f_41941_ = register("blue_orchid", new Item(new Item.Properties()));
    public static final Item f_41942_ = register("allium", new Item(new Item.Properties()));
    public static final Item f_41943_ = register("azure_bluet", new Item(new Item.Properties()));
    public static final Item f_41944_ = register("red_tulip", new Item(new Item.Properties()));
    public static final Item f_41945_ = register("orange_tulip", new Item(new Item.Properties()));
    public static final Item f_41946_ = register("white_tulip", new Item(new Item.Properties()));
    public static final Item f_41947_ = register("pink_tulip", new Item(new Item.Properties()));
    public static final Item f_41948_ = register("oxeye_daisy", new Item(new Item.Properties()));
    public static final Item f_41949_ = register("cornflower", new Item(new Item.Properties()));
    public static final Item f_41950_ = register("lily_of_the_valley", new Item(new Item.Properties()));
    public static final Item f_41951_ = register("wither_rose", new Item(new Item.Properties()));
    public static final Item f_41952_ = register("brown_mushroom", new Item(new Item.Properties()));
    public static final Item f_41953_ = register("red_mushroom", new Item(new Item.Properties()));
    public static final Item f_42502_ = register("cake", new BlockItem(Blocks.f_50145_, new Item.Properties().m_41487_(1))); // CAKE
    public static final Item CAKE = f_42502_;
    public static final Item CANDLE = register("candle", new BlockItem(Blocks.CANDLE, new Item.Properties()));
    public static final Item f_42580_ = register("cooked_beef", // COOKED_BEEF
            new Item(new Item.Properties().m_41489_(new FoodProperties(8, 0.8F))));
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1))); // POTION
    public static final Item LINGERING_POTION = register("lingering_potion", new LingeringPotionItem(new Item.Properties().m_41487_(1)));

    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(new Item.Properties().m_41487_(1)));

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
