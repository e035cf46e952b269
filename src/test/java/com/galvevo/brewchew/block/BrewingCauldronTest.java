/*
 * Exercises the two-block brewing cauldron on the server and client levels of a Host. It covers
 * placement, opening the menu, slot rules, brewing and taking the preview, breaking and drops, and
 * saving and reloading. It also checks the recipe match, potion combining and mixed-colour
 * helpers. start() gives each test a fresh Host and a player. place() sets the cauldron on GROUND,
 * so its lower half, holding the block entity, is LOWER and its upper half is UPPER. The helpers
 * be, slot, fill and preview read that block entity and its menu, so they assume place() has run.
 */
package com.galvevo.brewchew.block;

import static com.galvevo.brewchew.block.BrewingCauldronBlock.*;
import static net.minecraft.world.item.Items.*;
import static net.minecraft.world.item.alchemy.Potions.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galvevo.brewchew.gui.BrewingCauldronMainMenu;
import com.galvevo.brewchew.gui.BrewingCauldronMainScreen;
import com.galvevo.brewchew.pack.OpenInfusionMenuPacket;
import com.galvevo.brewchew.pack.PacketHandler;
import com.galvevo.brewchew.recipe.BrewingCauldronRecipe;
import com.galvevo.brewchew.util.PotionCombiner;

