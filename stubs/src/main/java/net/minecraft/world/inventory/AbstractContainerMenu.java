// Stand-in for Minecraft's AbstractContainerMenu (net.minecraft.world.inventory), written for this project: not Minecraft's code.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A menu: its slots, the stack carried by the cursor, and ints kept in step through ContainerData.
 * On the server, broadcastChanges sends what changed since the last call to the synchronizer the
 * host set; on the client, setItem/setCarried/setData apply what arrives.
 */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_(); // slots
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<ContainerData> dataOwners = new ArrayList<>();
    private final List<Integer> dataIndexes = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.f_41583_;
    private ItemStack lastCarried = ItemStack.f_41583_;
    @Nullable
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) { // addSlot
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    protected void m_38884_(ContainerData data) { // addDataSlots
        for (int i = 0; i < data.m_6499_(); i++) {
            dataOwners.add(data);
            dataIndexes.add(i);
            lastData.add(0);
        }
    }

    public Slot m_38853_(int index) { // getSlot
        return f_38839_.get(index);
    }

    public abstract boolean m_6875_(Player player); // stillValid

    public abstract ItemStack m_7648_(Player player, int index); // quickMoveStack

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public int getData(int index) {
        return dataOwners.get(index).m_6413_(dataIndexes.get(index));
    }

    // ---- keeping the two sides in step ----

    /** Sets where changes go, and sends the whole state there at once. */
    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack copy = f_38839_.get(i).m_7993_().m_41777_();
            lastSlots.set(i, copy);
            synchronizer.sendSlotChange(this, i, copy.m_41777_());
        }
        lastCarried = carried.m_41777_();
        synchronizer.sendCarriedChange(this, carried.m_41777_());
        for (int i = 0; i < dataOwners.size(); i++) {
            int value = getData(i);
            lastData.set(i, value);
            synchronizer.sendDataChange(this, i, value);
        }
    }

    public void m_38946_() { // broadcastChanges
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack current = f_38839_.get(i).m_7993_();
            if (!sameStacks(lastSlots.get(i), current)) {
                ItemStack copy = current.m_41777_();
                lastSlots.set(i, copy);
                if (synchronizer != null) synchronizer.sendSlotChange(this, i, copy.m_41777_());
            }
        }
        if (!sameStacks(lastCarried, carried)) {
            lastCarried = carried.m_41777_();
            if (synchronizer != null) synchronizer.sendCarriedChange(this, carried.m_41777_());
        }
        for (int i = 0; i < dataOwners.size(); i++) {
            int value = getData(i);
            if (value != lastData.get(i)) {
                lastData.set(i, value);
                if (synchronizer != null) synchronizer.sendDataChange(this, i, value);
            }
        }
    }

    /** Client side: a slot's new content from the server. */
    public void setItem(int slot, ItemStack stack) {
        m_38853_(slot).m_5852_(stack);
    }

    /** Client side: a data int's new value from the server. */
    public void setData(int index, int value) {
        dataOwners.get(index).m_8050_(dataIndexes.get(index), value);
    }

    // ---- clicks ----

    /**
     * A click on a slot. PICKUP with button 0 picks up, puts down, merges or swaps the whole
     * stack; button 1 picks up half or puts down one. QUICK_MOVE runs quickMoveStack while it
     * keeps moving the same item.
     */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            if (!slot.m_8010_(player)) return;
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && slot.m_6657_() && slot.m_7993_().m_41720_() == moved.m_41720_()) {
                moved = m_7648_(player, slotId);
            }
            return;
        }
        ItemStack inSlot = slot.m_7993_();
        if (inSlot.m_41619_()) {
            if (!carried.m_41619_() && slot.m_5857_(carried)) {
                int n = Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_5866_(carried));
                if (n > 0) slot.m_5852_(carried.m_41620_(n));
            }
        } else if (slot.m_8010_(player)) {
            if (carried.m_41619_()) {
                int n = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                ItemStack taken = slot.remove(n);
                if (!taken.m_41619_()) {
                    carried = taken;
                    slot.m_142406_(player, taken);
                }
            } else if (slot.m_5857_(carried)) {
                if (ItemStack.m_150942_(inSlot, carried)) {
                    int room = slot.m_5866_(inSlot) - inSlot.m_41613_();
                    int n = Math.min(room, button == 0 ? carried.m_41613_() : 1);
                    if (n > 0) {
                        inSlot.m_41769_(n);
                        carried.m_41774_(n);
                        slot.m_6654_();
                    }
                } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                    ItemStack put = carried;
                    carried = inSlot;
                    slot.m_5852_(put);
                }
            } else if (ItemStack.m_150942_(inSlot, carried)) {
                int n = Math.min(inSlot.m_41613_(), carried.m_41741_() - carried.m_41613_());
                if (n > 0) {
                    ItemStack taken = slot.remove(n);
                    carried.m_41769_(taken.m_41613_());
                    slot.m_142406_(player, taken);
                }
            }
        }
        if (carried.m_41619_()) carried = ItemStack.f_41583_;
    }

    /**
     * Moves as much of stack as fits into slots start (inclusive) to end (exclusive), last first
     * when reverse: first onto equal stacks, then into empty slots. Only slots whose mayPlace
     * accepts the stack take it; each holds at most its getMaxStackSize for the stack. The stack is
     * shrunk by what moved; returns whether anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) { // moveItemStackTo
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.m_7993_();
                if (there.m_41619_() || !ItemStack.m_150942_(there, stack) || !slot.m_5857_(stack)) continue;
                int n = Math.min(stack.m_41613_(), slot.m_5866_(there) - there.m_41613_());
                if (n > 0) {
                    there.m_41769_(n);
                    stack.m_41774_(n);
                    slot.m_6654_();
                    moved = true;
                }
            }
        }
        for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
            if (slot.m_6657_() || !slot.m_5857_(stack)) continue;
            int n = Math.min(stack.m_41613_(), slot.m_5866_(stack));
            if (n > 0) {
                slot.m_5852_(stack.m_41620_(n));
                moved = true;
            }
        }
        return moved;
    }

    private static boolean sameStacks(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        return ItemStack.m_150942_(a, b) && a.m_41613_() == b.m_41613_();
    }
}
