/*
 * Defines the elephant mob on top of EGMob: species constants reach the base class through the
 * many overrides, and the synced entityData slots hold hunger, water, age, weight and state.
 * tick() sends server-side work to serverTick. serverTick advances the timers, calls the base
 * hunger, water and health routines, runs aging on a roughly ten-second cycle and raises the
 * ivory-ready flag. getGenome builds genetics lazily, so getEGScale and getGeneticInfo can read
 * phenotype values without any separate setup call.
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

/**
 * 大象类 - 继承自EGMob基类
 */
public class Elephant extends EGMob {
    
    // 常量定义
    private static final int HUNGER_LOW_VALUE = 30;
    /**
     * Returned by getHungerHighValue. The low hunger value above is also what canProduceProduct
     * compares both hunger and water against.
     */
    private static final int HUNGER_HIGH_VALUE = 50;
    /**
     * setDataWater clamps stored water into 0..WATER_HIGH_VALUE, so 100 is the most an elephant
     * can hold.
     */
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;
    /**
     * Age thresholds are handed to the base class through getAdultAge, getOldAge and
     * getBaseDieAge, and are compared there against the synced age value.
     */
    private static final float ADULT_AGE = 30000.0f;
    private static final float OLD_AGE = 231600.0f;
    /**
     * Only the starting value of the per-instance dieAge field. getBaseDieAge keeps returning this
     * constant even after setDieAge changes the instance's lifespan.
     */
    private static final float DIE_AGE = 255600.0f;
    
    // 基础属性
    public static final double BASE_MAX_HEALTH = 50d;
    /**
     * Registered as the movement attribute in createAttributes and also returned by getBaseSpeed,
     * so the two must stay in step.
     */
    public static final double BASE_SPEED = 0.15d; // 大象移动很慢
    public static final double BASE_ATTACK_DAMAGE = 3d;
    public static final double BASE_FOLLOW_RANGE = 16d;
    
    // 繁殖基础参数
    public final float BASE_HUNGER = 5f;
    public final float BASE_WATER = 10f;
    public final float BASE_WEIGHT = 25f; // 大象体型大，重量大
    public final int BASE_GROW_SPEED = 200;
    /**
     * Maximum weight is 61 squared (3721) times WEIGHT_FACTOR.
     */
    public final float MAX_WEIGHT = (float) Math.pow(61, 2) * WEIGHT_FACTOR;  // 大象重量大
    /**
     * Weight gained per growth step: the range from BASE_WEIGHT to MAX_WEIGHT is spread over
     * OLD_AGE in steps of 200. With a WEIGHT_FACTOR of 1 this gives (3721 - 25) / 231600 * 200 ≈
     * 3.19. It reads MAX_WEIGHT, so it must stay declared after it.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED;
    /**
     * 4 * 24 * 1000 = 96000 ticks, handed out by getBreedingCooldown. breedCoolDown counts down by
     * one every server tick.
     */
    public final int BREEDING_COOLDOWN = 4 * 24 * 1000; // 大象怀孕周期长
    
    // 状态数据
    private float dieAge = DIE_AGE;
    
    // 产品相关
    public static final int PRODUCT_COOLDOWN_TIME = 1200; // 大象象牙生产周期长
    /**
     * 4 * 2 * 1200 = 9600 server ticks must accumulate in productProductionTimer before ivory can
     * become ready.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 4 * 2 * 1200; // 产品生产间隔
    
    /**
     * Counts down by one per server tick until it reaches 0. The product flag can only be raised
     * while it is 0 or less.
     */
    private int productCooldown = 0;
    /**
     * Increases every server tick and is reset to 0 only when the product flag is raised.
     */
    private int productProductionTimer = 0;
    /**
     * Looked up once, when each instance is constructed, so the IVORY registry entry must already
     * be available at that point.
     */
    private final ItemLike product = ModProducts.IVORY.get();

    
    // 经济属性
    private final double BASE_ECONOMIC = 1d; // 基础经济价值
    
    // 大小和比例
    public static final float entityDimentionWidth = 0.8f;
    public static final float entityDimentionHeight = 1f;
    /**
     * Factor the base class can read through getFactorForBabyDimension for young animals.
     */
    private final float factorForBabyDimension = 0.5f;
    /**
     * Multiplied by the WEIGHT phenotype in getEGScale.
     */
    public static final float baseScale = 2.2f;
    
