/*
 * Menu for the brewing cauldron: six cauldron slots (four potion inputs, one food input, one
 * output) come first, then 27 main inventory slots and 9 hotbar slots. The output slot holds a
 * preview that m_38946_ rebuilds from the current recipe match. Taking the output, by click or by
 * the m_7648_ shift-move, goes through OutputSlot, which removes one item from each input slot
 * when the recipe still matches. The block-entity constructor uses that entity's container; the
 * other builds an empty six-slot SimpleContainer with no block entity, so m_6875_ returns false
 * for it.
 */
package com.galvevo.brewchew.gui;

import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.recipe.BrewingCauldronRecipe;
import com.galvevo.brewchew.recipe.ModRecipes;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BrewingCauldronMenu extends AbstractContainerMenu {
    /**
     * Null only for menus built by the inventory-only constructor.
     */
    @Nullable private final BrewingCauldronBlockEntity blockEntity;
    private final Container container;
    private final Level level;

    public static class PotionSlot extends Slot {
        public PotionSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean m_5857_(@NotNull ItemStack stack) {
            return stack.m_41720_() instanceof PotionItem;
        }
    }

    public static class FoodSlot extends Slot {
        public FoodSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean m_5857_(@NotNull ItemStack stack) {
            boolean validType = stack.m_41614_() || stack.m_150930_(Items.f_42502_); // All edible items + melon slice
            if (!validType) return false;

            // Reject food that already carries potion data
            return !stack.m_41782_() || !Objects.requireNonNull(stack.m_41783_()).m_128441_("BrewChewPotionData");
        }
    }

    public static class OutputSlot extends Slot {
        public OutputSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean m_5857_(@NotNull ItemStack stack) {
            // Players cannot place items here; the content comes from the preview written in
            // m_38946_.
            return false;
        }

        @Override
        public void m_142406_(@NotNull Player player, @NotNull ItemStack stack) {
            super.m_142406_(player, stack);

            // Consumption runs only when the backing container is a SimpleContainer and
            // level.f_46443_ is false. The recipe is matched again against the inputs, which are
            // still in place at this point, and on a match one item is removed from each of slots
            // 0 to 4. For example, four potions of count 1 and a stack of 3 bread leave empty
            // potion slots and 2 bread.
            if (this.f_40218_ instanceof SimpleContainer simple) {
                Level level = player.m_9236_();

                if (!level.f_46443_) {
                    Optional<BrewingCauldronRecipe> match = level.m_7465_()
                            .m_44015_(ModRecipes.BREWING_CAULDRON_RECIPE_TYPE, simple, level)
                            .map(RecipeHolder::f_291008_);

                    match.ifPresent(recipe -> {
                        // Remove the 4 potion slots
                        for (int i = 0; i < 4; ++i) {
                            simple.m_7407_(i, 1);
                        }
                        // Remove the 1 food slot
                        simple.m_7407_(4, 1);
                    });
                }
            }
        }
    }

    public BrewingCauldronMenu(int windowId, Inventory playerInventory, BrewingCauldronBlockEntity blockEntity) {
        super(ModMenuTypes.BREWING_CAULDRON_MAIN_MENU.get(), windowId);
        this.blockEntity = blockEntity;
        this.container = blockEntity.getContainer();
        this.level = blockEntity.m_58904_();

        addCauldronSlots();
        addPlayerSlots(playerInventory);
    }
    /**
     * Menu without a block entity: the slots sit on a fresh six-slot SimpleContainer and the level
     * comes from the inventory's player. The slot layout matches the other constructor, but
     * m_6875_ always returns false.
     */
    public BrewingCauldronMenu(int windowId, Inventory playerInventory) {
        super(ModMenuTypes.BREWING_CAULDRON_MAIN_MENU.get(), windowId);
        this.blockEntity = null;
        this.container = new SimpleContainer(6);
        this.level = playerInventory.f_35978_.m_9236_();

        addCauldronSlots();
        addPlayerSlots(playerInventory);
    }

    /**
     * Must run before addPlayerSlots, because m_7648_ assumes menu indices 0 to 5 are the cauldron
     * slots with the same numbers as their container indices: potions 0 to 3, food 4, output 5.
     */
    private void addCauldronSlots() {
        if (this.container == null) return;

        // 4 Potion Slots
        final int[][] potionSlotPositions = {
                {15, 77}, {67, 77}, {67, 26}, {15, 25}
        };
        for (int i = 0; i < 4; i++) {
            m_38897_(new PotionSlot(container, i, potionSlotPositions[i][0], potionSlotPositions[i][1]));
        }

        // Food Slot
        m_38897_(new FoodSlot(container, 4, 41, 51));

        // Output Slot
        m_38897_(new OutputSlot(container, 5, 133, 51));
    }

    private void addPlayerSlots(Inventory playerInventory) {
        // Main player inventory slots (3 rows of 9)
        final int PLAYER_INV_X = 8;
        final int PLAYER_INV_Y = 122;
        // Menu slots 6 to 32; e.g. row 1, col 2 gives inventory index 2 + 9 + 9 = 20 at (44, 140).
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                int index = col + row * 9 + 9; // Start at index 9 for main inventory
                m_38897_(new Slot(playerInventory, index,
                        PLAYER_INV_X + col * 18,
                        PLAYER_INV_Y + row * 18));
            }
        }

        // Hotbar slots (9 slots)
        final int HOTBAR_X = 8;
        final int HOTBAR_Y = 180;
        // Menu slots 33 to 41 map to inventory indices 0 to 8, placed 18 pixels apart in one row
        // below the main grid.
        for (int col = 0; col < 9; ++col) {
            m_38897_(new Slot(playerInventory, col,
                    HOTBAR_X + col * 18,
                    HOTBAR_Y));
        }
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        // Inventory-only menus fail this check; all others defer to the block entity's own
        // stillValid.
        return blockEntity != null && blockEntity.stillValid(player);
    }

    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        // Shift-click transfer: returns a copy of the original stack when something moved, or an
        // empty stack when m_38903_ reports that nothing moved.
        ItemStack resultStack = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);

        if (slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            resultStack = stackInSlot.m_41777_();

            // With 6 cauldron slots and 36 player slots, PLAYER_START is 6 and PLAYER_END is 42.
            final int CAULDRON_END = 6; // Potions(4), Food(1), Output(1)
            final int PLAYER_START = CAULDRON_END;
            final int PLAYER_END = f_38839_.size();

            // Moving from Cauldron to Player
            if (index < CAULDRON_END) {
                if (!this.m_38903_(stackInSlot, PLAYER_START, PLAYER_END, true)) {
                    return ItemStack.f_41583_;
                }
            }
            // Moving from Player to Cauldron
            else {
                // First try potions
                if (stackInSlot.m_41720_() instanceof PotionItem) {
                    if (!this.m_38903_(stackInSlot, 0, 4, false)) {
                        return ItemStack.f_41583_;
                    }
                }
                // then food
                else if (stackInSlot.m_41614_() || stackInSlot.m_150930_(Items.f_42502_)) {
                    // Uses the same edibility test as FoodSlot but without the potion-data check,
                    // so food that already carries BrewChewPotionData is also sent to slot 4,
                    // where FoodSlot refuses it.
                    if (!this.m_38903_(stackInSlot, 4, 5, false)) {
                        return ItemStack.f_41583_;
                    }
                }
                // Anything else targets the output slot, which rejects it
                else {
                    if (!this.m_38903_(stackInSlot, 5, 6, false)) {
                        return ItemStack.f_41583_;
                    }
                }
            }

            // An emptied slot gets the shared empty stack instead of a zero-count stack.
            if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // Let the slot react to the take, e.g. consume the ingredients for the output
            slot.m_142406_(player, stackInSlot);
        }
        // resultStack is the copy taken before the move, so it still has the original count.
        return resultStack;
    }

    @Override
    public void m_38946_() {
        super.m_38946_();

        // Returns right after the superclass call when level is null or level.f_46443_ is true, so
        // the preview is written only where f_46443_ is false.
        if (level == null || level.f_46443_) return;

        // Rebuilds slot 5 from the inputs on every call: a matching recipe yields a copy of its
        // result and no match clears the slot, so removing one ingredient also removes the
        // preview.
        if (this.container instanceof SimpleContainer simple) {
            Optional<BrewingCauldronRecipe> match = level.m_7465_()
                    .m_44015_(ModRecipes.BREWING_CAULDRON_RECIPE_TYPE, simple, level)
                    .map(RecipeHolder::f_291008_);

            if (match.isPresent()) {
                ItemStack preview = match.get().m_5874_(simple, level.m_9598_()).m_41777_();
                simple.m_6836_(5, preview);
            } else {
                simple.m_6836_(5, ItemStack.f_41583_);
            }
        }
    }
}
