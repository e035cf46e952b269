// Stand-in for Minecraft's FoodData (net.minecraft.world.food), written for this project: not Minecraft's code.
package net.minecraft.world.food;

/** A player's hunger: food level 0-20 (starts full) and saturation (at most the food level). */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int m_38702_() { // getFoodLevel
        return foodLevel;
    }

    public void m_38705_(int foodLevel) { // setFoodLevel
        this.foodLevel = foodLevel;
    }

    public void m_38717_(float saturation) { // setSaturation
        this.saturationLevel = saturation;
    }

    /** Eating: adds the nutrition (capped at 20) and nutrition x modifier x 2 saturation (capped at the food level). */
    public void m_38707_(int nutrition, float saturationModifier) { // eat
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    public boolean m_38721_() { // needsFood
        return foodLevel < 20;
    }
}
