package com.evdetia.EcologicalGarden.common;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EcoZoneManagerSaveTest {
    @TempDir
    Path world;

    @Test
    void zonesAndTheirEnvironmentOutliveARestart() {
        UUID team = UUID.randomUUID();
        ChunkPos a = new ChunkPos(0, 0), b = new ChunkPos(1, 0);
        MinecraftServer server = new MinecraftServer(world);
        server.start();
        for (int x = 0; x < 32; x++)
            for (int z = 0; z < 16; z++) server.overworld().setBlock(new BlockPos(x, 70, z), Blocks.SAND.defaultBlockState(), 3);
        EcoZoneManager manager = EcoZoneManager.get(server.overworld());
        EcoZone zone = manager.createOrUpdateEcoZoneWithEnvironment(server.overworld(), team, Set.of(a, b));
        assertTrue(manager.renameEcoZoneByChunk(team, a, "Dunes"));
        int desert = zone.getEnvironment().getEnvironmentValue(EnvironmentType.DESERT);
        assertTrue(desert > 0);
        server.stopServer();
        manager.clear(); // what the mod's level-unload handler does

        MinecraftServer again = new MinecraftServer(world);
        again.start();
        EcoZoneManager loaded = EcoZoneManager.get(again.overworld());
        EcoZone back = loaded.getEcoZoneById(zone.getZoneId());
        assertNotNull(back);
        assertEquals("Dunes", back.getName());
        assertEquals(Set.of(a, b), back.getChunks());
        assertEquals(team, back.getTeamId());
        assertEquals(desert, back.getEnvironment().getEnvironmentValue(EnvironmentType.DESERT));
        assertSame(back, EcoZoneManager.getEcoZoneByChunk(b));
        again.stopServer();
    }
}
