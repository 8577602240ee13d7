/*
 * Defines a penguin mob on top of EGMob by supplying species constants through getter overrides,
 * registering its AI goals, and running per-tick bookkeeping on the server. Each server tick
 * advances the hunger, water and ten-second counters and lowers the breeding cooldown. It then
 * calls the inherited hunger, water and health routines, ages the mob once every 201 ticks, and
 * raises a has-product flag once the production timer, cooldown, adulthood and hunger/water
 * conditions all allow. Hunger, water, weight, age, the state id and the product flag are read
 * from entity data, while timers and cooldowns are plain fields. Genetics are created lazily on
 * the first getGenome call and feed the model scale and the gene report.
 */
package com.evdetia.EcologicalGarden.common.entities;

import com.evdetia.EcologicalGarden.ai.goal.BornBabyGoal;
import com.evdetia.EcologicalGarden.ai.goal.ChasingGoal;
import com.evdetia.EcologicalGarden.ai.goal.EGTemptGoal;
import com.evdetia.EcologicalGarden.ai.goal.FindAndEatVegetables;
import com.evdetia.EcologicalGarden.ai.goal.WalktoFindFoodGoal;
import com.evdetia.EcologicalGarden.ai.goal.WalktoFindPartnerGoal;
import com.evdetia.EcologicalGarden.ai.goal.WalktoFindWaterGoal;
import com.evdetia.EcologicalGarden.ai.goal.groundRandomWalkGoal;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.genetics.Genome;
import com.evdetia.EcologicalGarden.init.ModProducts;
import com.evdetia.EcologicalGarden.init.ModSounds;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.PathType;

public class Penguin extends EGMob {


    // Basic data thresholds
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    /**
     * WATER_HIGH_VALUE is also the upper bound that setDataWater clamps to, so raising it raises
     * the most water a penguin can store.
     */
    private static final int WATER_HIGH_VALUE = 100;

    // Age thresholds
    private static final float ADULT_AGE = 7200.0F * 2; // base adult age
    /**
     * Ages run ADULT_AGE 14400 < OLD_AGE 126000 < DIE_AGE 141600. OLD_AGE also divides the weight
     * gain below, so it sets how long growth toward MAX_WEIGHT takes.
     */
    private static final float OLD_AGE = 126000.0F; // base old age
    /**
     * getBaseDieAge always returns this constant, while the per-entity dieAge field can be moved
     * by setDieAge.
     */
    private static final float DIE_AGE = 23600.0F * 6; // base death age


    // Base mob attributes
    public static final double BASE_MAX_HEALTH = 20.0;
    /**
     * These constants feed both createAttributes and the getBase* getters, so a change here
     * reaches both.
     */
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 2.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    // Weight related parameters
    public final float BASE_HUNGER = 10.0F;
    public final float BASE_WATER = 10.0F;
    public final float BASE_WEIGHT = 6.0F;
    public final int BASE_GROW_SPEED = 200;  // weight grows once every 200 ticks
    /**
     * Scaled by the inherited WEIGHT_FACTOR, so the cap follows that factor.
     */
    public final float MAX_WEIGHT = 46.0F * WEIGHT_FACTOR;
    /**
     * The weight added per growth step, spread so that BASE_WEIGHT reaches MAX_WEIGHT by OLD_AGE
     * at one step every BASE_GROW_SPEED ticks; for example, with WEIGHT_FACTOR 1.0 it is (46 − 6)
     * / 126000 × 200 ≈ 0.0635 per step.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED;

    public final int BREEDING_COOLDOWN = 36000; // breeding cooldown, 36000 ticks is 30 minutes

    /**
     * Per-entity death age, read by getDieAge; it starts at DIE_AGE.
     */
    private float dieAge = DIE_AGE;

    // Product
    public static final int PRODUCT_COOLDOWN_TIME = 60 * 20; // cooldown after a product is collected
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600; // production interval, 3 minutes

    /**
     * Counts down by one per server tick until it reaches 0; production cannot start while it is
     * above 0.
     */
    private int productCooldown = 0; // production cooldown after the product was picked up
    /**
     * Counts up by one per server tick with no cap, and is reset to 0 only when a product becomes
     * available.
     */
    private int productProductionTimer = 0; // timer for product production

    /**
     * The registry supplier is resolved when each penguin is constructed, so the item must already
     * be registered by then.
     */
    private final ItemLike product = ModProducts.PENGUIN_FEATHER.get(); // product item
    /**
     * Multiplied by the synced weight in getEconomic.
     */
    private final double BASE_ECONOMIC = 42;

