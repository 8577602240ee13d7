/*
 * Starts a bare server in a temporary folder, lays grass over all of chunk (2, 3) with a little
 * bamboo and water, and scores an eco zone made of that chunk. It then checks the raw effective
 * counts and the 0–100 scores. A second test calls the scoring function directly to show that
 * larger zones reach a given score with less density.
 */
package com.evdetia.EcologicalGarden.common.environment;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.common.EcoZone;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnvironmentCalculatorTest {
    @TempDir
    Path world;

    @Test
    void scoresAZoneFromItsBlocks() {
        MinecraftServer server = new MinecraftServer(world);
        server.start();
        ServerLevel level = server.overworld();
        ChunkPos chunk = new ChunkPos(2, 3);
        for (int x = chunk.getMinBlockX(); x <= chunk.getMaxBlockX(); x++)
            for (int z = chunk.getMinBlockZ(); z <= chunk.getMaxBlockZ(); z++)
                level.setBlock(new BlockPos(x, 64, z), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        // Two bamboo blocks in one column count 1.5, weighted by bamboo's factor of 5.
        level.setBlock(new BlockPos(chunk.getMinBlockX(), 65, chunk.getMinBlockZ()), Blocks.BAMBOO.defaultBlockState(), 3);
        level.setBlock(new BlockPos(chunk.getMinBlockX(), 66, chunk.getMinBlockZ()), Blocks.BAMBOO.defaultBlockState(), 3);
        // Water above a column stops its scan: that grass block does not count.
        level.setBlock(new BlockPos(chunk.getMaxBlockX(), 100, chunk.getMaxBlockZ()), Blocks.WATER.defaultBlockState(), 3);

        EcoZone zone = new EcoZone(UUID.randomUUID(), UUID.randomUUID(), Set.of(chunk));
        EnvironmentCalculator.calculateEnvironment(level, zone);
        EcoZoneEnvironment env = zone.getEnvironment();

        assertEquals(255.0, env.getEffectiveCount(EnvironmentType.GRASSLAND));
        // 1.5 for the stacked bamboo times a factor of 5 gives 7.5.
        assertEquals(7.5, env.getEffectiveCount(EnvironmentType.BAMBOO));
        assertEquals(100, env.getEnvironmentValue(EnvironmentType.GRASSLAND));
        assertEquals(3, env.getEnvironmentValue(EnvironmentType.BAMBOO));
        assertEquals(0, env.getEnvironmentValue(EnvironmentType.DESERT));
    }

    @Test
    void fullScoreNeedsLessDensityInLargerZones() {
        // With one chunk, 0.475 × 100 / 0.95 gives 50, the same division the desert count uses in
        // the command test; the same density of 0.16 scores 100 over 40 chunks but only 44 over
        // 17.
        assertEquals(50, EnvironmentCalculator.calculateEnvironmentValue(0.475, 1, EnvironmentType.FOREST));
        assertEquals(100, EnvironmentCalculator.calculateEnvironmentValue(0.16, 40, EnvironmentType.FOREST));
        assertEquals(44, EnvironmentCalculator.calculateEnvironmentValue(0.16, 17, EnvironmentType.FOREST));
    }
}
