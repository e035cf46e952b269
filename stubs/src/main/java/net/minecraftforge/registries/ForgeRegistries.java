// Stand-in for Forge's ForgeRegistries (net.minecraftforge.registries), written for this project: not Forge's code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

import java.util.List;

/** The registries the mod names. Blocks come before items, as in the game's registration order. */
public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = make("block", "air");
    public static final IForgeRegistry<Item> ITEMS = make("item", "air");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect", null);
    public static final IForgeRegistry<Potion> POTIONS = make("potion", "empty");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", null);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type", null);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu", null);
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = make("recipe_type", null);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer", null);

    /** Every registry above in the order registration fills them. */
    public static final List<IForgeRegistry<?>> ALL = List.of(BLOCKS, ITEMS, MOB_EFFECTS, POTIONS, SOUND_EVENTS,
            BLOCK_ENTITY_TYPES, MENU_TYPES, RECIPE_TYPES, RECIPE_SERIALIZERS);

    private ForgeRegistries() {}

    /**
     * Each registry made here starts empty, unlike Forge's, which hold the game's own entries, so
     * getValue with a default key such as air gives null until something registers that key.
     */
    private static <V> IForgeRegistry<V> make(String name, String defaultKey) {
        return new ForgeRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation(name)),
                defaultKey == null ? null : new ResourceLocation(defaultKey));
    }
}
