/*
 * A small grassland mob built on EGMob. It sets the guinea pig's own constants for hunger, water,
 * age, weight, product timing, size and value, plus its AI goals, path costs and damage rules.
 * Each tick, tick runs the parent update and then serverTick on the server side. serverTick
 * advances the shared counters and runs the inherited hunger, water, health and ageing routines.
 * It also raises the synced has-product flag once the production rules are met. Most getters and
 * setters read or write synced entityData fields or the inherited counters.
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

// 可爱的南美荷兰猪
public class GuineaPig extends EGMob {
    // 类型常量定义
    // Integer: hunger
    private static final int HUNGER_LOW_VALUE = 30;
    /**
     * Hunger thresholds that the parent class reads through getHungerLowValue and
     * getHungerHighValue.
     */
    private static final int HUNGER_HIGH_VALUE = 50;
    // Integer: water
    private static final int WATER_LOW_VALUE  = 80;
    /**
     * Besides getWaterHighValue, this value is the upper clamp in setDataWater, so stored water
     * always lies in 0..100.
     */
    private static final int WATER_HIGH_VALUE = 100;
    // Float: age
    private static final float ADULT_AGE = 250f * 24f;
    /**
     * Old age is 1600 * 24 = 38400. It is also the divisor in INCREASE_WEIGHT, so weight gain is
     * spread across the span up to old age.
     */
    private static final float OLD_AGE = 1600f * 24f;
    /**
     * Death age is 2000 * 24 = 48000. It seeds dieAge and is returned unchanged by getBaseDieAge.
     */
    private static final float DIE_AGE = 2000f * 24f;

    // 基本属性
    public static final double BASE_MAX_HEALTH = 12.0;
    public static final double BASE_SPEED = 0.15; // 荷兰猪是小型动物，移动速度较慢
    public static final double BASE_ATTACK_DAMAGE = 3.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;
    
    // 基础属性值
    public final float BASE_HUNGER = 10f;         // 初始饥饿值
    public final float BASE_WATER = 10f;          // 初始水分值
    public final float BASE_WEIGHT = 2f;          // 荷兰猪是小型动物
    public final int BASE_GROW_SPEED = 200;
    public final float MAX_WEIGHT = 9f * WEIGHT_FACTOR;       // 最大重量
    /**
     * Weight added per growth step is (MAX_WEIGHT - 2) / 38400 * 200. For example, if
     * WEIGHT_FACTOR were 1 this gives 7 / 38400 * 200, about 0.036.
     */
    public final float INCREASE_WEIGHT = ((MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE) * (float)BASE_GROW_SPEED; // 每次重量增加量 
    /**
     * 200 * 48 = 9600 ticks, which at 20 ticks per second is 480 seconds, matching the 8 minutes
     * noted.
     */
    public final int BREEDING_COOLDOWN = BASE_GROW_SPEED * 48; // 8min

    // 衰老机制
    // 重写为适合荷兰猪的年龄设置
    private float dieAge = DIE_AGE;

    // 产品状态相关常量
    public static final int PRODUCT_COOLDOWN_TIME = 60 * 20;
    /**
     * 2 * 60 * 20 = 2400 ticks, so at least two minutes must pass between fur productions.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 2 * 60 * 20;
    /**
     * Counted down by one per server tick, never below zero. The product flag cannot be raised
     * while it is above zero.
     */
    private int productCooldown = 0;        // 生产产品的冷却时间
    /**
     * Counts up every server tick with no cap. It is reset to 0 only when the product flag is
     * raised.
     */
    private int productProductionTimer = 0;       // 计时器，记录距离上次生产产品的时间

    /**
     * The fur item is fetched once, when each instance is constructed, and handed back by
     * getProductItemLike.
     */
    private final ItemLike product = ModProducts.GUINEA_PIG_FUR.get(); // 产品物品
    
    // 经济系数
    private final double BASE_ECONOMIC = 63.0; // 荷兰猪的经济价值

    // 实体尺寸
    public static final float entityDimentionWidth = 0.7f;  // 荷兰猪较小
    public static final float entityDimentionHeight = 0.5f;
    /**
     * Scale factor applied to the base width and height while the mob is a baby.
     */
    private final float factorForBabyDimension = 0.5f;

    // 基础缩放
    public static final float baseScale = 1.0f;
    
    /**
     * Beetroot items both tempt the mob (EGTemptGoal) and are reported as its preferred food.
     */
    public static final List<Ingredient> preferFoods =  // 喜欢吃的植物
        List.of(Ingredient.of(Items.BEETROOT));
    
    /**
     * Empty, so this species lists no animals to attack.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();
    // 天生偏好生态区
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.GRASSLAND;

    /**
     * A negative malus makes that path type impassable to the pathfinder, and 0 lets water edges
     * cost nothing extra. setPersistenceRequired keeps the mob from despawning naturally.
     */
    public GuineaPig(EntityType<? extends GuineaPig> type, Level world) {
        super(type, world);
        // 设置害怕的路径类型
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        this.setPersistenceRequired();
        this.dieAge = DIE_AGE;
    }

    /**
     * Drinking takes priority. After that the real movement speed picks the animation: above 0.005
     * and up to 0.05 is walk, above 0.05 is chase, and 0.005 or less is idle. For example, 0.03
     * gives "walk" and 0.08 gives "chase".
     */
    @Override
    public String getCurrentAnimationState() {
        float RealSpeed = getCurrentRealMovementSpeed();
        if(isDrinking()){
            return "drink";
        }
        if(RealSpeed > 0.005F && RealSpeed <= 0.05F){
            return "walk";
        }else if(RealSpeed > 0.05F){
            return "chase";
        }else if (RealSpeed <= 0.005F){
            return "idle";
        }
        if(this.isBreeing()){
            return "walk";
        }
        if(this.isChase()){
            return "chase";
        }
        
        if(this.isFind()){
            return "chase";
        }
        return "idle";
    }
    
    /**
     * Lower numbers mean higher priority in the goal selector. FloatGoal at 0 keeps the mob
     * afloat, and chasing and tempting share priority 1. Both run ahead of eating, drinking,
     * foraging, breeding and idle wandering.
     */
    @Override
    protected void registerGoals() {
        // 添加AI目标
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false));

        // 寻找并吃甜菜
        Set<Block> edibleBlocks = Set.of(Blocks.BEETROOTS);
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5D, edibleBlocks));

        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));
        
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0d));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D)); // 较慢的随机行走
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    } 

    /**
     * Returning false means the hit is ignored, so sweet berry bushes and cacti never harm this
     * mob. Every other source goes to the parent.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // 植物类的伤害
        if(source.is(DamageTypes.SWEET_BERRY_BUSH)){
            return false;
        }
        else if(source.is(DamageTypes.CACTUS)){
            return false;
        }
        else{
            return super.hurt(source, amount);
        }
    }

    // 公用server计时函数
    @Override
    protected void serverTick() {
        // Each counter moves here in a fixed order before the hunger, water and health routines
        // run, so those routines see this tick's values.
        this.tenSecTick++;
        // The hunger tick stops at 7200 and the water tick at 8400 rather than growing without
        // bound.
        if(hungerTick < 7200){
            hungerTick++;
        }
        if(waterTick < 8400){
            waterTick++;
        }
        // Decremented with no floor, so it keeps going negative after reaching zero. isInLove only
        // tests for <= 0.
        this.breedCoolDown--;
        this.productProductionTimer++;
        // 饥饿和水分的减少
        reduceHunger();
        reduceWater();
        // 检查是否有伤害并应用
        checkAndApplyHealthDamage();
        if(this.productCooldown > 0){
            this.productCooldown--;
        }
        // The check follows the increment, so ageing runs once every 201 ticks: the counter
        // reaches 201 and then resets to 0.
        if (tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }
        // The timer keeps counting while any condition fails. As soon as the cooldown has expired,
        // no product is held, the mob is adult and fed, and at least 2400 ticks have passed, the
        // flag is raised and the timer restarts from 0.
        if (this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && this.getProductCooldown() <= 0 && !this.entityData.get(DATA_HAS_PRODUCT) && this.isAdult() && canProduceProduct()) {
            this.entityData.set(DATA_HAS_PRODUCT, true);
            this.setProductProductionTimer(0);
        }
    }

    // 公用client计时函数
    @Override
    protected void clientTick(){
    }

    // 生成产品
    @Override
    protected ItemStack generateProduct(){
        // Babies yield null instead of an item.
        if(this.isBaby()){
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        // The parent update runs first. The split then makes the counters and product logic in
        // serverTick advance only on the server.
        super.tick();
        if (this.level().isClientSide()) {
            this.clientTick();
        } else {
            this.serverTick();
        }
    }

    // Get方法
    @Override
    public float getBaseDieAge(){
        // Always the constant 48000, unlike getDieAge, which returns the adjustable dieAge.
        return DIE_AGE;
    }

    @Override
    public int getBaseProductCooldownTime(){
        return PRODUCT_COOLDOWN_TIME;
    }

    @Override
    public void setDataHasProduct(boolean hasProduct){
        // Stored in synced entity data so both sides see whether fur is ready.
        this.entityData.set(EGMob.DATA_HAS_PRODUCT, hasProduct);
    }

    @Override
    public boolean hasProduct(){
        return this.entityData.get(EGMob.DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct(){
        // Production requires an adult with both hunger and water at 30 or more. For example,
        // hunger 45 and water 20 blocks it.
        if(this.isBaby() || this.getDataHunger() < 30 || this.getDataWater() < 30){
            return false;
        }
        return true;
    }

    @Override
    public int getHungerLowValue(){
        return HUNGER_LOW_VALUE;
    }

    @Override
    public int getHungerHighValue(){
        return HUNGER_HIGH_VALUE;
    }

    @Override
    public int getWaterLowValue(){
        return WATER_LOW_VALUE;
    }

    @Override
    public int getWaterHighValue(){
        return WATER_HIGH_VALUE;
    }

    @Override
    public float getAdultAge(){
        return ADULT_AGE;
    }

    @Override
    public float getOldAge(){
        return OLD_AGE;
    }

    @Override
    public float getDieAge(){
        return this.dieAge;
    }

    @Override
    public void setDieAge(float newDieAge) {
        this.dieAge = newDieAge;
    }

    @Override
    public EntityDimensions getDimensions(){
        // The no-argument form always uses the standing pose's dimensions.
        return getDimensions(Pose.STANDING);
    }

    // 创建属性
    public static AttributeSupplier.Builder createAttributes() {
        // 创建一个荷兰猪特有的属性供应器
        return EGMob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
            .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
            .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
            .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
            .add(Attributes.STEP_HEIGHT, 1.0)
            .add(Attributes.SCALE, 1.0);
    }

    /**
     * The visual scale is the base scale (1.0) times the weight phenotype, so a weight value of
     * 1.2 gives scale 1.2. getGenome initializes the genome lazily, so the null branch applies
     * only if that initialization leaves it null.
     */
    @Override
    public double getEGScale() {
        double WeightFactor = 1;
        if(this.getGenome() != null) {
            WeightFactor = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        double baseScale = this.getBaseScale();
        double scale = baseScale * WeightFactor;
        return scale;
    }

    // 荷兰猪不怕摔落
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Always false, so falls never hurt this mob.
        return false;
    }
    
    // 可漂浮的地面导航
    protected PathNavigation createNavigation(Level world) {
        // Ground navigation with floating enabled, so planned paths may cross water surfaces
        // instead of failing there.
        PathNavigation pathnavigation = new GroundPathNavigation(this, world);
        pathnavigation.setCanFloat(true);
        return pathnavigation;
    }

    // 是否在爱恋状态 统一实现，易于修改
    @Override
    public boolean isInLove() {
        // All conditions must hold: the breeding cooldown has run out, the mob is adult, both the
        // thirsty and hungry counters are 0, and it is not currently drinking.
        return this.breedCoolDown <= 0
               && this.isAdult()
               && this.getThirsty() == 0
               && this.getHungry() == 0
               && this.getDataStateId() != STATE_DRINK;
    }

    // 获取基因信息用于调试
    @Override
    public String getGeneticInfo() {
        // Returns a fixed notice when no genome is available, so the lines below can assume a
        // genome.
        if (this.getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度基因
        float speed = this.getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are rated against their gene default. More than 120% of it
        // is rated high and less than 80% is rated low.
        info.append("速度: ").append(String.format("%.2f", speed))
            .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" : speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通").append(")\n");

        // 重量基因
        float weight = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
            .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" : weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通").append(")\n");

        // 耐饿能力
        float hungerResist = this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // The two resistance traits use fixed bounds instead. For example, 1.2 is above 1.15 and
        // rates high, 0.9 is below 0.95 and rates low, and 1.0 is rated normal.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
            .append(" (").append(hungerResist > 1.15f ? "优秀" : hungerResist < 0.95f ? "较差" : "普通").append(")\n");

        // 水分保持
        float waterRetention = this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
            .append(" (").append(waterRetention > 1.15f ? "优秀" : waterRetention < 0.95f ? "较差" : "普通").append(")\n");

        // 生长速度
        float growthRate = this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
            .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" : growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通").append(")\n");

        // 总体适应性
        float fitness = this.getGenome().getFitness();
        // Fitness is printed as a score out of 10.0.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Delegates entirely to the parent and adds no guinea-pig-specific tags.
        super.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    public Genome getGenome(){
        // Lazy initialization: a genome is created the first time one is asked for, or whenever
        // the stored one is null.
        if (!this.geneticsInitialized || this.genome == null) {
            initializeGenetics();
        }
        return this.genome;
    }

    @Override
    public void setGenome(Genome genome){
        // The genome and flag are set before applyGeneticTraits runs. Any getGenome call made
        // during that step therefore returns this genome instead of generating a new one.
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
    public float getFactorForBabyDimension(){
        return this.factorForBabyDimension;
    }

    @Override
    public float getBaseDimensionWidth(){
        return this.entityDimentionWidth;
    }

    @Override
    public float getBaseDimensionHeight(){
        return this.entityDimentionHeight;
    }

    @Override
    public void setGeneticsInitialized(boolean geneticsInitialized){
        this.geneticsInitialized = geneticsInitialized;
    }

    @Override
    public boolean getGeneticsInitialized(){
        return this.geneticsInitialized;
    }

    // 只读Get方法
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
        return this.entityData.get(EGMob.DATA_WEIGHT);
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

    @Override
    public void setDataStateId(int state) {
        // Synced state id. Other code here compares it with STATE_DRINK and with 7, the breeding
        // state.
        this.entityData.set(EGMob.DATA_STATE_ID, state);
    }

    @Override
    public int getDataStateId(){
        return this.entityData.get(EGMob.DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        // Unlike setDataWater, hunger is stored without clamping. The hungry counter is then
        // refreshed from the new value.
        this.entityData.set(EGMob.DATA_HUNGER, hunger);
        updateHungry();
    }

    @Override
    public int getDataHunger(){
        return this.entityData.get(EGMob.DATA_HUNGER);
    }

    @Override
    public float getAge(){
        return this.entityData.get(EGMob.DATA_AGE);
    }

    @Override
    public void setDataAge(float age) {
        this.entityData.set(EGMob.DATA_AGE, age);
    }

    @Override
    public void setPartner (EGMob partner){
        this.partner = partner;
    }

    @Override
    public EGMob getPartner() {
        return partner;
    }

    @Override
    public void setBreedCoolDown (int breedCoolDown){
        this.breedCoolDown = breedCoolDown;
    }

    @Override
    public void setIsBreeding (boolean isBreeding){
        // Leaving breeding sets the state to 0 whatever it was before, so any other state is
        // cleared too.
        if(isBreeding){
            this.entityData.set(EGMob.DATA_STATE_ID, 7);
        }else{
            this.entityData.set(EGMob.DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        return this.entityData.get(EGMob.DATA_STATE_ID) == 7;
    }

    @Override
    public int getHungry(){
        return this.hungry;
    }

    @Override
    public void setHungry(int hungry) {
        this.hungry = hungry;
    }

    @Override
    public int getDataWater(){
        return this.entityData.get(EGMob.DATA_WATER);
    }

    @Override
    public float getDataWeight(){
        return this.entityData.get(EGMob.DATA_WEIGHT);
    }

    @Override
    public float getDataWeightFactor(){
        return this.entityData.get(EGMob.DATA_WEIGHT_FACTOR);
    }

    @Override
    public float getDataWaterFactor(){
        return this.entityData.get(EGMob.DATA_WATER_FACTOR);
    }

    @Override
    public float getDataSpeedFacotr(){
        return this.entityData.get(EGMob.DATA_SPEED_FACTOR);
    }

    @Override
    public float getDataHungerFactor(){
        return this.entityData.get(EGMob.DATA_HUNGER_FACTOR);
    }

    @Override
    public float getDataGrowthFactor(){
        return this.entityData.get(EGMob.DATA_GROWTH_FACTOR);
    }

    @Override
    public void setDataWater(int water) {
        // Clamped to 0..WATER_HIGH_VALUE before storing, so 120 becomes 100 and -5 becomes 0. The
        // thirsty counter is then refreshed from the clamped value.
        water = Math.min(getWaterHighValue(), Math.max(0, water));
        this.entityData.set(EGMob.DATA_WATER, water);
        updateThirsty();
    }

    @Override
    public int getThirsty() {
        return this.thirsty;
    }

    @Override
    public int getProductProductionTimer(){
        return this.productProductionTimer;
    }

    @Override
    public int getProductCooldown(){
        return this.productCooldown;
    }

    /**
     * Setting a positive value delays production by that many server ticks.
     */
    @Override
    protected void setProductCooldown(int ProductCollDown){
        this.productCooldown = ProductCollDown;
    }

    @Override
    protected void setProductProductionTimer(int productProductionTimer){
        // Resetting this to 0 restarts the 2400-tick wait before fur can next be produced.
        this.productProductionTimer = productProductionTimer;
    }

    @Override
    protected float getBaseHunger(){
        return BASE_HUNGER;
    }

    @Override
    protected float getBaseWater(){
        return BASE_WATER;
    }

    @Override
    protected float getBaseWeight(){
        return BASE_WEIGHT;
    }

    @Override
    protected int getBaseGrowSpeed(){
        return BASE_GROW_SPEED;
    }

    @Override
    protected float getMaxWeight(){
        return MAX_WEIGHT;
    }

    @Override
    protected float getIncreaseWeight(){
        return INCREASE_WEIGHT;
    }

    @Override
    public int getBreedingCooldown(){
        return BREEDING_COOLDOWN;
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
     * Value grows linearly with weight. A weight of 2 gives 63 * 2 = 126.
     */
    @Override
    public double getEconomic(){
        // 荷兰猪的经济价值主要由重量决定
        return BASE_ECONOMIC * this.entityData.get(EGMob.DATA_WEIGHT);
    }

    @Override 
    public List<Ingredient> getPreferFoods(){
        return preferFoods;
    }

    @Override
    public float getBaseScale(){
        return this.baseScale;
    }

    @SuppressWarnings("null")
    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the player's UUID is kept, so the link holds no reference to the player object
        // itself.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Nullable
    @Override
    public Player getCarryingPlayer(Level level) {
        // The UUID is resolved against the given level each time. The result is null when either
        // is missing or no such player is in that level.
        if (this.carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(this.carryingPlayerUUID);
        } else {
            return null;
        }
    }

    @Override
    public UUID getBornEcoZoneUUID(){
        return this.bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID ecoZoneUUID){
        this.bornEcoZoneUUID = ecoZoneUUID;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.GUINEA_PIG_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tenSecTick){
        // Setting this changes how many ticks remain until the next ageing step, which fires once
        // the counter passes 200.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick(){
        return this.tenSecTick;
    }
}
