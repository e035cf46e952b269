// Stand-in for Minecraft's SimpleContainer (net.minecraft.world), written for this project: not Minecraft's code.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** A container holding its stacks in a list; listeners hear of every change. */
public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public void m_19164_(ContainerListener listener) { // addListener
        listeners.add(listener);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    public ItemStack getItem(int slot) {
        return m_8020_(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        if (slot < 0 || slot >= items.size() || count <= 0 || items.get(slot).m_41619_()) return ItemStack.f_41583_;
        ItemStack taken = items.get(slot).m_41620_(count);
        if (items.get(slot).m_41619_()) items.set(slot, ItemStack.f_41583_);
        m_6596_();
        return taken;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > 64) stack.m_41764_(64);
        m_6596_();
    }

    @Override
    public void m_6596_() {
        // Loops over a copy, so a listener may add listeners during the call without a
        // ConcurrentModificationException; Minecraft loops over the list itself.
        for (ContainerListener listener : List.copyOf(listeners)) listener.m_5757_(this);
    }
}