import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class BrewingCauldronTest {
    /**
     * Three stacked positions: the ground block, the cauldron's lower half one above it, and its
     * upper half one above that.
     */
    static final BlockPos GROUND = new BlockPos(0, 63, 0), LOWER = GROUND.m_7494_(), UPPER = LOWER.m_7494_();
    Host host;
    Item cauldron;
    ServerPlayer player;

    @BeforeEach
    void start() {
        host = Host.start();
        player = host.join("Dev");
        // The player stands east of the cauldron column at x 0; placement is expected to face
        // EAST.
        player.setPos(2.5, 64, 0.5);
        cauldron = ForgeRegistries.ITEMS.getValue(new ResourceLocation("brewchew", "brewing_cauldron"));
    }

    static ItemStack potion(Potion p) {
        return PotionUtils.m_43549_(new ItemStack(f_42589_), p);
    }

    static ItemStack stack(Item item) {
        return new ItemStack(item);
    }

    boolean place() {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(cauldron));
        // Returns whether using the cauldron item on GROUND succeeded.
        return host.useItemOn(GROUND, Direction.EAST);
    }

    BrewingCauldronBlockEntity be(Level level) {
        // The block entity sits only in the lower half; UPPER has none.
        return (BrewingCauldronBlockEntity) level.m_7702_(LOWER);
    }

    ItemStack slot(int i) {
        // Reads the server container. Slots 0–3 take potions, 4 takes food and 5 shows the
        // preview, as the tests use them.
        return be(host.server).getContainer().m_8020_(i);
    }

    void fill(ItemStack... stacks) {
        // Inventory slot 9 + i appears in the menu as slot 6 + i. Shift-clicking routes each stack
        // to a matching cauldron slot, and the final tick lets the client catch up.
        for (int i = 0; i < stacks.length; i++) player.getInventory().items.set(9 + i, stacks[i]);
        host.rightClick(LOWER);
        for (int i = 0; i < stacks.length; i++) host.clickSlot(6 + i, 0, true);
        host.tick(1);
    }

    ItemStack preview() {
        // Read from the client's menu, so this checks what the player would see, not the server
        // state.
        return host.localPlayer.containerMenu.m_38853_(5).m_7993_();
    }

    static SimpleContainer container(ItemStack... stacks) {
        // Six slots, laid out like the cauldron container, for the recipe and combiner calls.
        SimpleContainer c = new SimpleContainer(6);
        for (int i = 0; i < stacks.length; i++) c.m_6836_(i, stacks[i]);
        return c;
    }

    @Test
    void placingPutsBothHalvesFacingThePlayerUnlessTheBlockAboveIsTaken() {
        assertTrue(place());
        for (Level level : List.of(host.server, host.client)) {
            BlockState lower = level.m_8055_(LOWER), upper = level.m_8055_(UPPER);
            assertEquals(List.of(DoubleBlockHalf.LOWER, DoubleBlockHalf.UPPER, Direction.EAST, Direction.EAST),
                    List.of(lower.m_61143_(HALF), upper.m_61143_(HALF), lower.m_61143_(FACING), upper.m_61143_(FACING)));
            assertNotNull(be(level));
            assertNull(level.m_7702_(UPPER));
        }
        var colors = be(host.server).colorTransition;
        // All three colours start at 0x617B64, the same value computeMixedPotionColor returns for
        // an empty cauldron.
        assertEquals(List.of(0x617B64, 0x617B64, 0x617B64), List.of(colors.oldColor, colors.currentColor, colors.targetColor));

        BlockPos ground = new BlockPos(5, 63, 0);
        // Fills the position two above a second ground block, where the upper half would go.
        // Placement must then fail, place nothing below, and leave the player's stack at 1.
        host.server.m_7731_(ground.m_7494_().m_7494_(), Blocks.f_50127_.m_49966_(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(cauldron));
        assertFalse(host.useItemOn(ground, Direction.EAST));
        assertTrue(host.server.m_8055_(ground.m_7494_()).m_60713_(Blocks.f_50016_));
        assertEquals(1, player.m_21205_().m_41613_());
    }

    @Test
    void rightClickingEitherHalfOpensTheMainMenuOnBothSides() {
        place();
        for (BlockPos pos : List.of(UPPER, LOWER)) {
            // Either half opens the menu. The server menu holds the server block entity and the
            // client menu the client one.
            host.rightClick(pos);
            var server = (BrewingCauldronMainMenu) player.containerMenu;
            var client = (BrewingCauldronMainMenu) host.localPlayer.containerMenu;
            assertSame(be(host.server), server.getBlockEntity().orElseThrow());
            assertSame(be(host.client), client.getBlockEntity().orElseThrow());
            assertInstanceOf(BrewingCauldronMainScreen.class, host.screen());
        }
    }

    @Test
    void fourPotionsAndAFoodBrewAPreviewThatIsTakenByClickOrShiftClick() {
        place();
        fill(potion(SWIFTNESS), potion(SWIFTNESS), potion(STRENGTH), potion(REGENERATION),
                new ItemStack(f_42580_, 3));
        ItemStack preview = preview();
        // Three of f_42580_ sit in the food slot, yet the preview holds one.
        assertEquals("1 cooked_beef", preview.toString());
        var data = preview.m_41783_().m_128469_("BrewChewPotionData");
        // The preview's Potions list equals PotionCombiner.combine over the same container, so the
        // preview data comes from the combiner.
        assertEquals(PotionCombiner.combine(be(host.server).getContainer()).m_128437_("Potions", 10), data.m_128437_("Potions", 10));
        assertEquals("none", data.m_128461_("InfusedFlower"));
        var name = JsonParser.parseString(preview.m_41783_().m_128469_("display").m_128461_("Name")).getAsJsonObject();
        assertEquals("Cooked Beef", name.get("text").getAsString());
        assertEquals("#FFAA00", name.get("color").getAsString());

        // A plain click takes the preview. That empties all four potion slots, drops the food from
        // 3 to 2, and leaves the preview empty.
        host.clickSlot(5, 0, false);
        assertEquals(f_42580_, player.containerMenu.getCarried().m_41720_());
        for (int slot = 0; slot < 4; slot++) assertTrue(slot(slot).m_41619_());
        assertEquals(2, slot(4).m_41613_());
        assertTrue(preview().m_41619_());

        player.containerMenu.setCarried(ItemStack.f_41583_);
        fill(potion(POISON), potion(POISON), potion(POISON), potion(POISON));
        // A shift-click takes the second brew into the inventory, dropping the food from 2 to 1;
        // the inventory then holds a stack with BrewChewPotionData.
        host.clickSlot(5, 0, true);
        host.tick(1);
        assertEquals(1, slot(4).m_41613_());
        assertTrue(slot(0).m_41619_());
        assertTrue(player.getInventory().items.stream().anyMatch(s -> s.m_41782_() && s.m_41783_().m_128441_("BrewChewPotionData")));
    }

    @Test
    void slotsTakeOnlyTheirItemsAndShiftClicksRouteByKind() {
        place();
        host.rightClick(LOWER);
        player.containerMenu.setCarried(potion(SWIFTNESS));
        // A potion is refused by food slot 4, and food is refused by potion slot 0 and preview
        // slot 5.
        host.clickSlot(4, 0, false);
        assertTrue(slot(4).m_41619_());
        player.containerMenu.setCarried(stack(f_42580_));
        host.clickSlot(0, 0, false);
        host.clickSlot(5, 0, false);
        assertTrue(slot(0).m_41619_());
        assertTrue(slot(5).m_41619_());
        player.containerMenu.setCarried(ItemStack.f_41583_);

        ItemStack brewed = stack(f_42580_);
        // Even an empty BrewChewPotionData marks the food as already brewed.
        brewed.m_41698_("BrewChewPotionData");
        fill(stack(f_41939_), brewed, stack(f_42502_));
        // The cauldron refuses f_41939_ and the brewed food, so shift-clicking moves them to
        // inventory slots 0 and 1. The plain f_42502_ goes into food slot 4.
        assertEquals(f_41939_, player.getInventory().items.get(0).m_41720_());
        assertEquals(f_42580_, player.getInventory().items.get(1).m_41720_());
        assertEquals(f_42502_, slot(4).m_41720_());
    }

    @Test
    void breakingEitherHalfRemovesBothSpillsTheInputsButNotThePreviewAndDropsTheCauldronOnlyForAPickaxe() {
        place();
        fill(potion(SWIFTNESS), potion(SWIFTNESS), potion(SWIFTNESS), potion(SWIFTNESS), new ItemStack(f_42580_, 2));
        assertFalse(preview().m_41619_());
        // Breaking the upper half removes both halves on both levels.
        host.breakBlock(UPPER);
        for (Level level : List.of(host.server, host.client)) {
            assertTrue(level.m_8055_(LOWER).m_60713_(Blocks.f_50016_) && level.m_8055_(UPPER).m_60713_(Blocks.f_50016_));
        }
        // Only the inputs drop, four potions and the food stack of 2, all at LOWER's y + 0.5.
        // Neither the preview nor the cauldron item drops without a pickaxe.
        assertEquals(List.of(f_42589_, f_42589_, f_42589_, f_42589_, f_42580_), host.server.drops.stream().map(d -> d.stack().m_41720_()).toList());
        assertTrue(host.server.drops.stream().allMatch(d -> d.y() == LOWER.m_123342_() + 0.5));
        assertEquals(2, host.server.drops.get(4).stack().m_41613_());
        host.tick(1);
        // One tick later the open menu has been closed.
        assertNull(player.containerMenu);

        host.server.drops.clear();
        place();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(IRON_PICKAXE));
        // With a pickaxe in hand, breaking the lower half also clears UPPER and drops only the
        // cauldron item.
        host.breakBlock(LOWER);
        assertTrue(host.server.m_8055_(UPPER).m_60713_(Blocks.f_50016_));
        assertEquals(1, host.server.drops.size());
        assertEquals(cauldron, host.server.drops.get(0).stack().m_41720_());
    }

    @Test
    void saveAndLoadKeepContainersPaletteAndPendingConsumptionAndTheClientFollows() {
        place();
        fill(potion(SWIFTNESS));
        assertEquals(f_42589_, be(host.client).getContainer().m_8020_(0).m_41720_());
        player.getInventory().items.set(10, stack(f_41939_));
        player.getInventory().items.set(11, stack(f_41953_));
        // Opens the infusion menu the way the client does, through a packet to the server. After
        // CONSUMPTION_DELAY ticks the client sees f_41939_ stored.
        PacketHandler.sendToServer(new OpenInfusionMenuPacket(LOWER));
        host.clickSlot(3, 0, true);
        int delay = BrewingCauldronBlockEntity.CONSUMPTION_DELAY;
        host.tick(delay);
        assertEquals(f_41939_, be(host.client).getStoredFlower());
        host.clickSlot(4, 0, true);
        host.tick(10);
        // After 10 of its ticks the second consumption is still pending when the world reloads.
        assertTrue(be(host.client).isConsumptionPending());

        host.reload();
        var loaded = be(host.server);
        assertEquals(List.of(f_42589_, f_41953_, f_41939_, f_41952_), List.of(loaded.getContainer().m_8020_(0).m_41720_(),
                loaded.getSettingsContainer().m_8020_(0).m_41720_(), loaded.getStoredFlower(), loaded.getStoredMushroom()));
        // The countdown resumes at delay − 10 instead of restarting. Until it ends, the stored
        // mushroom stays f_41952_ while f_41953_ waits in the settings slot.
        assertEquals(delay - 10, loaded.getConsumptionCountdown());
        host.tick(delay - 10);
        assertEquals(f_41953_, be(host.client).getStoredMushroom());

        host.client.particles.clear();
        host.tick(1);
        // Fields 1–3 of each dust particle's text are r, g and b. Each must be within 0.03 of the
        // matching potion colour byte over 255, shifted by 16, 8 and then 0.
        int color = PotionUtils.m_43575_(potion(SWIFTNESS));
        assertFalse(host.client.particles.isEmpty());
        for (var p : host.client.particles) {
            String[] dust = p.options().toString().split(" ");
            for (int c = 0; c < 3; c++) {
                assertEquals(((color >> (16 - 8 * c)) & 0xFF) / 255f, Float.parseFloat(dust[1 + c]), 0.03f);
            }
        }
    }

    @Test
    void recipeRefusesEmptyOrNonFoodCentreNonPotionSideAndEffectlessPotions() {
        var recipe = new BrewingCauldronRecipe(new ResourceLocation("brewchew", "brewing_cauldron"));
        ItemStack sw = potion(SWIFTNESS), wa = potion(WATER), beef = stack(f_42580_), flower = stack(f_41939_);
        // Four effect potions around a food accepted in slot 4 match.
        assertTrue(recipe.m_5818_(container(sw, sw, sw, sw, stack(f_42502_)), host.server));
        // Four cases are refused: no food, f_41939_ in the food slot, f_41939_ in potion slot 2,
        // and four WATER potions.
        for (SimpleContainer c : List.of(container(sw, sw, sw, sw), container(sw, sw, sw, sw, flower),
                container(sw, sw, flower, sw, beef), container(wa, wa, wa, wa, beef))) {
            assertFalse(recipe.m_5818_(c, host.server));
        }
    }

    @Test
    void oneEffectFromSeveralPotionsMergesAtItsHighestAmplifierWithScaledDurations() {
        // Takes the Effects of the first entry in the combined Potions list.
        var effects = PotionCombiner.combine(container(potion(STRONG_SWIFTNESS), potion(SWIFTNESS), potion(LONG_SWIFTNESS),
                potion(STRENGTH))).m_128437_("Potions", 10).m_128728_(0).m_128437_("Effects", 10);
        assertEquals(2, effects.size());
        for (int i = 0; i < 2; i++) {
            var e = effects.m_128728_(i);
            // Speed merges at its highest amplifier, 1. Its duration is that potion's halved plus
            // an eighth of each other: 900 + 450 + 1200 = 2550. The lone strength keeps amplifier
            // 0 with 3600 / 2 = 1800.
            var expected = e.m_128461_("Effect").equals("minecraft:speed") ? List.of(1, 1800 / 2 + 3600 / 8 + 9600 / 8) : List.of(0, 3600 / 2);
            assertEquals(expected, List.of(e.m_128451_("Amplifier"), e.m_128451_("Duration")));
        }
    }

    @Test
    void theMixedColourAveragesOnlyThePotionSlots() {
        // A block entity built apart from the world, with an empty container, already gives the
        // placed cauldron's starting colour.
        var be = new BrewingCauldronBlockEntity(LOWER, host.server.m_8055_(LOWER));
        assertEquals(0x617B64, BrewingCauldronBlockEntity.computeMixedPotionColor(be));
        List<ItemStack> in = List.of(potion(SWIFTNESS), stack(f_41939_), potion(POISON), ItemStack.f_41583_, potion(STRENGTH));
        // Fills slots 0–4 with two potions around a flower and an empty stack, plus a potion in
        // food slot 4, before taking the mix.
        for (int i = 0; i < in.size(); i++) be.getContainer().m_6836_(i, in.get(i));
        assertEquals(0x65A17B, BrewingCauldronBlockEntity.computeMixedPotionColor(be));
    }
}
