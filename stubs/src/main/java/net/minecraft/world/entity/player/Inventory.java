// Stand-in for Minecraft's Inventory (net.minecraft.world.entity.player), written for this project: not Minecraft's code.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** The player's 36 slots: 0-8 the hotbar, 9-35 the three rows above it. */
public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final Player f_35978_; // player
    public int selected;          // hotbar slot held in the main hand

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** Puts the stack onto equal stacks, then into empty slots, shrinking it; true if all of it went in. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack there = items.get(i);
            if (there.m_41619_() || !ItemStack.m_150942_(there, stack)) continue;
            int n = Math.min(stack.m_41613_(), Math.min(64, there.m_41741_()) - there.m_41613_());
            if (n > 0) {
                there.m_41769_(n);
                stack.m_41774_(n);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) items.set(i, stack.m_41620_(Math.min(stack.m_41613_(), Math.min(64, stack.m_41741_()))));
        }
        return stack.m_41619_();
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        if (slot < 0 || slot >= items.size() || count <= 0 || items.get(slot).m_41619_()) return ItemStack.f_41583_;
        ItemStack taken = items.get(slot).m_41620_(count);
        if (items.get(slot).m_41619_()) items.set(slot, ItemStack.f_41583_);
        return taken;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public void m_6596_() {
    }
}
