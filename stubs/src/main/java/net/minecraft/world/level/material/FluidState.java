// Stand-in for the host (Minecraft/NeoForge), written for this mod: the fluid in a block: water or none.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState("empty");
    public static final FluidState WATER = new FluidState("water");
    private final String name;

    private FluidState(String name) { this.name = name; }

    public boolean isEmpty() { return this == EMPTY; }

    public boolean is(TagKey<?> tag) { return tag == FluidTags.WATER && this == WATER; }

    public boolean isSource() { return !isEmpty(); }

    @Override
    public String toString() { return name; }
}
