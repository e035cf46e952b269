// Stand-in for Minecraft's ItemBlockRenderTypes (net.minecraft.client.renderer), written for this project: not Minecraft's code.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

/** Keeps the render layer set for each block. */
public class ItemBlockRenderTypes {
    public static final Map<Block, RenderType> LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        LAYERS.put(block, type);
    }
}
