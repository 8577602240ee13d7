/*
 * Defines the marmot species on top of EGMob. It supplies fixed species values: hunger and water
 * thresholds, ages, body size, attributes, preferred food and the product item. It also registers
 * the marmot's AI goals and runs per-tick server bookkeeping. On each server tick it advances the
 * hunger, water, breeding, product and ageing counters, calls the inherited hunger, water and
 * health routines, and flags a product when every condition holds. Most other methods hand these
 * constants or the synced entityData values back to the base class. The genome is created lazily
 * on first access.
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

public class Marmot extends EGMob{
    /**
     * Returned through getHungerLowValue and getHungerHighValue; HUNGER_LOW_VALUE also gates
     * product production in canProduceProduct.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    /**
     * WATER_HIGH_VALUE is the upper clamp in setDataWater, so stored water always stays within
     * 0..100.
     */
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;

    /**
     * These ages are compared against DATA_AGE: adult at 14400, old at 49200, death at 57600, so
     * OLD_AGE falls between ADULT_AGE and DIE_AGE.
     */
    private static final float ADULT_AGE = 4 * 3600;
    private static final float OLD_AGE = 49200.0f;
    private static final float DIE_AGE = 16 * 3600;
    public static final double BASE_MAX_HEALTH = 16;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 3.0;
    public static final double BASE_FOLLOW_RANGE = 16;

    public final float BASE_HUNGER = 10.0f;
    public final float BASE_WATER = 10.0f;
    public final float BASE_WEIGHT = 2.0f;

    public final int BASE_GROW_SPEED = 200;
    /**
     * Instance initializers run in declaration order, so BASE_GROW_SPEED and MAX_WEIGHT must stay
     * above INCREASE_WEIGHT. With a WEIGHT_FACTOR of 1, the increase is (14 - 2) / 49200 * 200 ≈
     * 0.0488 per growth step.
     */
    public final float MAX_WEIGHT = 14 * WEIGHT_FACTOR;
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - 2.0f) / OLD_AGE * BASE_GROW_SPEED;
    /**
     * 4 * 2880 = 11520, returned by getBreedingCooldown as the cooldown length to apply after
     * breeding.
     */
    public final int BREEDING_COOLDOWN = 4 * 2880;
    /**
     * The per-instance death age starts at DIE_AGE and can be changed through setDieAge, while
     * getBaseDieAge keeps returning the constant.
     */
    private float dieAge = DIE_AGE;
    /**
     * The cooldown is returned by getBaseProductCooldownTime; the interval is the number of server
     * ticks productProductionTimer must reach before a product can be flagged.
     */
    public static final int PRODUCT_COOLDOWN_TIME = 1200;
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600;
    /**
     * productCooldown only counts down while positive, whereas productProductionTimer counts up
     * every server tick and is reset to 0 only when a product is flagged.
     */
    private int productCooldown = 0;    // 物品冷却时间
    private int productProductionTimer = 0;

    /**
     * The item is read from its registry holder when each marmot is constructed, so product
     * registration must be complete before any marmot spawns.
     */
    private final ItemLike product = ModProducts.MARGOT_GRASS_SEED.get();
    private final double BASE_ECONOMIC = 35.0;
    public static final float entityDimentionWidth = 0.7f;
    public static final float entityDimentionHeight = 1.1f;
    private final float factorForBabyDimension = 0.5f;
    public static final float baseScale = 1.0f;
    /**
     * The same list drives EGTemptGoal and getPreferFoods, so changing it changes both tempting
     * and food preference.
     */
    public static final List<Ingredient> preferFoods = List.of(Ingredient.of(Items.BEETROOT));
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();

    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.GRASSLAND;

    /**
     * A malus of -1 makes fire, water, cocoa and fence nodes unwalkable for pathfinding, while 0
     * keeps water edges at no extra cost; setPersistenceRequired stops the marmot from despawning
     * naturally.
     */
    public Marmot(EntityType<? extends Marmot> type, Level world) {
        super(type, world);
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1);
        this.setPathfindingMalus(PathType.WATER, -1);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0);
        this.setPathfindingMalus(PathType.COCOA, -1);
        this.setPathfindingMalus(PathType.FENCE, -1);
        this.setPersistenceRequired();
        dieAge = DIE_AGE;
    }

    @Override
    public String getCurrentAnimationState() {
        // Drinking takes precedence over movement; otherwise the measured speed picks the
        // animation, e.g. 0.03 gives walk, 0.08 gives chase and 0.002 gives idle.
        float realSpeed = getCurrentRealMovementSpeed();
        if (isDrinking()) {
            return "drink";
        }
        else if (realSpeed > 0.005f && realSpeed <= 0.05f){
            return "walk";
        }
        else if (realSpeed > 0.05f) {
            return "chase";
        }
        else if (realSpeed <= 0.005f) {
            return "idle";
        }
        else {
            if (isBreeing()) return "walk";
            else if (isChase()) return "chase";
            else if (isFind()) return "chase";
            else return "idle";
        }
    }

    @Override
    protected void registerGoals() {
        // A lower number means higher priority when goals compete for the same controls. FloatGoal
        // at 0 keeps the marmot afloat before any other behaviour, and the chase and tempt goals
        // share priority 1.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false));
        // The edible crop block is beetroot, which matches the beetroot item in preferFoods.
        Set<Block> edibleBlocks = Set.of(Blocks.BEETROOTS);
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5D, edibleBlocks));
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returning false drops sweet-berry-bush and cactus damage entirely; every other source
        // goes through the normal hurt path.
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false; // 取消仙人掌和甜浆果丛的伤害
        }
        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick(){

        // tenSecTick triggers aged once it exceeds 200, so starting from 0 ageing happens once
        // every 201 server ticks.
        tenSecTick++;

        // hungerTick stops at 7200 and waterTick stops at 8400, so these counters never grow
        // without bound.
        if (hungerTick < 7200){
            hungerTick++;
        }

        if (waterTick < 8400){
            waterTick++;
        }

        // breedCoolDown is decremented without a floor and becomes negative, which isInLove still
        // treats as ready because it tests for <= 0.
        breedCoolDown--;                        // 繁殖计时-1
        productProductionTimer++;
        // The inherited hunger, water and health routines run every server tick, after the
        // counters above have been advanced.
        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();

        if (productCooldown > 0) {
            productCooldown--;            // 物品冷却时间-1
        }
        if (tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }

        // DATA_HAS_PRODUCT blocks a second flag while a product is unclaimed, but the timer keeps
        // counting meanwhile. So once the product is cleared and the cooldown reaches 0, a timer
        // already past 3600 flags the next product on the very next tick.
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL
                && getProductCooldown() <= 0
                && !entityData.get(DATA_HAS_PRODUCT)
                && isAdult()
                && canProduceProduct()) {
            entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }

    }

    /**
     * The client side does no per-tick work; animation state is computed on demand from synced
     * data.
     */
    @Override
    protected void clientTick() {
    }

    @Override
    protected ItemStack generateProduct() {
        // Babies yield null instead of a stack, so callers must check for null before using the
        // result.
        if (isBaby()) {
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        // The vanilla tick runs first, then exactly one of the client or server hooks, chosen by
        // level().isClientSide().
        super.tick();

        if(level().isClientSide()) {
            clientTick();
        } else {
            serverTick();
        }
    }

    @Override
    public float getBaseDieAge() {
        return DIE_AGE;
    }

    @Override
    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }

    /**
     * Product state lives in synced entity data, so the client sees the same flag the server sets.
     */
    @Override
    public void setDataHasProduct(boolean hasProduct){
        this.entityData.set(DATA_HAS_PRODUCT, hasProduct);
    }

    @Override
    public boolean hasProduct(){
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct(){
        // Production needs a non-baby with both DATA_HUNGER and DATA_WATER at least 30. For
        // example, hunger 40 with water 25 returns false.
        if (!isBaby() && getDataHunger() >= HUNGER_LOW_VALUE && getDataWater() >= HUNGER_LOW_VALUE) {
            return true;
        }
        return false;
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
        return this.ADULT_AGE;
    }

    @Override
    public float getOldAge() {
        return this.OLD_AGE;
    }

    /**
     * This returns the possibly modified instance value, unlike getBaseDieAge, which always
     * returns DIE_AGE.
     */
    @Override
    public float getDieAge() {
        return this.dieAge;
    }

    @Override
    public void setDieAge(float newDieAge) {
        dieAge = newDieAge;
    }

    /**
     * The no-argument form always measures the standing pose.
     */
    @Override
    public EntityDimensions getDimensions() {
        return getDimensions(Pose.STANDING);
    }

    @Override
    public float getBaseDimensionWidth() {
        return Marmot.entityDimentionWidth;
    }

    @Override
    public float getBaseDimensionHeight() {
        return Marmot.entityDimentionHeight;
    }

    /**
     * The static builder sets the base attributes; STEP_HEIGHT 1.0 lets the marmot walk up full
     * one-block steps without jumping.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0f)
                .add(Attributes.SCALE, baseScale);
    }

    @Override
    public double getBaseMaxHealth() {
        return BASE_MAX_HEALTH;
    }

    @Override
    public double getBaseSpeed() {
        return BASE_SPEED;
    }

    @Override
    public double getBaseAttackDamage() {
        return BASE_ATTACK_DAMAGE;
    }

    @Override
    public double getBaseFollowRange() {
        return BASE_FOLLOW_RANGE;
    }

    /**
     * Scale is the base scale multiplied by the genome's WEIGHT phenotype, e.g. 1.0 * 1.2 = 1.2.
     * It stays at the base scale only when getGenome still returns null after its lazy
     * initialization.
     */
    @Override
    public double getEGScale(){
        double weightFactor = 1.0d;
        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);

        }

        // The local variable shadows the static baseScale but reads the same value through
        // getBaseScale.
        double baseScale = getBaseScale();
        double scale = baseScale * weightFactor;
        return scale;
    }

    @Override
    public float getWeight() {
        return this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getSpeedFactor(){
        return SPEED_FACTOR;
    }

    @Override
    public float getHungerFactor(){
        return HUNGER_FACTOR;
    }

    @Override
    public float getWaterFactor(){
        return WATER_FACTOR;
    }

    /**
     * Returning false ignores every fall, so marmots never take fall damage.
     */
    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource damageSource) {
        return false;
    }

    /**
     * Ground navigation is built with floating enabled, which works alongside FloatGoal so paths
     * can cross water the marmot ends up in.
     */
    protected PathNavigation createNavigation(Level world) {
        PathNavigation navigation = new GroundPathNavigation(this, world);
        navigation.setCanFloat(true);
        return navigation;
    }

    /**
     * Breeding needs the cooldown at or below 0, adulthood, zero thirsty and hungry flags, and a
     * state other than drinking.
     */
    @Override
    public boolean isInLove() {
        // 判断是否可繁殖：检查繁殖冷却时间、成年状态、饥渴状态和当前状态
        return breedCoolDown <= 0
                && isAdult()
                && getThirsty() == 0
                && getHungry() == 0
                && getDataStateId() != STATE_DRINK;
    }

    // 显示基因信息
    @Override
    public String getGeneticInfo() {
        // Speed, weight and growth rate are rated against 1.2x and 0.8x their gene defaults, while
        // hunger and thirst resistance use fixed 1.15 and 0.95 bounds. For example, with a default
        // of 1.0, a speed of 1.25 gets the top label.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();

        // 表型特征
        info.append("=== 基因信息 ===\n");

        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通").append(")\n");

        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通").append(")\n");

        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (").append(hungerResist > 1.15f ? "优秀" :
                        hungerResist < 0.95f ? "较差" : "普通").append(")\n");

        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (").append(waterRetention > 1.15f ? "优秀" :
                        waterRetention < 0.95f ? "较差" : "普通").append(")\n");

        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通").append(")\n");

        // 适应性评分
        float fitness = getGenome().getFitness();
        // Fitness is printed on a scale of 10.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    /**
     * The marmot adds no save fields of its own; everything persisted comes from the superclass.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }

    @Override
    public Genome getGenome() {
        // The genome is initialized lazily on first access, and also whenever the flag is unset or
        // the genome is missing.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return this.genome;
    }
    
    @Override
    public void setGenome(Genome genome) {
        // The flag is set before applyGeneticTraits so that any getGenome call made during it
        // returns this genome instead of triggering initializeGenetics.
        this.genome = genome;
        this.setGeneticsInitialized(true);
        applyGeneticTraits();
    }

    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }

    @Override
    protected ItemLike getProductItemLike(){
        return this.product;
    }

    @Override
    public float getFactorForBabyDimension() {
        return factorForBabyDimension;
    }

    @Override
    public void setGeneticsInitialized(boolean initialized) {
        this.geneticsInitialized = initialized;
    }

    @Override
    public boolean getGeneticsInitialized() {
        return this.geneticsInitialized;
    }

    @Override
    public void setDataStateId(int stateId) {
        this.entityData.set(DATA_STATE_ID, stateId);
    }

    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    /**
     * The synced value is stored first and updateHungry runs afterwards; getHungry reads the
     * separate hungry field rather than DATA_HUNGER.
     */
    @Override
    public void setDataHunger(int hunger){
        this.entityData.set(DATA_HUNGER, hunger);
        updateHungry();
    }

    @Override
    public int getDataHunger(){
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
    public void setPartner(EGMob partner){
        this.partner = partner;
    }

    @Override
    public EGMob getPartner(){
        return partner;
    }

    @Override
    public void setBreedCoolDown(int breedCoolDown){
        this.breedCoolDown = breedCoolDown;
    }

    /**
     * State id 7 marks breeding, and clearing it always writes 0, overwriting whatever state was
     * set before.
     */
    @Override
    public void setIsBreeding(boolean isBreeding){
        if (isBreeding) {
            this.entityData.set(DATA_STATE_ID, 7);
        }
        else{
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding(){
        // Breeding is detected only by state id 7, so any other state reads as not breeding.
        return this.entityData.get(DATA_STATE_ID) == 7;
    }

    @Override
    public int getHungry(){
        return hungry;
    }

    @Override
    public void setHungry(int hungry){
        this.hungry = hungry;
    }

    @Override
    public int getDataWater(){
        return this.entityData.get(DATA_WATER);
    }

    @Override
    public float getDataWeight(){
        return this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getDataWeightFactor(){
        return this.entityData.get(DATA_WEIGHT_FACTOR);
    }

    @Override
    public float getDataWaterFactor(){
        return this.entityData.get(DATA_WATER_FACTOR);
    }

    @Override
    public float getDataSpeedFacotr(){
        return this.entityData.get(DATA_SPEED_FACTOR);
    }

    @Override
    public float getDataHungerFactor(){
        return this.entityData.get(DATA_HUNGER_FACTOR);
    }

    @Override
    public float getDataGrowthFactor(){ return this.entityData.get(DATA_GROWTH_FACTOR); }

    /**
     * Water is clamped to 0..WATER_HIGH_VALUE before storing, e.g. 130 becomes 100 and -5 becomes
     * 0; updateThirsty then recomputes the thirsty field.
     */
    @Override
    public void setDataWater(int water){
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, clampedWater);
        updateThirsty();
    }

    @Override
    public int getThirsty(){
        return this.thirsty;
    }

    @Override
    public int getProductProductionTimer(){
        return this.productProductionTimer;
    }

    @Override
    public int getProductCooldown(){
        return productCooldown;
    }

    @Override
    protected  void setProductCooldown(int ProductCollDown){
        this.productCooldown = ProductCollDown;
    }

    @Override
    protected void setProductProductionTimer(int productProductionTimer){
        this.productProductionTimer = productProductionTimer;
    }

    @Override
    protected float getBaseHunger(){
        return this.BASE_HUNGER;
    }

    @Override
    protected float getBaseWater(){
        return this.BASE_WATER;
    }

    @Override
    protected float getBaseWeight(){
        return this.BASE_WEIGHT;
    }

    @Override
    protected int getBaseGrowSpeed(){
        return this.BASE_GROW_SPEED;
    }

    @Override
    protected float getMaxWeight(){
        return this.MAX_WEIGHT;
    }

    @Override
    protected float getIncreaseWeight(){
        return this.INCREASE_WEIGHT;
    }

    @Override
    public int getBreedingCooldown(){
        return this.BREEDING_COOLDOWN;
    }

    @Override
    public int getBreedCooldown(){
        return this.breedCoolDown;
    }

    @Override
    public int getBaseProductProductionInterval(){
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    /**
     * Economic value scales with current synced weight, e.g. a weight of 4 gives 35 * 4 = 140.
     */
    @Override
    public double getEconomic() {
        return BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    /**
     * 设置被携带的玩家
     * @param player 要携带的玩家，null表示不携带
     */
    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the player's UUID is kept, so no player object reference is held between calls.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    /**
     * 获取被携带的玩家
     * @param level 世界对象（用于查找玩家）
     * @return 被携带的玩家，如果没有则返回null
     */
    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // The player is looked up each call, giving null when no UUID is stored, the level is
        // null, or that player is not in the level.
        if (this.carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(this.carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public List<Ingredient> getPreferFoods() {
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

    @Override
    protected SoundEvent getAmbientSound() {
        // The ambient sound is taken from the mod's sound registry each time it is requested.
        return ModSounds.MARMOT_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return tenSecTick;
    }
}
