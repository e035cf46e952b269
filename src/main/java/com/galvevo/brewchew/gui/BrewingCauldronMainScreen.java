package com.galvevo.brewchew.gui;

import com.galvevo.booklinggear.util.TabWidget;
import com.galvevo.brewchew.ModConfiguration;
import com.galvevo.brewchew.pack.OpenInfusionMenuPacket;
import com.galvevo.brewchew.pack.PacketHandler;
import com.galvevo.brewchew.util.render.gui.slot.AnimatedSlot;
import com.galvevo.brewchew.util.render.gui.slot.IconFrame;
import com.galvevo.brewchew.util.render.gui.water.CauldronAnimationRenderer;
import com.galvevo.brewchew.util.render.gui.water.CauldronRendererManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

/**
 * Client-side screen for the main menu. Its 176x204 size matches the menu's player-slot layout.
 */
@OnlyIn(Dist.CLIENT)
public class BrewingCauldronMainScreen extends AbstractContainerScreen<BrewingCauldronMainMenu> {

    // -----------------------------------------
    // Resources
    // -----------------------------------------
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("brewchew", "textures/gui/brewing_cauldron_gui.png");
    private static final ResourceLocation MAIN_ICON      = new ResourceLocation("brewchew", "textures/gui/main_tab.png");
    private static final ResourceLocation INFUSION_ICON  = new ResourceLocation("brewchew", "textures/gui/infusion_tab.png");
    private static final ResourceLocation GUIDE_ICON     = new ResourceLocation("brewchew", "textures/gui/guide_tab_icon.png");
    private static final ResourceLocation SOUND_ON       = new ResourceLocation("brewchew", "textures/gui/sound_on.png");
    private static final ResourceLocation SOUND_OFF      = new ResourceLocation("brewchew", "textures/gui/sound_off.png");

    /**
     * Ghost-icon frames sit in the background texture at u 176, spaced 16px apart in v.
     */
    private static final IconFrame[] POTION_FRAMES = { new IconFrame(176, 0), new IconFrame(176, 16), new IconFrame(176, 32) };
    private static final IconFrame[] FOOD_FRAMES = { new IconFrame(176, 48), new IconFrame(176, 64), new IconFrame(176, 80), new IconFrame(176, 96), new IconFrame(176, 112) };

    // Overlay positions for each slot: offsets (dx, dy) and rotation (deg),
    // relative to the GUI origin
    private static final SlotOverlayData[] SLOTS_DATA = {
        new SlotOverlayData(14, 25, 0f),   // Top-left    (0)
        new SlotOverlayData(66, 25, 90f),   // Top-right   (1)
        new SlotOverlayData(14, 76, 270f), // Bottom-left (2)
        new SlotOverlayData(66, 76, 180f), // Bottom-right(3)
        new SlotOverlayData(40, 50, 0f)   // Middle       (4)
    };

    // -----------------------------------------
    // Animation state
    // -----------------------------------------
    private final AnimatedSlot[] slotAnimations;
    private final CauldronAnimationRenderer waterAnimation
        = CauldronRendererManager.getRenderer();

    // -----------------------------------------
    // Constructor
    // -----------------------------------------
    public BrewingCauldronMainScreen(BrewingCauldronMainMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_ = 176;  // GUI width
        this.f_97727_ = 204;  // GUI height
        this.f_97730_ = 8;   // "Inventory" label X
        // This places the label just above the main inventory rows, which start at y 122.
        this.f_97731_ = 111;  // "Inventory" label Y

        slotAnimations = new AnimatedSlot[5];
        // Map GUI slot -> container index (0–3 potions; 4 food)
        int[] slotMapping = {3, 2, 0, 1};
        // All five animations draw from this one random source.
        RandomSource random = RandomSource.m_216327_();
        for (int i = 0; i < 4; i++) {
            // potion slot animations, sharing one random source
            slotAnimations[i] = new AnimatedSlot(SLOTS_DATA[i].offsetX(), SLOTS_DATA[i].offsetY(), slotMapping[i], POTION_FRAMES, random);
        }
        // food slot animation
        slotAnimations[4] = new AnimatedSlot(SLOTS_DATA[4].offsetX(), SLOTS_DATA[4].offsetY(), 4, FOOD_FRAMES, random);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // This runs after super.m_7856_(), so f_97735_ and f_97736_ are current when the tabs are
        // placed.
        initTabs();   // << adds the tab controls
    }

