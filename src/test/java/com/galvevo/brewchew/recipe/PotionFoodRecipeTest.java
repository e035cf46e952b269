/*
 * Crafts potion foods through host.craft and checks the result. Four potions on the sides of a
 * plus around one food merge their effects into the food's StoredEffect tag, and the food gets a
 * gold name and lore. stored flattens that tag so a whole set of effects compares in one Map
 * equality.
 */
package com.galvevo.brewchew.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

import org.junit.jupiter.api.Test;

import standin.Host;

class PotionFoodRecipeTest {
    private final Host host = Host.start();
    private static final ItemStack E = ItemStack.f_41583_;

    private static ItemStack potion(Item item, Potion potion) {
        return PotionUtils.m_43549_(new ItemStack(item), potion);
    }

    private static ItemStack potion(Potion potion) {
        return potion(Items.f_42589_, potion);
    }

    /**
     * Lays out a 3-wide grid with the food in the centre and a, b, c, d above, left, right and
     * below it; E fills the four corners.
     */
    private ItemStack craft(ItemStack food, ItemStack a, ItemStack b, ItemStack c, ItemStack d) {
        return host.craft(3, E, a, E, b, food, c, E, d, E);
    }

    private static Map<String, String> stored(ItemStack stack) {
        Map<String, String> out = new HashMap<>();
        // List type 10 selects compound entries. Each entry is keyed by effect name, with
        // amplifier and duration joined as "AxD", for example "0x3600".
        ListTag effects = stack.m_41783_().m_128469_("StoredEffect").m_128437_("Effects", 10);
        for (int i = 0; i < effects.size(); i++) {
            CompoundTag e = effects.m_128728_(i);
            out.put(e.m_128461_("EffectName"), e.m_128451_("EffectAmplifier") + "x" + e.m_128451_("EffectDuration"));
        }
        return out;
    }

    @Test
    void potionsAroundAFoodCraftIntoTheFoodWithMergedEffectsAGoldNameAndLore() {
        ItemStack swift = potion(Potions.SWIFTNESS), beef = new ItemStack(Items.f_42580_);
        ItemStack food = craft(beef, swift, swift, potion(Potions.STRENGTH), potion(Potions.f_43623_));

        assertSame(Items.f_42580_, food.m_41720_());
        assertEquals(1, food.m_41613_());
        // Each swiftness counts half of 3600, which is 1800, and the two add up to 3600, shown in
        // the lore as 3:00. Strength is halved to 1800, and the instant effect keeps 1.
        assertEquals(Map.of("minecraft:speed", "0x3600", "minecraft:strength", "0x1800", "minecraft:instant_health", "0x1"),
                stored(food));
        CompoundTag display = food.m_41783_().m_128469_("display");
        assertTrue(display.m_128461_("Name").contains("\"color\":\"gold\""));
        // Only the style turns gold: the plain name string still equals the beef's.
        assertEquals(food.m_41786_().getString(), beef.m_41786_().getString());
        String lore = display.m_128437_("Lore", 8).toString();
        assertTrue(lore.contains("Speed") && lore.contains("3:00") && lore.contains("Instant Health"), lore);

        ItemStack water = potion(Potions.WATER);
        // Each grid below breaks one rule the first craft met: a 2-wide grid, a food that already
        // carries effects, a missing potion, two foods, only water potions, and a different centre
        // item.
        assertTrue(host.craft(2, swift, swift, beef, swift).m_41619_());
        assertTrue(craft(food, swift, swift, swift, swift).m_41619_());
        assertTrue(craft(beef, swift, swift, swift, E).m_41619_());
        assertTrue(host.craft(3, beef, swift, E, swift, beef, swift, E, swift, E).m_41619_());
        assertTrue(craft(beef, water, water, water, water).m_41619_());
        assertTrue(craft(new ItemStack(Items.f_41939_), swift, swift, swift, swift).m_41619_());
    }

    @Test
    void durationsAreHalvedOrCutToAnEighthWhenLingeringAndUnequalAmplifiersMerge() {
        ItemStack water = potion(Potions.WATER), cake = new ItemStack(Items.f_42502_);
        assertEquals(Map.of("minecraft:speed", "1x1800", "minecraft:instant_health", "0x1"), stored(craft(cake,
                potion(Potions.STRONG_SWIFTNESS), potion(Potions.SWIFTNESS), potion(Potions.f_43623_), water)));
        // A lingering swiftness counts an eighth, 3600 / 8 = 450, and the plain one counts half,
        // 1800; together they make 2250.
        assertEquals(Map.of("minecraft:speed", "0x2250"), stored(craft(cake,
                potion(Items.LINGERING_POTION, Potions.SWIFTNESS), potion(Potions.SWIFTNESS), water, water)));
    }
}
