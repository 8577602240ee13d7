/*
 * Tests the mod's animals in a running game: spawn-egg setup, hunger and water that drop on fixed
 * tick intervals, and death from starvation, thirst or age. It also covers growing up, making and
 * harvesting a product, feeding, tempting and carrying, save and load, cage capture and release,
 * the breeding advisor, and the thresholds that decide breeding. The spawn helper creates a mob at
 * ground level and finalizes it as if from a spawn egg before adding it. adultCow then overrides
 * age, hunger and water so no need is triggered, and harvested totals the cow's possible products
 * in the player's inventory.
 */
package com.evdetia.EcologicalGarden.common.entities;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.genetics.GeneticsSystem;
import com.evdetia.EcologicalGarden.common.items.CageItem;
import com.evdetia.EcologicalGarden.init.ModEntities;
import com.evdetia.EcologicalGarden.init.ModItems;
import com.evdetia.EcologicalGarden.init.ModProducts;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class AnimalLifeTest extends GameTestBase {
    private ServerLevel level() { return game.server.overworld(); }

    private <T extends EGMob> T spawn(EntityType<T> type, double x, double z) {
        T mob = type.create(level());
        mob.setPos(x, 0, z);
        // finalizeSpawn runs before addFreshEntity so the random starting state is in place when
        // the mob enters the world.
        mob.finalizeSpawn(level(), level().getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.SPAWN_EGG, null);
        level().addFreshEntity(mob);
        return mob;
    }

    private EGCow adultCow(double x, double z) {
        EGCow cow = spawn(ModEntities.EGCOW.get(), x, z);
        // Age 20000 is adult and not old; hunger 45 and water 95 sit above the 30 and 80 limits
        // checked in the last test, so the cow is neither hungry nor thirsty.
        cow.setDataAge(20000f);
        cow.setDataHunger(45);
        cow.setDataWater(95);
        return cow;
    }

    private int harvested() {
        int n = 0;
        for (int i = 0; i < game.player.getInventory().getContainerSize(); i++) {
            ItemStack s = game.player.getInventory().getItem(i);
            // Both leather and hooves are counted because a harvest gives one product; the harvest
            // test expects a total of 1.
            if (s.is(Items.LEATHER) || s.is(ModProducts.COW_HOOF.get())) n += s.getCount();
        }
        return n;
    }

    private void hold(ItemStack stack) { game.player.setItemInHand(InteractionHand.MAIN_HAND, stack); }

    @Test
    void aSpawnEggGivesAnAnimalWithGenomeAgeHungerAndWater() {
        hold(new ItemStack(ModItems.DEER_SPAWN_EGG.get(), 2));
        BlockPos ground = new BlockPos(3, -1, 3);
        // Using the egg on the top face of (3, -1, 3) puts the deer at (3, 0, 3) and takes one egg
        // from the stack of 2.
        game.player.gameMode.useItemOn(game.player, level(), game.player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false));
        Deer deer = level().getEntitiesOfClass(Deer.class, game.player.getBoundingBox().inflate(20)).get(0);
        assertEquals(1, game.player.getMainHandItem().getCount());
        assertEquals(new BlockPos(3, 0, 3), deer.blockPosition());
        assertNotNull(deer.getGenome());
        assertEquals(deer.getGenome().getPhenotypeValue(GeneType.SPEED), deer.getDataSpeedFacotr());
        // Egg-spawned stats are random within ranges: age below 60% of old age, hunger 30 to 49,
        // water one of 70, 80 or 90.
        assertTrue(deer.getAge() >= 0 && deer.getAge() < deer.getOldAge() * 0.6f, "age " + deer.getAge());
        assertTrue(deer.getDataHunger() >= 30 && deer.getDataHunger() < 50, "hunger " + deer.getDataHunger());
        assertTrue(java.util.Set.of(70, 80, 90).contains(deer.getDataWater()), "water " + deer.getDataWater());
        assertEquals(deer.getEGScale(), deer.getScale(), 1e-6);
    }

    @Test
    void hungerAndWaterFallAndAnimalsDieOfStarvationThirstAndAge() {
        EGCow cow = adultCow(0, 0);
        // A counter of 7199 reaches the hunger interval on the next tick, while 8398 needs two
        // ticks to reach the water interval.
        cow.hungerTick = 7199;
        cow.waterTick = 8398;
        float hf = cow.getHungerFactor(), wf = cow.getWaterFactor();
        game.tick();
        // Hunger drops by 13 × (2 − hunger factor), truncated and floored at 0; with a factor of
        // 1.0 that is 45 − 13 = 32.
        assertEquals((int) Math.max(0, 45 - 13f * (2f - hf)), cow.getDataHunger());
        assertEquals(95, cow.getDataWater(), "water waits for its own interval");
        game.tick();
        // Each counter resets to 0 when it fires, so hunger has since counted up to 1 while water
        // just reset; that puts the intervals at 7200 and 8400 ticks.
        assertEquals(1, cow.hungerTick);
        assertEquals(0, cow.waterTick);
        assertEquals((int) Math.max(0, 95 - 10f * (2f - wf)), cow.getDataWater());
        assertEquals(cow.getDataWater() < 80 ? 1 : 0, cow.getThirsty(), "below 80 the cow is thirsty");

        EGCow starving = adultCow(10, 0), thirsty = adultCow(20, 0), old = adultCow(30, 0);
        starving.setDataHunger(0);
        thirsty.setDataWater(0);
        old.setDataAge(old.getDieAge());
        float full = starving.getMaxHealth();
        ticks(20);
        // Each cow with an unmet need loses 1 health in 20 ticks, while the cow whose needs are
        // met keeps full health.
        for (EGCow c : new EGCow[] {starving, thirsty, old}) assertEquals(full - 1, c.getHealth(), 1e-4);
        assertEquals(full, cow.getHealth());
        // Twenty ticks per health point plus 30 spare ticks is enough to drain full health, so all
        // three are removed.
        ticks(20 * (int) full + 30);
        assertTrue(starving.isRemoved() && thirsty.isRemoved() && old.isRemoved());
        assertFalse(cow.isRemoved());
    }

    @Test
    void aBabyGrowsIntoAnAdult() {
        EGCow cow = spawn(ModEntities.EGCOW.get(), 0, 0);
        // Age 14300 with the ten-second counter at 190: the cow stays a baby for 9 ticks and is
        // adult two ticks later, once the counter rolls over.
        cow.setDataAge(14400f - 100f);
        cow.setTenSecTick(190);
        assertTrue(cow.isBaby());
        ticks(9);
        assertTrue(cow.isBaby());
        game.tick();
        game.tick();
        assertTrue(cow.isAdult());
        // On growing up, the scale is reset to the EG scale, which equals the genome's weight
        // phenotype.
        assertEquals(cow.getEGScale(), cow.getScale(), 1e-6);
        assertEquals(cow.getGenome().getPhenotypeValue(GeneType.WEIGHT), cow.getScale(), 1e-6);
    }

    @Test
    void anAdultMakesItsProductAndAHandHarvestGivesItOnceThenCoolsDown() {
        EGCow cow = adultCow(1, 0);
        // Cooldown 0 allows production; with the timer two short of the interval, the product
        // appears on the second tick.
        cow.setProductCooldown(0);
        cow.setProductProductionTimer(EGCow.PRODUCT_PRODUCTION_INTERVAL - 2);
        game.tick();
        assertFalse(cow.hasProduct());
        game.tick();
        assertTrue(cow.hasProduct());
        hold(ItemStack.EMPTY);
        // An empty hand harvests the product once and starts the full product cooldown.
        game.player.interactOn(cow, InteractionHand.MAIN_HAND);
        assertFalse(cow.hasProduct());
        int got = harvested();
        assertEquals(1, got);
        assertEquals(EGCow.PRODUCT_COOLDOWN_TIME, cow.getProductCooldown());
        // The second interaction finds no product, and even a full timer makes none while the
        // cooldown runs, so the count stays 1.
        game.player.interactOn(cow, InteractionHand.MAIN_HAND);
        cow.setProductProductionTimer(EGCow.PRODUCT_PRODUCTION_INTERVAL);
        ticks(5);
        assertFalse(cow.hasProduct(), "no new product while cooling down");
        assertEquals(1, harvested());
    }

    @Test
    void feedingTemptAndCarrying() {
        EGCow cow = adultCow(6, 0);
        cow.setDataHunger(31);
        hold(new ItemStack(Items.WHEAT, 3));
        game.player.interactOn(cow, InteractionHand.MAIN_HAND);
        // From 31, one wheat adds 6 to reach 37 and uses one item; two more bring it to 49.
        assertEquals(37, cow.getDataHunger(), "wheat has no food part: 3 nutrition, doubled");
        assertEquals(2, game.player.getMainHandItem().getCount());
        game.player.interactOn(cow, InteractionHand.MAIN_HAND);
        game.player.interactOn(cow, InteractionHand.MAIN_HAND);
        assertEquals(49, cow.getDataHunger());
        cow.setDataWater(50);
        ItemStack bottle = new ItemStack(Items.POTION);
        bottle.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.WATER));
        hold(bottle);
        game.player.interactOn(cow, InteractionHand.MAIN_HAND);
        assertEquals(70, cow.getDataWater(), "a water bottle gives 20 water");
        hold(new ItemStack(Items.WHEAT, 5));
        game.player.interactOn(cow, InteractionHand.MAIN_HAND);
        // From 49, wheat stops at 50 rather than adding 6.
        assertEquals(50, cow.getDataHunger(), "capped at the high value");

        double before = cow.distanceTo(game.player);
        ticks(60);
        // Holding wheat draws the cow more than one block closer within 60 ticks, but it stops at
        // least 2 blocks away.
        assertTrue(cow.distanceTo(game.player) < before - 1, "the cow follows the wheat: " + cow.distanceTo(game.player));
        assertTrue(cow.distanceTo(game.player) >= 2.0);
        hold(ItemStack.EMPTY);
        game.player.setShiftKeyDown(true);
        // Sneaking with an empty hand picks the cow up as the player's passenger; after a teleport
        // it moves with the player, and another interaction sets it down.
        game.player.interactOn(cow, InteractionHand.MAIN_HAND);
        assertSame(game.player, cow.getVehicle());
        assertSame(game.player, cow.getCarryingPlayer(level()));
        game.player.teleportTo(40, 0, 40);
        game.tick();
        assertEquals(40, cow.getX(), 1e-6);
        game.player.interactOn(cow, InteractionHand.MAIN_HAND);
        assertFalse(cow.isPassenger());
    }

    @Test
    void aSavedAndLoadedAnimalKeepsItsStatsAndGenome() {
        Tiger tiger = spawn(ModEntities.TIGER.get(), 5, 5);
        tiger.setDataHunger(33);
        tiger.setDataWater(61);
        tiger.setDataAge(50000f);
        CompoundTag tag = new CompoundTag();
        assertTrue(tiger.save(tag));
        // The original is discarded so only the loaded copy is compared against the saved values.
        tiger.discard();
        Tiger t = ModEntities.TIGER.get().create(level());
        t.load(tag);
        assertEquals(33, t.getDataHunger());
        assertEquals(61, t.getDataWater());
        assertEquals(50000f, t.getAge());
        // A freshly spawned tiger's weight depends on its age, so it differs from 10, and the
        // loaded copy must match it.
        assertNotEquals(10f, tiger.getDataWeight(), "a spawned tiger weighs by its age");
        assertEquals(tiger.getDataWeight(), t.getDataWeight());
        assertEquals(tiger.getGenome().toNBT(), t.getGenome().toNBT());
        assertEquals(tiger.getUUID(), t.getUUID());
        // After loading, the scale comes back as the saved EG scale.
        assertEquals(tiger.getEGScale(), t.getScale(), 1e-6);
    }

    @Test
    void theCageCapturesAndReleasesAndTheAdvisorComparesTwoAnimals() {
        EGCow cow = adultCow(2, 0), other = adultCow(4, 0);
        cow.setDataHunger(42);
        hold(new ItemStack(ModItems.CAGE.get()));
        game.player.interactOn(cow, InteractionHand.MAIN_HAND);
        // Capture removes the cow from the world and stores it in the held cage.
        assertTrue(cow.isRemoved());
        assertTrue(CageItem.hasCapturedEntity(game.player.getMainHandItem()));
        assertTrue(said(game.player).endsWith("成功捕捉生物！\n"));
        game.player.gameMode.useItem(game.player, level(), game.player.getMainHandItem(), InteractionHand.MAIN_HAND);
        assertFalse(CageItem.hasCapturedEntity(game.player.getMainHandItem()));
        // Release puts back an entity with the same UUID, hunger and genome as the captured cow.
        EGCow back = level().getEntitiesOfClass(EGCow.class, game.player.getBoundingBox().inflate(10), c -> c.getUUID().equals(cow.getUUID())).get(0);
        assertEquals(42, back.getDataHunger());
        assertEquals(cow.getGenome().toNBT(), back.getGenome().toNBT());
        assertTrue(said(game.player).endsWith("成功释放生物！\n"));

        hold(new ItemStack(ModItems.BREEDING_ADVISOR.get()));
        // The first click only picks a parent; the second reports similarity as a percentage with
        // one decimal, for example 0.8734 shown as 87.3%.
        game.player.interactOn(back, InteractionHand.MAIN_HAND);
        assertTrue(said(game.player).endsWith("已选择第一个亲本，请选择第二个亲本进行分析\n"));
        game.player.interactOn(other, InteractionHand.MAIN_HAND);
        float similarity = GeneticsSystem.calculateGenomeSimilarity(back.getGenome(), other.getGenome());
        assertTrue(said(game.player).contains("基因相似度: " + String.format("%.1f%%", similarity * 100)), said(game.player));
        assertEquals(back.getDataHunger(), 42, "the advisor does not feed");
    }

    @Test
    void needThresholdsAndWhoIsInLove() {
        EGCow cow = adultCow(0, 0), mate = adultCow(1, 0);
        assertTrue(cow.isInLove() && cow.canMate(mate));
        cow.setDataHunger(29);
        assertEquals(1, cow.getHungry());
        // A hungry cow is not in love, and its mate also refuses it, so canMate checks the
        // partner's state too.
        assertFalse(cow.isInLove() || mate.canMate(cow));
        cow.setDataHunger(30);
        assertEquals(0, cow.getHungry());
        // Water 79 is below the 80 limit; 130 is clamped to 100 and the cow is in love again.
        cow.setDataWater(79);
        assertFalse(cow.isInLove());
        cow.setDataWater(130);
        assertEquals(100, cow.getDataWater());
        assertTrue(cow.isInLove());
        // Any breed cooldown above 0 blocks love, as does reaching old age.
        cow.setBreedCoolDown(1);
        assertFalse(cow.isInLove());
        cow.setBreedCoolDown(0);
        cow.setDataAge(cow.getOldAge());
        assertFalse(cow.isInLove(), "old animals do not breed");
        Deer deer = spawn(ModEntities.DEER.get(), 2, 0);
        deer.setDataAge(deer.getAdultAge());
        deer.setDataHunger(45);
        deer.setDataWater(95);
        assertTrue(deer.isInLove());
        // The deer meets every need yet cannot mate with a cow.
        assertFalse(mate.canMate(deer), "another species");
    }
}
