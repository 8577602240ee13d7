// Stand-in for the host (Minecraft/NeoForge), written for this mod: a tag holding one number.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    public long getAsLong() { return getAsNumber().longValue(); }

    public int getAsInt() { return getAsNumber().intValue(); }

    public float getAsFloat() { return getAsNumber().floatValue(); }

    public double getAsDouble() { return getAsNumber().doubleValue(); }

    public byte getAsByte() { return getAsNumber().byteValue(); }

    @Override
    public Tag copy() { return this; }

    /**
     * Plain number, without the type suffix the game's SNBT text adds.
     */
    @Override
    public String toString() { return getAsNumber().toString(); }

    @Override
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber()); }

    @Override
    public int hashCode() { return getAsNumber().hashCode(); }
}
