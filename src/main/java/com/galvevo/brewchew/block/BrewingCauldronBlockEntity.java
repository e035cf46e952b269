/*
 * Holds a cauldron's state: a six-slot item container whose first four slots are read as potions,
 * a two-slot settings container, the chosen flower and mushroom items, and a server-driven timer
 * that moves the item in settings slot 0 into the flower or mushroom choice after 50 ticks.
 * Container changes and the palette setters mark the entity changed and, on the server, request a
 * client sync with flag 3. The client applies received data through the same load override,
 * m_142466_, that reads saved data. On the client, clientTick averages the potion colors into a
 * target that ColorTransition fades toward, and applyInfusionTags writes the palette choices into
 * a preview item's tag.
 */
package com.galvevo.brewchew.block;

import com.galvevo.brewchew.BrewChewClient;
import com.galvevo.brewchew.gui.BrewingCauldronMainMenu;
import com.galvevo.brewchew.util.LoreUtil;
import com.galvevo.brewchew.util.flower.FlowerEffectUtil;
import com.galvevo.brewchew.util.flower.FlowerTooltipStyler;
import com.galvevo.brewchew.util.render.block.BounceState;
import com.galvevo.brewchew.util.render.block.ColorTransition;
import com.galvevo.brewchew.util.render.block.MotionState;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Block entity for the Brewing Cauldron that manages the brew item inventory,
 * a settings container for configuration items, and palette and animation data.
 * Animation logic delegates to MotionState, BounceState, and ColorTransition.
 */
public class BrewingCauldronBlockEntity extends BlockEntity implements MenuProvider {

    // ===== Constants =====
    private static final int INVENTORY_SIZE = 6;
    /**
     * Slot 0 holds the item waiting to be consumed into the palette, and the constructor fills
     * slot 1 when it is empty.
     */
    private static final int SETTINGS_SIZE = 2;
    /**
     * Only container slots 0 to 3 are read as potions by computeMixedPotionColor and hasAnyPotion,
     * so slots 4 and 5 never affect the color.
     */
    private static final int POTION_SLOTS = 4;

    // ===== Delayed Consumption System =====
    public enum ConsumptionType {
        /**
         * The two mushroom types take the same path in finalizeConsumption. Constant names must
         * stay stable because they are saved with name() and read back with valueOf.
         */
        FLOWER,
        MUSHROOM_BROWN,
        MUSHROOM_RED
    }

    // ===== Inventory =====
    private final SimpleContainer container = new SimpleContainer(INVENTORY_SIZE);
    private final SimpleContainer settingsContainer = new SimpleContainer(SETTINGS_SIZE);

    // ===== Palette Items =====
    @Nullable
    private Item storedFlower;
    /**
     * Set to the brown mushroom by the constructor. Loading data without a StoredMushroom entry
     * resets it to null, which applyInfusionTags treats like brown.
     */
    @Nullable
    private Item storedMushroom;

    // ===== Animation & Rendering State (Delegated) =====
    public final MotionState motionState = new MotionState();
    /**
     * Holds five entries, one more than POTION_SLOTS, and all of them are created in the
     * constructor.
     */
    public final BounceState[] bounceStates = new BounceState[POTION_SLOTS + 1];
    public final ColorTransition colorTransition = new ColorTransition();

    // ===== Consumption Timer State =====
    private boolean consumptionPending = false;
    private int consumptionCountdown = 0;
    private ConsumptionType pendingConsumptionType = null;
    /**
     * serverTick decrements before it tests, so the item is applied on the 50th server tick after
     * startConsumption.
     */
    public static final int CONSUMPTION_DELAY = 50; // 2.5 seconds (20 t/s)

