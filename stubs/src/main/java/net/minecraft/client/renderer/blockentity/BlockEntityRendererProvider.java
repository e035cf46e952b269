// Stand-in for Minecraft's BlockEntityRendererProvider (net.minecraft.client.renderer.blockentity), written for this project: not Minecraft's code.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /** What a renderer is built with; the stand-in has nothing to put in it. */
    class Context {
    }
}
