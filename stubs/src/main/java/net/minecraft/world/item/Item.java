// Stand-in for Minecraft's Item (net.minecraft.world.item), written for this project: not Minecraft's code.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/** An item kind: stack size and food properties; its name comes from the en_us lang files or its id. */
public class Item implements ItemLike {
    /** Block to its BlockItem, filled by BlockItem's constructor. */
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    @Nullable private final FoodProperties foodProperties;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.foodProperties = properties.foodProperties;
    }

    public static int m_41393_(Item item) { // getId
        return item == null ? 0 : ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).getID(item);
    }

    /** The block's item (what Block.asItem returns), air when it has none. */
    public static Item m_41439_(Block block) { // byBlock
        return BY_BLOCK.getOrDefault(block, Items.f_41852_);
    }

    public Item m_5456_() { // asItem
        return this;
    }

    public boolean m_41472_() { // isEdible
        return foodProperties != null;
    }

    @Nullable
    public FoodProperties m_41473_() { // getFoodProperties
        return foodProperties;
    }

    public int m_41459_() { // getMaxStackSize
        return maxStackSize;
    }

    /** Whether the stack shows the enchantment glint: when it carries enchantments (mixin target). */
    public boolean isFoil(ItemStack stack) {
        return stack.m_41783_() != null && !stack.m_41783_().m_128437_("Enchantments", 10).isEmpty();
    }

    /** Whether breaking a block that needs a particular tool with this item drops it: a plain item is no tool. */
    public boolean isCorrectToolForDrops(net.minecraft.world.level.block.state.BlockState state) {
        return false;
    }

    public String m_5524_() { // getDescriptionId
        return descriptionIdFor("item", ForgeRegistries.ITEMS.getKey(this));
    }

    public Component getDescription() {
        return Component.m_237113_(englishName(m_5524_(), ForgeRegistries.ITEMS.getKey(this)));
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? super.toString() : id.m_135815_();
    }

    // ---- stand-in helpers (not Minecraft members): English names from en_us lang files on the classpath ----
    private static Map<String, String> lang;

    /** "kind.namespace.path" for an id, e.g. "effect.brewchew.buffed_jump". */
    public static String descriptionIdFor(String kind, @Nullable ResourceLocation id) {
        return id == null ? kind + ".unregistered" : kind + "." + id.toString().replace(':', '.');
    }

    /** The English name for a translation key from the lang files, else the id's path in title case. */
    public static synchronized String englishName(String key, @Nullable ResourceLocation id) {
        if (lang == null) {
            lang = new HashMap<>();
            try {
                Enumeration<URL> roots = Item.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    if (!"file".equals(root.getProtocol())) continue;
                    File[] namespaces = new File(root.toURI()).listFiles();
                    if (namespaces == null) continue;
                    for (File ns : namespaces) {
                        File file = new File(ns, "lang/en_us.json");
                        if (!file.isFile()) continue;
                        try (InputStream in = new FileInputStream(file)) {
                            JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                            o.entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        String found = lang.get(key);
        if (found != null || id == null) return found != null ? found : key;
        StringBuilder sb = new StringBuilder();
        for (String word : id.m_135815_().split("_")) {
            if (word.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    /** Item settings given at construction. */
    public static class Properties {
        int maxStackSize = 64;
        @Nullable FoodProperties foodProperties;

        public Properties() {
        }

        public Item.Properties m_41487_(int size) { // stacksTo
            this.maxStackSize = size;
            return this;
        }

        public Item.Properties m_41489_(FoodProperties food) { // food
            this.foodProperties = food;
            return this;
        }
    }
}