    // Entity size
    public static final float entityDimentionWidth = 0.7F;
    public static final float entityDimentionHeight = 1F;
    /**
     * Returned by getFactorForBabyDimension.
     */
    private final float factorForBabyDimension = 0.5F;

    // Scale
    public static final float baseScale = 1.2F;

    /**
     * Shared by the tempt goal in registerGoals and by getPreferFoods.
     */
    public static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(Items.SWEET_BERRIES)
    );
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(

    );
    /**
     * Returned by getPreferredEnvironment.
     */
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.GRASSLAND;




    /**
     * A malus of -1 makes that path type impassable for path planning, so routes avoid fire,
     * water, cocoa and fences. The 0 for WATER_BORDER adds no cost beside water, so paths can
     * still end at a water edge. setPersistenceRequired keeps the mob from despawning.
     */
    public Penguin(EntityType<? extends Penguin> type, Level world) {
        super(type, world);
        // Pathfinding penalties
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        this.setPersistenceRequired();
        this.dieAge = DIE_AGE;
    }

    @Override
    public String getCurrentAnimationState() {
        // Drinking wins over any speed. Otherwise the speed picks the band: at most 0.005 gives
        // idle, above 0.005 up to 0.05 gives walk, and above 0.05 gives chase. For example, 0.03
        // gives walk and 0.08 gives chase.
        float realSpeed = getCurrentRealMovementSpeed();
        if(isDrinking())
            return "drink";
        if(realSpeed > 0.005f && realSpeed <= 0.05f)
            return "walk";
        if(realSpeed > 0.05f)
            return "chase";
        if(realSpeed <= 0.005f)
            return "idle";
        if(isBreeing())
            return "walk";
        if(isChase())
            return "chase";
        if(isFind())
            return "chase";
        return "idle";
    }

    /**
     * A lower priority number can take over from higher-numbered running goals; the tempt goal and
     * berry eating share priority 2, so neither displaces the other.
     */
    @Override
    protected void registerGoals() {
        // Swimming
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Chasing
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0));
        // Tempted by a player holding food
        this.goalSelector.addGoal(2, new EGTemptGoal(this, 1.25D, preferFoods, false));
        // Blocks the penguin can eat
        Set<Block> eatGrasses = Set.of(
                Blocks.SWEET_BERRY_BUSH
        );
        // Targets sweet berry bush blocks at speed modifier 1.5.
        this.goalSelector.addGoal(2, new FindAndEatVegetables(
                this,
                1.5D,

                eatGrasses
        ));
        // Find water
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal( this, 1.5D));
        // Find food
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal( this, 1.5D));
        // Give birth
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));
        // Look for a breeding partner
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));
        // Random wandering
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));
        // Look at players
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Look around randomly
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    /**
     * Returning false before super.hurt means damage from these two sources is dropped entirely,
     * with no health loss.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Immune to sweet berry bush and cactus damage
        if (source.is(DamageTypes.SWEET_BERRY_BUSH)) {
            return false;
        }

        if (source.is(DamageTypes.CACTUS)) {
            return false;
        }

        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick() {
        // All counters below advance only here, so they move only on the server.
        this.tenSecTick++;
        // The hunger counter stops at 7200 and the water counter at 8400 instead of growing
        // without bound.
        if(this.hungerTick < 7200)
            this.hungerTick += 1;
        if(this.waterTick < 8400)
            this.waterTick += 1;
        // There is no floor, so the cooldown keeps going below zero; isInLove treats any value ≤ 0
        // as ready.
        this.breedCoolDown -= 1;
        this.productProductionTimer += 1;

        // The inherited routines run in this order each tick, so the health check comes after both
        // reductions.
        this.reduceHunger();
        this.reduceWater();
        this.checkAndApplyHealthDamage();

        // Production cooldown
        if(this.productCooldown > 0){
            this.productCooldown -= 1;
        }

        // Runs every 10 seconds to advance the animal's age
        if(this.tenSecTick > 200){
            // The counter is reset only once it exceeds 200, that is at 201, so aged() runs once
            // every 201 ticks.
            this.tenSecTick = 0;
            this.aged();
        }

        // All five conditions must hold. While any of them fails the timer keeps counting, so the
        // flag rises on the first tick they all pass. Once the flag is set, this check stays off
        // until setDataHasProduct clears it.
        if(this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL
                && this.getProductCooldown() <= 0
                && !this.entityData.get(DATA_HAS_PRODUCT)
                && this.isAdult() && this.canProduceProduct()){
            this.entityData.set(DATA_HAS_PRODUCT, true);
            // Restarting the timer makes the next product wait a full PRODUCT_PRODUCTION_INTERVAL.
            this.setProductProductionTimer(0);
        }

    }

    /**
     * Nothing runs on the client side; the client sees state only through synced entity data.
     */
    @Override
    protected void clientTick() {
    }

    @Override
    protected ItemStack generateProduct() {
        // Babies get null rather than an empty stack, so callers must check for null.
        if(this.isBaby()) return null;
        return new ItemStack(this.getProductItemLike());
    }

    @Override
    public void tick() {
        // Vanilla ticking runs first, then exactly one of the client or server branches.
        super.tick();
        if(this.level().isClientSide()){
            clientTick();
        }else{
            serverTick();
        }
    }

    @Override
    public float getBaseDieAge() {
        // This is the species constant, separate from the per-entity value returned by getDieAge.
        return DIE_AGE;
    }

    @Override
    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }

    @Override
    public void setDataHasProduct(boolean b) {
        this.entityData.set(DATA_HAS_PRODUCT, b);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() {
        // Requires an adult with hunger and water both at least 30, since both are compared with
        // HUNGER_LOW_VALUE; for example, hunger 40 and water 25 gives false.
        if(this.isBaby()) return false;
        if(this.getDataHunger() < HUNGER_LOW_VALUE || this.getDataWater() < HUNGER_LOW_VALUE) return false;
        return true;
    }

    @Override
    public int getHungerLowValue() {
        return HUNGER_LOW_VALUE;
    }

    @Override
    public int getHungerHighValue() {
        return HUNGER_HIGH_VALUE;
    }

    @Override
    public int getWaterLowValue() {
        return WATER_LOW_VALUE;
    }

    @Override
    public int getWaterHighValue() {
        return WATER_HIGH_VALUE;
    }

    @Override
    public float getAdultAge() {
        return ADULT_AGE;
    }

    @Override
    public float getOldAge() {
        return OLD_AGE;
    }

    @Override
    public float getDieAge() {
        return this.dieAge;
    }

    @Override
    public void setDieAge(float age) {
        this.dieAge = age;
    }

    @Override
    public EntityDimensions getDimensions() {
        // Always uses the standing pose, whatever the current pose is.
        return getDimensions(Pose.STANDING); // no recalculation here
    }

    /*
     * Attributes
     */
    public static AttributeSupplier.Builder createAttributes() {
        // Static attribute builder for the entity type. SCALE stays at 1.0 because size comes from
        // getEGScale, and STEP_HEIGHT 1.0 lets the mob walk up a full block.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.SCALE, 1.0D);
    }

    /*
     * EGMob
     */

    @Override
    public double getEGScale() {
        // The weight gene scales the base size
        double weightFactor = 1.0;
        // getGenome may initialize genetics as a side effect; if the genome is still null, the
        // factor stays 1.0. The local baseScale hides the static field but holds the same 1.2 from
        // getBaseScale, so a weight phenotype of 1.1 gives 1.32.
        if(this.getGenome() != null){
            weightFactor = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        double baseScale = this.getBaseScale();
        double scale = baseScale * weightFactor;
        return scale;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Penguins take no fall damage
        return false;
    }

    @Override
    protected PathNavigation createNavigation(Level world) {
        // setCanFloat lets the navigator keep a path while the penguin is in water, working
        // alongside FloatGoal at priority 0.
        PathNavigation navigation = new GroundPathNavigation(this, world);
        navigation.setCanFloat(true);
        return navigation;
    }

    /*
     * defaultAI
     */
    /**
     * Ready to breed only when off cooldown, adult, neither thirsty nor hungry and not in state 5.
     **/
    @Override
    public boolean isInLove() {
        // The hungry and thirsty ints must both be exactly 0. setDataHunger and setDataWater call
        // updateHungry and updateThirsty after each write, so these values follow the synced
        // hunger and water.
        return this.breedCoolDown <= 0 && this.isAdult()
                && this.getThirsty() == 0 && this.getHungry() == 0
                && this.getDataStateId() != STATE_DRINK;
    }

    @Override
    public String getGeneticInfo() {
        // With no genome, a fixed fallback string is returned instead of the report.
        if (this.getGenome() == null) {
            return "\u57fa\u56e0\u4fe1\u606f\u4e0d\u53ef\u7528";
        }

        // Each trait line shows the value to two decimals plus a tier label. Speed, weight and
        // growth rate compare with their GeneType default: above 1.2× gets the first label, below
        // 0.8× the second, and anything else the third. With a default of 1.0, a speed of 1.25
        // gets the first label. Hunger and thirst resistance instead use fixed cutoffs of 1.15 and
        // 0.95. Fitness is printed out of 10.0.
        StringBuilder info = new StringBuilder();
        info.append("=== \u57fa\u56e0\u4fe1\u606f ===\n");

        // Speed
        float speed = this.getGenome().getPhenotypeValue(GeneType.SPEED);
        info.append("\u901f\u5ea6: ").append(String.format("%.2f", speed))
                .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "\u4f18\u79c0" : speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "\u8f83\u5dee" : "\u666e\u901a").append(")\n");

        // Weight
        float weight = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("\u91cd\u91cf: ").append(String.format("%.2f", weight))
                .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "\u91cd\u578b" : weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "\u8f7b\u578b" : "\u666e\u901a").append(")\n");

        // Hunger resistance
        float hungerResist = this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("\u8010\u997f\u80fd\u529b: ").append(String.format("%.2f", hungerResist))
                .append(" (").append(hungerResist > 1.15f ? "\u4f18\u79c0" : hungerResist < 0.95f ? "\u8f83\u5dee" : "\u666e\u901a").append(")\n");

        // Water retention
        float waterRetention = this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("\u6c34\u5206\u4fdd\u6301: ").append(String.format("%.2f", waterRetention))
                .append(" (").append(waterRetention > 1.15f ? "\u4f18\u79c0" : waterRetention < 0.95f ? "\u8f83\u5dee" : "\u666e\u901a").append(")\n");

        // Growth rate
        float growthRate = this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("\u751f\u957f\u901f\u5ea6: ").append(String.format("%.2f", growthRate))
                .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "\u5feb\u901f" : growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "\u7f13\u6162" : "\u666e\u901a").append(")\n");

        // Fitness score
        float fitness = this.getGenome().getFitness();
        info.append("\u9002\u5e94\u6027\u8bc4\u5206: ").append(String.format("%.2f", fitness))
                .append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        // Both save and load only delegate to EGMob; the penguin adds no keys of its own here.
        super.addAdditionalSaveData(nbt);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
    }

    /*
     * Parameters
     */

    @Override
    public Genome getGenome() {
        // Genetics are initialized whenever the flag is false or the genome is null, so a cleared
        // genome is rebuilt on the next call.
        if(!this.geneticsInitialized || this.genome == null) {
            this.initializeGenetics();
        }
        return this.genome;
    }

    @Override
    public void setGenome(Genome genome) {
        // The flag is set before applyGeneticTraits, so a getGenome call made during it returns
        // the supplied genome instead of reinitializing. Passing null would make the next
        // getGenome build new genetics.
        this.genome = genome;
        this.setGeneticsInitialized(true);
        this.applyGeneticTraits();
    }

    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }

    @Override
    protected ItemLike getProductItemLike() {
        return this.product;
    }

    @Override
    public float getFactorForBabyDimension() {
        return factorForBabyDimension;
    }

    @Override
    public float getBaseDimensionWidth() {
        return entityDimentionWidth;
    }

    @Override
    public float getBaseDimensionHeight() {
        return entityDimentionHeight;
    }

    @Override
    public void setGeneticsInitialized(boolean b) {
        this.geneticsInitialized = b;
    }

    @Override
    public boolean getGeneticsInitialized() {
        return geneticsInitialized;
    }

    @Override
    public double getBaseMaxHealth(){
        return BASE_MAX_HEALTH;
    }

    @Override
    public double getBaseSpeed(){
        return BASE_SPEED;
    }

    @Override
    public double getBaseAttackDamage(){
        return BASE_ATTACK_DAMAGE;
    }

    @Override
    public double getBaseFollowRange(){
        return BASE_FOLLOW_RANGE;
    }

    @Override
    public float getWeight(){
        // Reads the same DATA_WEIGHT entry as getDataWeight.
        return this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getSpeedFactor() {
        // Returns the class constant, while getDataSpeedFacotr returns the per-entity synced
        // value.
        return SPEED_FACTOR;
    }

    @Override
    public float getHungerFactor() {
        return HUNGER_FACTOR;
    }

    @Override
    public float getWaterFactor() {
        return WATER_FACTOR;
    }

    @Override
    public void setDataStateId(int stateId) {
        this.entityData.set(DATA_STATE_ID, stateId);
    }

    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        // Unlike setDataWater, hunger is stored unclamped before updateHungry runs.
        this.entityData.set(DATA_HUNGER, hunger);
        updateHungry();
    }

    @Override
    public int getDataHunger() {
        return this.entityData.get(DATA_HUNGER);
    }

    @Override
    public float getAge() {
        return this.entityData.get(DATA_AGE);
    }

    @Override
    public void setDataAge(float age) {
        this.entityData.set(DATA_AGE, age);
    }

    @Override
    public void setPartner(EGMob partner) {
        this.partner = partner;
    }

    @Override
    public EGMob getPartner() {
        return this.partner;
    }

    @Override
    public void setBreedCoolDown(int breedCoolDown) {
        this.breedCoolDown = breedCoolDown;
    }

    @Override
    public void setIsBreeding(boolean isBreeding) {
        if(isBreeding){
            // State 7 marks breeding. Clearing writes 0, which replaces whatever state id is
            // current, not only 7.
            this.entityData.set(DATA_STATE_ID, 7);
        }else{
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        // True only while the synced state id is exactly 7.
        return this.entityData.get(DATA_STATE_ID) == 7;
    }

    @Override
    public int getHungry() {
        return this.hungry;
    }

    @Override
    public void setHungry(int hungry) {
        this.hungry = hungry;
    }

    @Override
    public int getDataWater() {
        return this.entityData.get(DATA_WATER);
    }

    @Override
    public float getDataWeight() {
        return this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getDataWeightFactor() {
        return this.entityData.get(DATA_WEIGHT_FACTOR);
    }

    @Override
    public float getDataWaterFactor() {
        return this.entityData.get(DATA_WATER_FACTOR);
    }

    @Override
    public float getDataSpeedFacotr() {
        return this.entityData.get(DATA_SPEED_FACTOR);
    }

    @Override
    public float getDataHungerFactor() {
        return this.entityData.get(DATA_HUNGER_FACTOR);
    }

    @Override
    public float getDataGrowthFactor() {
        return this.entityData.get(DATA_GROWTH_FACTOR);
    }

    @Override
    public void setDataWater(int water) {
        // Clamps to 0..WATER_HIGH_VALUE before storing, so 130 becomes 100 and -5 becomes 0.
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, clampedWater);
        updateThirsty();
    }

    @Override
    public int getThirsty() {
        return this.thirsty;
    }

    @Override
    public int getProductProductionTimer() {
        // Read by serverTick against PRODUCT_PRODUCTION_INTERVAL.
        return this.productProductionTimer;
    }

    @Override
    public int getProductCooldown() {
        return this.productCooldown;
    }

    @Override
    protected void setProductCooldown(int ProductCollDown) {
        // serverTick lowers this by one per tick, and production stays blocked while it is above
        // 0.
        this.productCooldown = ProductCollDown;
    }

    @Override
    protected void setProductProductionTimer(int productProductionTimer) {
        this.productProductionTimer = productProductionTimer;
    }

    @Override
    protected float getBaseHunger() {
        return BASE_HUNGER;
    }

    @Override
    protected float getBaseWater() {
        return BASE_WATER;
    }

    @Override
    protected float getBaseWeight() {
        return BASE_WEIGHT;
    }

    @Override
    protected int getBaseGrowSpeed() {
        return BASE_GROW_SPEED;
    }

    @Override
    protected float getMaxWeight() {
        return MAX_WEIGHT;
    }

    @Override
    protected float getIncreaseWeight() {
        return INCREASE_WEIGHT;
    }

    @Override
    public int getBreedingCooldown() {
        return BREEDING_COOLDOWN;
    }

    @Override
    public int getBreedCooldown() {
        return this.breedCoolDown;
    }

    @Override
    public int getBaseProductProductionInterval() {
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    @Override
    public double getEconomic() {
        // Value scales linearly with weight: a weight of 10.0 gives 42 × 10.0 = 420.0.
        return BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is kept, never the Player object itself.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    public @Nullable Player getCarryingPlayer(Level level) {
        // Resolved on each call, so the result is null when no UUID is stored, the level is null,
        // or that player is not in the given level.
        if (this.carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(this.carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        // Returns the same shared list that the tempt goal uses.
        return preferFoods;
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return this.bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID ecoZoneUUID) {
        this.bornEcoZoneUUID = ecoZoneUUID;
    }

    // Sounds
    protected SoundEvent getAmbientSound(){
        // Resolved from the sound registry supplier on each call.
        return ModSounds.PENGUIN_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        // Lets callers set or restore the aging counter; serverTick still resets it once it passes
        // 200.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }


}
