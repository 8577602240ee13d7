package com.evdetia.EcologicalGarden.ai.util;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Random open point in air or water for flying mobs: up to horizontal blocks away, vertical blocks
 * up or down shifted by yOffset, inside maxAngle of the direction (dirX, dirZ) when that is not zero.
 * A point inside a solid block is lifted by at most vertical blocks. Null when ten tries find nothing.
 */
public final class EGAirAndWaterRandomPos {
    private EGAirAndWaterRandomPos() {}

    @Nullable
    public static Vec3 getPos(EGMob mob, int horizontal, int vertical, int yOffset, double dirX, double dirZ,
            double maxAngle) {
        Level level = mob.level();
        for (int i = 0; i < 10; i++) {
            BlockPos pos = EGHoverRandomPos.randomOffset(mob, horizontal, vertical, yOffset, dirX, dirZ, maxAngle);
            // The point is lifted one block at a time, at most vertical blocks. Blocks outside
            // build height are skipped rather than ending the search.
            for (int up = 0; up <= vertical; up++, pos = pos.above()) {
                if (!EGHoverRandomPos.inLevel(level, pos)) continue;
                // Air or any water block counts. x and z go to the block centre, while y stays at
                // the block's floor.
                if (isOpen(level.getBlockState(pos)))
                    return new Vec3(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
            }
        }
        return null;
    }

    private static boolean isOpen(BlockState state) {
        return state.isAir() || state.getFluidState().is(FluidTags.WATER);
    }
}
