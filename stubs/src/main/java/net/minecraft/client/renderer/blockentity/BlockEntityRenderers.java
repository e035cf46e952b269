// Stand-in for Minecraft's BlockEntityRenderers (net.minecraft.client.renderer.blockentity), written for this project: not Minecraft's code.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Keeps the renderer provider registered for each block entity type. */
public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Builds a renderer for the type from its registered provider, or returns null if none. */
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> create(BlockEntityType<? extends T> type) {
        BlockEntityRendererProvider<T> p = (BlockEntityRendererProvider<T>) PROVIDERS.get(type);
        return p == null ? null : p.create(new BlockEntityRendererProvider.Context());
    }
}
