// Stand-in for Minecraft's Player (net.minecraft.world.entity.player), written for this project: not Minecraft's code.
package net.minecraft.world.entity.player;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A player: name, inventory (the main hand is its selected hotbar slot), hunger, creative mode,
 * awarded statistics and the menu it has open.
 */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final Map<ResourceLocation, Integer> stats = new LinkedHashMap<>();
    private boolean creative;
    private boolean shiftKeyDown;
    @Nullable public AbstractContainerMenu containerMenu;

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
        m_21204_().add(Attributes.f_22281_, 1.0D);   // attack damage
        m_21204_().add(Attributes.f_22279_, 0.1D);   // movement speed
        m_21204_().add(Attributes.f_22283_, 4.0D);   // attack speed
    }

    public Inventory getInventory() { return inventory; }

    /** getScoreboardName */
    @Override
    public String m_6302_() { return name; }

    @Override
    public float getEyeHeight() { return 1.62F; }

    /** isCreative */
    public boolean m_7500_() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /** isSecondaryUseActive: the player sneaks. */
    public boolean m_36341_() { return shiftKeyDown; }

    /** getFoodData */
    public FoodData m_36324_() { return foodData; }

    /** canEat: in creative, when ignoring hunger, or when not full. */
    public boolean m_36391_(boolean ignoreHunger) {
        return creative || ignoreHunger || foodData.m_38721_();
    }

    /** awardStat: counts one more of a custom statistic. */
    public void m_36220_(ResourceLocation stat) { stats.merge(stat, 1, Integer::sum); }

    public int getStat(ResourceLocation stat) { return stats.getOrDefault(stat, 0); }

    /** Forge: whether the block is within reach (4.5 blocks, 5 in creative) plus the padding, from the eyes. */
    public boolean canReach(BlockPos pos, double padding) {
        double reach = (creative ? 5.0D : 4.5D) + padding;
        double dx = getX() - (pos.m_123341_() + 0.5D);
        double dy = getY() + getEyeHeight() - (pos.m_123342_() + 0.5D);
        double dz = getZ() - (pos.m_123343_() + 0.5D);
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : super.getItemInHand(hand);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.m_6836_(inventory.selected, stack);
        else super.setItemInHand(hand, stack);
    }

    /** Creative players take no damage. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return !creative && super.m_6469_(source, amount);
    }

    /** Eating fills the food data with the item's nutrition; creative players keep the stack. */
    @Override
    public ItemStack eat(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) foodData.m_38707_(food.m_38744_(), food.m_38745_());
        return creative ? stack : super.eat(level, stack);
    }
}
