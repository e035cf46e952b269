// Stand-in for booklinggear's TabWidget (com.galvevo.booklinggear.util), written for this project: not booklinggear's code.
package com.galvevo.booklinggear.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

/**
 * A picture tab standing out from the edge of a container screen. Each tab is drawn from a
 * {@link TabPictureData}: a frame from the shared tab sheet (left half selected, right half not),
 * and its icon scaled about its centre, easing toward the hover scale while the mouse is over it.
 * A click plays the UI click sound when the tab's {@link SoundPlayStrategy} says so (asked before
 * the action runs), then runs the tab's action. The current scale of each tab is kept in a static
 * cache by label, so a tab keeps its size when the screen is rebuilt; the cache is cleared with
 * {@link #clearScaleCache()} when the owning screen closes.
 */
public class TabWidget extends AbstractWidget {
    private static final int TAB_WIDTH = 28;
    private static final int TAB_HEIGHT = 26;
    private static final int TAB_GAP = 2;
    private static final int ICON_SIZE = 16;

    /** Plays only when the tab is not the selected one. */
    public static final SoundPlayStrategy ONLY_IF_NOT_SELECTED = tab -> !tab.isSelected();

    private static final Map<String, Float> SCALE_CACHE = new HashMap<>();

    private final TabPictureData data;
    private final ResourceLocation tabTexture;
    private final boolean animated;
    private final SoundPlayStrategy sound;
    private float scale;

    public TabWidget(int x, int y, TabPictureData data, ResourceLocation tabTexture,
                     boolean animated, SoundPlayStrategy sound) {
        super(x, y, TAB_WIDTH, TAB_HEIGHT, Component.m_237113_(data.label()));
        this.data = data;
        this.tabTexture = tabTexture;
        this.animated = animated;
        this.sound = sound;
        this.scale = SCALE_CACHE.getOrDefault(data.label(), data.scale());
    }

    /**
     * Builds one tab per entry, stacked downwards from topPos + 4 along the right edge of the panel
     * (leftPos + imageWidth) when attachRight, else along its left edge (leftPos). soundMapper gives
     * each tab its sound strategy.
     */
    public static List<TabWidget> createTabsFromPictureData(Screen owner, int leftPos, int topPos, int imageWidth,
                                                            List<TabPictureData> tabs, ResourceLocation tabTexture,
                                                            boolean attachRight, boolean animated,
                                                            Function<TabPictureData, SoundPlayStrategy> soundMapper) {
        List<TabWidget> out = new ArrayList<>();
        int x = attachRight ? leftPos + imageWidth - 3 : leftPos - TAB_WIDTH + 3;
        for (int i = 0; i < tabs.size(); i++) {
            TabPictureData d = tabs.get(i);
            int y = topPos + 4 + i * (TAB_HEIGHT + TAB_GAP);
            out.add(new TabWidget(x, y, d, tabTexture, animated, soundMapper.apply(d)));
        }
        return out;
    }

    public static void clearScaleCache() {
        SCALE_CACHE.clear();
    }

    public boolean isSelected() {
        return data.active().getAsBoolean();
    }

    public TabPictureData data() {
        return data;
    }

    /** Host side: the icon's current scale. */
    public float scale() {
        return scale;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        float target = m_274382_() ? data.scale() * data.hoverScale() : data.scale();
        scale = animated ? scale + (target - scale) * data.animationSpeed() : target;
        SCALE_CACHE.put(data.label(), scale);

        boolean selected = isSelected();
        graphics.m_280163_(tabTexture, m_252754_(), m_252907_(), selected ? 0 : TAB_WIDTH, 0,
                TAB_WIDTH, TAB_HEIGHT, TAB_WIDTH * 2, TAB_HEIGHT);

        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        float cx = m_252754_() + TAB_WIDTH / 2f;
        float cy = m_252907_() + TAB_HEIGHT / 2f;
        pose.m_252880_(cx, cy, 0);
        pose.m_85841_(scale, scale, 1);
        pose.m_252880_(-cx, -cy, 0);
        graphics.m_280163_(data.icon().get(), m_252754_() + (TAB_WIDTH - ICON_SIZE) / 2, m_252907_() + (TAB_HEIGHT - ICON_SIZE) / 2,
                0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
        pose.m_85849_();

        if (m_274382_()) {
            Component tip = data.tooltip() != null ? data.tooltip() : Component.m_237113_(data.label());
            graphics.m_280614_(Minecraft.m_91087_().font, tip, mouseX + 8, mouseY - 12, 0xFFFFFF, true);
        }
    }

    /** The click sound is played by onClick, according to the tab's strategy. */
    @Override
    public void m_7435_(SoundManager soundManager) {
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        if (sound.shouldPlay(this)) {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12490_, 1.0F));
        }
        data.onClick().accept(this);
    }

    /** Decides, for the clicked tab, whether the click sound plays. */
    @FunctionalInterface
    public interface SoundPlayStrategy {
        boolean shouldPlay(TabWidget tab);
    }

    /**
     * One tab, described declaratively: its label, whether it shows as selected, what a click does,
     * its icon, its base scale, the factor applied while hovered, how fast (0..1 of the gap per
     * frame) the scale eases, and an optional tooltip (the label when null).
     */
    public record TabPictureData(String label, BooleanSupplier active, Consumer<TabWidget> onClick,
                                 Supplier<ResourceLocation> icon, float scale, float hoverScale,
                                 float animationSpeed, Component tooltip) {}
}
