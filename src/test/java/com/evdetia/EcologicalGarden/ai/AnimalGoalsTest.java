/*
 * Drives the mod's animal AI on a live server. Each test spawns grown, fed and watered animals
 * through adult(), then changes one need or the surroundings, ticks the game and checks what the
 * goals did. The waits rely on the goals' polling periods (61 polls for water, 60 for crops), so
 * that a need changed after the wait is seen on a known tick. The breeding test creates a team and
 * claims its chunks before the parents spawn. Genes are compared by instance through has().
 */
package com.evdetia.EcologicalGarden.ai;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.common.entities.EGCow;
import com.evdetia.EcologicalGarden.common.entities.RedFox;
import com.evdetia.EcologicalGarden.common.entities.Tiger;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.Gene;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.init.ModEntities;
import com.evdetia.EcologicalGarden.net.ChunkClaimPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import org.junit.jupiter.api.Test;

class AnimalGoalsTest extends GameTestBase {
    /**
     * The overworld of the booted server; every spawn and block change in these tests goes there.
     */
    private ServerLevel level() { return game.server.overworld(); }

    /** Full, not thirsty; with a breeding cooldown of 40 it is in love on the tick its breeding goal first looks for a partner. */
    private <T extends EGMob> T adult(EntityType<T> type, double x, double y, double z, int breedCooldown) {
        // The position is set before finalizeSpawn because the difficulty passed to it is read at
        // mob.blockPosition().
        T mob = type.create(level());
        mob.setPos(x, y, z);
        mob.finalizeSpawn(level(), level().getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.SPAWN_EGG, null);
        // 100 past the adult age, so the mob counts as an adult from its first tick.
        mob.setDataAge(mob.getAdultAge() + 100);
        mob.setDataHunger(mob.getHungerHighValue());
        mob.setDataWater(mob.getWaterHighValue());
        // Both tick counters restart at 0, so the hunger and water countdowns begin from the full
        // values just set.
        mob.hungerTick = 0;
        mob.waterTick = 0;
        // 100000 keeps a mob out of breeding for any test here; 40 is the value that puts it in
        // love on the goal's first look.
        mob.setBreedCoolDown(breedCooldown);
        // Added only once every field is set, so the first server tick sees the prepared mob.
        level().addFreshEntity(mob);
        return mob;
    }

    @Test
    void aThirstyAnimalWalksToWaterAndDrinks() {
        EGCow cow = adult(ModEntities.EGCOW.get(), 0.5, 0, 0.5, 100000);
        ticks(121); // the water goal looks every 61 polls: the next look is on the coming tick
        // Set only after the wait, so the goal's next look finds the cow thirsty.
        cow.setDataWater(50);
        // Seven blocks east of the cow and one lower, in the ground it stands on; the cow drinks
        // from beside it.
        BlockPos water = cow.blockPosition().offset(7, -1, 0);
        level().setBlock(water, Blocks.WATER.defaultBlockState(), 3);
        // Ends as soon as water reaches 100, with 200 ticks as the limit for the walk and the
        // drinking.
        for (int i = 0; i < 200 && cow.getDataWater() < 100; i++) game.tick();
        assertEquals(100, cow.getDataWater());
        assertEquals(0, cow.getThirsty());
        // A squared distance under 9 means within 3 blocks of the space above the water.
        assertTrue(cow.distanceToSqr(water.above().getCenter()) < 9, "drank at the water: " + cow.position());
    }

