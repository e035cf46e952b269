/*
 * Draws the cauldron menu on a 176 by 204 background and, in each empty input slot, a faded
 * placeholder icon taken from the same texture. Five AnimatedSlot objects, four for the potion
 * slots and one for food, are built from the menu's slot positions. They are ticked once per
 * rendered frame in m_88315_, and m_7286_ then reads their current frame and liquid flag for every
 * slot whose stack is empty.
 */
package com.galvevo.brewchew.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class BrewingCauldronScreen extends AbstractContainerScreen<BrewingCauldronMenu> {

    private static final ResourceLocation BACKGROUND_TEXTURE =
            new ResourceLocation("brewchew", "textures/gui/brewing_cauldron_gui.png");

    // Texture coordinates of an icon in the GUI sheet
    public record IconFrame(int u, int v) {}

    /**
     * All frames are 16 by 16 cells in the column at u 176, right of the 176-wide background:
     * potions at v 0 to 32, the liquid overlay at 48 and food from 64 to 128.
     */
    private static final IconFrame[] POTION_FRAMES = {
            new IconFrame(176,  0),
            new IconFrame(176, 16),
            new IconFrame(176, 32)
    };
    private static final IconFrame LIQUID_FRAME = new IconFrame(176, 48);
    private static final IconFrame[] FOOD_FRAMES = {
            new IconFrame(176, 64),
            new IconFrame(176, 80),
            new IconFrame(176, 96),
            new IconFrame(176, 112),
            new IconFrame(176, 128)
    };

    public static final int CYCLE_TIME = 150;  // Rendered frames between icon changes

    private static final int ICON_SIZE = 16;

    /**
     * Indices 0 to 3 follow potion container slots 0 to 3 and index 4 follows the food slot; the
     * output slot gets no placeholder.
     */
    private final AnimatedSlot[] animatedSlots;

    public BrewingCauldronScreen(BrewingCauldronMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);

        this.f_97726_ = 176;
        this.f_97727_ = 204;

        // Adjust inventory label position
        this.f_97730_ = 8;
        this.f_97731_ = 111;

        // One random source is shared by all five slots, so all their draws come from a single
        // sequence.
        RandomSource rand = RandomSource.m_216327_();
        animatedSlots = new AnimatedSlot[5];

        // 4 potion slots - container slots 0-3
        for (int i = 0; i < 4; i++) {
            // Menu index i matches container index i here because the menu adds the cauldron slots
            // before the player slots.
            Slot slot = menu.m_38853_(i);
            animatedSlots[i] = new AnimatedSlot(slot.f_40220_, slot.f_40221_, i, POTION_FRAMES, true, rand);
        }

        // Food slot - container slot 4
        Slot foodSlot = menu.m_38853_(4);
        animatedSlots[4] = new AnimatedSlot(foodSlot.f_40220_, foodSlot.f_40221_, 4, FOOD_FRAMES, false, rand);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // After m_280273_, every placeholder advances once per call. At 60 rendered frames per
        // second, a CYCLE_TIME of 150 changes icons every 2.5 seconds, and higher frame rates
        // change them faster.
        m_280273_(guiGraphics, mouseX, mouseY, partialTicks);
        // Tick animations every frame
        for (AnimatedSlot anim : animatedSlots) {
            anim.tick();
        }
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, BACKGROUND_TEXTURE);
        guiGraphics.m_280218_(BACKGROUND_TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);

        // Render each animated slot
        for (AnimatedSlot slot : animatedSlots) {
            ItemStack stack = f_97732_.m_38853_(slot.containerSlotIndex()).m_7993_();
            if (!stack.m_41619_()) continue;  // Skip if item present

            RenderSystem.enableBlend();
            // Placeholders are drawn at 75% opacity. The colour and blend state are reset after
            // each slot so later drawing stays opaque, and skipped slots never change that state.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.75f);

            // Render base icon
            IconFrame base = slot.getCurrentBaseFrame();
            guiGraphics.m_280218_(BACKGROUND_TEXTURE,
                    f_97735_ + slot.x(),
                    f_97736_  + slot.y(),
                    base.u, base.v,
                    ICON_SIZE, ICON_SIZE);

            // Render liquid overlay ONLY if this slot uses liquid and has liquid
            if (slot.useLiquid() && slot.hasLiquid()) {
                // The overlay is drawn over the base icon at the same spot, so a filled potion
                // shows both layers.
                guiGraphics.m_280218_(BACKGROUND_TEXTURE,
                        f_97735_ + slot.x(),
                        f_97736_  + slot.y(),
                        LIQUID_FRAME.u, LIQUID_FRAME.v,
                        ICON_SIZE, ICON_SIZE);
            }

            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.disableBlend();
        }
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Only the f_169604_ label is drawn, at (8, 111) as set in the constructor, in grey
        // 0x404040. The superclass method is not called here, so no other text is drawn by this
        // method.
        guiGraphics.m_280614_(f_96547_, this.f_169604_, f_97730_, f_97731_, 0x404040, false);
    }
}