    /* ---------- Tab helpers ---------- */
    private void initTabs() {
        // This screen always shows the base tab. The extended state belongs to the infusion menu.
        boolean isBaseTab = true;
        // The supplier is read lazily when a tab is clicked. With no block entity it falls back to
        // BlockPos.f_121853_.
        Supplier<BlockPos> posSupplier = () -> this.f_97732_.getBlockEntity().map(BlockEntity::m_58899_).orElse(BlockPos.f_121853_);

        /* ① create widgets */
        List<TabWidget> tabs = createTabs(isBaseTab, posSupplier);

        /* ② register */
        tabs.forEach(tab -> m_142416_(tab));   // permanent widget
    }

    /**
     * Returns a list of {@link TabWidget} instances representing all UI tabs of
     * the screen.
     * All per-tab visuals are defined declaratively through {@link TabWidget.TabPictureData}.
     *
     * @param isBaseTab     {@code true} if this GUI shows the basic cauldron UI;
     *                      {@code false} if it shows the extended UI.
     * @param posSupplier   lazy supplier that returns the BlockPos of the cauldron
     *                      servicing this menu (used by packet-sending lambdas).
     * @return list of widgets ready to be registered via
     *         {@link #m_142416_(net.minecraft.client.gui.components.events.GuiEventListener)}.
     */
    private List<TabWidget> createTabs(boolean isBaseTab,
                                       Supplier<BlockPos> posSupplier) {

        // ── Shared animation / sizing constants ────────────────────────────────
        final float BASE_SCALE = 0.95f;
        final float HOVER_SCALE = 1.20f;
        final float ANIM_SPEED = 0.08f;

        // ── 1.  Declarative descriptions for owned tabs ────────────────────────
        List<TabWidget.TabPictureData> allTabs = List.of(
                // Main cauldron tab
                new TabWidget.TabPictureData(
                        "Cauldron",
                        () -> isBaseTab,                      // active on base tab
                        btn -> {},                            // no click action
                        () -> MAIN_ICON,
                        BASE_SCALE, HOVER_SCALE, ANIM_SPEED, null),

                // Flower-extraction tab
                new TabWidget.TabPictureData(
                        "Flower Extraction",
                        () -> !isBaseTab,                     // only on extended tab
                        btn -> PacketHandler.sendToServer(
                                new OpenInfusionMenuPacket(posSupplier.get())),
                        () -> INFUSION_ICON,
                        BASE_SCALE, HOVER_SCALE, ANIM_SPEED, null),

                /* ── Tab 3 : Floriography guidebook ─────────────────────────── */
                new TabWidget.TabPictureData(
                        "Floriography",
                        () -> false,                         // never “active”
                        // Simply open the guidebook screen
                        btn -> Minecraft.m_91087_().m_91152_(
                                new BrewingCauldronGuideScreen(this)),  // pass current screen
                        () -> GUIDE_ICON,
                        BASE_SCALE, HOVER_SCALE, ANIM_SPEED, null),

                // Boiling-sound toggle
                new TabWidget.TabPictureData(
                        "Boiling Sound",
                        () -> !ModConfiguration.CAULDRON_SOUNDS.get(), // reflect config
                        btn -> {
                            boolean cur = ModConfiguration.CAULDRON_SOUNDS.get();
                            ModConfiguration.CAULDRON_SOUNDS.set(!cur);            // toggle
                            // The config file is written on every click.
                            ModConfiguration.SPEC.save();                          // persist
                        },
                        () -> ModConfiguration.CAULDRON_SOUNDS.get() ? SOUND_ON : SOUND_OFF,
                        BASE_SCALE, HOVER_SCALE, ANIM_SPEED, null)
        );

        // ── 2.  Wire everything together with the platform helper ──────────────
        ResourceLocation TAB_TEXTURE
                = new ResourceLocation("brewchew", "textures/gui/guide_tab.png");

        // Sound tab always plays its sound, others follow default
        Function<TabWidget.TabPictureData, TabWidget.SoundPlayStrategy> soundMapper =
                d -> "Boiling Sound".equals(d.label())
                        ? (tab -> true)              // always play for sound tab
                        : TabWidget.ONLY_IF_NOT_SELECTED;

        return TabWidget.createTabsFromPictureData(
                this,                 // owning screen
                f_97735_, f_97736_,   // leftPos, topPos
                f_97726_,             // imageWidth
                allTabs,              // declarative definitions
                TAB_TEXTURE,          // sprite sheet
                true,
                true,
                soundMapper           // per-tab sound strategy
        );
    }

