/*
 * A cow-like grazing mob built on the shared EGMob base, with its own species constants, AI goals
 * and per-tick bookkeeping. Each server tick advances hunger, water, breeding and product timers.
 * Once more than 200 ticks have passed it runs the aging step. When timers and needs allow, it
 * raises the synced has-product flag; generateProduct then returns leather or the cow-hoof item at
 * random. Most other members hand species constants or synced entity data to the base class and
 * goals. The genome is created on first access through getGenome, and setGenome marks it
 * initialized before applying traits.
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

import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
 * Most mutable state used here (hunger and water ticks, breedCoolDown, hungry, thirsty, partner,
 * genome, carrying and eco-zone UUIDs) is inherited from EGMob; only dieAge and the two product
 * counters live in this class.
 */
public class EGCow extends EGMob {

    // 饥饿和水分等级常量
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;

    // 渐进式老化相关常量 
    private static final float ADULT_AGE = 14400f;     // 成年年龄
    private static final float OLD_AGE = 90000f;       // 老年年龄
    private static final float DIE_AGE = 98400f;        // 死亡年龄

    // 基础属性常量
    public static final double BASE_MAX_HEALTH = 12.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 2.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;
    
// 属性常量
    public final float BASE_HUNGER = 13f;
    public final float BASE_WATER = 10f;
    public final float BASE_WEIGHT = 12f;
    public final int BASE_GROW_SPEED = 200;

    /**
     * Scaled by the inherited WEIGHT_FACTOR, so the adult weight ceiling follows whatever that
     * factor holds.
     */
    public final float MAX_WEIGHT = 846f * WEIGHT_FACTOR;
    /**
     * Per-step weight gain, sized so that 90000 / 200 = 450 additions take BASE_WEIGHT exactly to
     * MAX_WEIGHT.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / 90000f * 200f;

    public final int BREEDING_COOLDOWN = 30960;

     /**
      * Mutable copy of DIE_AGE that setDieAge can change per individual, while getBaseDieAge keeps
      * returning the constant.
      */
     private float dieAge = DIE_AGE;

    
    public static final int PRODUCT_COOLDOWN_TIME = 1200;
    //产品生产间隔时间（tick）
    public static final int PRODUCT_PRODUCTION_INTERVAL = 6000;

    // 产品相关实例字段
    private int productCooldown = 0;
    private int productProductionTimer = 0;
    //产品物品
    private final ItemLike product = ModProducts.COW_HOOF.get();


    //经济价值
    private final double BASE_ECONOMIC = 1.0;

    public static final float entityDimentionWidth = 0.8f;
    public static final float entityDimentionHeight = 1.2f;
    private final float factorForBabyDimension = 0.5f;

    public static final float baseScale = 1.0f;

    // 偏好食物定义
    private static final List<Ingredient> preferFoods = List.of(Ingredient.of(Items.WHEAT));

