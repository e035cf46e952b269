/*
 * The cauldron's infusion tab container works on both client and server. It finds the cauldron
 * block entity at a position and shows that entity's two-slot settings container as an input slot
 * (index 0) and a read-only preview slot (index 1). It then appends the player's 27 inventory
 * slots and 9 hotbar slots as indices 2–37. Placing an accepted flower or mushroom into slot 0
 * starts a timed consumption on the block entity, and taking it out while the job is pending
 * cancels it. On the server, the preview stack receives the entity's infusion tags before each
 * change broadcast.
 */
package com.galvevo.brewchew.gui;

import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.util.flower.FlowerTooltipStyler;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BrewingCauldronInfusionMenu extends AbstractContainerMenu {
    @Nullable private final BrewingCauldronBlockEntity blockEntity;
    private final Container settingsContainer; // size 2
    private final BlockPos pos;
    private final Player player;

    public BrewingCauldronInfusionMenu(int windowId, Inventory playerInv, FriendlyByteBuf extraData) {
        // Client-side entry: the opening buffer carries only the cauldron position, and the block
        // entity is then resolved from the local level by that position.
        this(windowId, playerInv, extraData.m_130135_());
    }

    public BrewingCauldronInfusionMenu(int windowId, Inventory playerInv, BlockPos pos) {
        super(ModMenuTypes.BREWING_CAULDRON_INFUSION_MENU.get(), windowId);
        this.pos = pos;
        this.player = playerInv.f_35978_;

        // Looking the entity up in the player's own level lets the same constructor run on either
        // side. If the position holds something else, a throwaway two-slot container backs the
        // slots so construction still succeeds, and stillValid then reports false.
        BlockEntity be = this.player.m_9236_().m_7702_(this.pos);
        if (be instanceof BrewingCauldronBlockEntity bcbe) {
            this.blockEntity = bcbe;
            this.settingsContainer = bcbe.getSettingsContainer();
        } else {
            this.blockEntity = null;
            this.settingsContainer = new SimpleContainer(2);
        }

        // Synchronization of minimal stats (remaining countdown and PENDING flag)
        ContainerData data = createContainerData();
        this.m_38884_(data);

        setupSlots(playerInv);
    }

    /**
     * Index 0 carries the consumption countdown and index 1 the pending flag as 0 or 1. Both read
     * 0 when no cauldron was found.
     */
    private ContainerData createContainerData() {
        return new ContainerData() {
            @Override public int m_6413_(int idx) {
                if (blockEntity == null) return 0;
                return switch (idx) {
                    case 0 -> blockEntity.getConsumptionCountdown();
                    case 1 -> blockEntity.isConsumptionPending() ? 1 : 0;
                    default -> 0;
                };
            }
            @Override public void m_8050_(int idx, int val) { /* Values are read-only */ }
            @Override public int m_6499_() { return 2; }
        };
    }

    private void setupSlots(Inventory playerInv) {
        // Required slot (0) — determines what can be infused
        this.m_38897_(new Slot(settingsContainer, 0, 94, 51) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                // The same acceptance rules apply to manual clicks and to shift-click moves,
                // because quickMoveStack checks this slot's mayPlace before inserting.
                return BrewingCauldronInfusionMenu.this.canInfuseItem(stack);
            }

            @Override
            public void m_5852_(@NotNull ItemStack incoming) {
                // The stack is stored first. Consumption then starts only for a non-empty stack
                // whose type resolves, so clearing the slot with an empty stack never starts a
                // job.
                super.m_5852_(incoming);
                // Placing an infusable item starts its consumption
                if (!incoming.m_41619_() && blockEntity != null) {
                    BrewingCauldronBlockEntity.ConsumptionType t = determineConsumptionType(incoming);
                    if (t != null) {
                        blockEntity.startConsumption(t);
                    }
                }
            }

            @Override
            public boolean m_8010_(@NotNull Player playerIn) {
                // Taking the item out cancels a pending consumption
                if (blockEntity != null && blockEntity.isConsumptionPending()) {
                    // The cancel runs as soon as pickup permission is asked, before the default
                    // answer is returned.
                    blockEntity.cancelConsumption();
                }
                return super.m_8010_(playerIn);
            }

            @Override
            public int m_5866_(@NotNull ItemStack stack) {
                // The slot holds at most one item, so each placement feeds a single unit into a
                // consumption.
                return 1;
            }
        });

        // Preview (1) — result only; nothing can be placed into or taken from it
        this.m_38897_(new Slot(settingsContainer, 1, 148, 51) {
            // Both checks return false, so only the block entity's container contents change what
            // this slot shows.
            @Override public boolean m_5857_(@NotNull ItemStack s) { return false; }
            @Override public boolean m_8010_(@NotNull Player p) { return false; }
        });

        // Inventory
        int PX = 8, PY = 122;
        // Inventory slots 9–35 become menu indices 2–28 on an 18-pixel grid. For example, row 1,
        // column 2 maps to inventory slot 20, drawn at (44, 140).
        for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) this.m_38897_(new Slot(playerInv, 9 + c + r*9, PX + c*18, PY + r*18));
        // Hotbar
        int HX = 8, HY = 180;
        // Hotbar slots 0–8 become menu indices 29–37, drawn in one row at y 180 below the main
        // inventory.
        for (int c = 0; c < 9; c++) this.m_38897_(new Slot(playerInv, c, HX + c*18, HY));
    }

    // --- Strategy / validations ---

    private boolean canInfuseItem(@NotNull ItemStack stack) {
        // Without a cauldron nothing is accepted, and that also blocks shift-click insertion.
        if (blockEntity == null || stack.m_41619_()) return false;

        // While there's a pending job, block input
        if (blockEntity.isConsumptionPending()) return false;

        // A flower passes whenever it differs from the stored flower, or when no flower is stored
        // yet.
        if (isAllowedFlower(stack)) {
            Item storedFlower = blockEntity.getStoredFlower();
            return storedFlower == null || storedFlower != stack.m_41720_();
        }

        // Apart from flowers, only the two mushroom items can pass.
        if (!(stack.m_150930_(Items.f_41952_) || stack.m_150930_(Items.f_41953_))) return false;

        Item storedFlower = blockEntity.getStoredFlower();
        Item storedMush   = blockEntity.getStoredMushroom();

        // With Items.f_41951_ stored as the flower, only one mushroom is allowed. If red
        // (f_41953_) is stored, only brown (f_41952_) is accepted; otherwise only red is accepted.
        if (storedFlower != null && storedFlower == Items.f_41951_) {
            if (storedMush == Items.f_41953_) {
                return !stack.m_150930_(Items.f_41953_);
            }
            if (stack.m_150930_(Items.f_41952_)) {
                return false;
            }
            return storedMush == null || storedMush != stack.m_41720_();
        }
        // Without that flower, any mushroom that differs from the stored one is accepted,
        // including when none is stored.
        return storedMush == null || storedMush != stack.m_41720_();
    }

    @Nullable
    private BrewingCauldronBlockEntity.ConsumptionType determineConsumptionType(@NotNull ItemStack stack) {
        // The flower check runs first, so an item counted as an allowed flower is never classified
        // as a mushroom. Null means no job is started.
        if (isAllowedFlower(stack)) {
            return BrewingCauldronBlockEntity.ConsumptionType.FLOWER;
        } else if (stack.m_150930_(Items.f_41953_)) {
            return BrewingCauldronBlockEntity.ConsumptionType.MUSHROOM_RED;
        } else if (stack.m_150930_(Items.f_41952_)) {
            return BrewingCauldronBlockEntity.ConsumptionType.MUSHROOM_BROWN;
        }
        return null;
    }

    private static boolean isAllowedFlower(ItemStack stack) {
        // Items.f_41951_ counts as a flower even if FlowerTooltipStyler assigns it no mode.
        return stack.m_150930_(Items.f_41951_) || FlowerTooltipStyler.getFlowerMode(stack.m_41720_()) != FlowerTooltipStyler.FlowerMode.NONE;
    }

    // --- Accessors for Screen/overlay/progress ---

    public boolean isConsumptionPending() { return blockEntity != null && blockEntity.isConsumptionPending(); }
    /**
     * Returns 0 when no cauldron exists, which matches the data-slot fallback.
     */
    public int getConsumptionCountdown()   { return blockEntity != null ? blockEntity.getConsumptionCountdown() : 0; }
    /**
     * Without a block entity this falls back to CONSUMPTION_DELAY, so the fallback never hands the
     * screen a zero divisor.
     */
    public int getConsumptionDelay()       { return blockEntity != null ? blockEntity.getConsumptionDelay() : BrewingCauldronBlockEntity.CONSUMPTION_DELAY; }

    /**
     * A menu opened on a position without a cauldron is never valid and gets closed.
     */
    @Override public boolean m_6875_(@NotNull Player player) { return blockEntity != null && blockEntity.stillValid(player); }
    public BlockPos getBlockPos() { return pos; }

    // --- Server sync ---

    @Override
    public void m_38946_() {
        // Only on the server, and only for a non-empty preview, tags are applied before the
        // superclass sends changed slots. Clients therefore receive the tagged stack in the same
        // broadcast.
        if (blockEntity != null && !player.m_9236_().f_46443_) {
            ItemStack preview = settingsContainer.m_8020_(1);
            if (!preview.m_41619_()) {
                blockEntity.applyInfusionTags(preview);
            }
        }
        super.m_38946_();
    }

    // --- QoL: shift-click fills the slot only when empty ---

    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        // Shift-clicking an empty slot moves nothing.
        if (!slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack inSlot = slot.m_7993_();
        // The copy taken before any change is returned on success. Returning the empty stack
        // instead tells the caller the move is finished.
        ItemStack original = inSlot.m_41777_();
        final int settingsSize = 2;

        if (index < settingsSize) {
            // from UI (0/1) to inventory
            if (!this.m_38903_(inSlot, settingsSize, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else {
            // from inventory to required slot (0) — only when empty
            Slot infSlot = this.f_38839_.get(0);
            // Inventory items go only into an empty input slot that accepts them. A full slot or a
            // rejected item leaves the stack where it is.
            if (!infSlot.m_5857_(inSlot) || infSlot.m_6657_()) {
                return ItemStack.f_41583_;
            }
            // Exactly one item is split off and placed through set, which starts consumption just
            // as a manual placement does.
            ItemStack single = inSlot.m_41620_(1);
            infSlot.m_5852_(single);
        }

        // An emptied source slot is cleared explicitly; otherwise it is marked changed so the
        // reduced count syncs.
        if (inSlot.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();

        return original;
    }
}
