// Stand-in for the host (Minecraft/NeoForge), written for this mod: one attribute of one entity: its base value (no modifiers are used).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double getBaseValue() { return baseValue; }

    public void setBaseValue(double v) { baseValue = v; }

    public double getValue() { return attribute.value().sanitizeValue(baseValue); }
}
