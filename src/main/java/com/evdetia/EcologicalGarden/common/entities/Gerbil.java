/*
 * Defines a desert-adapted ground animal on top of EGMob. It sets up pathfinding costs, AI goals
 * and attributes, and supplies species constants through overridden getters that the shared base
 * logic reads. Each tick, tick() hands off to serverTick on the server, which advances the hunger,
 * water, breeding and product counters, applies decay and health damage, ages the animal every 201
 * ticks, and flags a product as ready once the timers, adulthood and food and water levels allow
 * it. Synced state such as hunger, water, weight, age, state id and the product flag lives in
 * entityData, while the product counters are plain fields. The genome is created lazily on the
 * first getGenome call and scales the body size.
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
import com.evdetia.EcologicalGarden.ai.goal.target.NearestAttackableTargetGoal;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import com.evdetia.EcologicalGarden.common.genetics.Genome;
import com.evdetia.EcologicalGarden.init.ModProducts;
import com.evdetia.EcologicalGarden.init.ModSounds;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.PathType;

public class Gerbil extends EGMob {
    /**
     * Hunger and water thresholds reach the shared base logic only through getHungerLowValue,
     * getHungerHighValue, getWaterLowValue and getWaterHighValue; WATER_HIGH_VALUE is also the
     * upper clamp in setDataWater.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;
    /**
     * Age milestones use the same units as DATA_AGE: adulthood, old age, and the default death age
     * copied into dieage.
     */
    private static final float ADULT_AGE = 6000.0F;
    private static final float OLD_AGE = 26400.0F;
    private static final float DIE_AGE = 28800.0F;

    public static final double BASE_MAX_HEALTH = 5.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 2.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    //Basic data
    public final float BASE_HUNGER = 5F;
    public final float BASE_WATER = 10F;
    public final float BASE_WEIGHT = 1F;
    public final int BASE_GROW_SPEED = 200;
    /**
     * Scales with the inherited WEIGHT_FACTOR, so the weight cap changes with that factor.
     */
    public final float MAX_WEIGHT = 5F * WEIGHT_FACTOR;
    /**
     * Spreads the gain from BASE_WEIGHT to MAX_WEIGHT over OLD_AGE in steps of BASE_GROW_SPEED,
     * because OLD_AGE / BASE_GROW_SPEED steps of this size add up to MAX_WEIGHT − BASE_WEIGHT. For
     * example, with a WEIGHT_FACTOR of 1 each step is (5 − 1) / 26400 × 200 ≈ 0.0303.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED;
    public final int BREEDING_COOLDOWN = 5200;

    /**
     * Per-instance death age that setDieAge can change; getBaseDieAge still returns the unchanged
     * constant.
     */
    private float dieage = DIE_AGE;
    //Data related to growth
    public final static int PRODUCT_COOLDOWN_TIME = 20 * 60;
    public final static int PRODUCT_PRODUCTION_INTERVAL = 20 * 120;

    //Member variables
    private int productcooldown = 0;
    private int productProductionTimer = 0;

    // Products
    private final ItemLike product = ModProducts.GERBIL_DROUGHT_SEED.get();

    //Economy
    private final double BASE_ECONOMIC = 52;


    /**
     * Base hitbox size; factorForBabyDimension is the shrink factor the base class reads for
     * babies.
     */
    public static final float entityDimentionWidth = 0.8F;
    public static final float entityDimentionHeight = 0.4F;
    private final float factorForBabyDimension = 0.5F;
    public static final float baseScale = 1.2F;


    //Species data
    public static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(Items.CACTUS)
    );
    /**
     * This list is empty, so the target goal registered in registerGoals is given no animal
     * classes to pick from.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(

    );

    // 生物适应的环境类型
    private static final com.evdetia.EcologicalGarden.common.environment.EnvironmentType PREFERRED_ENVIRONMENT = com.evdetia.EcologicalGarden.common.environment.EnvironmentType.DESERT;

    /**
     * Runs once per spawned or loaded entity, before any goal or tick uses the pathfinding costs
     * set here.
     */
    public Gerbil(EntityType<? extends Gerbil> type, Level world) {
        super(type, world);

        // A malus of -1 makes a node type impassable, so paths avoid fire, water, cocoa and
        // fences. Water borders get cost 0 so the animal can still walk up to water to drink.
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        // Keeps the animal from despawning naturally.
        this.setPersistenceRequired();
        this.dieage = DIE_AGE;
    }



    /**
     * Drinking overrides movement. Otherwise the measured speed picks the clip: for example, 0.03
     * gives "walk", 0.06 gives "chase", and 0.005 or less gives "idle".
     */
    @Override
    public String getCurrentAnimationState() {
        float realSpeed = getCurrentRealMovementSpeed();
        //This judge method is poor, need to be modified
        if (isDrinking())
            return "drink";
        else if (realSpeed > 0.005f && realSpeed <= 0.05F) {
            return "walk";
        } else if (realSpeed > 0.05f) {
            return "chase";
        } else if (realSpeed <= 0.005f) {
            return "idle";
        } else if (isBreeing()) {
            return "walk";
        } else if (isChase()) {
            return "chase";
        } else if (isFind()) {
            return "chase";
        }
        return "idle";
    }

    /**
     * Lower numbers win. ChasingGoal and EGTemptGoal share priority 1, so they compete on equal
     * terms and both come before eating, drinking, food search, breeding and wandering.
     */
    @Override
    protected void registerGoals() {
        // 添加基本 AI 目标
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // 添加追逐目标（高优先级）
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0));
        // 添加诱惑目标（优先使用，高优先级）
        this.goalSelector.addGoal(1,
                new EGTemptGoal(this, 1.25D, preferFoods, false));

        // 添加寻找和食用植被目标（高优先级）
        java.util.Set<net.minecraft.world.level.block.Block> edibleBlocks = java.util.Set.of(Blocks.CACTUS);
        // The edible block set matches the cactus in preferFoods, so the animal is tempted by the
        // same plant it eats in the world.
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5D, edibleBlocks));

        // 添加寻找水源目标（渴了就寻找水源）
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));
        // 添加寻找食物目标（饿了就寻找食物）
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));
        // Breeding goals sit below the food and water goals, so a hungry or thirsty animal looks
        // for supplies before a partner.
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));
        // 添加随机漫步目标
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));

        // 添加观察目标
        this.goalSelector.addGoal(8, new net.minecraft.world.entity.ai.goal.LookAtPlayerGoal(this, Player.class, 8.0F));
        // The idle look goals come last and only run when nothing above them is active.
        this.goalSelector.addGoal(9, new net.minecraft.world.entity.ai.goal.RandomLookAroundGoal(this));

        // 添加目标选择器
        this.targetSelector.addGoal(2,
                new NearestAttackableTargetGoal(this, attackAnimals, false, false));
    }
    /**
     * Returning false drops the damage entirely, so touching the cactus it eats or a berry bush
     * never hurts it. All other sources fall through to the base handling.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // 仓鼠免疫甜浆果丛和仙人掌伤害
        if (source.is(net.minecraft.world.damagesource.DamageTypes.SWEET_BERRY_BUSH) ||
            source.is(net.minecraft.world.damagesource.DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    /**
     * Runs only on the server, through tick(). The order matters: counters advance before
     * reduceHunger, reduceWater and checkAndApplyHealthDamage read the state.
     */
    @Override
    protected void serverTick() {
        tenSecTick++;
        // The hunger counter stops at 7200 ticks (6 minutes) and the water counter at 8400 ticks
        // (7 minutes) instead of growing without end.
        if (this.hungerTick < 20 * 60 * 6) this.hungerTick++;
        if (this.waterTick < 7 * 20 * 60) this.waterTick++;
        // Decremented every tick with no floor; isInLove only checks whether it has reached 0 or
        // below.
        breedCoolDown--;
        this.productProductionTimer++;
        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();
        if (productcooldown > 0) productcooldown--;
        // Fires when the counter reaches 201, so aged() runs once every 201 server ticks.
        if (tenSecTick > 20 * 10) {
            tenSecTick = 0;
            aged();
        }
        // All five conditions must hold: at least 2400 ticks since the last product, no remaining
        // cooldown, no product already waiting, adulthood, and enough hunger and water. The flag
        // stays true until setDataHasProduct clears it, and the cooldown is not set here.
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && getProductCooldown() <= 0 && this.entityData.get(DATA_HAS_PRODUCT) == false && this.isAdult() && this.canProduceProduct()) {
            this.entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }
    }

    @Override
    protected void clientTick() {

    }


    @Override
    protected ItemStack generateProduct() {
        // Babies yield null instead of an item stack, so callers must handle a null result.
        if (this.isBaby()) return null;
        ItemStack itemStack = new ItemStack(this.getProductItemLike());
        return itemStack;
    }

    @Override
    public void tick() {
        // The base tick runs first, then the split ensures the counters and production logic only
        // advance on the server.
        super.tick();
        if (this.level().isClientSide()) {
            clientTick();
        } else {
            serverTick();
        }
    }
    @Override
    public float getBaseDieAge(){
        return DIE_AGE;
    }

    //Get basic parameters
    @Override
    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }

    @Override
    public void setDataHasProduct(boolean hasproduct) {
        this.entityData.set(DATA_HAS_PRODUCT, hasproduct);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct(){
        boolean flag = true;
        // For example, with hunger 25 or water 20 this returns false, because both are checked
        // against 30. A baby also returns false.
        if (this.isBaby() || this.getDataHunger() < HUNGER_LOW_VALUE || this.getDataWater() < HUNGER_LOW_VALUE){
            flag = false;
        }
        return flag;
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
    public float getDieAge(){
        return dieage;
    }
    @Override
    public void setDieAge(float newdieage){
        this.dieage = newdieage;
    }
    @Override
    public EntityDimensions getDimensions() {
        // The pose argument is fixed to STANDING, so any scaling comes from the pose-based
        // overload rather than the current pose.
        return getDimensions(Pose.STANDING);
    }

    /**
     * Static registration attributes. SCALE is left at 1.0 because the genetic size comes from
     * getEGScale, and STEP_HEIGHT 1.0 lets it climb full blocks.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0D)  // 仓鼠可以爬1格高的台阶
                .add(Attributes.SCALE, 1.0D);
    }

    /**
     * Multiplies baseScale by the weight phenotype. For example, a phenotype of 1.1 gives 1.2 ×
     * 1.1 = 1.32, and a missing genome leaves the result at 1.2.
     */
    @Override
    public double getEGScale() {
        double weightFactor = 1.0;
        if (this.getGenome() != null) {
            // 基因对缩放的影响：使用重量基因作为缩放
            weightFactor = this.getGenome().getPhenotypeValue(
                    com.evdetia.EcologicalGarden.common.genetics.GeneType.WEIGHT);
        }
        double baseScale = this.getBaseScale();
        double scale = baseScale * weightFactor;
        return scale;
    }

    /**
     * Always returns false, so falls never deal damage.
     */
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }
    /**
     * setCanFloat lets the navigator plan routes that cross water by swimming, even though the
     * water malus discourages it.
     */
    protected PathNavigation createNavigation(Level world) {
        PathNavigation groundpathnavigation = new GroundPathNavigation(this, world);
        groundpathnavigation.setCanFloat(true);
        return groundpathnavigation;
    }
    @Override
    public boolean isInLove(){
        // Ready to breed only when the cooldown has run out, it is an adult, neither thirst nor
        // hunger level is set, and it is not drinking.
        if (this.breedCoolDown <= 0 && this.isAdult() && this.getThirsty() == 0
                && this.getHungry() == 0 && this.getDataStateId() != STATE_DRINK)
        { return true;}
        else { return false;}
    }

    /**
     * 获取生物的基因信息（用于调试和显示）
     */
    @Override
    public String getGeneticInfo() {
        // Speed, weight and growth are rated against ±20% of the gene's default value. For
        // example, a speed above default × 1.2 is marked excellent. The two resistance genes use
        // fixed cutoffs of 1.15 and 0.95 instead.
        if (this.getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 显示速度基因
        float speed = this.getGenome().getPhenotypeValue(
                com.evdetia.EcologicalGarden.common.genetics.GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (").append(speed > com.evdetia.EcologicalGarden.common.genetics.GeneType.SPEED.getDefaultValue() * 1.2D ? "优秀" :
                        speed < com.evdetia.EcologicalGarden.common.genetics.GeneType.SPEED.getDefaultValue() * 0.8D ? "较差" : "普通").append(")\n");

        // 显示重量基因
        float weight = this.getGenome().getPhenotypeValue(
                com.evdetia.EcologicalGarden.common.genetics.GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (").append(weight > com.evdetia.EcologicalGarden.common.genetics.GeneType.WEIGHT.getDefaultValue() * 1.2D ? "重型" :
                        weight < com.evdetia.EcologicalGarden.common.genetics.GeneType.WEIGHT.getDefaultValue() * 0.8D ? "轻型" : "普通").append(")\n");

        // 显示耐饿能力基因
        float hungerResist = this.getGenome().getPhenotypeValue(
                com.evdetia.EcologicalGarden.common.genetics.GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (").append(hungerResist > 1.15F ? "优秀" :
                        hungerResist < 0.95F ? "较差" : "普通").append(")\n");

        // 显示水分保持基因
        float waterRetention = this.getGenome().getPhenotypeValue(
                com.evdetia.EcologicalGarden.common.genetics.GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (").append(waterRetention > 1.15F ? "优秀" :
                        waterRetention < 0.95F ? "较差" : "普通").append(")\n");

        // 显示生长速率基因
        float growthRate = this.getGenome().getPhenotypeValue(
                com.evdetia.EcologicalGarden.common.genetics.GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (").append(growthRate > com.evdetia.EcologicalGarden.common.genetics.GeneType.GROWTH_RATE.getDefaultValue() * 1.2D ? "快速" :
                        growthRate < com.evdetia.EcologicalGarden.common.genetics.GeneType.GROWTH_RATE.getDefaultValue() * 0.8D ? "缓慢" : "普通").append(")\n");

        // 显示适应性评分
        float fitness = this.getGenome().getFitness();
        // Fitness is printed against a scale of 10.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }
    /**
     * Both save and load only delegate to the base class, so no fields of this class are written
     * to or read from NBT.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
    }
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    public Genome getGenome() {
        // Initializes the genome on first access, so callers see a non-null genome if
        // initializeGenetics produces one.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    @Override
    public void setGenome(Genome genome) {
        // Marking the genetics as initialized stops getGenome from replacing the injected genome.
        // The traits are then reapplied to match it.
        this.genome = genome;
        this.setGeneticsInitialized(true);
        applyGeneticTraits();
    }

    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }

    @Override
    protected ItemLike getProductItemLike() {
        return product;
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
    public void setGeneticsInitialized(boolean initialized){this.geneticsInitialized = initialized;}
    @Override
    public boolean getGeneticsInitialized(){return this.geneticsInitialized;}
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
    @Override
    public float getWeight() {
        return this.entityData.get(DATA_WEIGHT);
    }
    @Override
    public float getSpeedFactor() {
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
    public void setDataStateId(int stateid) {
        this.entityData.set(DATA_STATE_ID, stateid);
    }

    @Override
    public int getDataStateId(){
        return this.entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int value){
        // Writes the raw value without clamping, then recomputes the hungry level from it.
        this.entityData.set(DATA_HUNGER, value);
        this.updateHungry();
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
    public void setPartner(EGMob entity) {
        this.partner = entity;
    }
    @Override
    public EGMob getPartner() {
        return this.partner;
    }
    @Override
    public void setBreedCoolDown(int cooldown) {
        this.breedCoolDown = cooldown;
    }
    @Override
    public void setIsBreeding(boolean flag){
        // State id 7 means breeding. Clearing the flag resets the state to 0 whatever the state
        // was before.
        if (flag) this.entityData.set(DATA_STATE_ID, 7);
        else this.entityData.set(DATA_STATE_ID, 0);
    }
    @Override
    public boolean getIsBreeding(){
        if (this.entityData.get(DATA_STATE_ID) == 7) return true;
        else return false;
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
        // Clamps the value to 0 to 100 before syncing: 120 becomes 100 and -5 becomes 0. The
        // thirsty level is then recomputed.
        water = Math.min(this.getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, water);
        this.updateThirsty();
    }

    @Override
    public int getThirsty() {
        return this.thirsty;
    }
    @Override
    public int getProductProductionTimer(){return this.productProductionTimer;}
    @Override
    public int getProductCooldown(){return this.productcooldown;}
    @Override
    protected void setProductCooldown(int ProductCollDown){this.productcooldown = ProductCollDown;}
    @Override
    protected void setProductProductionTimer(int productProductionTimer){this.productProductionTimer = productProductionTimer;}
    @Override
    protected  float getBaseHunger(){return BASE_HUNGER;}
    @Override
    protected float getBaseWater(){return BASE_WATER;}
    @Override
    protected float getBaseWeight(){return BASE_WEIGHT;}
    @Override
    protected int getBaseGrowSpeed(){return BASE_GROW_SPEED;}
    @Override
    protected float getMaxWeight(){return MAX_WEIGHT;}
    @Override
    protected float getIncreaseWeight(){return INCREASE_WEIGHT;}

    @Override
    public int getBreedingCooldown(){
        return BREEDING_COOLDOWN;
    }
    @Override
    public int getBreedCooldown(){return this.breedCoolDown;}

    @Override
    public int getBaseProductProductionInterval(){
        return PRODUCT_PRODUCTION_INTERVAL;
    }
    @Override
    public double getEconomic(){
        // Value grows linearly with the synced weight: a weight of 2 gives 52 × 2 = 104.
        return this.BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
    }
    @Override
    public float getBaseScale(){
        return baseScale;
    }


    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is stored, so the player reference never outlives a disconnect.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    public @Nullable Player getCarryingPlayer(Level level) {
        // Looks the player up in the given level on every call and returns null when there is no
        // UUID, no level, or no such player in that level.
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
        // The sound is resolved from its registry object each time the game asks for it.
        return ModSounds.GERBIL_AMBIENT.get();
    }
    @Override
    public void setTenSecTick(int tenSecTick) {
        this.tenSecTick = tenSecTick;
    }
    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }
}
