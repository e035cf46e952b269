/*
 * Drives the cauldron's client side through a started Host and checks the recorded draw and sound
 * calls as plain strings. It covers screens and tabs, the block entity renderer and its water
 * fade, the boiling sound's start, fade and stop, infused-food tooltips and buffed-effect icons.
 * Most tests begin with cauldron(x, ...), which sets the host field that waterColour and the rest
 * of each test read, so it must run first. The sound list belongs to the shared client, so tests
 * clear it before the part they compare. The sound tab writes the config, and soundsBackOn
 * restores it after every test.
 */
package com.galvevo.brewchew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.brewchew.block.ModBlockEntities;
import com.galvevo.brewchew.block.ModBlocks;
import com.galvevo.brewchew.gui.BrewingCauldronInfusionScreen;
import com.galvevo.brewchew.gui.BrewingCauldronMainScreen;
import com.galvevo.brewchew.mobeffect.ModEffects;
import com.galvevo.brewchew.renderer.BrewingCauldronRendererHandler;
import com.galvevo.brewchew.util.mobeffect.BuffRenderer;
import com.galvevo.brewchew.util.render.block.ColorTransition;
import com.mojang.blaze3d.vertex.BufferUploader;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.ClientFrame;
import standin.Host;

class ClientSideTest {
    /**
     * L and T are the screen's top-left corner: the main background blit lands at 125 18. Mouse
     * positions are given as offsets from them.
     */
    private static final int L = 125, T = 18;
    /**
     * PLAY and STOP are compared as whole recorded strings, so a change in volume, pitch or
     * category wording breaks every sound check.
     */
    private static final String PLAY = "play brewchew:boiling_water BLOCKS volume 1.00 pitch 1.00", STOP = "stop brewchew:boiling_water";
    /**
     * The list belongs to the shared client rather than to this instance, so calls from earlier
     * steps stay in it until a test clears it.
     */
    private final List<String> sounds = Minecraft.m_91087_().m_91106_().calls;
    private Host host;

    @AfterEach
    void soundsBackOn() {
        // The Boiling Sound tab sets this to false and saves it to the file. Without this reset,
        // later tests and runs would start with the cauldron silent.
        ModConfiguration.CAULDRON_SOUNDS.set(true);
        ModConfiguration.SPEC.save();
    }

