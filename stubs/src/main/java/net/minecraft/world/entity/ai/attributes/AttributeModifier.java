// Stand-in for Minecraft's AttributeModifier (net.minecraft.world.entity.ai.attributes), written for this project: not Minecraft's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** An identified change to an attribute: added to the base, to the base multiplier, or multiplying the total. */
public class AttributeModifier {
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }

    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID getId() { return id; }

    public double getAmount() { return amount; }

    public Operation getOperation() { return operation; }

    @Override
    public String toString() {
        return "AttributeModifier{" + name + ", " + id + ", " + amount + ", " + operation + "}";
    }
}