    // 食物偏好
    public static final List<Ingredient> preferFoods = List.of(Ingredient.of(Items.PUMPKIN));
    // 大象不攻击动物
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();
    
    // 环境类型
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FOREST;

    /**
     * In vanilla pathfinding, a malus of -1 marks a path type as impassable, so fire, water, cocoa
     * and fences are avoided. Water borders get 0, meaning no extra cost. setPersistenceRequired
     * keeps the mob from despawning.
     */
    public Elephant(EntityType<? extends Elephant> entityType, Level world) {
        super(entityType, world);
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0f);
        this.setPathfindingMalus(PathType.WATER, -1.0f);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0f);
        this.setPathfindingMalus(PathType.COCOA, -1.0f);
        this.setPathfindingMalus(PathType.FENCE, -1.0f);
        this.setPersistenceRequired();
        this.dieAge = DIE_AGE;
    }
    
    /**
     * Drinking takes precedence. Otherwise the real movement speed picks the animation: up to
     * 0.005 gives idle, above 0.005 up to 0.05 gives walk, and above 0.05 gives chase (for
     * example, 0.03 gives walk and 0.08 gives chase).
     */
    @Override
    public String getCurrentAnimationState() {
        float s = this.getCurrentRealMovementSpeed();
        if(this.isDrinking()){
            return "drink";
        }
        else if(s > 0.005f && s <= 0.05f) {
            return "walk";
        }
        else if(s > 0.05f) {
            return "chase";
        }
        else if(s <= 0.005f) {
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
     * Lower numbers have higher priority. FloatGoal at 0 keeps the elephant afloat; chasing and
     * tempting share priority 1, and idle looking comes last.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this,2));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false));
        //搜寻食物 为这种大型的，偏好大型平坦表面的食物建立搜寻
        Set<Block> edibleBlocks = Set.of(Blocks.PUMPKIN);
        // Searches only for pumpkin blocks, matching the pumpkin item in preferFoods.
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5D, edibleBlocks));
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5));
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    // 指定当前实体的碰撞箱
    @Override
    public EntityDimensions getDimensions() {
        // Always uses the dimensions of the STANDING pose.
        return getDimensions(Pose.STANDING);
    }


    /**
     * Scale is baseScale times the WEIGHT phenotype, so a phenotype of 1.1 gives 2.2 * 1.1 = 2.42.
     * If there is no genome, the factor stays 1.0 and the scale is 2.2.
     */
    @Override
    public double getEGScale() {
        double weightFactor = 1.0;
        if(this.getGenome()!=null){
            weightFactor = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        double baseScaleValue = getBaseScale();
        return baseScaleValue*weightFactor;
    }

    /**
     * Sweet berry bush and cactus damage are ignored by returning false before the base damage
     * handling runs.
     */
    @Override
    public boolean hurt(DamageSource pSource, float pAmount) {
        if (pSource.is(DamageTypes.SWEET_BERRY_BUSH) || pSource.is(DamageTypes.CACTUS)) {
            return false;
        } else {
            return super.hurt(pSource, pAmount);
        }
    }

    @Override
    protected void serverTick() {

        // hungerTick stops at 7200 and waterTick at 8400, so neither grows without bound.
        tenSecTick++;
        if(hungerTick < 7200){
            hungerTick++;
        }
        if(waterTick < 8400){
            waterTick++;
        }
        // Not clamped at zero, so it keeps going negative; isInLove treats any value of 0 or less
        // as ready.
        breedCoolDown--;
        productProductionTimer++;
        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();
        if(productCooldown > 0){
            productCooldown--;
        }
        // The counter is reset to 0 and incremented before this test, so aging runs once every 201
        // server ticks, about ten seconds at 20 ticks per second.
        if(tenSecTick > 200){
            tenSecTick = 0;
            aged();
            // The ambient sound plays on about one in four aging cycles.
            if(this.random.nextFloat() < 0.25f){
                this.playSound(
                    this.getAmbientSound(),
                    1.0F, // 音量
                    1.f
                );
            }
        }
        // Ivory becomes ready only when the interval has passed, the cooldown is over, no product
        // is pending, and the elephant is adult and well fed and watered. The timer keeps counting
        // while the conditions fail, so the flag is raised as soon as they all hold. The cooldown
        // itself is not set here.
        if(getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && getProductCooldown() <= 0 && !this.entityData.get(DATA_HAS_PRODUCT) && this.isAdult() && canProduceProduct()){
            this.entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }
    }

    /**
     * No client-side work is done; all state changes happen in serverTick.
     */
    @Override
    protected void clientTick() {
        // 客户端特定的更新逻辑可以在这里    
    }

    
    /**
     * Returns null for babies, so callers must handle null. Otherwise it returns a single ivory
     * stack.
     */
    @Override
    protected ItemStack generateProduct() {
        if(this.isBaby()){
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    
    /**
     * The base tick runs first, then exactly one side-specific routine, chosen by whether the
     * level is on the client side.
     */
    @Override
    public void tick() {
        super.tick();
        if(level().isClientSide()){
            clientTick();
        }
        else{
            serverTick();
        }
    }
    
    // 基类抽象方法的实现
    
    @Override
    public float getBaseDieAge() {
        return DIE_AGE;
    }

    @Override
    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }

    /**
     * Writes the same synced flag that serverTick sets when ivory is ready.
     */
    @Override
    public void setDataHasProduct(boolean hasProduct) {
        this.entityData.set(DATA_HAS_PRODUCT, hasProduct);
    }
    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    /**
     * True when the elephant is not a baby and both synced hunger and synced water are at least
     * 30.
     */
    @Override
    protected boolean canProduceProduct() {
        // 大象生产象牙的条件：成年 + 吃饱 + 喝足
        return !isBaby() && getDataHunger() >= HUNGER_LOW_VALUE && getDataWater() >= HUNGER_LOW_VALUE;
    }

    
    /**
     * The threshold getters expose the constants above to the base hunger and water logic.
     */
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

    /**
     * Returns the per-instance lifespan, which can differ from getBaseDieAge after setDieAge.
     */
    @Override
    public float getDieAge() {
        return dieAge;
    }
    
    @Override
    public void setDieAge(float dieAge) {
        this.dieAge = dieAge;
    }
    
    /**
     * Attribute set used when the entity type is registered. A step height of 1.0 lets the
     * elephant walk up full blocks, and the SCALE attribute stays at 1.0.
     */
    public static AttributeSupplier.Builder createAttributes(){
        return EGMob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
            .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
            .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
            .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
            .add(Attributes.STEP_HEIGHT, 1.0D) // 台阶高度
            .add(Attributes.SCALE, 1.0D); // 大象基础大小
    }
    
    /**
     * Returning false means falls never damage the elephant.
     */
    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false; // 大象不受摔落伤害
    }
    
    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.ELEPHANT_AMBIENT.get();
    }
    
    /**
     * Ground navigation with floating enabled, in line with the FloatGoal registered at priority
     * 0.
     */
    @Override
    protected PathNavigation createNavigation(Level world) {
        PathNavigation navigation = new GroundPathNavigation(this, world);
        navigation.setCanFloat(true);
        return navigation;
    }
    
    
    /**
     * Ready to breed only when the cooldown has run out, the elephant is adult, both the thirsty
     * and hungry flags are 0, and the state id is not 5.
     */
    @Override
    public boolean isInLove() {
        return breedCoolDown <= 0 && isAdult() && getThirsty() == 0 && getHungry() == 0 && getDataStateId() !=5;
    }
    
    /**
     * 获取生物的基因信息字符串
     * 格式化显示生物的各项基因特征
     *
     * @return 格式化的基因信息字符串
     */
    @Override
    public String getGeneticInfo() {
        // getGenome tries to initialize genetics first, so this message appears only if that
        // leaves no genome.
        if (getGenome() == null) {
            return "基因信息不可用";
        }
        
        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");
        
        // 速度基因
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth are rated against their default value: above 1.2× counts as
        // good or heavy, below 0.8× as poor or light. The hunger and thirst resistances instead
        // use fixed cut-offs of 1.15 and 0.95, so 1.0 rates as normal.
        info.append("速度: ").append(String.format("%.2f", speed))
            .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" : 
                                speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通").append(")\n");
        
        // 重量基因
        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
            .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" : 
                                weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通").append(")\n");
        
        // 饥饿抗性基因
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
            .append(" (").append(hungerResist > 1.15f ? "优秀" : 
                                hungerResist < 0.95f ? "较差" : "普通").append(")\n");
        
        // 缺水抗性基因
        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
            .append(" (").append(waterRetention > 1.15f ? "优秀" : 
                                waterRetention < 0.95f ? "较差" : "普通").append(")\n");
        
        // 生长速度基因
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
            .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" : 
                                growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通").append(")\n");
        
        // 整体适应性
        float fitness = getGenome().getFitness();
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");
        
        return info.toString();
    }
    
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only base-class data is saved; nothing species-specific is written here.
        super.addAdditionalSaveData(tag);
        // 如果有其他需要保存的数据，在这里添加
    }
    
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // 如果有其他需要读取的数据，在这里添加
    }

    /**
     * Lazily calls initializeGenetics when the flag is false or the genome is null, so even a read
     * can change state.
     */
    @Override
    public Genome getGenome() {
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    /**
     * Marks genetics as initialized before applying traits. If the genome passed in is null, the
     * next getGenome call will initialize it again.
     */
    @Override
    public void setGenome(Genome genome) {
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
    public void setGeneticsInitialized(boolean geneticsInitialized) {
        this.geneticsInitialized = geneticsInitialized;
    }

    @Override
    public boolean getGeneticsInitialized() {
        return geneticsInitialized;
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
     * Returns the same synced slot as getDataWeight.
     */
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
    public void setDataStateId(int data) {
        this.entityData.set(DATA_STATE_ID, data);
    }

    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    /**
     * Unlike setDataWater, the value is stored unclamped before the hungry flag is refreshed.
     */
    @Override
    public void setDataHunger(int data) {
        this.entityData.set(DATA_HUNGER, data);
        this.updateHungry();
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
    public void setBreedCoolDown(int data) {
        breedCoolDown = data;
    }

    /**
     * True writes state id 7; false writes 0 and overwrites whatever state was set before.
     */
    @Override
    public void setIsBreeding(boolean data) {
        if(data){
            this.entityData.set(DATA_STATE_ID, 7);
        }else{
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    /**
     * Breeding is identified purely by state id 7.
     */
    @Override
    public boolean getIsBreeding() {
        return this.entityData.get(DATA_STATE_ID) == 7;
    }

    @Override
    public int getHungry() {
        return this.hungry;
    }

    @Override
    public void setHungry(int data) {
        this.hungry = data;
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

    /**
     * Clamps to 0..100 before storing, so 130 becomes 100 and -5 becomes 0, and then refreshes the
     * thirsty flag.
     */
    @Override
    public void setDataWater(int data) {
        int value = Math.min(getWaterHighValue(), Math.max(0, data));
        this.entityData.set(DATA_WATER, value);
        this.updateThirsty();
    }

    @Override
    public int getThirsty() {
        return this.thirsty;
    }

    @Override
    public int getProductProductionTimer() {
        return productProductionTimer;
    }

    @Override
    public int getProductCooldown() {
        return productCooldown;
    }

    @Override
    protected void setProductCooldown(int productCoolDown) {
        this.productCooldown = productCoolDown;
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
        return this.MAX_WEIGHT;
    }

    @Override
    protected float getIncreaseWeight() {
        return this.INCREASE_WEIGHT;
    }

    @Override
    public int getBreedingCooldown() {
        return BREEDING_COOLDOWN;
    }

    @Override
    public int getBreedCooldown() {
        return breedCoolDown;
    }

    @Override
    public int getBaseProductProductionInterval() {
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    /**
     * Economic value grows linearly with the synced weight.
     */
    @Override
    public double getEconomic() {
        return BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    /**
     * Only the player's UUID is stored; a null player clears it.
     */
    @Override
    public void setCarryingPlayer(@javax.annotation.Nullable Player player) {
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    /**
     * Looks the UUID up in the given level on every call, returning null if no UUID is stored, the
     * level is null, or the player is not found.
     */
    @Override
    @javax.annotation.Nullable
    public Player getCarryingPlayer(Level level) {
        if (carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return this.bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID bornEcoZoneUUID) {
        this.bornEcoZoneUUID = bornEcoZoneUUID;
    }

    /**
     * A value above 200 makes the next server tick run aging and reset the counter.
     */
    @Override
    public void setTenSecTick(int tenSecTick) {
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }
}
