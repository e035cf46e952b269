// Part of the stand-in host for Minecraft/Forge written for this project: the example run. It starts
// the host (which loads the mod from the class path), puts one player in the world, places the
// brewing cauldron, fills it through its screen with four potions and a food, takes the brewed food,
// eats it, and prints the food's tag and the player's effects.
package standin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.registries.ForgeRegistries;

public final class Example {
    public static void main(String[] args) {
        Host host = Host.start();
        ServerPlayer player = host.join("Dev");

        ItemStack cauldron = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("brewchew", "brewing_cauldron")));
        player.setItemInHand(InteractionHand.MAIN_HAND, cauldron);
        BlockPos ground = new BlockPos(0, 63, 0);
        host.useItemOn(ground, Direction.NORTH);
        BlockPos pos = ground.m_7494_();
        System.out.println("Placed: " + host.server.m_8055_(pos).m_60734_() + " and " + host.server.m_8055_(pos.m_7494_()).m_60734_());

        Potion[] potions = {Potions.SWIFTNESS, Potions.SWIFTNESS, Potions.STRENGTH, Potions.REGENERATION};
        for (int i = 0; i < potions.length; i++) {
            player.getInventory().items.set(9 + i, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), potions[i]));
        }
        player.getInventory().items.set(13, new ItemStack(Items.f_42580_, 3));

        player.setPos(0.5, 64, 2.5);   // beside the cauldron, within reach
        host.rightClick(pos);
        System.out.println("Screen: " + host.screen().getClass().getSimpleName());
        // Menu slots 6-32 are the main inventory (inventory 9-35): shift-click each input into the cauldron.
        for (int slot = 6; slot <= 10; slot++) host.clickSlot(slot, 0, true);
        host.tick(1);

        ItemStack preview = host.localPlayer.containerMenu.m_38853_(5).m_7993_();
        System.out.println("Preview: " + preview.m_41786_().getString());
        host.clickSlot(5, 0, true);
        host.tick(1);

        ItemStack food = ItemStack.f_41583_;
        for (ItemStack stack : player.getInventory().items) {
            if (stack.m_41782_() && stack.m_41783_().m_128441_("BrewChewPotionData")) food = stack;
        }
        System.out.println("Brewed food: " + food.m_41613_() + " x " + ForgeRegistries.ITEMS.getKey(food.m_41720_()));
        System.out.println("Tag: " + food.m_41783_());

        host.eat(player, food.m_41620_(1));
        System.out.println("Effects after eating:");
        for (MobEffectInstance effect : player.getActiveEffects()) {
            System.out.println("  " + ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()) + " amplifier "
                    + effect.m_19564_() + " for " + effect.m_19557_() + " ticks");
        }
    }
}
