// Stand-in for Minecraft's Attribute (net.minecraft.world.entity.ai.attributes), written for this project: not Minecraft's code.
package net.minecraft.world.entity.ai.attributes;

/** An attribute kind: its name and the range its computed value is clamped to. */
public class Attribute {
    private final String descriptionId;
    private final double minValue;
    private final double maxValue;

    public Attribute(String descriptionId, double minValue, double maxValue) {
        this.descriptionId = descriptionId;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double sanitizeValue(double value) {
        if (Double.isNaN(value)) return minValue;
        return Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    public String toString() { return descriptionId; }
}
