/*
 * Saves an eco zone through a full server stop and a fresh start on the same world folder, then
 * checks its name, chunks, team and environment value and the rebuilt chunk lookup. The sand floor
 * over both chunks gives the zone a desert value above zero, which is read before the stop and
 * compared after.
 */
package com.evdetia.EcologicalGarden.common;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.HostLauncher;
import org.junit.jupiter.api.Test;

class EcoZoneManagerSaveTest extends GameTestBase {
    @Test
    void zonesAndTheirEnvironmentOutliveARestart() {
        // A random id suffices: the zone only records it as its team.
        UUID team = UUID.randomUUID();
        ChunkPos a = new ChunkPos(0, 0), b = new ChunkPos(1, 0);
        for (int x = 0; x < 32; x++)
            for (int z = 0; z < 16; z++) game.server.overworld().setBlock(new BlockPos(x, 70, z), Blocks.SAND.defaultBlockState(), 3);
        EcoZoneManager manager = EcoZoneManager.get(game.server.overworld());
        EcoZone zone = manager.createOrUpdateEcoZoneWithEnvironment(game.server.overworld(), team, Set.of(a, b));
        assertTrue(manager.renameEcoZoneByChunk(team, a, "Dunes"));
        int desert = zone.getEnvironment().getEnvironmentValue(EnvironmentType.DESERT);
        assertTrue(desert > 0);
        // The stop saves the world and empties the static chunk lookup.
        game.stop();
        assertNull(EcoZoneManager.getEcoZoneByChunk(b), "the unload clears the zones in memory");

        // A new session on the same folder loads the saved zones; the @AfterEach stop then applies
        // to this session.
        game = HostLauncher.start(world, "Steve");
        EcoZone back = EcoZoneManager.get(game.server.overworld()).getEcoZoneById(zone.getZoneId());
        assertNotNull(back);
        assertEquals("Dunes", back.getName());
        assertEquals(Set.of(a, b), back.getChunks());
        assertEquals(team, back.getTeamId());
        assertEquals(desert, back.getEnvironment().getEnvironmentValue(EnvironmentType.DESERT));
        // The static lookup gives the very instance the manager loaded.
        assertSame(back, EcoZoneManager.getEcoZoneByChunk(b));
    }
}
