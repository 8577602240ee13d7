// Stand-in for the host (Minecraft/NeoForge), written for this mod: a block-state property over directions.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    private DirectionProperty(String name, List<Direction> values) { super(name, values); }

    public static DirectionProperty create(String name, Iterable<Direction> values) {
        List<Direction> list = new java.util.ArrayList<>();
        values.forEach(list::add);
        return new DirectionProperty(name, list);
    }
}
