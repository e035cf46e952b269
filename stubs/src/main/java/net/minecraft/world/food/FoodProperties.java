// Stand-in for Minecraft's FoodProperties (net.minecraft.world.food), written for this project: not Minecraft's code.
package net.minecraft.world.food;

/** What eating an item gives: nutrition (hunger points) and a saturation modifier. */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;

    public FoodProperties(int nutrition, float saturationModifier) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
    }

    public int m_38744_() { // getNutrition
        return nutrition;
    }

    public float m_38745_() { // getSaturationModifier
        return saturationModifier;
    }
}