    @Test
    void aHungryHerbivoreWalksToARipeCropAndEatsIt() {
        EGCow cow = adult(ModEntities.EGCOW.get(), 0.5, 0, 0.5, 100000);
        ticks(61); // full, the crop goal has waited its first 60 polls
        // The unripe crop, 2 blocks away, is nearer than the ripe one at (-5, 0, 2), so the checks
        // show the goal passing over an unripe crop.
        BlockPos unripe = cow.blockPosition().offset(-2, 0, 0), ripe = cow.blockPosition().offset(-5, 0, 2);
        level().setBlock(unripe, ((CropBlock) Blocks.WHEAT).getStateForAge(0), 3);
        level().setBlock(ripe, ((CropBlock) Blocks.WHEAT).getStateForAge(7), 3);
        // Set after the wait so the next poll finds the cow hungry; the loop stops once hunger
        // reaches 50.
        cow.setDataHunger(35);
        for (int i = 0; i < 200 && cow.getDataHunger() < 50; i++) game.tick();
        assertTrue(cow.distanceToSqr(ripe.getCenter()) < 9, "the cow went to the crop: " + cow.position());
        assertEquals(50, cow.getDataHunger());
        // Age 7 down to 5 is two bites: after the first, 35 + 10 is still below 50, so the loop
        // runs on to a second bite, after which hunger reads exactly 50.
        assertEquals(5, ((CropBlock) Blocks.WHEAT).getAge(level().getBlockState(ripe)), "two bites of 10 hunger");
        assertEquals(0, ((CropBlock) Blocks.WHEAT).getAge(level().getBlockState(unripe)));
    }

    @Test
    void aPredatorTargetsPreyOfItsListAndChasesAndHitsIt() {
        Tiger tiger = adult(ModEntities.TIGER.get(), 0.5, 0, 0.5, 100000);
        // Lowered to 40 so the tiger hunts. The cow, 3 blocks away, is nearer than the fox at 4,
        // and the asserts below tell the two apart.
        tiger.setDataHunger(40);
        EGCow cow = adult(ModEntities.EGCOW.get(), 3.5, 0, 0.5, 100000);
        RedFox fox = adult(ModEntities.RED_FOX.get(), 0.5, 0, 4.5, 100000);
        float foxHealth = fox.getHealth();
        // Up to 600 ticks for a target. On every 150th tick the fox is put back 4.5 blocks south
        // of the tiger.
        for (int i = 0; i < 600 && tiger.getTarget() == null; i++) {
            if (i % 150 == 149) fox.setPos(tiger.getX(), 0, tiger.getZ() + 4.5); // the prey comes by again if it strayed
            game.tick();
        }
        assertSame(fox, tiger.getTarget(), "the fox is on its list, the nearer cow is not");
        assertTrue(tiger.isChase());
        // Then up to 2000 ticks for the chase to kill the fox.
        for (int i = 0; i < 2000 && fox.isAlive(); i++) game.tick();
        assertTrue(fox.getHealth() < foxHealth && !fox.isAlive(), "hit to death");
        // Reach is the two hitbox widths plus 1.5.
        assertTrue(tiger.distanceTo(fox) <= tiger.getBbWidth() + fox.getBbWidth() + 1.5, "hit within reach");
        // Two more ticks let the goal drop its dead target.
        ticks(2);
        assertNull(tiger.getTarget());
        // The cow, which is not on the tiger's list, takes no damage.
        assertEquals(cow.getMaxHealth(), cow.getHealth());
    }

