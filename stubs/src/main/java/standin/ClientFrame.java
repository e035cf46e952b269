// Part of the stand-in host for Minecraft/Forge written for this project: one frame of the client. It
// finds and clicks the open screen's tabs, renders the client level's block entities through the renderers
// registered for their types, and draws a player's effect icons in the inventory and on the HUD, all
// into the recorders (GuiGraphics, the buffers, ItemRenderer, RenderSystem).
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.galvevo.booklinggear.util.TabWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public final class ClientFrame {
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new HashMap<>();

    private ClientFrame() {}

    /** The open screen's tab with this label. */
    public static TabWidget tab(String label) {
        for (AbstractWidget w : Minecraft.m_91087_().f_91080_.children()) {
            if (w instanceof TabWidget t && t.data().label().equals(label)) return t;
        }
        throw new IllegalArgumentException("no tab " + label);
    }

    /** Left-clicks the open screen in the middle of the tab with this label. */
    public static void clickTab(String label) {
        TabWidget t = tab(label);
        Minecraft.m_91087_().f_91080_.mouseClicked(t.m_252754_() + t.f_93618_ / 2.0, t.m_252907_() + t.f_93619_ / 2.0, 0);
    }

    /** Renders every block entity of the level that has a renderer, each at its own position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static MultiBufferSource.BufferSource blockEntities(Level level, float partialTick) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        for (BlockPos pos : List.copyOf(level.blockStates().keySet())) {
            BlockEntity be = level.m_7702_(pos);
            if (be == null) continue;
            BlockEntityRenderer renderer = RENDERERS.computeIfAbsent(be.getType(), BlockEntityRenderers::create);
            if (renderer == null) continue;
            PoseStack pose = new PoseStack();
            pose.m_85837_(pos.getX(), pos.getY(), pos.getZ());
            renderer.m_6922_(be, partialTick, pose, buffers, LevelRenderer.m_109541_(level, pos), OverlayTexture.f_118083_);
        }
        buffers.m_109911_();
        return buffers;
    }

    /** Draws the entity's effect icons as the inventory screen does, one row of 33 pixels each. */
    public static GuiGraphics inventoryEffects(LivingEntity entity) {
        GuiGraphics graphics = new GuiGraphics();
        EffectRenderingInventoryScreen<?> screen = new EffectRenderingInventoryScreen<AbstractContainerMenu>(null, null, Component.m_237113_("")) {
            @Override
            protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {}
        };
        int y = 0;
        for (MobEffectInstance effect : entity.getActiveEffects()) {
            IClientMobEffectExtensions.of(effect.m_19544_()).renderInventoryIcon(effect, screen, graphics, 0, y, 0);
            y += 33;
        }
        return graphics;
    }

    /** Draws the entity's effect icons as the HUD does, leftwards from the top right corner. */
    public static GuiGraphics hudEffects(LivingEntity entity) {
        GuiGraphics graphics = new GuiGraphics();
        Gui gui = new Gui();
        int x = Minecraft.m_91087_().m_91268_().getGuiScaledWidth();
        for (MobEffectInstance effect : entity.getActiveEffects()) {
            x -= 25;
            IClientMobEffectExtensions.of(effect.m_19544_()).renderGuiIcon(effect, gui, graphics, x, 1, 0, 1.0F);
        }
        return graphics;
    }
}