    public BrewingCauldronBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BREWING_CAULDRON_BLOCK_ENTITY.get(), pos, state);

        // Initialize bounce states with random Y offsets for gentle hovering
        for (int i = 0; i < bounceStates.length; i++) {
            bounceStates[i] = new BounceState();
            // Math.random() lies in [0, 1), so each offset falls in [-0.05, 0.05). The offsets are
            // per instance and are neither saved nor sent to the client.
            bounceStates[i].yOffset = (float) (Math.random() * 0.10f) - 0.05f;
        }

        // Container listener (fires when slots change)
        container.m_19164_(changedContainer -> {
            // Runs on any slot change, on either side. The level check below limits the sync to
            // the server, using the same test that clientTick's guard relies on.
            m_6596_(); // setChanged
            if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
                this.f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
            }
        });

        // Listen for changes on settings container (like the main container)
        settingsContainer.m_19164_(changedContainer -> {
            // Whenever settings slots change (items inserted/removed),
            // this fires. Mark BE as changed & sync with client:
            m_6596_(); // setChanged
            // Same change-and-sync sequence as the main container's listener, so settings changes
            // reach the client as well.
            if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
                this.f_58857_.m_7260_(
                    this.m_58899_(),
                    this.m_58900_(),
                    this.m_58900_(),
                    3
                );
            }
        });

        // Initialize settings slot 1 with the default inventory icon
        ItemStack slot1 = settingsContainer.m_8020_(1);
        // At construction nothing has been loaded yet. A later load that has a SettingsItems entry
        // overwrites this default with the saved contents.
        if (slot1.m_41619_()) {
            ItemStack beef = new ItemStack(Items.f_42580_);
            settingsContainer.m_6836_(1, beef);
        }

        // Initialize with brown mushroom (glint disabled by default)
        setStoredMushroom(Items.f_41952_);
    }

    // ===== Accessors =====

    public SimpleContainer getContainer() {
        return container;
    }

    public SimpleContainer getSettingsContainer() {
        return settingsContainer;
    }

    /**
     * A menu on this cauldron stays usable only while the cauldron still stands in its level and
     * the player is within 8 blocks of it.
     */
    public boolean stillValid(Player player) {
        BlockPos pos = m_58899_();
        return this.f_58857_ != null && this.f_58857_.m_7702_(pos) == this
                && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D;
    }

    @Nullable
    public Item getStoredFlower() {
        return storedFlower;
    }

    /**
     * Null clears the flower, and applyInfusionTags then writes InfusedFlower as none. The sync
     * runs only when a level exists on the server side, so a call from the constructor just sets
     * the field.
     */
    public void setStoredFlower(@Nullable Item newFlower) {
        this.storedFlower = newFlower;
        m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
        }
    }

    @Nullable
    public Item getStoredMushroom() {
        return storedMushroom;
    }

    public void setStoredMushroom(@Nullable Item newMushroom) {
        this.storedMushroom = newMushroom;
        m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
        }
    }

    // ===== Delayed Consumption System =====

    public void startConsumption(ConsumptionType type) {
        // A second start while one is pending is ignored, so the first request keeps its countdown
        // and type and is not restarted.
        if (consumptionPending) return; // Already consuming

        consumptionPending = true;
        consumptionCountdown = CONSUMPTION_DELAY;
        pendingConsumptionType = type;
        m_6596_();
    }

    /**
     * Leaves settings slot 0 untouched, so the item stays in place when a pending consumption is
     * aborted.
     */
    public void cancelConsumption() {
        consumptionPending = false;
        consumptionCountdown = 0;
        pendingConsumptionType = null;
        m_6596_();
    }

    public boolean isConsumptionPending() {
        return consumptionPending;
    }

    public int getConsumptionCountdown() {
        return consumptionCountdown;
    }

    public int getConsumptionDelay() {
        return CONSUMPTION_DELAY;
    }

    private void finalizeConsumption() {
        // Reached from serverTick once the countdown hits zero. With nothing pending, the call
        // does nothing.
        if (!consumptionPending) return;

        // Get current settings items
        ItemStack stack = settingsContainer.m_8020_(0);
        if (stack.m_41619_()) {
            // Lost the item somehow
            consumptionPending = false;
            m_6596_();
            return;
        }

        // Apply based on validated consumption type
        switch (pendingConsumptionType) {
            // Both setters mark the entity changed and request their own client sync, independent
            // of the sync serverTick sends afterwards.
            case FLOWER:
                setStoredFlower(stack.m_41720_());
                // Default mushroom to brown for the special flower
                if (stack.m_41720_() == Items.f_41951_) {
                    setStoredMushroom(Items.f_41952_); // Brown
                }
                break;
            case MUSHROOM_BROWN:
            case MUSHROOM_RED:
                setStoredMushroom(stack.m_41720_());
                break;
            default:
                // Unknown type - shouldn't happen but safety first
                break;
        }

        // Consume the item
        stack.m_41774_(1);
        settingsContainer.m_6836_(0, ItemStack.f_41583_);

        // Reset state
        consumptionPending = false;
        consumptionCountdown = 0;
        pendingConsumptionType = null;
        m_6596_();
    }

    public static void serverTick(Level level, BrewingCauldronBlockEntity be) {
        // Same side test as clientTick, inverted, so the timer only advances on the server.
        if (level.f_46443_) return;
        
        // Consumption Timer
        if (be.consumptionPending) {
            // Starting at 50, the 50th call brings the value to 0 and finalizes. The sync below
            // still runs on that tick, so the client also sees the pending flag cleared.
            be.consumptionCountdown--;
            if (be.consumptionCountdown <= 0) {
                be.finalizeConsumption();
            }
            // Marking and syncing on every pending tick lets the client's getConsumptionCountdown
            // follow the countdown tick by tick.
            be.m_6596_();
            // Force client sync
            level.m_7260_(be.m_58899_(), be.m_58900_(), be.m_58900_(), 3);
        }


    }



    public static void clientTick(Level level, BrewingCauldronBlockEntity be) {
        if (!level.f_46443_) return; // only on the client

        be.motionState.tick();

        // Recomputed every client tick from the current potion slots.
        int newColor = computeMixedPotionColor(be);
        // Compared against the target rather than the current color, so a transition begins only
        // when the potion mix changes and is not restarted on each tick of a fade.
        if (newColor != be.colorTransition.getTargetColor()) {
            be.colorTransition.beginTransition(level, newColor);
        }
        // Advances the fade every tick, whether or not a new transition began.
        be.colorTransition.tick(level);

        BrewChewClient.handleCauldronSound(be);
    }

    @Override
    public void onLoad() {
        super.onLoad();

        // Seeding old, current and target with one color makes a freshly loaded cauldron start at
        // its mixed color, and clientTick then finds no change to begin a transition for.
        if (this.f_58857_ != null && this.f_58857_.f_46443_) {
            int c = computeMixedPotionColor(this);
            colorTransition.oldColor     = c;
            colorTransition.currentColor = c;
            colorTransition.targetColor  = c;
            BrewChewClient.handleCauldronSound(this);
        }
    }

    // ===== Save & Load =====

    @Override
    public void m_142466_(@NotNull CompoundTag nbt) {
        super.m_142466_(nbt);

        // Load main container contents
        NonNullList<ItemStack> items = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        // Slots missing from the tag stay empty in items, and every slot is written back, so
        // loading clears any slot absent from the saved data.
        ContainerHelper.m_18980_(nbt, items);
        for (int i = 0; i < items.size(); i++) {
            container.m_6836_(i, items.get(i));
        }

        // Load settings container contents
        if (nbt.m_128425_("SettingsItems", Tag.TAG_COMPOUND)) {
            // Without a SettingsItems entry the settings container keeps its current contents,
            // including the slot 1 default from the constructor.
            CompoundTag settingsTag = nbt.m_128469_("SettingsItems");
            NonNullList<ItemStack> settingsItems = NonNullList.m_122780_(settingsContainer.m_6643_(), ItemStack.f_41583_);
            ContainerHelper.m_18980_(settingsTag, settingsItems);
            for (int i = 0; i < settingsItems.size(); i++) {
                settingsContainer.m_6836_(i, settingsItems.get(i));
            }
        }

        // Load palette items
        if (nbt.m_128425_("StoredFlower", Tag.TAG_STRING)) {
            // Palette items are stored as registry id strings and looked up again on load.
            String flowerId = nbt.m_128461_("StoredFlower");
            this.storedFlower = ForgeRegistries.ITEMS.getValue(new ResourceLocation(flowerId));
        } else {
            // An absent key clears the field, so a null flower saves as no entry and loads back as
            // null.
            this.storedFlower = null;
        }

        // As with the flower, an absent key gives null and replaces the constructor's brown
        // default.
        if (nbt.m_128425_("StoredMushroom", Tag.TAG_STRING)) {
            String mushId = nbt.m_128461_("StoredMushroom");
            this.storedMushroom = ForgeRegistries.ITEMS.getValue(new ResourceLocation(mushId));
        } else {
            this.storedMushroom = null;
        }

        // Load consumption state
        this.consumptionPending = nbt.m_128471_("ConsumptionPending");
        // CompoundTag getters give false and 0 for missing keys, so data without these entries
        // loads with nothing pending.
        this.consumptionCountdown = nbt.m_128451_("ConsumptionCountdown");
        if (nbt.m_128441_("PendingConsumptionType")) {
            // The stored string must match a current ConsumptionType constant name for valueOf.
            this.pendingConsumptionType = ConsumptionType.valueOf(nbt.m_128461_("PendingConsumptionType"));
        } else {
            this.pendingConsumptionType = null;
        }
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag nbt) {
        super.m_183515_(nbt);

        // Save main container contents
        NonNullList<ItemStack> items = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        // Copies every slot, empty ones included. ContainerHelper writes only the non-empty
        // stacks, each with its slot index.
        for (int i = 0; i < container.m_6643_(); i++) {
            items.set(i, container.m_8020_(i));
        }
        ContainerHelper.m_18973_(nbt, items);

        // Save settings container contents
        CompoundTag settingsTag = new CompoundTag();
        NonNullList<ItemStack> settingsItems = NonNullList.m_122780_(settingsContainer.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < settingsContainer.m_6643_(); i++) {
            settingsItems.set(i, settingsContainer.m_8020_(i));
        }
        ContainerHelper.m_18973_(settingsTag, settingsItems);
        // Nested in its own compound so its slot indices do not clash with the main container's
        // list at the root.
        nbt.m_128365_("SettingsItems", settingsTag);

        // Save palette items
        if (this.storedFlower != null) {
            // An item without a registry key is not written, and the field reads back as null on
            // the next load.
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(this.storedFlower);
            if (key != null) {
                nbt.m_128359_("StoredFlower", key.toString());
            }
        }

        if (this.storedMushroom != null) {
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(this.storedMushroom);
            if (key != null) {
                nbt.m_128359_("StoredMushroom", key.toString());
            }
        }

        // Save consumption state
        nbt.m_128379_("ConsumptionPending", consumptionPending);
        nbt.m_128405_("ConsumptionCountdown", consumptionCountdown);
        // A null type writes no key, which load turns back into null.
        if (pendingConsumptionType != null) {
            nbt.m_128359_("PendingConsumptionType", pendingConsumptionType.name());
        }
    }

    @NotNull
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    public void handleUpdateTag(@NotNull CompoundTag tag) {
        // Initial data on the client goes through the same load override as saved data, so any
        // field added to m_183515_ must also be read there.
        m_142466_(tag);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        // A packet without a tag leaves the client state unchanged.
        if (tag != null) {
            m_142466_(tag);
        }
    }

    // ===== Menu & GUI =====

    @NotNull
    public Component m_5446_() {
        return Component.m_237113_("Brewing Cauldron");
    }

    @Override
    public AbstractContainerMenu m_7208_(int windowId, @NotNull Inventory playerInv, @NotNull Player player) {
        // Custom main menu for the cauldron
        return new BrewingCauldronMainMenu(windowId, playerInv, this);
    }

    // ===== Potion Color Computation =====

    /**
     * Compute the average RGB of all POTION items in the container.
     * The four potion slots are assumed to be indices [0..3].
     */
    public static int computeMixedPotionColor(BrewingCauldronBlockEntity entity) {
    	
    	// Channels are summed as fractions in [0, 1] so they can be averaged and rescaled.
    	float totalR = 0f;
    	float totalG = 0f;
    	float totalB = 0f;
    	int potionCount = 0;

    	// Only slots [0..3] are potion slots
    	for (int i = 0; i < POTION_SLOTS; i++) {
    	    ItemStack stack = entity.getContainer().m_8020_(i);
    	    // Empty stacks and non-potion items in slots 0 to 3 are skipped and do not count
    	    // toward the average.
    	    if (!stack.m_41619_() && stack.m_41720_() instanceof PotionItem) {
    	        int color = PotionUtils.m_43575_(stack); // 0xRRGGBB
    	        float r = ((color >> 16) & 0xFF) / 255f;
    	        float g = ((color >> 8)  & 0xFF) / 255f;
    	        float b = ( color        & 0xFF) / 255f;
    	        totalR += r;
    	        totalG += g;
    	        totalB += b;
    	        potionCount++;
    	    }
    	}

    	// With no potions the method returns the fixed fallback color instead of dividing by zero.
    	if (potionCount > 0) {
    	    float avgR = totalR / potionCount;
    	    float avgG = totalG / potionCount;
    	    float avgB = totalB / potionCount;
    	    // Scaling truncates. For potions 0xFF0000 and 0x0000FF, red averages 0.5 and becomes
    	    // 127, as does blue, giving 0x7F007F.
    	    int rInt = (int) (avgR * 255f);
    	    int gInt = (int) (avgG * 255f);
    	    int bInt = (int) (avgB * 255f);
    	    // Averages of values in [0, 1] stay in [0, 1], so each channel fits in 0 to 255 and
    	    // the shifted parts never overlap.
    	    return (rInt << 16) | (gInt << 8) | (bInt);
    	}

        // Default color if none found.
        return 0x617B64;
    }

    // ===== Rendering Helpers =====

    /**
     * Check if any POTION items are present in the container.
     */
    public boolean hasAnyPotion() {
    	// Uses the same slot range and PotionItem test as computeMixedPotionColor, so it is true
    	// exactly when that method averages at least one potion.
    	for (int i = 0; i < POTION_SLOTS; i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_() && stack.m_41720_() instanceof PotionItem) {
                return true;
            }
        }
        return false;
    }

    // ===== Infusion System =====

    /**
     * Apply flower and mushroom infusion data to the preview item.
     * Also applies flower duration bonuses.
     */
    public void applyInfusionTags(@NotNull ItemStack previewItem) {
    	// An empty stack gets no tag at all.
    	if (previewItem.m_41619_()) return;

        // ===== Special Case: flower that clears the infusion =====
        if (storedFlower == Items.f_41951_) {
            // This branch skips the duration bonus and recoloring, and also strips Name and Lore,
            // so the item shows its default name and no lore.
            CompoundTag brewData = previewItem.m_41698_("BrewChewPotionData");
            brewData.m_128359_("InfusedFlower", "none");

            // Same mushroom rule as the standard branch: red sets ForceGlint and removes
            // DisableGlint, while brown and any other value, null included, do the reverse.
            if (storedMushroom == Items.f_41952_) {
                brewData.m_128359_("InfusedMushroom", "brown");
                brewData.m_128379_("DisableGlint", true);
                brewData.m_128473_("ForceGlint");
            } else if (storedMushroom == Items.f_41953_) {
                brewData.m_128359_("InfusedMushroom", "red");
                brewData.m_128473_("DisableGlint");
                brewData.m_128379_("ForceGlint", true);
            } else {
                brewData.m_128359_("InfusedMushroom", "brown");
                brewData.m_128379_("DisableGlint", true);
                brewData.m_128473_("ForceGlint");
            }

            if (previewItem.m_41782_()) {
                CompoundTag display = Objects.requireNonNull(previewItem.m_41783_()).m_128469_("display");
                // Name and Lore are removed, and the display compound itself is dropped once
                // nothing else is left in it.
                display.m_128473_("Name");
                display.m_128473_("Lore");
                if (display.m_128456_()) {
                    previewItem.m_41749_("display");
                }
            }
            return;
        }

        // ===== Standard Infusion Logic =====
        CompoundTag brewData = previewItem.m_41698_("BrewChewPotionData");

        // If the flower has no registry key, InfusedFlower keeps whatever value the tag already
        // held.
        if (storedFlower != null) {
            ResourceLocation flowerRL = ForgeRegistries.ITEMS.getKey(storedFlower);
            if (flowerRL != null) {
                brewData.m_128359_("InfusedFlower", flowerRL.toString());
            }
        } else {
            brewData.m_128359_("InfusedFlower", "none");
        }

        // After this block exactly one of DisableGlint and ForceGlint is set, so the two flags
        // never conflict.
        if (storedMushroom == Items.f_41952_) {
            brewData.m_128359_("InfusedMushroom", "brown");
            brewData.m_128379_("DisableGlint", true);
            brewData.m_128473_("ForceGlint");
        } else if (storedMushroom == Items.f_41953_) {
            brewData.m_128359_("InfusedMushroom", "red");
            brewData.m_128473_("DisableGlint");
            brewData.m_128379_("ForceGlint", true);
        } else {
            brewData.m_128359_("InfusedMushroom", "brown");
            brewData.m_128379_("DisableGlint", true);
            brewData.m_128473_("ForceGlint");
        }

        // Runs last and reads the Potions list held in the same BrewChewPotionData compound.
        applyFlowerDurationBonus(previewItem, storedFlower);
    }

    private void applyFlowerDurationBonus(@NotNull ItemStack finishedStack, @Nullable Item flowerItem) {
    	FlowerTooltipStyler.FlowerMode mode = FlowerTooltipStyler.getFlowerMode(flowerItem);
        // A null mode falls back to NONE so that the color getters below always have a mode to
        // read from.
        if (mode == null) {
            mode = FlowerTooltipStyler.FlowerMode.NONE;
        }

        CompoundTag rootTag = finishedStack.m_41784_();
        CompoundTag brewData = rootTag.m_128469_("BrewChewPotionData");
        // Items without a Potions list return here, so their lore and name are not recolored
        // either.
        if (!brewData.m_128425_("Potions", Tag.TAG_LIST)) {
            return;
        }

        ListTag potionsList = brewData.m_128437_("Potions", Tag.TAG_COMPOUND);
        for (int i = 0; i < potionsList.size(); i++) {
            CompoundTag singlePotion = potionsList.m_128728_(i);
            // Potions without an Effects list are skipped.
            if (!singlePotion.m_128425_("Effects", Tag.TAG_LIST)) continue;

            ListTag effectsList = singlePotion.m_128437_("Effects", Tag.TAG_COMPOUND);
            for (int j = 0; j < effectsList.size(); j++) {
                CompoundTag effCompound = effectsList.m_128728_(j);
                String effectLoc = effCompound.m_128461_("Effect");
                // An effect id missing from the registry is skipped and its entry is left
                // unchanged.
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(effectLoc));
                if (effect == null) continue;

                int oldDuration = effCompound.m_128451_("Duration");
                int oldAmplifier = effCompound.m_128451_("Amplifier");
                // Receives the entry, its old duration and amplifier, and the whole list. The loop
                // re-reads size() on each pass, so entries appended to effectsList are visited
                // too.
                FlowerEffectUtil.applyBonusIfPresent(mode, effect, effCompound, oldDuration, oldAmplifier, effectsList);
            }
        }

        // Update the EFFECTS & INFUSED FLOWER lore lines with the mode's colors
        LoreUtil.updateEffectsLore(finishedStack, mode.getLabelColor(), mode.getValueColor());
        LoreUtil.addInfusedFlowerLore(finishedStack, flowerItem, mode.getLabelColor(), mode.getValueColor());

        // Recolor the item name
        colorItemName(finishedStack, mode.getTitleColor());
    }

    /**
     * Recolors an item's display name with a given RGB integer (e.g. 0xFF00FF),
     * by writing a JSON text component under the display.Name tag:
     *
     *    { "text": "Super Jump Potion", "color": "#FF00FF", "italic": false }
     */
    private static void colorItemName(@NotNull ItemStack stack, int rgb) {
    	// Mask out any bits above 24 bits, just in case
        int color24 = rgb & 0xFFFFFF;
        // For example 0x1FF00FF masks to 0xFF00FF and formats as #FF00FF. The %06X padding turns
        // 0xA0 into #0000A0.
        String hex = String.format("#%06X", color24);
        // Get the raw name the player sees:
        String rawName = stack.m_41786_().getString();
        // Escape backslashes and double quotes if they appear in the name:
        rawName = rawName.replace("\\", "\\\\").replace("\"", "\\\"");
        // Build a compact JSON text component:
        String jsonName = String.format(
            "{\"text\":\"%s\",\"color\":\"%s\",\"italic\":false}",
            rawName,
            hex
        );
        // Escaping keeps the JSON valid: a name like Say "Hi" is written as Say \"Hi\". italic
        // false overrides the italic styling that a display name would otherwise get.
        stack.m_41698_("display").m_128359_("Name", jsonName);
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // Returns the same packet as getUpdatePacket, which onDataPacket unpacks on the client.
        return getUpdatePacket();
    }
}