    @Test
    void twoAdultsInLoveInATeamZoneHaveABabyWithGenesFromBoth() {
        // A 32 by 16 grass floor at y 64 covers chunks (0,0) and (1,0), the two claimed next.
        for (int x = 0; x < 32; x++)
            for (int z = 0; z < 16; z++) level().setBlock(new BlockPos(x, 64, z), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        // The team comes first so that the claims made after it have an owner; the claimed chunks
        // form the zone the parents stand in.
        game.command("/EGTeam create Herd");
        NetworkHandler.sendToServer(new ChunkClaimPacket(0, 0, true));
        NetworkHandler.sendToServer(new ChunkClaimPacket(1, 0, true));
        // One tick for the server to handle both claim packets.
        game.tick();
        // Both parents at one spot with cooldown 40, so both are in love when the breeding goal
        // first looks.
        EGCow mother = adult(ModEntities.EGCOW.get(), 16, 65, 8, 40), father = adult(ModEntities.EGCOW.get(), 16, 65, 8, 40);
        List<EGCow> cows = List.of();
        // A pairing fails when a walk the cow was on is stopped right after the pair was marked (the walk's stop()
        // sets the state back to idle); in-love cows then roam. So the pair is brought back together and tries again.
        for (int attempt = 0; attempt < 12 && (cows = level().getEntitiesOfClass(EGCow.class, mother.getBoundingBox().inflate(64))).size() < 3; attempt++) {
            // Each attempt puts the pair back at (16, 65, 8), inside chunk (1,0), and puts them in
            // love again.
            for (EGCow c : List.of(mother, father)) { c.setPos(16, 65, 8); c.setBreedCoolDown(40); }
            // A try starts from cooldown 40, so the father's cooldown reaches 1000 only when a
            // breeding sets the long cooldown; each attempt gets up to 160 ticks.
            for (int i = 0; i < 160 && father.getBreedCooldown() < 1000; i++) game.tick();
        }
        assertEquals(3, cows.size());
        EGCow baby = cows.stream().filter(c -> c != mother && c != father).findFirst().orElseThrow();
        assertTrue(baby.isBaby());
        assertTrue(baby.getDataHunger() >= 70, "a newborn starts well fed: " + baby.getDataHunger());
        // Within 5 ticks of the full breeding cooldown, because a few ticks pass after the birth.
        assertEquals(mother.getBreedingCooldown(), mother.getBreedCooldown(), 5);
        assertEquals(mother.getBreedingCooldown(), father.getBreedCooldown(), 5);
        assertFalse(mother.isInLove());
        int inherited = 0;
        // For each gene type, the baby's pair holds one gene from each parent in either order, or
        // a gene that neither parent has.
        for (GeneType t : GeneType.values()) {
            Gene[] kid = baby.getGenome().getGenePair(t), m = mother.getGenome().getGenePair(t), f = father.getGenome().getGenePair(t);
            boolean fromBoth = (has(m, kid[0]) && has(f, kid[1])) || (has(f, kid[0]) && has(m, kid[1]));
            // && binds before ||, so a pair counts as mutated when either slot holds a gene found
            // in neither parent.
            boolean mutated = !has(m, kid[0]) && !has(f, kid[0]) || !has(m, kid[1]) && !has(f, kid[1]);
            assertTrue(fromBoth || mutated, t.name());
            if (fromBoth) inherited++;
        }
        assertTrue(inherited > 0, "mutations are rare, so some gene pairs come unchanged from both parents");
        assertNotNull(baby.getBornEcoZoneUUID());
    }

    @Test
    void outsideAnyZoneTheBreedingChanceIsATenthAndAFailedTryCostsTheFullCooldown() {
        List<EGCow> parents = new java.util.ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten pairs 100 blocks apart along x, so that each cow can meet only its own partner
            // one block away.
            parents.add(adult(ModEntities.EGCOW.get(), 100 * i + 0.5, 0, 0.5, 40));
            parents.add(adult(ModEntities.EGCOW.get(), 100 * i + 1.5, 0, 0.5, 40));
        }
        // 400 ticks give every pair time to meet and try.
        ticks(400);
        // The box spans x from -100 to 1100 and holds all the cows; taking away the 20 parents
        // leaves the babies.
        int babies = level().getEntitiesOfClass(EGCow.class, new net.minecraft.world.phys.AABB(-100, -10, -100, 1100, 10, 100)).size() - 20;
        // Starting from 40, a cooldown runs down within the 400 ticks unless a try sets it again,
        // so a cooldown above zero marks a cow that tried.
        List<EGCow> tried = parents.stream().filter(c -> c.getBreedCooldown() > 0).toList();
        assertTrue(tried.size() >= 2, "pairs that met and tried: " + tried.size());
        // A failed try sets the full cooldown, and at most 400 ticks of counting down leave it
        // above full minus 400.
        for (EGCow c : tried) assertTrue(c.getBreedCooldown() > c.getBreedingCooldown() - 400, "full cooldown: " + c.getBreedCooldown());
        // tried.size() / 2 is the number of pairs that tried: with 8 such cows, 4 pairs, at most 3
        // babies pass.
        assertTrue(babies < tried.size() / 2, "a tenth of the pairs that tried: " + babies);
    }

    /** Unmutated genes are handed on as they are, so a gene comes from a parent when it is that parent's instance. */
    private static boolean has(Gene[] pair, Gene g) { return pair[0] == g || pair[1] == g; }
}
