/*
 * Serves as the container menu for the brewing cauldron: it binds six cauldron slots (four potion
 * inputs, one food input, one output) and the player's 36 inventory slots. On the server side,
 * m_38946_ keeps the output slot filled with the matching recipe's result, and m_7648_ routes
 * shift-clicks between the cauldron and player areas. Taking from the output consumes one of each
 * input, clears the block entity's stored flower and mushroom, and may reveal a guide page when
 * the flower matches the result. The block entity is null when the buffer constructor finds no
 * cauldron at the sent position; a detached six-slot container is used then, and m_6875_ returns
 * false.
 */
package com.galvevo.brewchew.gui;

import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.capability.ModCapabilities;
import com.galvevo.brewchew.pack.PacketHandler;
import com.galvevo.brewchew.pack.SyncGuideMaskPacket;
import com.galvevo.brewchew.recipe.BrewingCauldronRecipe;
import com.galvevo.brewchew.recipe.ModRecipes;
import com.galvevo.brewchew.util.flower.FlowerEffectUtil;
import com.galvevo.brewchew.util.flower.GuidePages;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BrewingCauldronMainMenu extends AbstractContainerMenu {
    /**
     * Null only when the buffer constructor found no cauldron block entity at the received
     * position; every use below checks for null first.
     */
    @Nullable
    private final BrewingCauldronBlockEntity blockEntity;
    /**
     * Either the block entity's container or a fresh six-slot SimpleContainer; recipe matching and
     * output updates run only when it is a SimpleContainer.
     */
    private final Container container;
    private final Level level;

    // -----------------------------------------
    // Custom slots
    // -----------------------------------------
    public static class PotionSlot extends Slot {
        public PotionSlot(Container c, int i, int x, int y) {
            super(c, i, x, y);
        }

        @Override
        public boolean m_5857_(@NotNull ItemStack stack) {
            return stack.m_41720_() instanceof PotionItem;
        }
    }

    public static class FoodSlot extends Slot {
        public FoodSlot(Container c, int i, int x, int y) {
            super(c, i, x, y);
        }

        @Override
        public boolean m_5857_(@NotNull ItemStack stack) {
            // The same two-part test is repeated in m_7648_ when routing shift-clicks to slot 4,
            // so a change here needs the same change there.
            boolean valid = stack.m_41614_() || stack.m_150930_(Items.f_42502_);
            if (!valid) return false;

            // Reject stacks that already carry brew data
            return !stack.m_41782_() || !Objects.requireNonNull(stack.m_41783_()).m_128441_("BrewChewPotionData");
        }
    }

    public static class OutputSlot extends Slot {
        private final BrewingCauldronBlockEntity blockEntity;
        public OutputSlot(Container cont, int idx, int x, int y, @Nullable BrewingCauldronBlockEntity be) {
            super(cont, idx, x, y);
            this.blockEntity = be;
        }

        @Override
        public boolean m_5857_(@NotNull ItemStack stack) {
            // Nothing can be placed here directly; the slot is filled only by m_38946_.
            return false;
        }

        @Override
        public void m_142406_(@NotNull Player player, @NotNull ItemStack stack) {
            super.m_142406_(player, stack);

            // With any container other than a SimpleContainer, taking the output has no extra
            // effect.
            if (this.f_40218_ instanceof SimpleContainer simpleContainer) {
                // Get the level
                Level level = player.m_9236_();
                // The client side stops here, so inputs are consumed and block entity state is
                // changed only where f_46443_ is false.
                if (level.f_46443_) return;

                // Get recipe
                Optional<RecipeHolder<BrewingCauldronRecipe>> optional = level.m_7465_()
                        .m_44015_(ModRecipes.BREWING_CAULDRON_RECIPE_TYPE, simpleContainer, level);

                // If the recipe exists, consume items
                optional.ifPresent(recipe -> {
                    // Consume inputs
                    for (int i = 0; i < 4; i++) {
                        // The recipe lookup above must run before this removal, because it matches
                        // against these inputs; slots 0–3 each lose one, then the food slot.
                        simpleContainer.m_7407_(i, 1);
                    }
                    simpleContainer.m_7407_(4, 1);

                    /* ---- clear infusion state ---- */
                    Item flower = blockEntity != null ? blockEntity.getStoredFlower() : null;
                    if (blockEntity != null) {
                        blockEntity.setStoredFlower(null);
                        blockEntity.setStoredMushroom(Items.f_41952_);
                        blockEntity.cancelConsumption();
                        // Marks the block entity changed and sends a block update with flag 3 so
                        // the cleared state reaches clients as well.
                        blockEntity.m_6596_();
                        level.m_7260_(
                                blockEntity.m_58899_(),
                                blockEntity.m_58900_(),
                                blockEntity.m_58900_(),
                                3);                          // tell client too
                    }

                    /* ---------- guide-progress reward ---------- */
                    if (flower != null && FlowerEffectUtil.flowerMatchesEffect(flower, stack)) {
                        int page = GuidePages.pageFor(flower);
                        // A negative page means the flower has no guide page, so no reward is
                        // given.
                        if (page >= 0) {
                            player.getCapability(ModCapabilities.GUIDE_OBFUSCATION).ifPresent(cap -> {
                                // The page is revealed and the mask synced to this player only
                                // while it is still hidden, so repeat brews with the same flower
                                // send no packet.
                                if (cap.isPageObfuscated(page)) {
                                    cap.revealPage(page);
                                    PacketHandler.CHANNEL.send(
                                            new SyncGuideMaskPacket(cap.getRevealedMask()),
                                            PacketDistributor.PLAYER.with((ServerPlayer) player));
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    // -----------------------------------------
    // Constructors with custom slots
    // -----------------------------------------
    public BrewingCauldronMainMenu(int id, Inventory inv, BrewingCauldronBlockEntity be) {
        // Reads the container and level straight from be, so be must not be null here.
        super(ModMenuTypes.BREWING_CAULDRON_MAIN_MENU.get(), id);
        this.blockEntity = be;
        this.container = be.getContainer();
        this.level = be.m_58904_();

        // Cauldron slots must be added before player slots: m_7648_ assumes menu indices 0–5 are
        // the cauldron and 6–41 the player inventory.
        addCauldronSlots();
        addPlayerSlots(inv);
    }

    public BrewingCauldronMainMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(ModMenuTypes.BREWING_CAULDRON_MAIN_MENU.get(), id);
        // Reads a block position from the buffer and looks up the block entity in the player's own
        // level.
        var pos = buf.m_130135_();
        BlockEntity blk = inv.f_35978_.m_9236_().m_7702_(pos);
        var be = blk instanceof BrewingCauldronBlockEntity bc ? bc : null;

        if (be == null) {
            this.blockEntity = null;
            // The fallback keeps six slots so the indices 0–5, and the player range from 6 used by
            // m_7648_, stay in place.
            this.container = new SimpleContainer(6);
            this.level = inv.f_35978_.m_9236_();
        } else {
            this.blockEntity = be;
            this.container = be.getContainer();
            this.level = be.m_58904_();
        }

        addCauldronSlots();
        addPlayerSlots(inv);
    }

    public Optional<BrewingCauldronBlockEntity> getBlockEntity() {
        return Optional.ofNullable(blockEntity);
    }

    // -----------------------------------------
    // Slots & logic
    // -----------------------------------------
    private void addCauldronSlots() {
        if (container == null) return;

        // Slot constants (X, Y) (see GUI image for reference)
        // Bottom left slot
        this.m_38897_(new PotionSlot(container, 0, 15, 77));
        // Bottom right slot
        this.m_38897_(new PotionSlot(container, 1, 67, 77));
        // Top right slot
        this.m_38897_(new PotionSlot(container, 2, 67, 26));
        // Top left slot
        this.m_38897_(new PotionSlot(container, 3, 15, 26));

        // Middle slot
        this.m_38897_(new FoodSlot(container, 4, 41, 51));

        // Right slot
        this.m_38897_(new OutputSlot(container, 5, 133, 51, this.blockEntity));
    }

    private void addPlayerSlots(Inventory inv) {
        // Standard inventory positions for 176x204
        final int INV_X = 8;
        final int INV_Y = 122;
        final int HOT_Y  = 180;

        // Inventory indexes 9–35 become menu slots 6–32 in 18-pixel steps; e.g. row 1, col 2 is
        // inventory index 20 drawn at (44, 140).
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                this.m_38897_(new Slot(inv,
                        9 + col + row * 9,
                        INV_X + col * 18,
                        INV_Y + row * 18));

        // Inventory indexes 0–8 become menu slots 33–41 along y 180.
        for (int col = 0; col < 9; ++col)
            this.m_38897_(new Slot(inv,
                    col,
                    INV_X + col * 18,
                    HOT_Y));
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        // Without a block entity the menu is never valid.
        return blockEntity != null && blockEntity.stillValid(player);
    }

    @Override
    public void m_38946_() {
        super.m_38946_();

        // Check for updates
        if (level == null || level.f_46443_) return;

        if (container instanceof SimpleContainer simpleContainer) {
            Optional<RecipeHolder<BrewingCauldronRecipe>> optional = level.m_7465_()
                .m_44015_(ModRecipes.BREWING_CAULDRON_RECIPE_TYPE, simpleContainer, level);

            // With no matching recipe the output is emptied, so a stale result disappears as soon
            // as an input is removed.
            if (optional.isEmpty()) {
                simpleContainer.m_6836_(5, ItemStack.f_41583_);
                return;
            }

            // The result is built from the current container contents and passed through
            // applyInfusionTags before it is put in slot 5.
            ItemStack result = optional.get().f_291008_().m_5874_(simpleContainer, level.m_9598_()).m_41777_();
            if (blockEntity != null) blockEntity.applyInfusionTags(result);

            simpleContainer.m_6836_(5, result);
        }
    }

    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int idx) {
        // Default: nothing
        ItemStack orig = ItemStack.f_41583_;
        // Menu slot layout: 0–3 potions, 4 food, 5 output, 6–32 main inventory, 33–41 hotbar.
        Slot slot = this.f_38839_.get(idx);

        if (!slot.m_6657_()) return orig;
        ItemStack in = slot.m_7993_();
        orig = in.m_41777_();

        // Anything from cauldron slots 0–5, including the output, goes into the player range that
        // starts at 6 and is bounded by 42.
        if (idx < 6) {
            // From machine to player
            if (!this.m_38903_(in, 6, 42, true)) return ItemStack.f_41583_;
        } else {
            // From player to machine
            if (in.m_41720_() instanceof PotionItem) {
                // Potions may only go into the four potion slots.
                if (!this.m_38903_(in, 0, 4, false))
                    return ItemStack.f_41583_;
            } else if ((in.m_41614_() || in.m_150930_(Items.f_42502_)) && !(in.m_41782_() && Objects.requireNonNull(in.m_41783_()).m_128441_("BrewChewPotionData"))) {
                // Food passing the FoodSlot test goes only into slot 4.
                if (!this.m_38903_(in, 4, 5, false))
                    return ItemStack.f_41583_;
            } else {
                // Inventory <--> hotbar
                if (idx < 33) {
                    if (!this.m_38903_(in, 33, 42, false))
                        return ItemStack.f_41583_;
                } else if (idx < 42) {
                    if (!this.m_38903_(in, 6, 33, false))
                        return ItemStack.f_41583_;
                }
            }
        }

        if (in.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();

        // An unchanged stack size means no slot accepted any of it, so an empty stack is returned.
        if (in.m_41613_() == orig.m_41613_()) return ItemStack.f_41583_;

        // For the output slot this runs OutputSlot's take handler with the original stack, so
        // shift-clicking the result also consumes inputs and checks the guide reward.
        slot.m_142406_(player, orig);
        return orig;
    }
}