    /**
     * Empty list: this species declares no prey types.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();

    //偏好生态环境
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.GRASSLAND;

    public EGCow(EntityType<? extends EGCow> type, Level world) {
        super(type, world);
        // A malus of -1 makes fire, water, cocoa and fence nodes unwalkable for pathfinding. A
        // malus of 0 lets the path run along water edges at no extra cost.
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0f);
        this.setPathfindingMalus(PathType.WATER, -1.0f);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0f);
        this.setPathfindingMalus(PathType.COCOA, -1.0f);
        this.setPathfindingMalus(PathType.FENCE, -1.0f);
        // Marks the mob persistent, so the game's despawn rules never remove it.
        this.setPersistenceRequired(); // 防止无玩家时消失
            // 基础死亡年龄
            this.dieAge = DIE_AGE;
    }

   
    @Override
    public String getCurrentAnimationState() {
        // The clip is chosen from measured movement: drinking always wins, then speed picks the
        // clip. For example, 0.03 gives walk, 0.08 gives chase, and 0.005 or less gives idle.
        float realSpeed = this.getCurrentRealMovementSpeed();
        
        if (this.isDrinking()){
            return "drink";
        }
        else if( realSpeed > 0.005f && realSpeed <= 0.05f ){
            return "walk";
        }
        else if( realSpeed > 0.05f){
            return "chase";
        }
        else if( realSpeed <= 0.005f){
            return "idle";
        }
        else if (this.isBreeing()){
            return "walk";
        }
        else if (this.isChase()){
            return "chase";
        }
        else if (this.isFind()){
            return "chase";
        }
        else{
            return "idle";
        }
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence. ChasingGoal and EGTemptGoal share priority 1, so neither
        // preempts the other. Feeding, water, food, baby, partner and wandering goals follow in
        // that order.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, this.preferFoods, false));

        // Standing wheat crops are the only blocks FindAndEatVegetables may graze on for this
        // species.
        Set<Block> edibleBlocks = Set.of(Blocks.WHEAT);
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5, edibleBlocks));

        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this,1.5 ));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this,1.5)); 

        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));
        
        // 随机行走，让动物自由走动
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }
    
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Berry-bush and cactus damage is refused outright by returning false, so neither source
        // lowers health.
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount);
    }
    
    @Override
    protected void serverTick(){
        // tenSecTick counts up to the aging step below. Because it is reset only after exceeding
        // 200, aged() runs once every 201 ticks.
        tenSecTick ++;

        // Hunger and water tick counters are capped at 7200 and 8400 so they saturate instead of
        // growing forever.
        if (hungerTick < 7200) hungerTick ++;
        if (waterTick < 8400) waterTick ++;
        // breedCoolDown keeps decreasing past zero; isInLove treats any value of zero or less as
        // ready.
        breedCoolDown --;
        // The production timer keeps counting even while production is blocked. If it is at 9000
        // when the cow is next fed, the flag is set on that very tick.
        productProductionTimer ++;

        // Needs are lowered before checkAndApplyHealthDamage, so damage is based on this tick's
        // hunger and water values.
        reduceHunger();
        reduceWater();
        
        checkAndApplyHealthDamage();
        
        if(productCooldown > 0){
            productCooldown --;
        }

        if(tenSecTick > 200){
            tenSecTick = 0;

            aged();
            
        }
        // 产品生产检查
        if (this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL
             && this.getProductCooldown() <= 0
            && !this.entityData.get(DATA_HAS_PRODUCT)
            && this.isAdult()
            && canProduceProduct()){

                // Only the synced flag is set here. The timer restarts from 0, and the cooldown is
                // untouched here (setProductCooldown is left to other callers).
                this.entityData.set(DATA_HAS_PRODUCT, true);
                setProductProductionTimer(0);
            }

    }
    @Override
    protected void clientTick(){
        // The client keeps no per-tick state for this mob; animation is derived from synced data
        // in getCurrentAnimationState.
        return;
    };


    @Override
    protected ItemStack generateProduct(){
        if(this.isBaby()){
            return null;
        }
        else{
            // An even coin flip between vanilla leather and this species' product item.
            if(this.getRandom().nextBoolean()){
                return new ItemStack(Items.LEATHER);
            }else{
                return new ItemStack(getProductItemLike());
            }
        }
    }


    @Override
    public void tick(){
        // Vanilla ticking runs first, then exactly one side-specific routine, chosen by whether
        // the level is client-side.
        super.tick();
        if(this.level().isClientSide()){
            clientTick();
        }
        else{
            serverTick();
        }

    }

    @Override
    public float getBaseDieAge(){
        return DIE_AGE;
    }

    @Override
    public int getBaseProductCooldownTime(){
        return PRODUCT_COOLDOWN_TIME;
    }

    @Override
    public void setDataHasProduct(boolean has){
        this.entityData.set(DATA_HAS_PRODUCT, has);
    };
    @Override
    public boolean hasProduct(){
        return this.entityData.get(DATA_HAS_PRODUCT);
    };


    @Override
    protected boolean canProduceProduct(){
        // 检查产品生产条件
        // 奶牛需要满足：不是幼年、饥饿度充足、水分充足
        if (!isBaby() && getDataHunger() >= HUNGER_LOW_VALUE && getDataWater() >= HUNGER_LOW_VALUE) {
            return true;
        }
        return false;
    };

    @Override
    public int getHungerLowValue(){
        return HUNGER_LOW_VALUE;
    };
    @Override
    public int getHungerHighValue(){
        return HUNGER_HIGH_VALUE;
    };
    @Override
    public int getWaterLowValue(){
        return WATER_LOW_VALUE;
    };
    @Override
    public int getWaterHighValue(){
        return WATER_HIGH_VALUE;
    };
    @Override
    public float getAdultAge(){
        return ADULT_AGE;
    };
    @Override
    public float getOldAge(){
        return OLD_AGE;
    };

    @Override
    public float getDieAge(){
        return dieAge;
    };

    @Override
    public void setDieAge(float newDieAge){
        this.dieAge = newDieAge;
    };

    @Override
    public EntityDimensions getDimensions() {
        // All poses share the standing size; the base class can scale it using the baby factor and
        // base width and height below.
        return getDimensions(Pose.STANDING);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Registers the default attribute values. STEP_HEIGHT 1.0 lets the cow walk up full-block
        // steps without jumping.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.SCALE, baseScale);
    }
    
    @Override
    public double getEGScale(){
        // 获取基因对体型的影响因子
        double weightFactor = 1.0;
        if (getGenome() != null) {
            // The weight phenotype multiplies the base scale. A phenotype of 1.2 with base 1.0
            // gives scale 1.2; without a genome the factor stays 1.0.
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        // 获取基础体型
        double baseScale = getBaseScale();
        // 结合基因因子和基础体型
        double scale = baseScale * weightFactor;

        return scale;
    }

    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source){
        // Returning false means falls never damage this mob.
        return false;
    };

    protected PathNavigation createNavigation(Level world){
        PathNavigation navigation = new GroundPathNavigation(this, world);
        // canFloat lets planned paths cross water by swimming, which works together with FloatGoal
        // keeping the mob at the surface.
        navigation.setCanFloat(true);
        return navigation;
    };

    @Override
    public boolean isInLove() {
        // Ready to breed only when the cooldown has run out, the cow is adult, the hungry and
        // thirsty flags are both 0, and it is not in the drink state.
        return this.breedCoolDown <= 0 && this.isAdult() && getThirsty() == 0 && getHungry() == 0 && getDataStateId() != STATE_DRINK;
    };

    @Override
    public String getGeneticInfo() {
        // Returns a fixed message instead of a report when no genome can be obtained.
        if (this.getGenome() == null) {
            return "基因信息不可用";
        }
        
        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");
        
        // 基本性状
        float speed = this.getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth are rated against their gene defaults. For example, a value
        // above 1.2 times the default gets the top label, and one below 0.8 times gets the low
        // label.
        info.append("速度: ").append(String.format("%.2f", speed))
                 .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" : 
                                       speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                 .append(")\n");
        
        float weight = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                 .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                                       weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                 .append(")\n");
        
        // 生存能力
        float hungerResist = this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use fixed bounds instead: above 1.15 is rated top, below
        // 0.95 is rated low.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                 .append(" (").append(hungerResist > 1.15f ? "优秀" :
                                       hungerResist < 0.95f ? "较差" : "普通")
                 .append(")\n");
        
        float waterRetention = this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                 .append(" (").append(waterRetention > 1.15f ? "优秀" :
                                       waterRetention < 0.95f ? "较差" : "普通")
                 .append(")\n");
        
        // 繁殖性状
        float growthRate = this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                 .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                                       growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                 .append(")\n");
        
        // 适应性
        float fitness = this.getGenome().getFitness();
        // Fitness is printed against a scale of 10.0; the value itself is not clamped here.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");
        
        return info.toString();
    }
    
    /**
     * 保存基因数据
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // No cow-specific fields are written, so the product counters and dieAge are not saved by
        // this class.
        super.addAdditionalSaveData(tag);
    }
    
    /**
     * 读取基因数据
     */
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }
    
    /**
     * 获取基因组
     */
    @Override
    public Genome getGenome() {
        // 如果未初始化基因或genome为null，则初始化基因
        if (!this.geneticsInitialized || this.genome == null) {
            this.initializeGenetics();
        }
        return this.genome;
    }
    
    /**
     * 设置基因组
     */
    @Override
    public void setGenome(Genome genome) {
        this.genome = genome;
        // The flag is set before applyGeneticTraits runs. If that call reads getGenome, it then
        // gets this genome back instead of a freshly generated one.
        this.setGeneticsInitialized(true);
        this.applyGeneticTraits();
    }
    
    /**
     * 获取动物偏好的生态环境
     */
    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }
    
    /**
     * 获取产品物品
     */
    @Override
    protected ItemLike getProductItemLike() {
        return this.product;
    }
    
    @Override
    public float getFactorForBabyDimension(){
        return factorForBabyDimension;
    }
    
    @Override
    public float getBaseDimensionWidth(){
        return entityDimentionWidth;
    }
    
    @Override
    public float getBaseDimensionHeight(){
        return entityDimentionHeight;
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
    public double getBaseMaxHealth(){
        // Returns the same values as BASE_MAX_HEALTH and BASE_SPEED, written as literals.
        return 12.0f;
    };
    @Override
    public double getBaseSpeed(){
        return 0.15;
    };
    @Override
    public double getBaseAttackDamage(){
        return BASE_ATTACK_DAMAGE;
    };
    @Override
    public double getBaseFollowRange(){
        return 16.0f;
    };
    
    @Override
    public float getWeight(){
        // Reads the same synced weight as getDataWeight.
        return this.entityData.get(DATA_WEIGHT);
    };
    
    @Override
    public float getSpeedFactor(){
        return SPEED_FACTOR;
    };
    
    @Override
    public float getHungerFactor(){
        return HUNGER_FACTOR;
    };
    
    @Override
    public float getWaterFactor(){
        return WATER_FACTOR;
    };
    
    @Override
    public void setDataStateId(int state0123456){
        this.entityData.set(DATA_STATE_ID, state0123456);
    };
    
    @Override
    public int getDataStateId(){
        return this.entityData.get(DATA_STATE_ID);
    };
    
    @Override
    public void setDataHunger(int hunger){
        // Hunger is stored without clamping; updateHungry then recomputes the hungry flag from the
        // new value.
        this.entityData.set(DATA_HUNGER, hunger);
        updateHungry();
    };

    
    @Override
    public int getDataHunger(){
        return this.entityData.get(DATA_HUNGER);
    };
    
    @Override
    public float getAge(){
        return this.entityData.get(DATA_AGE).floatValue();
    };
    
    @Override
    public void setDataAge(float age){
        this.entityData.set(DATA_AGE, age);
    };
    
    @Override
    public void setPartner(EGMob partner){
        this.partner = partner;
    };

    @Override
    public EGMob getPartner(){
        return this.partner;
    };

    @Override
    public void setBreedCoolDown(int breedCoolDown){
        this.breedCoolDown = breedCoolDown;
    };
    
    @Override
    public void setIsBreeding(boolean isBreeding){
        if(isBreeding){
            // State id 7 marks breeding. Clearing it writes 0, which also replaces any other state
            // (such as drinking) that was set.
            this.entityData.set(DATA_STATE_ID, 7);
        }
        else{
            this.entityData.set(DATA_STATE_ID, 0);
        }
        
    };

    @Override
    public boolean getIsBreeding(){
        return this.entityData.get(DATA_STATE_ID) == 7;
    };
    
    @Override
    public int getHungry(){
        return hungry;
    };

    @Override
    public void setHungry(int hungry){
        this.hungry = hungry;
    };
    
    @Override
    public int getDataWater(){
        return this.entityData.get(DATA_WATER);
    };

    @Override
    public float getDataWeight(){
        return this.entityData.get(DATA_WEIGHT);
    };

    @Override
    public float getDataWeightFactor(){
        return this.entityData.get(DATA_WEIGHT_FACTOR);
    };

    @Override
    public float getDataWaterFactor(){
        return this.entityData.get(DATA_WATER_FACTOR);
    };

    @Override
    public float getDataSpeedFacotr(){
        return this.entityData.get(DATA_SPEED_FACTOR);
    };

    @Override
    public float getDataHungerFactor(){
        return this.entityData.get(DATA_HUNGER_FACTOR);
    };

    @Override
    public float getDataGrowthFactor(){
        return this.entityData.get(DATA_GROWTH_FACTOR);
    };
    
    @Override
    public void setDataWater(int water){
        // Water is clamped to 0..100 before syncing, so 130 is stored as 100 and -5 as 0.
        // updateThirsty then refreshes the thirsty flag.
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, clampedWater);
        updateThirsty();
    };
    
    @Override
    public int getThirsty(){
        return thirsty;
    };

    @Override
    public int getProductProductionTimer(){
        return productProductionTimer;
    };

    @Override
    public int getProductCooldown(){
        return productCooldown;
    };

    @Override
    protected void setProductCooldown(int productCooldown){
        this.productCooldown = productCooldown;
    };

    @Override
    protected void setProductProductionTimer(int productProductionTimer){
        this.productProductionTimer = productProductionTimer;
    };

    @Override
    protected float getBaseHunger(){
        return BASE_HUNGER;
    };
    @Override
    protected float getBaseWater(){
        return BASE_WATER;
    };
    @Override
    protected float getBaseWeight(){
        return BASE_WEIGHT;
    };
    @Override
    protected int getBaseGrowSpeed(){
        return BASE_GROW_SPEED;
    };
   
    @Override
    protected float getMaxWeight(){
        return MAX_WEIGHT;
    };
    @Override
    protected float getIncreaseWeight(){
        return INCREASE_WEIGHT;
    };

    @Override
    public int getBreedingCooldown(){
        return BREEDING_COOLDOWN;
    };

    @Override
    public int getBreedCooldown(){
        return breedCoolDown;
    };

    @Override
    public int getBaseProductProductionInterval(){
        return PRODUCT_PRODUCTION_INTERVAL;
    };

    @Override
    public double getEconomic(){
        // Economic value grows linearly with synced weight, e.g. weight 300 × 1.0 gives 300.
        return this.BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT).floatValue();
    };

    @Override
    public List<Ingredient> getPreferFoods(){
        return this.preferFoods;
    };

    @Override
    public float getBaseScale(){
        return baseScale;
    };

    // 实现携带相关方法

    /**
     * 设置携带此实体的玩家UUID
     * @param player 携带此实体的玩家，或null表示不携带
     */
    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is kept, so no reference to the Player object outlives its session; null
        // clears carrying.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    /**
     * 获取携带此实体的玩家
     * @param level 服务端的level实例
     * @return 携带此实体的玩家，如果未携带则返回null
     */
    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        if (carryingPlayerUUID == null || level == null) {
            return null;
        }
        // The player is looked up again on every call and comes back null if that UUID is not in
        // the given level.
        return level.getPlayerByUUID(carryingPlayerUUID);
    }

    /**
     * 获取出生地生态园的UUID
     */
    @Override
    public UUID getBornEcoZoneUUID() {
        return bornEcoZoneUUID;
    }

    /**
     * 设置出生地生态园的UUID
     */
    @Override
    public void setBornEcoZoneUUID(UUID ecoZoneUUID) {
        this.bornEcoZoneUUID = ecoZoneUUID;
    }

    protected SoundEvent getAmbientSound() {
        return SoundEvents.COW_AMBIENT;
    }

    @Override
    public void setTenSecTick(int tenSecTick){
        // Lets callers shift the aging cadence. A value above 200 makes aged() run on the next
        // server tick.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick(){
        return tenSecTick;
    }


}
