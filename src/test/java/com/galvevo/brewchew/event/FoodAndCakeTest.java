/*
 * Exercises the effects carried by brewed and crafted food and cakes: eating, biting a placed
 * cake, persisting per-cake data and clearing it when the cake goes. Potion data is either built
 * by hand as NBT under BrewChewPotionData or produced by a crafting grid of potions around a food
 * item. Cakes are placed through the player's item use so the placement path runs. bite() isolates
 * one bite's effect duration, and the two CakeData stores are read directly to check their
 * records.
 */
package com.galvevo.brewchew.event;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.brewchew.util.cake.CakeData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class FoodAndCakeTest {
    private Host host;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        host = Host.start();
        player = host.join("Dev");
        // Starts this player value at zero so the totals read back later count only this test's
        // eating.
        player.m_36324_().m_38705_(0);
    }

    /**
     * One effect entry with the keys Effect, Amplifier and Duration; the id is namespaced under
     * minecraft.
     */
    private static CompoundTag effect(String id, int amplifier, int duration) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Effect", "minecraft:" + id);
        tag.m_128405_("Amplifier", amplifier);
        tag.m_128405_("Duration", duration);
        return tag;
    }

    /**
     * Each array argument becomes one potion compound with its own Effects list, and all potions
     * go in the Potions list of the stack's BrewChewPotionData tag.
     */
    private static ItemStack brewed(Item item, CompoundTag[]... potions) {
        ListTag list = new ListTag();
        for (CompoundTag[] effects : potions) {
            ListTag effectList = new ListTag();
            for (CompoundTag e : effects) effectList.add(e);
            CompoundTag potion = new CompoundTag();
            potion.m_128365_("Effects", effectList);
            list.add(potion);
        }
        ItemStack stack = new ItemStack(item);
        stack.m_41698_("BrewChewPotionData").m_128365_("Potions", list);
        return stack;
    }

    private BlockPos placeCake(int x, ItemStack cake) {
        BlockPos ground = new BlockPos(x, 63, 0);
        // A support block is set first so the cake has ground; the item is then used on that
        // block's north face as a player would.
        host.server.m_7731_(ground, Blocks.f_50127_.m_49966_(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, cake);
        assertTrue(host.useItemOn(ground, Direction.NORTH));
        // The returned position is the one the tests treat as the cake; its m_7495_ neighbour is
        // the support broken later.
        return ground.m_7494_();
    }

    private int bite(BlockPos pos, MobEffect effect) {
        // Removing the effect first means the duration read back comes from this bite alone; 0
        // means the bite gave none.
        player.m_21195_(effect);
        host.rightClick(pos);
        MobEffectInstance got = player.m_21124_(effect);
        int duration = got == null ? 0 : got.m_19557_();
        // Ticking only after the read keeps the returned duration from being reduced by elapsed
        // time.
        host.tick(1);
        return duration;
    }

    private static ItemStack potion(net.minecraft.world.item.alchemy.Potion potion) {
        return PotionUtils.m_43549_(new ItemStack(Items.f_42589_), potion);
    }

    private ItemStack crafted(Item food, ItemStack... potions) {
        // Layout in the 3-wide grid: empty corners, the four potions on the edges and the food in
        // the centre.
        ItemStack e = ItemStack.f_41583_;
        return host.craft(3, e, potions[0], e, potions[1], new ItemStack(food), potions[2], e, potions[3], e);
    }

    @Test
    void eatingBrewedFoodGivesEveryPotionsEffectsInstantOnesAtOnce() {
        player.setHealth(10);
        host.eat(player, brewed(Items.f_42580_,
                new CompoundTag[]{effect("speed", 1, 600), effect("instant_health", 0, 1)},
                new CompoundTag[]{effect("strength", 0, 300)}));

        // Effects from both potions apply: amplifier 1 and 600 ticks come straight from the tags,
        // and health rises from 10 to 14 at once from the instant entry.
        assertEquals(14, player.m_21223_());
        assertEquals(1, player.m_21124_(MobEffects.f_19596_).m_19564_());
        assertEquals(600, player.m_21124_(MobEffects.f_19596_).m_19557_());
        assertEquals(300, player.m_21124_(MobEffects.f_19600_).m_19557_());
    }

    @Test
    void brewedCakeBitesGiveASeventhOfWhatIsLeftAndInstantEffectsEachTime() {
        BlockPos pos = placeCake(0, brewed(Items.f_42502_,
                new CompoundTag[]{effect("speed", 0, 5), effect("instant_health", 0, 1)}));
        int[] durations = new int[7];
        for (int i = 0; i < 7; i++) {
            // Health is reset each loop so every bite's instant effect shows as a rise from 2 to
            // 6.
            player.setHealth(2);
            durations[i] = bite(pos, MobEffects.f_19596_);
            assertEquals(6, player.m_21223_());
            // The bite counter climbs 1 to 6; the seventh bite removes the cake, so the property
            // is not read then.
            if (i < 6) assertEquals(i + 1, host.server.m_8055_(pos).m_61143_(CakeBlock.f_51180_));
            if (i == 2) {
                // After the third bite the data is snapshotted, saved, the cache dropped and the
                // data reloaded, showing a partly eaten cake's record survives a save.
                CompoundTag before = CakeData.getData(host.server, pos).m_6426_();
                host.server.m_8895_().save();
                host.server.m_8895_().clearCache();
                assertEquals(before, CakeData.getData(host.server, pos));
            }
        }
        // The stored 5 ticks are all handed out across the seven bites, summing to 5, with the
        // first two bites getting 0.
        assertArrayEquals(new int[]{0, 0, 1, 1, 1, 1, 1}, durations);
        assertEquals(14, player.m_36324_().m_38702_());
        assertTrue(host.server.m_8055_(pos).m_60713_(Blocks.f_50016_));
        assertNull(CakeData.getData(host.server, pos));

        BlockPos plain = placeCake(4, new ItemStack(Items.f_42502_));
        host.rightClick(plain);
        // A cake without potion data still bites normally: bite count 1 and the total goes from 14
        // to 16.
        assertEquals(1, host.server.m_8055_(plain).m_61143_(CakeBlock.f_51180_));
        assertEquals(16, player.m_36324_().m_38702_());
    }

    @Test
    void cakeDataGoesWhenTheCakeIsBrokenBlownUpOrLosesItsSupport() {
        ItemStack cake = brewed(Items.f_42502_, new CompoundTag[]{effect("speed", 0, 700)});
        BlockPos broken = placeCake(0, cake.m_41777_()), blown = placeCake(4, cake.m_41777_()),
                unsupported = placeCake(8, cake.m_41777_());
        // Data exists after placement, so the null checks below show removal rather than absence.
        assertNotNull(CakeData.getData(host.server, broken));

        host.breakBlock(broken);
        host.explode(blown);
        // Breaking the block under the third cake removes it through lost support.
        host.breakBlock(unsupported.m_7495_());

        assertNull(CakeData.getData(host.server, broken));
        assertNull(CakeData.getData(host.server, blown));
        assertTrue(host.server.m_8055_(unsupported).m_60713_(Blocks.f_50016_));
        assertNull(CakeData.getData(host.server, unsupported));
    }

    @Test
    void craftedFoodAndCakeApplyTheirStoredEffects() {
        ItemStack swift = potion(Potions.SWIFTNESS);
        // Crafted food: two swiftness potions, a strength potion and a fourth potion around the
        // food.
        host.eat(player, crafted(Items.f_42580_, swift, swift, potion(Potions.STRENGTH), potion(Potions.f_43623_)));
        assertEquals(3600, player.m_21124_(MobEffects.f_19596_).m_19557_());
        assertEquals(1800, player.m_21124_(MobEffects.f_19600_).m_19557_());
        player.setHealth(10);
        host.tick(1);
        // The fourth potion's effect shows only after a tick, lifting health from 10 to 14.
        assertEquals(14, player.m_21223_());

        player.m_36324_().m_38705_(0);
        BlockPos pos = placeCake(0, crafted(Items.f_42502_, swift, swift, swift, swift));
        // Sneaking with an item in hand does not bite, so the bite returns 0.
        player.setShiftKeyDown(true);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42580_));
        assertEquals(0, bite(pos, MobEffects.f_19596_));
        player.setShiftKeyDown(false);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Each of the seven bites then gives 1200 ticks, and the last removes the cake.
        for (int i = 0; i < 7; i++) assertEquals(1200, bite(pos, MobEffects.f_19596_));
        assertTrue(host.server.m_8055_(pos).m_60713_(Blocks.f_50016_));
        // Crafted cakes keep their effects in events.CakeData, separate from the
        // util.cake.CakeData used by brewed cakes.
        var data = com.galvevo.brewchew.events.CakeData.get(host.server);
        assertNull(data.getEffectsAtPosition(pos));

        BlockPos other = placeCake(4, crafted(Items.f_42502_, swift, swift, swift, swift));
        assertNotNull(data.getEffectsAtPosition(other));
        // Breaking the support also drops this record.
        host.breakBlock(other.m_7495_());
        assertNull(data.getEffectsAtPosition(other));

        BlockPos candle = placeCake(8, crafted(Items.f_42502_, swift, swift, swift, swift));
        // Using a candle turns it into a candle cake instead of biting, so no effect is given.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.CANDLE));
        assertEquals(0, bite(candle, MobEffects.f_19596_));
        assertTrue(host.server.m_8055_(candle).m_60713_(Blocks.CANDLE_CAKE));
    }
}
