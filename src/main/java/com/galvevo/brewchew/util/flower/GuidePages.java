/*
 * Maps flower items to guide page indices and range-checks page numbers. The static block stores
 * the int that Item.m_41393_ gives for each of twelve Items fields against the indices 0 to 11.
 * pageFor computes the same int for its argument and looks it up, returning -1 when there is no
 * entry.
 */
package com.galvevo.brewchew.util.flower;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class GuidePages {
    private GuidePages() {}

    /** Page capacity. */
    public static final int MAX_PAGES = 32;

    /** Flower (int id) -> page index (0..MAX_PAGES-1). */
    private static final Int2IntMap BY_FLOWER = new Int2IntOpenHashMap();
    static {
        // Index 0 goes to the item that FlowerTooltipStyler maps to POPPY, matching PAGES[0]; each
        // later index follows the PAGES order.
        BY_FLOWER.put(Item.m_41393_(Items.f_41940_), 0);
        BY_FLOWER.put(Item.m_41393_(Items.f_41939_), 1);
        BY_FLOWER.put(Item.m_41393_(Items.f_41941_), 2);
        BY_FLOWER.put(Item.m_41393_(Items.f_41942_), 3);
        BY_FLOWER.put(Item.m_41393_(Items.f_41943_), 4);
        BY_FLOWER.put(Item.m_41393_(Items.f_41944_), 5);
        BY_FLOWER.put(Item.m_41393_(Items.f_41945_), 6);
        BY_FLOWER.put(Item.m_41393_(Items.f_41946_), 7);
        BY_FLOWER.put(Item.m_41393_(Items.f_41947_), 8);
        BY_FLOWER.put(Item.m_41393_(Items.f_41948_), 9);
        BY_FLOWER.put(Item.m_41393_(Items.f_41949_), 10);
        BY_FLOWER.put(Item.m_41393_(Items.f_41950_), 11);

    }

    /** @return index in [0..MAX_PAGES-1], or -1 if flower not mapped */
    public static int pageFor(Item item) {
        return BY_FLOWER.getOrDefault(Item.m_41393_(item), -1);
    }

    /** Is this page number valid (0..MAX_PAGES-1)? */
    public static boolean isValid(int page) {
        // Compares only against MAX_PAGES; the -1 that pageFor returns for an unmapped item fails
        // this check.
        return page >= 0 && page < MAX_PAGES;
    }
}
