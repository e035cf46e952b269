// Stand-in for Minecraft's TextureManager (net.minecraft.client.renderer.texture), written for this project: not Minecraft's code.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Uploads nothing; keeps the dynamic textures registered and records each registration. */
public class TextureManager {
    /** What was asked, e.g. "register minecraft:dynamic/obfuscated_flower/x_1". */
    public final List<String> calls = new ArrayList<>();
    public final Map<ResourceLocation, DynamicTexture> dynamicTextures = new HashMap<>();
    private final Map<String, Integer> prefixCounts = new HashMap<>();

    public ResourceLocation m_118490_(String prefix, DynamicTexture texture) {
        int n = prefixCounts.merge(prefix, 1, Integer::sum);
        ResourceLocation id = new ResourceLocation("minecraft", "dynamic/" + prefix + "_" + n);
        dynamicTextures.put(id, texture);
        calls.add("register " + id);
        return id;
    }

    /** release */
    public void m_118513_(ResourceLocation id) {
        dynamicTextures.remove(id);
        calls.add("release " + id);
    }
}
