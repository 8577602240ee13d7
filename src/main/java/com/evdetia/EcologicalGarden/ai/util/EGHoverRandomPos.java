package com.evdetia.EcologicalGarden.ai.util;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Random hover point for flying mobs: up to horizontal blocks away, within vertical blocks up or
 * down, inside maxAngle of the direction (dirX, dirZ) when that is not zero. The point is lifted out
 * of solid blocks by at most maxAboveSolid and kept minAboveSolid..maxAboveSolid blocks above the
 * ground below it. Null when ten tries find nothing.
 */
public final class EGHoverRandomPos {
    private static final int TRIES = 10;

    private EGHoverRandomPos() {}

    @Nullable
    public static Vec3 getPos(EGMob mob, int horizontal, int vertical, double dirX, double dirZ,
            float maxAngle, int maxAboveSolid, int minAboveSolid) {
        Level level = mob.level();
        for (int i = 0; i < TRIES; i++) {
            BlockPos pos = randomOffset(mob, horizontal, vertical, 0, dirX, dirZ, maxAngle);
            // This climbs out of any non-air block, water included. With maxAboveSolid 3 it checks
            // y to y+3 and drops the try if y+3 is still filled.
            for (int up = 0; up <= maxAboveSolid && pos != null && !level.getBlockState(pos).isAir(); up++)
                pos = up == maxAboveSolid ? null : pos.above();
            if (pos == null || !inLevel(level, pos)) continue;
            int height = 0;
            BlockPos below = pos.below();
            // Air is counted downward, stopping once past maxAboveSolid. A drop that is too deep
            // ends with height maxAboveSolid + 1 and fails the range test.
            while (height <= maxAboveSolid && inLevel(level, below) && level.getBlockState(below).isAir()) {
                height++;
                below = below.below();
            }
            // below must lie within build height, so a point over the void is refused.
            if (height >= minAboveSolid && height <= maxAboveSolid && inLevel(level, below))
                return new Vec3(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
        }
        return null;
    }

    /** A block around the mob, in the direction's cone (any direction when it is zero), moved by yOffset. */
    @Nullable
    static BlockPos randomOffset(EGMob mob, int horizontal, int vertical, int yOffset, double dirX, double dirZ,
            double maxAngle) {
        RandomSource random = mob.getRandom();
        // A direction shorter than 1.0E-4 counts as none, and a random heading is used instead.
        double angle = dirX * dirX + dirZ * dirZ < 1.0E-8D
                ? random.nextDouble() * Math.PI * 2.0D
                : Math.atan2(dirZ, dirX) + (random.nextDouble() * 2.0D - 1.0D) * maxAngle;
        // The square root spreads points evenly over the disc's area. The distance is kept at one
        // block or more.
        double dist = Math.sqrt(random.nextDouble()) * horizontal;
        if (dist < 1.0D) dist = 1.0D;
        // vertical must be zero or more. dy is uniform in -vertical..vertical, and yOffset is then
        // added.
        int dy = random.nextInt(2 * vertical + 1) - vertical + yOffset;
        return new BlockPos((int) Math.floor(mob.getX() + Math.cos(angle) * dist), (int) Math.floor(mob.getY()) + dy,
                (int) Math.floor(mob.getZ() + Math.sin(angle) * dist));
    }

    static boolean inLevel(Level level, BlockPos pos) {
        return pos.getY() >= level.getMinBuildHeight() && pos.getY() < level.getMaxBuildHeight();
    }
}
