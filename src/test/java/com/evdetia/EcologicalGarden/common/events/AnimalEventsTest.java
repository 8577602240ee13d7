/*
 * Drives a running game (the shared `game` from GameTestBase) to check two mob hooks. Vanilla
 * cows, sheep, pigs, chickens, pandas, polar bears and wolves added to the level are replaced by
 * mod mobs in the same block. A starving mod mob that dies in a team's eco zone pays that team and
 * advances growable blocks near it. The second test must create the team, claim the chunk and tick
 * before the zone can be looked up, and it primes hunger, health and tick counters so that a
 * single tick kills both cows.
 */
package com.evdetia.EcologicalGarden.common.events;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.common.entities.*;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import com.evdetia.EcologicalGarden.init.ModEntities;
import com.evdetia.EcologicalGarden.net.ChunkClaimPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import org.junit.jupiter.api.Test;

class AnimalEventsTest extends GameTestBase {
    private ServerLevel level() { return game.server.overworld(); }

    @Test
    void vanillaAnimalsJoiningTheLevelBecomeTheirModCounterparts() {
        Map<EntityType<?>, Class<?>> kinds = Map.of(EntityType.COW, EGCow.class, EntityType.SHEEP, EGSheep.class,
                EntityType.PIG, EGPig.class, EntityType.CHICKEN, EGChicken.class, EntityType.PANDA, EGPanda.class,
                EntityType.POLAR_BEAR, EGPolarBear.class, EntityType.WOLF, EGWolf.class);
        // X offset for each kind; stepping by 10 keeps each one-block search box clear of the mobs
        // placed before it.
        int x = 0;
        for (Map.Entry<EntityType<?>, Class<?>> kind : kinds.entrySet()) {
            Entity vanilla = kind.getKey().create(level());
            vanilla.setPos(x + 0.7, 70.2, 5.4);
            // False means the vanilla entity itself was not added; the checks below find the mod
            // mob that took its place.
            assertFalse(level().addFreshEntity(vanilla));
            List<Entity> here = level().getEntities(null, new net.minecraft.world.phys.AABB(x, 70, 5, x + 1, 71, 6));
            assertEquals(1, here.size(), kind.getKey().toString());
            assertEquals(kind.getValue(), here.get(0).getClass());
            EGMob mob = (EGMob) here.get(0);
            // Only the block has to match: (x+0.7, 70.2, 5.4) floors to (x, 70, 5), which is why
            // the search box above spans exactly one block.
            assertEquals(new BlockPos(x, 70, 5), mob.blockPosition());
            assertNotNull(mob.getGenome());
            // A replaced mob already has a genome and starts with hunger at or above its low mark.
            assertTrue(mob.getDataHunger() >= mob.getHungerLowValue());
            x += 10;
        }
        // No entity of any replaced vanilla type may remain anywhere in the level.
        assertTrue(level().getAllEntities().stream().noneMatch(e -> kinds.containsKey(e.getType())));
    }

    @Test
    void anAnimalThatStarvesInATeamZonePaysTheTeamAndGrowsTheCropsAround() {
        game.command("/EGTeam create Farm");
        // The claim goes through the client packet, as the map screen sends it, and the tick
        // delivers it; chunk (0, 0) covers blocks 0 to 15 on X and Z.
        NetworkHandler.sendToServer(new ChunkClaimPacket(0, 0, true));
        game.tick();
        Team team = TeamManager.get(level()).getPlayerTeam(game.player.getUUID());
        EcoZone zone = EcoZoneManager.getEcoZoneByChunk(new ChunkPos(0, 0));
        assertNotNull(zone);
        // Block (8, 64, 8) sits in the middle of the claimed chunk; the blocks below are placed at
        // offsets from it to test the reach.
        BlockPos at = new BlockPos(8, 64, 8);
        // A berry bush two blocks away at age 1 must reach age 2.
        level().setBlock(at.offset(2, 0, 0), Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 1), 3);
        // A cactus three blocks away must gain a block on top, at y 65.
        level().setBlock(at.offset(0, 0, 3), Blocks.CACTUS.defaultBlockState(), 3);
        // Wheat already at its top age of 7 must stay at 7.
        level().setBlock(at.offset(-3, 0, 0), ((CropBlock) Blocks.WHEAT).getStateForAge(7), 3);
        // A bush nine blocks away, which lies in chunk (1, 0), is out of reach and must stay at
        // age 1.
        level().setBlock(at.offset(9, 0, 0), Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 1), 3);

        EGCow cow = ModEntities.EGCOW.get().create(level());
        cow.setPos(8.5, 64, 8.5);
        cow.finalizeSpawn(level(), level().getCurrentDifficultyAt(at), MobSpawnType.BREEDING, null);
        cow.setBornEcoZoneUUID(zone.getZoneId());
        level().addFreshEntity(cow);
        EGCow stray = ModEntities.EGCOW.get().create(level());
        // At x 40.5 the second cow stands in chunk (2, 0), outside the claim, even though it
        // carries the same born-zone id.
        stray.setPos(40.5, 64, 8.5);
        stray.finalizeSpawn(level(), level().getCurrentDifficultyAt(at), MobSpawnType.BREEDING, null);
        stray.setBornEcoZoneUUID(zone.getZoneId());
        level().addFreshEntity(stray);
        for (EGCow c : List.of(cow, stray)) {
            // Zero hunger, one health and a cleared ten-second counter make the next tick's
            // starvation damage fatal.
            c.setDataHunger(0);
            c.setHealth(1);
            c.setTenSecTick(0);
            c.tickCount = 19; // the next tick is a whole second: the starving cow takes its 1 damage then
        }
        double funds = team.getEconomy();
        // Expected payout is the cow's economic value times (0.75 + grassland value / 200); for
        // example, a grassland value of 50 gives a factor of 0.75 + 0.25 = 1.0.
        double pay = cow.getEconomic() * (0.75 + zone.getEnvironment().getEnvironmentValue(EnvironmentType.GRASSLAND) / 200.0);
        game.tick();
        assertFalse(cow.isAlive());
        assertFalse(stray.isAlive());
        // Exactly one payment arrives, because the stray died outside the zone.
        assertEquals(funds + pay, team.getEconomy(), 1e-6, "only the one that died in the zone pays");
        assertEquals(2, level().getBlockState(at.offset(2, 0, 0)).getValue(SweetBerryBushBlock.AGE));
        assertSame(Blocks.CACTUS, level().getBlockState(at.offset(0, 1, 3)).getBlock());
        assertEquals(7, ((CropBlock) Blocks.WHEAT).getAge(level().getBlockState(at.offset(-3, 0, 0))));
        assertEquals(1, level().getBlockState(at.offset(9, 0, 0)).getValue(SweetBerryBushBlock.AGE), "out of reach");
    }
}
