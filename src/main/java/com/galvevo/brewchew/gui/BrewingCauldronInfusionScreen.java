/*
 * Client-side screen for the cauldron's infusion tab. It draws the background, a translucent
 * cycling hint in the empty input slot, a progress bar from the menu's countdown and a water
 * animation. It then overlays flower animations confined to a scissored region on the left. Tabs
 * switch to the main cauldron menu through a server packet, open the guide screen locally, or
 * toggle and save the boiling-sound option. Hovering a filled preview slot shows a custom tooltip
 * coloured by the stored flower's mode. Flower spawning and the hint animation advance once per
 * render call rather than per game tick.
 */
package com.galvevo.brewchew.gui;

import com.galvevo.booklinggear.util.TabWidget;
import com.galvevo.brewchew.ModConfiguration;
import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.pack.OpenMainMenuPacket;
import com.galvevo.brewchew.pack.PacketHandler;
import com.galvevo.brewchew.util.flower.FlowerAnimationRenderer;
import com.galvevo.brewchew.util.flower.FlowerTooltipStyler;
import com.galvevo.brewchew.util.render.gui.slot.AnimatedSlot;
import com.galvevo.brewchew.util.render.gui.slot.IconFrame;
import com.galvevo.brewchew.util.render.gui.tooltip.PreviewTooltipRenderer;
import com.galvevo.brewchew.util.render.gui.water.CauldronAnimationRenderer;
import com.galvevo.brewchew.util.render.gui.water.CauldronRendererManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class BrewingCauldronInfusionScreen extends AbstractContainerScreen<BrewingCauldronInfusionMenu> {
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("brewchew", "textures/gui/brewing_cauldron_settings_gui.png");
    private static final ResourceLocation MAIN_ICON = new ResourceLocation("brewchew", "textures/gui/main_tab.png");
    private static final ResourceLocation INFUSION_ICON = new ResourceLocation("brewchew", "textures/gui/infusion_tab.png");
    private static final ResourceLocation GUIDE_ICON = new ResourceLocation("brewchew", "textures/gui/guide_tab_icon.png");
    private static final ResourceLocation SOUND_ON  = new ResourceLocation("brewchew", "textures/gui/sound_on.png");
    private static final ResourceLocation SOUND_OFF = new ResourceLocation("brewchew", "textures/gui/sound_off.png");

    /**
     * Background flowers are drawn from this pool, and each spawn uses a copy so renderers never
     * share these stacks.
     */
    private static final ItemStack[] FLOWER_POOL = {
            new ItemStack(Items.f_41939_), new ItemStack(Items.f_41940_), new ItemStack(Items.f_41941_),
            new ItemStack(Items.f_41942_), new ItemStack(Items.f_41943_), new ItemStack(Items.f_41944_),
            new ItemStack(Items.f_41945_), new ItemStack(Items.f_41946_), new ItemStack(Items.f_41947_),
            new ItemStack(Items.f_41948_), new ItemStack(Items.f_41949_), new ItemStack(Items.f_41950_),
            new ItemStack(Items.f_41951_)
    };

    /**
     * Hint frames for the input slot: 15 cells of 16×16 taken from texture columns at u 176 and u
     * 192.
     */
    private static final IconFrame[] GUIDE_SLOT_FRAMES = {
            new IconFrame(176,   0), new IconFrame(176,  16), new IconFrame(176,  32), new IconFrame(176,  48),
            new IconFrame(176,  64), new IconFrame(176,  80), new IconFrame(176,  96), new IconFrame(176, 112),
            new IconFrame(176, 128), new IconFrame(176, 144), new IconFrame(176, 160), new IconFrame(176, 176),
            new IconFrame(192,   0), new IconFrame(192,  16), new IconFrame(192,  32)
    };

    // slot animation
    private final AnimatedSlot slotAnimation;

    // flower clip area and spawn/disappear regions
    private static final int CLIP_L = 3, CLIP_T = 3, CLIP_R = 93, CLIP_B = 107;
    /**
     * Regions given as four ints relative to the GUI origin; they are passed to the flower placer
     * together with the eight SPAWN_BOUNDS entries.
     */
    private static final int[] DISAPPEAR_BOUNDS = {36, 48, 61, 57};
    private static final int[][] SPAWN_BOUNDS = {
            {9, 8, 14, 13},
            {39, 7, 45, 13},
            {77, 21, 81, 25},
            {87, 37, 92, 42},
            {85, 85, 89, 89},
            {75, 96, 80, 101},
            {5, 87, 10, 92},
            {14, 98, 19, 103}
    };

    /**
     * Spawning pauses while this many flowers are still below full progress. Finished flowers stay
     * in the list and are still updated and drawn each frame.
     */
    private static final int MAX_ACTIVE_FLOWERS = 5;
    private static final float FLOWER_CYCLE_SPEED = 0.7f;

    private final List<FlowerAnimationRenderer> activeFlowers = new ArrayList<>();
    private final RandomSource random = RandomSource.m_216327_();
    private final CauldronAnimationRenderer waterAnimation; // instance

    private int ticksSinceLastSpawn = 0;
    private int spawnInterval = 0;

    public BrewingCauldronInfusionScreen(BrewingCauldronInfusionMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // The GUI is 176 by 204 pixels, with the inventory label at (8, 111), just above the
        // player slots that start at y 122.
        this.f_97726_ = 176;
        this.f_97727_ = 204;
        this.f_97730_ = 8;
        this.f_97731_ = 111;

        // The hint sits at (94, 51), the same position as menu slot 0, and carries that slot's
        // index.
        this.slotAnimation = new AnimatedSlot(94, 51, 0, GUIDE_SLOT_FRAMES, random);
        this.waterAnimation = CauldronRendererManager.getRenderer();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        initTabs();
        // The first spawn waits 30 to 60 render calls, because a bound of 31 yields 0–30.
        spawnInterval = 30 + random.m_188503_(31);
    }

    private void initTabs() {
        // This screen is never the base screen, so the main tab sends the open packet and the
        // infusion tab always shows as selected.
        boolean isBaseScreen = false;
        BlockPos pos = this.f_97732_.getBlockPos();

        List<TabWidget> tabs = createTabs(isBaseScreen, pos);
        tabs.forEach(tab -> m_142416_(tab));
    }

    // ===== Tabs data =====
    private List<TabWidget> createTabs(boolean isBaseScreen, BlockPos pos) {
        float scale = 0.95F;
        float hoverScaleFactor = 1.2F;
        float animationSpeed = 0.08F;

        // Four tabs: the main cauldron menu opened through a packet carrying the block position,
        // this infusion tab as a no-op, the guide screen built with this screen as its parent, and
        // the sound toggle whose selected state and icon follow the config value.
        List<TabWidget.TabPictureData> tabs = List.of(
                new TabWidget.TabPictureData(
                        "Cauldron",
                        () -> isBaseScreen,
                        btn -> { if (!isBaseScreen) PacketHandler.sendToServer(new OpenMainMenuPacket(pos)); },
                        () -> MAIN_ICON,
                        scale, hoverScaleFactor, animationSpeed, null
                ),
                new TabWidget.TabPictureData(
                        "Flower Extraction",
                        () -> !isBaseScreen,
                        btn -> {},
                        () -> INFUSION_ICON,
                        scale, hoverScaleFactor, animationSpeed, null
                ),
                new TabWidget.TabPictureData(
                        "Floriography",
                        () -> false,
                        btn -> Minecraft.m_91087_().m_91152_(new BrewingCauldronGuideScreen(this)),
                        () -> GUIDE_ICON,
                        scale, hoverScaleFactor, animationSpeed, null
                ),
                new TabWidget.TabPictureData(
                        "Boiling Sound",
                        () -> !ModConfiguration.CAULDRON_SOUNDS.get(),
                        btn -> {
                            boolean cur = ModConfiguration.CAULDRON_SOUNDS.get();
                            ModConfiguration.CAULDRON_SOUNDS.set(!cur);
                            // Saving the spec writes the toggled value to the config file right
                            // away.
                            ModConfiguration.SPEC.save();
                        },
                        () -> ModConfiguration.CAULDRON_SOUNDS.get() ? SOUND_ON : SOUND_OFF,
                        scale, hoverScaleFactor, animationSpeed, null
                )
        );

        ResourceLocation tabTex = new ResourceLocation("brewchew", "textures/gui/guide_tab.png");

        // The sound tab plays its click on every press, while the other tabs use
        // ONLY_IF_NOT_SELECTED.
        Function<TabWidget.TabPictureData, TabWidget.SoundPlayStrategy> soundStrategy =
                tab -> "Boiling Sound".equals(tab.label()) ? (clicked -> true) : TabWidget.ONLY_IF_NOT_SELECTED;

        // Tabs are placed from the GUI's left edge, top edge and width, so this must run after the
        // superclass init has computed them.
        return TabWidget.createTabsFromPictureData(
                this, this.f_97735_, this.f_97736_, this.f_97726_,
                tabs, tabTex, true, true, soundStrategy
        );
    }

    @Override
    public void m_7379_() {
        // Clears TabWidget's shared scale cache when the screen closes.
        TabWidget.clearScaleCache();
        super.m_7379_();
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The hint animation advances once per render call, so its pace follows the frame rate.
        if (slotAnimation != null) slotAnimation.tick();

        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        // Flowers with scissoring
        enableScissor(f_97735_ + CLIP_L, f_97736_ + CLIP_T, CLIP_R - CLIP_L, CLIP_B - CLIP_T);
        // Flowers draw into their own buffer inside a 90×104 region starting at (3, 3) of the GUI.
        // The batch is ended before scissoring is disabled, so nothing is flushed outside the
        // clip.
        MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();

        int aliveFlowers = 0;
        for (FlowerAnimationRenderer f : activeFlowers) {
            f.update(FLOWER_CYCLE_SPEED);
            f.draw(graphics, buffer);
            // Only flowers below full progress count toward the limit.
            if (f.getProgress() < 1.0f) aliveFlowers++;
        }

        buffer.m_109911_();
        RenderSystem.disableScissor();

        // The spawn timer advances only while under the limit. After each spawn the next wait is
        // 40 to 100 render calls.
        if (aliveFlowers < MAX_ACTIVE_FLOWERS) {
            ticksSinceLastSpawn++;
            if (ticksSinceLastSpawn >= spawnInterval) {
                createNewFlowers();
                ticksSinceLastSpawn = 0;
                spawnInterval = 40 + random.m_188503_(61);
            }
        }

        // The tooltip is drawn last so it appears above the flowers.
        m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        graphics.m_280163_(BACKGROUND_TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_, 256, 256);

        // ghost item required slot
        if (slotAnimation != null) {
            // The ghost icon shows only while the input slot is empty, at 75% alpha. The shader
            // colour is reset afterwards so later draws are not tinted.
            Slot slot = this.f_97732_.m_38853_(slotAnimation.containerSlotIndex());
            if (slot.m_7993_().m_41619_()) {
                RenderSystem.enableBlend();
                RenderSystem.setShaderColor(1, 1, 1, 0.75f);
                IconFrame f = slotAnimation.getCurrentBaseFrame();
                graphics.m_280163_(BACKGROUND_TEXTURE, f_97735_ + slotAnimation.x(), f_97736_ + slotAnimation.y(), f.u(), f.v(), 16, 16, 256, 256);
                RenderSystem.disableBlend();
                RenderSystem.setShaderColor(1, 1, 1, 1);
            }
        }

        // consumption progress bar
        if (this.f_97732_.isConsumptionPending()) {
            int cd = this.f_97732_.getConsumptionCountdown();
            int delay = this.f_97732_.getConsumptionDelay();
            // The last 10 countdown ticks are clamped to zero, so the bar is full before the
            // countdown ends. For example, with a delay of 100 and a countdown of 60, adj is 50,
            // progress is 0.5 and the 22-pixel bar fills 11 pixels.
            int adj = Math.max(cd - 10, 0);
            float prog = 1.0f - (adj / (float) delay);

            int barX = f_97735_ + 118;
            int barY = f_97736_ + 54;
            int fill = (int)(22f * prog);
            // A zero-width fill is not drawn.
            if (fill > 0) {
                RenderSystem.enableBlend();
                graphics.m_280163_(BACKGROUND_TEXTURE, barX, barY, 196, 51, fill, 10, 256, 256);
                RenderSystem.disableBlend();
            }
        }

        // water cauldron
        waterAnimation.render(graphics, f_97735_, f_97736_);
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics graphics, int mouseX, int mouseY) {
        // Only the player inventory label is drawn, in dark gray; the screen title is not.
        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 4210752, false);
    }

    @Override
    protected void m_280072_(@NotNull GuiGraphics graphics, int mouseX, int mouseY) {
        Slot slot = this.f_97734_;
        // Default tooltips apply unless the hovered slot is the non-empty preview slot at menu
        // index 1.
        if (slot == null || slot.f_40219_ != 1 || !slot.m_6657_()) {
            super.m_280072_(graphics, mouseX, mouseY);
            return;
        }

        // The block entity is looked up again from the client level on each hover rather than
        // taken from the menu.
        BrewingCauldronBlockEntity be = Objects.requireNonNull(
                Objects.requireNonNull(this.f_96541_).f_91073_).m_7702_(this.f_97732_.getBlockPos()) instanceof BrewingCauldronBlockEntity cauldron ? cauldron : null;
        if (be == null) {
            super.m_280072_(graphics, mouseX, mouseY);
            return;
        }

        ItemStack stack = slot.m_7993_();
        Item bloom = be.getStoredFlower();

        // With Items.f_41951_ stored as the flower, the plain item tooltip is shown instead of the
        // styled one.
        if (bloom == Items.f_41951_) {
            graphics.m_280153_(this.f_96547_, stack, mouseX, mouseY);
            return;
        }

        FlowerTooltipStyler.FlowerMode mode = FlowerTooltipStyler.getFlowerMode(bloom);

        // All colours come from the stored flower's mode, and requireNonNull throws if no mode
        // object is returned.
        int tCol = Objects.requireNonNull(mode).getTitleColor();
        int lCol = mode.getLabelColor();
        int vCol = mode.getValueColor();

        List<Component> textLines = List.of(
                Component.m_237113_("Example Food").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(tCol))),
                Component.m_237113_(" "),
                buildLine("Effect: ", "Example", lCol, vCol),
                buildLine("Amplifier: ", "2", lCol, vCol),
                buildLine("Duration: ", "1:30", lCol, vCol),
                Component.m_237113_(" "),
                Component.m_237113_("Slot Locked!").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFF0000)))
        );

        // Each line is wrapped at 200 pixels and flattened into one list for the renderer.
        List<FormattedCharSequence> formatted = textLines.stream()
                .flatMap(c -> f_96547_.m_92923_(c, 200).stream())
                .collect(Collectors.toList());

        // The same colour is passed as both background start and end, while the border takes the
        // mode's two border colours.
        PreviewTooltipRenderer.drawVanillaTooltipWithVerticalGradient(
                graphics,
                formatted,
                mouseX, mouseY,
                f_96543_, f_96544_,
                f_96547_,
                mode.getBackgroundColor(),
                mode.getBackgroundColor(),
                mode.getBorderStartColor(),
                mode.getBorderEndColor()
        );
    }

    private static Component buildLine(String label, String value, int labCol, int valCol) {
        return Component.m_237113_(label)
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(labCol)))
                .m_7220_(Component.m_237113_(value)
                        .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(valCol))));
    }

    private void createNewFlowers() {
        // Each spawn adds two or three flowers, each one a copy of a random pool entry.
        int cnt = 2 + random.m_188503_(2);
        for (int i = 0; i < cnt; i++) {
            ItemStack flower = FLOWER_POOL[random.m_188503_(FLOWER_POOL.length)].m_41777_();
            // Each flower is placed against the current list before being added, so it avoids both
            // existing flowers and those added earlier in this loop.
            FlowerAnimationRenderer f = new FlowerAnimationRenderer(flower);

            // placement inside the clip area, avoiding existing flowers
            f.initAvoidCollisions(
                    random,
                    f_97735_ + CLIP_L, f_97735_ + CLIP_R,
                    f_97736_ + CLIP_T, f_97736_ + CLIP_B,
                    SPAWN_BOUNDS, DISAPPEAR_BOUNDS, activeFlowers
            );

            activeFlowers.add(f);
        }
    }

    public static void enableScissor(int x, int y, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        // GUI coordinates are scaled to framebuffer pixels, and y is flipped because the scissor
        // origin is the window's bottom-left corner. For example, at scale 2 with a scaled height
        // of 240, a box at y 10 that is 104 tall gives sy = (240 − 114) × 2 = 252.
        double scale = mc.m_91268_().m_85449_();
        int sx = (int)(x * scale);
        int sy = (int)((mc.m_91268_().m_85446_() - (y + height)) * scale);
        int sw = (int)(width * scale);
        int sh = (int)(height * scale);
        RenderSystem.enableScissor(sx, sy, sw, sh);
    }
}
