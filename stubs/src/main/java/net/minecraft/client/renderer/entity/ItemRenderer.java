// Stand-in for Minecraft's ItemRenderer (net.minecraft.client.renderer.entity), written for this project: not Minecraft's code.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** Draws no item; records each item it was asked to render, e.g. "render minecraft:poppy x1 GUI". */
public class ItemRenderer {
    public final List<String> calls = new ArrayList<>();

    private static String describe(ItemStack stack) {
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_();
    }

    /**
     * Wraps the item in a new BakedModel and ignores level, entity and seed, where Minecraft looks
     * the model up and applies its overrides.
     */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        return new BakedModel(stack.m_41720_());
    }

    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
                          MultiBufferSource buffer, int light, int overlay, BakedModel model) {
        if (stack.m_41619_()) return;
        calls.add("render " + describe(stack) + " " + context);
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffer, Level level, int seed) {
        m_115143_(stack, context, false, poseStack, buffer, light, overlay, m_174264_(stack, level, null, seed));
    }
}
