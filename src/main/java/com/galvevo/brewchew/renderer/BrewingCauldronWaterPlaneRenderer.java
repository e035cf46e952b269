/*
 * Draws a flat, tinted water surface inside the cauldron. It uses the still texture from the water
 * fluid's client extensions, takes its tint from the block entity's colorTransition and turns the
 * quad to match the block's FACING value. It sends four vertices to a render type chosen by the
 * graphics setting. States without HALF, or in the upper half, draw nothing, and light comes from
 * the level at the block's position rather than from the value passed in.
 */
package com.galvevo.brewchew.renderer;

import com.galvevo.brewchew.block.BrewingCauldronBlock;
import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class BrewingCauldronWaterPlaneRenderer
                        implements BlockEntityRenderer<BrewingCauldronBlockEntity> {
        /**
         * The offset plus the size plus the offset again comes to about 1 (0.1667 + 0.6667 +
         * 0.1667), so the square sits centred in the block.
         */
        private static final float WATER_PLANE_OFFSET = 0.16666874f;
        private static final float WATER_PLANE_SIZE = 0.66666245f;
        private static final float FULL_OPACITY = 1.0f;

        @Override
        public void m_6922_(@NotNull BrewingCauldronBlockEntity entity,
                                                float partialTicks,
                                                @NotNull PoseStack poseStack,
                                                @NotNull MultiBufferSource buffer, int packedLight,
                                                int packedOverlay) {
                BlockState state = entity.m_58900_();
                // Only the lower half draws, so a block with both halves gets a single plane; a
                // state without HALF returns before any drawing.
                if (!state.m_61138_(BrewingCauldronBlock.HALF)
                                                || state.m_61143_(BrewingCauldronBlock.HALF) != DoubleBlockHalf.LOWER)
                        return;

                renderAnimatedWaterPlane(entity, state, poseStack, buffer, packedOverlay);
        }

        private void renderAnimatedWaterPlane(BrewingCauldronBlockEntity entity, BlockState state,
                                        PoseStack poseStack, MultiBufferSource buffer, int packedOverlay) {
                // A block entity with no level returns before the push, because the light lookup
                // below needs that level.
                if (entity.m_58904_() == null)
                        return;

                int combinedLight = LevelRenderer.m_109541_(entity.m_58904_(), entity.m_58899_());

                poseStack.m_85836_();
                // Moves to the block centre, turns by the negated angle from facing and moves
                // back, so the plane turns in place instead of around a corner.
                poseStack.m_85837_(0.5, 0, 0.5);
                Direction facing = state.m_61143_(BrewingCauldronBlock.FACING);
                float yRot = -facing.m_122435_();
                poseStack.m_252781_(Axis.f_252436_.m_252977_(yRot));
                poseStack.m_85837_(-0.5, 0, -0.5);
                // Moves the plane's corner to the inset on both horizontal axes, at a height of
                // 0.777775 within the block.
                poseStack.m_252880_(WATER_PLANE_OFFSET, 0.777775f, WATER_PLANE_OFFSET);
                FluidState fluidState = Fluids.f_76193_.m_76145_();
                IClientFluidTypeExtensions ext =
                                IClientFluidTypeExtensions.of(fluidState.m_76152_());
                ResourceLocation stillRL = ext.getStillTexture(fluidState, null, null);
                // The still texture is looked up in the atlas keyed by InventoryMenu.f_39692_; its
                // u and v bounds below map the whole sprite once onto the quad.
                TextureAtlasSprite sprite = Minecraft.m_91087_()
                                                .m_91258_(InventoryMenu.f_39692_).apply(stillRL);

                // One render type is used when the graphics setting is FABULOUS and another for
                // every other setting.
                boolean isFabulous = Minecraft.m_91087_().f_91066_.m_232060_().m_231551_() == GraphicsStatus.FABULOUS;
                RenderType renderType =
                                isFabulous ? RenderType.m_110469_() : RenderType.m_110451_();
                VertexConsumer consumer = buffer.m_6299_(renderType);

                int colorInt = entity.colorTransition.getCurrentColor();
                // Splits 0xRRGGBB into values from 0 to 1. For example, 0x80FF40 gives r 128/255 ≈
                // 0.502, g 1.0 and b 64/255 ≈ 0.251. Bits above the lowest 24 are dropped, and
                // opacity is fixed at FULL_OPACITY.
                float r = ((colorInt >> 16) & 0xFF) / 255.0f;
                float g = ((colorInt >> 8) & 0xFF) / 255.0f;
                float b = (colorInt & 0xFF) / 255.0f;

                // Get UV coordinates using the sprite directly
                float u0 = sprite.m_118409_();
                float u1 = sprite.m_118410_();
                float v0 = sprite.m_118411_();
                float v1 = sprite.m_118412_();

                Matrix4f matrix = poseStack.m_85850_().m_252922_();

                // The corners go (0,0), (0,S), (S,S), (S,0) in x and z, paired with u0/u1 and
                // v0/v1. Every vertex gets the same tint, overlay, level light and (0, 1, 0)
                // vector.
                consumer.m_252986_(matrix, 0, 0, 0).m_85950_(r, g, b, FULL_OPACITY).m_7421_(u0, v0)
                                                .m_86008_(packedOverlay).m_85969_(combinedLight)
                                                .m_5601_(0, 1, 0).m_5752_();
                consumer.m_252986_(matrix, 0, 0, WATER_PLANE_SIZE).m_85950_(r, g, b, FULL_OPACITY)
                                                .m_7421_(u0, v1).m_86008_(packedOverlay)
                                                .m_85969_(combinedLight).m_5601_(0, 1, 0).m_5752_();
                consumer.m_252986_(matrix, WATER_PLANE_SIZE, 0, WATER_PLANE_SIZE)
                                                .m_85950_(r, g, b, FULL_OPACITY).m_7421_(u1, v1)
                                                .m_86008_(packedOverlay).m_85969_(combinedLight)
                                                .m_5601_(0, 1, 0).m_5752_();
                consumer.m_252986_(matrix, WATER_PLANE_SIZE, 0, 0)
                                                .m_85950_(r, g, b, FULL_OPACITY).m_7421_(u1, v0)
                                                .m_86008_(packedOverlay).m_85969_(combinedLight)
                                                .m_5601_(0, 1, 0).m_5752_();

                // Pops the pose pushed before the rotation, so the caller's stack is left as it
                // was.
                poseStack.m_85849_();
        }

        @Override
        public boolean m_5932_(@NotNull BrewingCauldronBlockEntity entity) {
                return false;
        }
}
