// Stand-in for the host (Minecraft/NeoForge), written for this mod: the six directions.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final int stepX, stepY, stepZ, data2d;

    Direction(int x, int y, int z, int data2d) {
        stepX = x;
        stepY = y;
        stepZ = z;
        this.data2d = data2d;
    }

    public int getStepX() { return stepX; }

    public int getStepY() { return stepY; }

    public int getStepZ() { return stepZ; }

    public int get2DDataValue() { return data2d; }

    public int get3DDataValue() { return ordinal(); }

    /**
     * Wraps with floorMod, so -1 gives EAST, while Minecraft takes the absolute remainder, giving
     * UP.
     */
    public static Direction from3DDataValue(int v) { return values()[Math.floorMod(v, 6)]; }

    /**
     * -1 gives EAST here, while Minecraft's absolute remainder gives WEST.
     */
    public static Direction from2DDataValue(int v) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[Math.floorMod(v, 4)]; }

    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    /**
     * UP and DOWN hold -1, so they turn to SOUTH clockwise and NORTH counter-clockwise, while
     * Minecraft throws for them.
     */
    public Direction getClockWise() { return from2DDataValue(data2d + 1); }

    public Direction getCounterClockWise() { return from2DDataValue(data2d + 3); }

    public float toYRot() { return (data2d & 3) * 90f; }

    public String getName() { return name().toLowerCase(); }

    public String getSerializedName() { return getName(); }

    public static Direction byName(String name) {
        for (Direction d : values()) if (d.getName().equals(name)) return d;
        return null;
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(List.of(NORTH, EAST, SOUTH, WEST)), VERTICAL(List.of(UP, DOWN));

        private final List<Direction> faces;

        Plane(List<Direction> faces) { this.faces = faces; }

        @Override
        public Iterator<Direction> iterator() { return faces.iterator(); }

        @Override
        public boolean test(Direction d) { return faces.contains(d); }

        public java.util.stream.Stream<Direction> stream() { return faces.stream(); }

        public Direction getRandomDirection(RandomSource random) { return faces.get(random.nextInt(faces.size())); }
    }
}
