// Stand-in for Minecraft's PickaxeItem (net.minecraft.world.item), written for this project: not Minecraft's code.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A pickaxe: the correct tool for the blocks listed in the block tag minecraft:mineable/pickaxe,
 * read from every data/minecraft/tags/blocks/mineable/pickaxe.json on the class path (tiers are
 * not modelled).
 */
public class PickaxeItem extends Item {
    private static Set<ResourceLocation> mineable;

    public PickaxeItem(Item.Properties properties) { super(properties); }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) {
        return mineable().contains(ForgeRegistries.BLOCKS.getKey(state.m_60734_()));
    }

    private static synchronized Set<ResourceLocation> mineable() {
        if (mineable != null) return mineable;
        Set<ResourceLocation> ids = new HashSet<>();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader()
                    .getResources("data/minecraft/tags/blocks/mineable/pickaxe.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement id : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values")) {
                        ids.add(new ResourceLocation(id.getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mineable = ids;
    }
}
