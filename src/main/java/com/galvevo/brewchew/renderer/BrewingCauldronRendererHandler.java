/*
 * Joins the two cauldron renderers into one block entity renderer. It creates one food renderer
 * and one water plane renderer when constructed. Each render call hands the same arguments to the
 * food renderer first and the water plane second. Each of the two pushes and pops its own pose, so
 * neither inherits the other's transforms.
 */
package com.galvevo.brewchew.renderer;

import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class BrewingCauldronRendererHandler
                        implements BlockEntityRenderer<BrewingCauldronBlockEntity> {
        private final BrewingCauldronFoodRenderer foodRenderer;
        private final BrewingCauldronWaterPlaneRenderer waterRenderer;

        public BrewingCauldronRendererHandler() {
                this.foodRenderer = new BrewingCauldronFoodRenderer();
                this.waterRenderer = new BrewingCauldronWaterPlaneRenderer();
        }

        @Override
        public void m_6922_(@NotNull BrewingCauldronBlockEntity entity,
                                                float partialTicks,
                                                @NotNull PoseStack poseStack,
                                                @NotNull MultiBufferSource buffer, int packedLight,
                                                int packedOverlay) {
                // The food renderer uses packedLight as given, while the water renderer ignores it
                // and looks up light from the level itself.
                foodRenderer.m_6922_(entity, partialTicks, poseStack, buffer, packedLight,
                                                packedOverlay);
                waterRenderer.m_6922_(entity, partialTicks, poseStack, buffer, packedLight,
                                                packedOverlay);
        }

        @Override
        public boolean m_5932_(@NotNull BrewingCauldronBlockEntity entity) {
                return false;
        }
}
