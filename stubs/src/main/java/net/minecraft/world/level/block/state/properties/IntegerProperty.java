// Stand-in for the host (Minecraft/NeoForge), written for this mod: a whole-number block-state property such as a crop's age.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class IntegerProperty extends Property<Integer> {
    private IntegerProperty(String name, int min, int max) { super(name, IntStream.rangeClosed(min, max).boxed().collect(Collectors.toList())); }

    /**
     * Unchecked here; Minecraft throws when min < 0 or max <= min.
     */
    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }
}