    /** Opens a cauldron at (x, 64, 0), the player beside it with the given stacks from inventory slot 9 on. */
    private BlockPos cauldron(int x, ItemStack... stacks) {
        // Using the cauldron item on (x, 63, 0) puts the block at (x, 64, 0). The player is moved
        // beside it before the right-click opens the main menu.
        host = Host.start();
        ServerPlayer player = host.join("Dev");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.BREWING_CAULDRON.get()));
        host.useItemOn(new BlockPos(x, 63, 0), Direction.NORTH);
        player.setPos(x + 0.5, 64, 2.5);
        // Stacks go into inventory slots 9 onward. The tests rely on menu slot 6 showing inventory
        // slot 9, so clickSlot(6, 0, true) shift-clicks the first of them.
        for (int i = 0; i < stacks.length; i++) player.getInventory().items.set(9 + i, stacks[i]);
        host.rightClick(new BlockPos(x, 64, 0));
        return new BlockPos(x, 64, 0);
    }

    private static ItemStack potion() {
        return PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.SWIFTNESS);
    }

    private String waterColour() {
        // Draws block entities at partial tick 0 and reads the first one's third call, which holds
        // the water colour as "color r g b a".
        return ClientFrame.blockEntities(host.client, 0).drawn.get(0).getValue().calls().get(2);
    }

    private long count(String call) {
        return sounds.stream().filter(call::equals).count();
    }

    @Test
    void clientSetupRegistersScreensRendererAndRenderLayer() {
        cauldron(0);
        assertInstanceOf(BrewingCauldronMainScreen.class, host.screen());
        assertInstanceOf(BrewingCauldronRendererHandler.class, BlockEntityRenderers.create(ModBlockEntities.BREWING_CAULDRON_BLOCK_ENTITY.get()));
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.LAYERS.get(ModBlocks.BREWING_CAULDRON.get()));
    }

    @Test
    void mainScreenDrawsAndItsTabsActAndCloseClearsTheTabCache() throws Exception {
        cauldron(0, potion());
        // Shift-clicks the potion from inventory slot 9 into the cauldron; it is then drawn at 15
        // 77.
        host.clickSlot(6, 0, true);
        List<String> drawn = host.draw(0, 0);
        assertEquals("blit brewchew:textures/gui/brewing_cauldron_gui.png 125 18 0 0 176 204 256 256", drawn.get(0));
        assertTrue(drawn.get(1).startsWith("blit brewchew:textures/gui/water_animation.png 145 50 0 "));
        // With the food slot empty, its ghost icon is drawn from the main texture at 166 69.
        assertTrue(drawn.stream().anyMatch(c -> c.startsWith("blit brewchew:textures/gui/brewing_cauldron_gui.png 166 69 176 ")), "food ghost icon");
        assertTrue(drawn.contains("blit brewchew:textures/gui/guide_tab.png 298 22 0 0 28 26 56 26"), "Cauldron tab selected");
        assertTrue(drawn.contains("blit brewchew:textures/gui/sound_on.png 304 111 0 0 16 16 16 16"));
        assertTrue(drawn.contains("item minecraft:potion x1 15 77") && drawn.contains("text 'Inventory' 8 111 #404040"));

        // Cleared so that only the clicks from the tab presses below are compared.
        sounds.clear();
        ClientFrame.clickTab("Cauldron");
        assertEquals(List.of(), sounds, "the selected tab plays no click");
        ClientFrame.clickTab("Boiling Sound");
        assertEquals(List.of("play minecraft:ui.button.click MASTER volume 0.25 pitch 1.00"), sounds);
        assertEquals(false, ModConfiguration.CAULDRON_SOUNDS.get());
        // The toggle reaches the config file at once, not just the value in memory.
        assertTrue(Files.readString(ModConfiguration.SPEC.getConfigFile()).contains("Boiling_Cauldron_Sound = false"));
        assertTrue(host.draw(0, 0).contains("blit brewchew:textures/gui/sound_off.png 304 111 0 0 16 16 16 16"));

        // Ten frames with the mouse on the Boiling Sound tab at 312 119 grow its scale past 1.
        // After the screen is closed and reopened the scale is back at 0.95, which shows closing
        // dropped the tab's saved state.
        for (int i = 0; i < 10; i++) host.draw(312, 119);
        assertTrue(ClientFrame.tab("Boiling Sound").scale() > 1.0f);
        host.screen().m_7379_();
        host.rightClick(new BlockPos(0, 64, 0));
        assertEquals(0.95f, ClientFrame.tab("Boiling Sound").scale());
    }

    @Test
    void infusionScreenDrawsProgressFlowersAndThePreviewTooltip() {
        cauldron(0, new ItemStack(Items.f_41940_));
        ClientFrame.clickTab("Flower Extraction");
        assertInstanceOf(BrewingCauldronInfusionScreen.class, host.screen());
        host.clickSlot(2, 0, true);
        // After 25 ticks the progress blit is 15 wide at texture 196 51, which the message reads
        // as 25 of 50.
        host.tick(25);
        List<String> drawn = host.draw(0, 0);
        assertEquals("blit brewchew:textures/gui/brewing_cauldron_settings_gui.png 125 18 0 0 176 204 256 256", drawn.get(0));
        assertTrue(drawn.contains("blit brewchew:textures/gui/brewing_cauldron_settings_gui.png 243 72 196 51 15 10 256 256"), "progress 25/50");
        assertTrue(drawn.contains("blit brewchew:textures/gui/guide_tab.png 298 50 0 0 28 26 56 26"), "Flower Extraction tab selected");
        List<String> items = Minecraft.m_91087_().m_91291_().calls;
        items.clear();
        // Over 70 frames every item drawn must be a single minecraft: stack in GUI mode, and at
        // least one must be drawn.
        for (int i = 0; i < 70; i++) host.draw(0, 0);
        assertTrue(!items.isEmpty() && items.stream().allMatch(c -> c.startsWith("render minecraft:") && c.endsWith(" x1 GUI")), "flowers");

        // 25 more ticks, 50 in all, before the preview tooltip is checked.
        host.tick(25);
        // The mouse at L + 150, T + 53, that is 275 71, hovers the slot whose tooltip text starts
        // at 287 59.
        drawn = host.draw(L + 150, T + 53);
        assertTrue(drawn.contains("text 'Example Food' 287 59 #FFFFFF shadow") && drawn.contains("text 'Slot Locked!' 287 115 #FFFFFF shadow"));
        // The last uploaded buffer is the tooltip box. Its colours are the bytes of #D9330000 and
        // #D9A83232 used for poppy food in the tooltip test below: 0xD9 = 217, 0x33 = 51, 0xA8 =
        // 168, 0x32 = 50.
        List<String> box = BufferUploader.DRAWN.get(BufferUploader.DRAWN.size() - 1).calls();
        assertTrue(box.contains("color 51 0 0 217") && box.contains("color 168 50 50 217"), "poppy colours: " + box);

        ClientFrame.clickTab("Cauldron");
        assertInstanceOf(BrewingCauldronMainScreen.class, host.screen());
    }

    @Test
    void rendererDrawsTheWaterInTheFadingColourAndTheFloatingFood() {
        // Puts a potion in inventory slot 9 and three f_42580_ in slot 10. The clicks below move
        // them into the cauldron.
        cauldron(0, potion(), new ItemStack(Items.f_42580_, 3));
        host.tick(1);
        // 97 123 100 is 0x617B64, the colour a new cauldron starts with, as BrewingCauldronTest
        // also checks.
        assertEquals("color 97 123 100 255", waterColour());
        host.clickSlot(6, 0, true);
        host.clickSlot(7, 0, true);
        host.tick(11);
        // The colour is exactly halfway: 97 + (124 − 97) × 0.5 = 110.5, which rounds to 111; 123 +
        // (175 − 123) × 0.5 = 149; 100 + (198 − 100) × 0.5 = 149.
        assertEquals("color 111 149 149 255", waterColour());
        host.tick(10);
        // Progress is clamped at 1, so the colour stays on the target.
        assertEquals("color 124 175 198 255", waterColour());
        List<String> items = Minecraft.m_91087_().m_91291_().calls;
        items.clear();
        ClientFrame.blockEntities(host.client, 0.5f);
        // At partial tick 0.5 the stack of three is rendered twice, both times in FIXED mode.
        assertEquals(List.of("render minecraft:cooked_beef x3 FIXED", "render minecraft:cooked_beef x3 FIXED"), items);
    }

    @Test
    void boilingSoundStartsOnceFadesWhenThePotionLeavesAndStopsWhenTurnedOff() {
        cauldron(40, potion());
        host.tick(1);
        sounds.clear();
        host.clickSlot(6, 0, true);
        host.tick(5);
        // Exactly one PLAY after five ticks, so the sound is not restarted on every tick.
        assertEquals(List.of(PLAY), sounds);
        // Shift-clicking the potion out of cauldron slot 0 starts the fade.
        host.clickSlot(0, 0, true);
        host.tick(19);
        // Volume 0.05 on tick 19 and STOP on tick 20 fix the fade length at twenty ticks.
        assertEquals("volume brewchew:boiling_water 0.05", sounds.get(sounds.size() - 1));
        host.tick(1);
        assertEquals(STOP, sounds.get(sounds.size() - 1));

        // The potion that was moved out is shown at menu slot 41; shift-clicking it puts it back
        // and starts a second PLAY.
        host.clickSlot(41, 0, true);
        host.tick(1);
        assertEquals(2, count(PLAY));
        // Switching the sound off runs the same twenty-tick fade instead of stopping at once, and
        // no new PLAY follows.
        ClientFrame.clickTab("Boiling Sound");
        host.tick(19);
        assertEquals(1, count(STOP));
        host.tick(1);
        assertEquals(2, count(STOP));
        assertEquals(2, count(PLAY));
    }

    @Test
    void infusedFoodGetsItsFlowersTooltipColoursAndBuffedEffectsTheirIcons() {
        // Two single stacks of f_42580_; one is marked as infused with minecraft:poppy and the
        // other with "none".
        ItemStack poppyFood = new ItemStack(Items.f_42580_), plain = new ItemStack(Items.f_42580_);
        poppyFood.m_41698_("BrewChewPotionData").m_128359_("InfusedFlower", "minecraft:poppy");
        plain.m_41698_("BrewChewPotionData").m_128359_("InfusedFlower", "none");
        cauldron(0, poppyFood, plain);
        // Hovering inventory slots 9 and 10, at L + 9 and L + 27, puts the tooltips at 134 141 and
        // 152 141. Only the poppy stack gets the red background and border.
        assertTrue(host.draw(L + 9, T + 123).contains("tooltip 'Cooked Beef' 134 141 bg=#D9330000 border=#D9A83232..#D91E0E0E"));
        assertTrue(host.draw(L + 27, T + 123).contains("tooltip 'Cooked Beef' 152 141 bg=#F0100010 border=#505000FF..#5028007F"));

        host.localPlayer.m_7292_(new MobEffectInstance(ModEffects.BUFFED_SPEED.get(), 200));
        List<String> inventory = ClientFrame.inventoryEffects(host.localPlayer).calls;
        // The speed icon is drawn first, then the buff overlay, then a 1×1 blit offset 15 15 on
        // screen and in the texture.
        assertEquals(List.of("blit minecraft:textures/mob_effect/speed.png 0 7 0 0 18 18 18 18",
                "blit brewchew:textures/mob_effect/buff.png 0 7 0 0 18 18 18 18",
                "blit brewchew:textures/mob_effect/buff.png 15 22 15 15 1 1 18 18"), inventory.subList(0, 3));
        assertEquals(7, inventory.size());
        // The HUD icon column starts at x, the scaled width minus 25. Speed is drawn at x + 3, y
        // 4, and the buff pixel 15 further on at x + 18, y 19.
        int x = Minecraft.m_91087_().m_91268_().getGuiScaledWidth() - 25;
        List<String> hud = ClientFrame.hudEffects(host.localPlayer).calls;
        assertEquals("blit minecraft:textures/mob_effect/speed.png " + (x + 3) + " 4 0 0 18 18 18 18", hud.get(0));
        assertEquals("blit brewchew:textures/mob_effect/buff.png " + (x + 18) + " 19 15 15 1 1 18 18", hud.get(2));
    }

    @Test
    void boilingSoundFadeOutlivesARefillAndARemovedCauldronStopsItAtOnce() {
        BlockPos pos = cauldron(44, potion());
        host.clickSlot(6, 0, true);
        host.tick(1);
        host.clickSlot(0, 0, true);
        // Five ticks into the fade that removing the potion started.
        host.tick(5);
        sounds.clear();
        host.clickSlot(41, 0, true);
        host.tick(14);
        // After the refill plus 14 ticks, 19 ticks of the fade, the only call besides volume
        // changes is the refill's PLAY, so the new sound does not cut the fade short.
        assertEquals(List.of(PLAY), sounds.stream().filter(c -> !c.startsWith("volume")).toList());
        host.tick(1);
        // Tick 20 of the fade: the fading sound stops on schedule even though a new one is
        // playing.
        assertEquals(STOP, sounds.get(sounds.size() - 1));
        host.screen().m_7379_();
        host.breakBlock(pos);
        host.tick(1);
        // Breaking the cauldron adds a STOP on the next tick rather than after a fade.
        assertEquals(List.of(PLAY, STOP, STOP), sounds.stream().filter(c -> !c.startsWith("volume")).toList());
    }

    @Test
    void colourTransitionBlendsEachChannelOverTwentyTicksFromTheColourShown() {
        // Uses the client level only for its game time; each level.tick() advances that time by
        // one.
        Level level = Host.start().client;
        ColorTransition fade = new ColorTransition();
        // The alpha byte is dropped, since blend keeps three channels. After 5 ticks progress is
        // 0.25: red 0 + 255 × 0.25 = 63.75, which rounds to 0x40; blue 128 × 0.25 = 32 = 0x20; so
        // the result is 0x400020.
        fade.beginTransition(level, 0xFFFF0080);
        for (int i = 0; i < 5; i++) level.tick();
        fade.tick(level);
        assertEquals(0x400020, fade.getCurrentColor());
        // The new fade starts from the colour shown, 0x400020. After 10 ticks, at 0.5, red 64 → 32
        // and blue 32 → 16 give 0x200010.
        fade.beginTransition(level, 0);
        for (int i = 0; i < 10; i++) level.tick();
        fade.tick(level);
        assertEquals(0x200010, fade.getCurrentColor());
        // With 40 ticks gone, progress is clamped to 1, so the colour lands exactly on 0.
        for (int i = 0; i < 30; i++) level.tick();
        fade.tick(level);
        assertEquals(0, fade.getCurrentColor());
    }

    @Test
    void multiplyColorsScalesEachChannelAndSetsFullAlpha() {
        // The expected values match a per-channel product over 255: 0x80 with 0x80 gives about
        // 64.25, that is 0x40, and 0x80 with 0xFF gives 0x80. The first argument's alpha is
        // ignored and the result alpha is always FF.
        assertEquals(0xFF123456, BuffRenderer.multiplyColors(0xFFFFFF, 0x123456));
        assertEquals(0xFF404080, BuffRenderer.multiplyColors(0x80808080, 0x8080FF));
    }
}
