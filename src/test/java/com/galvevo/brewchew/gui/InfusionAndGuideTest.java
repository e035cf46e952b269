/*
 * Plays the brewing cauldron's screens end to end: before each test a cauldron is placed at POS
 * and opened. Helpers click tabs by label, drop items into the infusion slot, load potions and
 * food, and take the brewed result. Tests check menu switching and reach, the 50-tick consumption
 * of infused items, and the NBT and display text written onto the brew. They also check how a
 * matching brew unlocks a guide page whose mask is synced and kept across a dimension change and a
 * rejoin, the guide's page rendering, infusion slot rules, and two helpers called directly. Server
 * and local-player menus and the outgoing packet queue are compared to show client sync.
 */
package com.galvevo.brewchew.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.galvevo.booklinggear.util.TabWidget;
import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.capability.GuideObfuscation;
import com.galvevo.brewchew.capability.ModCapabilities;
import com.galvevo.brewchew.pack.SyncGuideMaskPacket;
import com.galvevo.brewchew.util.flower.FlowerEffectUtil;
import com.galvevo.brewchew.util.flower.FlowerTooltipStyler.FlowerMode;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class InfusionAndGuideTest {
    /**
     * The cauldron position; it is placed by using the item on the block below.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private Host host;
    private ServerPlayer player;

    @BeforeEach
    void placeAndOpenTheCauldron() {
        host = Host.start();
        player = host.join("Dev");
        // Two blocks from POS, within reach; one test moves the player to 8.5 to go out of reach.
        player.setPos(0.5, 64, 2.5);
        player.setItemInHand(InteractionHand.MAIN_HAND,
                new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("brewchew", "brewing_cauldron"))));
        host.useItemOn(POS.m_7495_(), Direction.NORTH);
        // Right-clicking opens the main cauldron screen that every helper starts from.
        host.rightClick(POS);
    }

    private void click(String tab) {
        // Tabs are found by their TabWidget label, so a label with no match makes orElseThrow fail
        // the test.
        click(host.screen().children().stream()
                .filter(w -> w instanceof TabWidget t && t.data().label().equals(tab)).findFirst().orElseThrow());
    }

    private void click(AbstractWidget w) {
        // One pixel inside the widget's top-left corner lands on the widget itself.
        host.click(w.m_252754_() + 1, w.m_252907_() + 1);
    }

    private BrewingCauldronBlockEntity cauldron() {
        return (BrewingCauldronBlockEntity) host.server.m_7702_(POS);
    }

    /** Picks up the item from inventory slot 9 (infusion menu slot 2) and puts it into the infusion slot. */
    private void infuse(Item item) {
        player.getInventory().items.set(9, new ItemStack(item));
        host.clickSlot(2, 0, false);
        host.clickSlot(0, 0, false);
    }

    /** From the main screen: infuses, brews four strength potions with beef and takes the food. */
    private ItemStack brew(Item... infusions) {
        fill(infusions);
        // Taking slot 5 without shift leaves the result on the cursor, which is returned.
        host.clickSlot(5, 0, false);
        return player.containerMenu.getCarried();
    }

    private void fill(Item... infusions) {
        click("Flower Extraction");
        for (Item item : infusions) {
            infuse(item);
            // Waiting 50 ticks after each infusion lets it be consumed before the next, since the
            // slot refuses items while one is pending.
            host.tick(50);
        }
        click("Cauldron");
        for (int i = 0; i < 4; i++) {
            // Inventory slots 9 to 12 get four strength potions and slot 13 the food; menu slots 6
            // to 10 are those inventory slots, shift-clicked into the cauldron.
            player.getInventory().items.set(9 + i, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.STRENGTH));
        }
        player.getInventory().items.set(13, new ItemStack(Items.f_42580_));
        for (int slot = 6; slot <= 10; slot++) host.clickSlot(slot, 0, true);
        host.tick(1);
    }

    private static int mask(Player p) {
        return p.getCapability(ModCapabilities.GUIDE_OBFUSCATION).resolve().orElseThrow().getRevealedMask();
    }

    private Object lastSent() {
        // Latest queued outgoing message, whoever it was sent to.
        return host.sentToClients.get(host.sentToClients.size() - 1).message();
    }

    @Test
    void theTabsSwitchBetweenTheMainAndTheInfusionMenuWithinReach() {
        click("Flower Extraction");
        assertInstanceOf(BrewingCauldronInfusionMenu.class, player.containerMenu);
        assertEquals(POS, assertInstanceOf(BrewingCauldronInfusionScreen.class, host.screen()).getMenu().getBlockPos());
        click("Cauldron");
        assertInstanceOf(BrewingCauldronMainMenu.class, player.containerMenu);
        assertInstanceOf(BrewingCauldronMainScreen.class, host.screen());

        // Moved out of reach, the tab switch is refused and the menu closes on the next tick.
        player.setPos(0.5, 64, 8.5);
        click("Flower Extraction");
        assertInstanceOf(BrewingCauldronMainMenu.class, player.containerMenu);
        host.tick(1);
        assertNull(player.containerMenu);
    }

    @Test
    void anInfusedItemIsConsumedAfterFiftyTicksUnlessTakenOut() {
        click("Flower Extraction");
        infuse(Items.f_41940_);
        // At 49 ticks nothing is stored; the 50th stores the item and empties the slot on both the
        // server and client menus.
        host.tick(49);
        assertNull(cauldron().getStoredFlower());
        host.tick(1);
        assertSame(Items.f_41940_, cauldron().getStoredFlower());
        assertFalse(player.containerMenu.m_38853_(0).m_6657_());
        assertFalse(host.localPlayer.containerMenu.m_38853_(0).m_6657_());

        infuse(Items.f_41953_);
        host.tick(30);
        // Taking the item out at 30 ticks cancels the pending consumption, so 30 more ticks store
        // nothing new and the stored mushroom stays f_41952_.
        host.clickSlot(0, 0, false);
        assertFalse(cauldron().isConsumptionPending());
        host.tick(30);
        assertSame(Items.f_41952_, cauldron().getStoredMushroom());
        // Breaking the cauldron closes the open menu on the next tick.
        host.breakBlock(POS);
        host.tick(1);
        assertNull(player.containerMenu);
    }

    @Test
    void theBrewCarriesTheInfusionAndTakingItResetsTheCauldron() {
        ItemStack food = brew(Items.f_41940_);
        // The result keeps its infusion in BrewChewPotionData: the flower id, brown for the
        // mushroom although none was infused, and DisableGlint.
        CompoundTag data = food.m_41783_().m_128469_("BrewChewPotionData");
        assertEquals("minecraft:poppy", data.m_128461_("InfusedFlower"));
        assertEquals("brown", data.m_128461_("InfusedMushroom"));
        assertTrue(data.m_128471_("DisableGlint"));
        CompoundTag effect = data.m_128437_("Potions", 10).m_128728_(0).m_128437_("Effects", 10).m_128728_(0);
        // The infusion changes the strength effect to brewchew:buffed_strength with 7300 ticks.
        assertEquals("brewchew:buffed_strength", effect.m_128461_("Effect"));
        assertEquals(7300, effect.m_128451_("Duration"));
        CompoundTag display = food.m_41783_().m_128469_("display");
        var lore = display.m_128437_("Lore", 8);
        String last = ((net.minecraft.nbt.StringTag) lore.get(lore.size() - 1)).getAsString();
        // The display lore ends with an Infused Flower line in its colours, and the name has its
        // own colour.
        assertTrue(last.contains("Infused Flower: ") && last.contains("#FAFAFA") && last.contains("#DC143C"), last);
        assertTrue(display.m_128461_("Name").contains("\"color\":\"#8B0000\""));
        // Taking the result resets the cauldron: no flower, and the mushroom back to f_41952_.
        assertNull(cauldron().getStoredFlower());
        assertSame(Items.f_41952_, cauldron().getStoredMushroom());

        // Two infusions give InfusedFlower none and InfusedMushroom red, ForceGlint instead of
        // DisableGlint, and no display tag.
        food = brew(Items.f_41951_, Items.f_41953_);
        data = food.m_41783_().m_128469_("BrewChewPotionData");
        assertEquals("none", data.m_128461_("InfusedFlower"));
        assertEquals("red", data.m_128461_("InfusedMushroom"));
        assertTrue(data.m_128471_("ForceGlint"));
        assertFalse(data.m_128441_("DisableGlint"));
        assertFalse(food.m_41783_().m_128441_("display"));
    }

    @Test
    void aMatchingBrewRevealsItsPageAndTheMaskFollowsTheClientLoginDimensionAndSaves() {
        fill(Items.f_41940_);
        // Shift-taking the result of this matching brew reveals page index 0, mask 1, on server
        // and client and sends the packet.
        host.clickSlot(5, 0, true);
        assertEquals(1, mask(player));
        assertEquals(1, mask(host.localPlayer));
        assertEquals(new SyncGuideMaskPacket(1), lastSent());

        host.sentToClients.clear();
        // A dimension change resends the mask to that player only.
        host.changeDimension(player);
        assertEquals(List.of(new Host.Sent(player, new SyncGuideMaskPacket(1))), host.sentToClients);

        // Leaving and rejoining with the saved player data brings mask 1 back and resends it.
        ServerPlayer back = host.join("Dev", host.leave(player));
        assertEquals(1, mask(back));
        assertEquals(1, mask(host.localPlayer));
        assertEquals(new SyncGuideMaskPacket(1), lastSent());
    }

    @Test
    void theGuideShowsRunesUntilAPageIsUnlockedAndTheArrowsPageThrough() {
        click("Floriography");
        List<String> drawn = host.draw(0, 0);
        // While locked, the page title is not drawn and text uses the minecraft:alt font.
        assertTrue(drawn.stream().noneMatch(c -> c.startsWith("text 'Poppy'")));
        assertTrue(drawn.stream().anyMatch(c -> c.startsWith("text ") && c.endsWith("font=minecraft:alt")));

        click(host.screen().children().get(2));
        brew(Items.f_41940_);
        click("Floriography");
        List<AbstractWidget> buttons = host.screen().children();
        drawn = host.draw(0, 0);
        // After the matching brew, page 1 shows its title and no alt-font text.
        assertTrue(drawn.stream().anyMatch(c -> c.startsWith("text 'Poppy'")));
        assertTrue(drawn.stream().noneMatch(c -> c.endsWith("font=minecraft:alt")));
        // Each drawn entry reads like text 'Poppy' followed by details; the substring from index 6
        // to the last quote-space pulls out the quoted text, and the pieces are joined to search
        // the page body.
        String text = String.join(" ", drawn.stream().filter(c -> c.startsWith("text '"))
                .map(c -> c.substring(6, c.lastIndexOf("' "))).toList());
        assertTrue(text.contains("Infusing a poppy turns Strength into Buffed Strength and adds 5 seconds to its duration."), text);

        // buttons was captured before paging; button 0 moves to page 2, still locked so alt-font
        // text returns, and button 1 moves back.
        click(buttons.get(0));
        drawn = host.draw(0, 0);
        assertTrue(drawn.stream().anyMatch(c -> c.startsWith("text '2' ")));
        assertTrue(drawn.stream().anyMatch(c -> c.endsWith("font=minecraft:alt")));
        click(buttons.get(1));
        assertTrue(host.draw(0, 0).stream().anyMatch(c -> c.startsWith("text 'Poppy'")));
    }

    @Test
    void theInfusionSlotRefusesRepeatsAndPendingItemsAndFollowsTheWitherRoseRules() {
        click("Flower Extraction");
        Slot slot = player.containerMenu.m_38853_(0);
        // f_41952_ matches the stored mushroom and is refused, f_42580_ is refused, and f_41953_
        // is accepted.
        assertFalse(slot.m_5857_(new ItemStack(Items.f_41952_)));
        assertTrue(slot.m_5857_(new ItemStack(Items.f_41953_)));
        assertFalse(slot.m_5857_(new ItemStack(Items.f_42580_)));

        infuse(Items.f_41951_);
        // While f_41951_ is pending, another item is refused.
        assertFalse(slot.m_5857_(new ItemStack(Items.f_41940_)));
        host.tick(25);
        cauldron().startConsumption(BrewingCauldronBlockEntity.ConsumptionType.MUSHROOM_RED);
        // Starting a red-mushroom consumption mid-countdown leaves the remaining 25 ticks; when
        // they end, the pending flower is stored while the mushroom stays f_41952_.
        assertEquals(25, cauldron().getConsumptionCountdown());
        host.tick(25);
        assertSame(Items.f_41951_, cauldron().getStoredFlower());
        assertSame(Items.f_41952_, cauldron().getStoredMushroom());

        // Now the stored flower f_41951_ is refused and f_41940_ allowed; the mushroom rules hold
        // until f_41953_ is consumed, after which it is refused and f_41952_ allowed.
        assertFalse(slot.m_5857_(new ItemStack(Items.f_41951_)));
        assertTrue(slot.m_5857_(new ItemStack(Items.f_41940_)));
        assertFalse(slot.m_5857_(new ItemStack(Items.f_41952_)));
        assertTrue(slot.m_5857_(new ItemStack(Items.f_41953_)));
        infuse(Items.f_41953_);
        host.tick(50);
        assertFalse(slot.m_5857_(new ItemStack(Items.f_41953_)));
        assertTrue(slot.m_5857_(new ItemStack(Items.f_41952_)));
    }

    @Test
    void theMaskIgnoresInvalidPagesAndTheRedTulipAddsLuckToItsOwnEffectOnly() {
        GuideObfuscation guide = new GuideObfuscation();
        guide.revealPage(0);
        guide.revealPage(31);
        // Indices outside 0 to 31 are ignored by both setters and read as hidden; 31 is the top
        // bit of the int mask.
        guide.setPageObfuscated(32, true);
        guide.setPageObfuscated(-1, true);
        assertEquals(1 | 1 << 31, guide.getRevealedMask());
        assertTrue(guide.isPageObfuscated(32) && guide.isPageObfuscated(-1) && guide.isPageObfuscated(1));
        assertFalse(guide.isPageObfuscated(31));

        CompoundTag harm = new CompoundTag();
        harm.m_128359_("Effect", "minecraft:instant_damage");
        ListTag effects = new ListTag();
        effects.add(harm);
        // The red tulip bonus adds luck only for a matching effect: with f_19600_ the list stays
        // at one entry, while with f_19602_ luck is appended as a second entry and the passed
        // tag's amplifier becomes 1 with its id kept.
        FlowerEffectUtil.applyBonusIfPresent(FlowerMode.RED_TULIP, MobEffects.f_19600_, harm, 1, 0, effects);
        assertEquals(1, effects.size());
        FlowerEffectUtil.applyBonusIfPresent(FlowerMode.RED_TULIP, MobEffects.f_19602_, harm, 1, 0, effects);
        assertEquals("minecraft:instant_damage", harm.m_128461_("Effect"));
        assertEquals(1, harm.m_128451_("Amplifier"));
        assertEquals("minecraft:luck", effects.m_128728_(1).m_128461_("Effect"));
    }
}
