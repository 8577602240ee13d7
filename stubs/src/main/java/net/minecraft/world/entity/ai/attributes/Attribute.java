// Stand-in for the host (Minecraft/NeoForge), written for this mod: a kind of attribute with its default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() { return defaultValue; }

    public String getDescriptionId() { return descriptionId; }

    /** Whether clients get this value; there is one process here, so nothing changes. */
    public Attribute setSyncable(boolean syncable) { return this; }

    public double sanitizeValue(double value) { return value; }
}