    @Override
    public void m_88315_(
        @NotNull GuiGraphics gg,
        int mouseX, int mouseY,
        float partialTicks) {
        // Update slot animations
        for (AnimatedSlot slot : slotAnimations) {
            // Animations advance once per rendered frame, so their speed follows the frame rate.
            slot.tick();
        }
        // Render GUI and items
        super.m_88315_(gg, mouseX, mouseY, partialTicks);
        // Tooltips are drawn after super so they appear over the slots and items.
        m_280072_(gg, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(
        @NotNull GuiGraphics gg,
        float partialTicks,
        int mouseX, int mouseY) {
        // Draw GUI background
        gg.m_280218_(BACKGROUND_TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);

        // Animated water in cauldrons
        waterAnimation.render(gg, f_97735_, f_97736_);

        // Draw overlays + placeholders
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1f,1f,1f,1f);
        for (int si = 0; si < slotAnimations.length; si++) {
            SlotOverlayData data = SLOTS_DATA[si];
            AnimatedSlot anim = slotAnimations[si];
            // Cauldron slots are menu slots 0–5, so a container index works directly as a menu
            // slot index.
            ItemStack stack = this.f_97732_.m_38853_(anim.containerSlotIndex()).m_7993_();

            // Rotated slot overlay (always)
            blitRotatedSlotOverlay(gg, data.offsetX(), data.offsetY(), data.angleDeg());

            if (stack.m_41619_()) {
                // Empty slot ghost icon
                RenderSystem.setShaderColor(1f,1f,1f,0.75f);
                IconFrame frame = anim.getCurrentBaseFrame();
                gg.m_280218_(
                        BACKGROUND_TEXTURE,
                        f_97735_ + anim.x() + 1,
                        f_97736_ + anim.y() + 1,
                        frame.u(),
                        frame.v(),
                16, 16);
                RenderSystem.setShaderColor(1f,1f,1f,1f);
            }
        }
        RenderSystem.disableBlend();
    }

    private void blitRotatedSlotOverlay(GuiGraphics gg,
                                        int offX, int offY,
                                        float angleDeg) {
        // The 18×18 frame patch is taken from the background texture at (177, 129).
        final int PATCH_X  = 177, PATCH_Y = 129;  // u/v in texture
        final int PATCH_SZ = 18;                  // 18×18

        /* --- 1. model matrix --- */
        PoseStack ps = gg.m_280168_();
        ps.m_85836_();                                             // push so we can undo

        // The patch is rotated about its centre. For offset (66, 25) the pivot is f_97735_+75,
        // f_97736_+34, and the second translate moves back 9px so the draw at (0, 0) stays in
        // place.
        ps.m_252880_(f_97735_ + offX + PATCH_SZ / 2f,
                f_97736_ + offY + PATCH_SZ / 2f, 0); // center pivot
        ps.m_252781_(Axis.f_252403_.m_252977_(angleDeg));         // rotate
        ps.m_252880_(-PATCH_SZ / 2f, -PATCH_SZ / 2f, 0);   // move back by half the patch

        /* --- 2. draw --- */
        gg.m_280218_(
                BACKGROUND_TEXTURE,
                0, 0,
                PATCH_X, PATCH_Y,
                PATCH_SZ, PATCH_SZ);

        /* --- 3. pop matrix --- */
        ps.m_85849_();
    }

    // -----------------------------------------
    // Labels
    // -----------------------------------------
    @Override
    protected void m_280003_(
        @NotNull GuiGraphics gg,
        int mouseX, int mouseY) {
        // Only the inventory label is drawn. The title is not drawn here.
        gg.m_280614_(f_96547_, this.f_169604_,
            f_97730_, f_97731_, 4210752,
        false);
    }

    @Override
    public void m_7379_() {
        // The tab scale cache is cleared when the screen closes.
        TabWidget.clearScaleCache();
        super.m_7379_();
    }

    // Overlay position and rotation for each slot
    private record SlotOverlayData(int offsetX, int offsetY, float angleDeg) {}
}
