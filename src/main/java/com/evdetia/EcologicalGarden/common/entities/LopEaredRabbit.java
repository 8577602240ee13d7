/*
 * Defines a rabbit-like mob on top of EGMob, adding hunger, thirst, aging, breeding, gene-driven
 * size and a periodic product flag. tick() runs on both sides but only the server branch does
 * work. serverTick advances counters, lets the base class drain hunger and water and apply health
 * damage, calls aged() about every ten seconds, and raises DATA_HAS_PRODUCT once timer, cooldown,
 * adulthood and food/water checks all pass. Goals and the base class read the thresholds, factors
 * and synced entity data through the many small overrides. getGenome builds the genome lazily on
 * first use, and setGenome marks it initialized before applying traits.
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

/**
 * Most state used here (tick counters, partner, genome, carrying player, DATA_* keys) lives in
 * EGMob; this class keeps only product timers, dieAge and its species constants.
 */
public class LopEaredRabbit extends EGMob {
    // 状态阈值
    private static final int HUNGER_LOW_VALUE = 30;  // 饥饿阈值
    /**
     * Only exposed through getHungerHighValue; no logic in this class compares against it.
     */
    private static final int HUNGER_HIGH_VALUE = 50; // 饱和阈值
    /**
     * canProduceProduct checks water against a literal 30, not against this value.
     */
    private static final int WATER_LOW_VALUE = 80;   // 口渴阈值
    /**
     * Upper bound that setDataWater clamps every stored water value to.
     */
    private static final int WATER_HIGH_VALUE = 100; // 饱和阈值

    // 年龄状态 重要年龄判断
    private static final float ADULT_AGE = 2 * 4800; // 幼年与成年分界线
    /**
     * OLD_AGE is 51600 (10.75 × 4800), between ADULT_AGE 9600 and DIE_AGE 62400.
     */
    private static final float OLD_AGE = 51600; // 中年与老年分界线
    private static final float DIE_AGE = 13 * 4800; // 寿命
    // 实体极限数据
    public static final double BASE_MAX_HEALTH = 6.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 2.0F;
    public static final double BASE_FOLLOW_RANGE = 16.0F;
    // 生物基本数据 基本饥饿 口渴 速度 重量 增长速度 重量
    public final float BASE_HUNGER = 1F * 10;
    public final float BASE_WATER = 1F * 10;
    public final float BASE_WEIGHT = 1F;
    public final int BASE_GROW_SPEED = 200;
    /**
     * WEIGHT_FACTOR comes from EGMob, so the cap scales with it.
     */
    public final float MAX_WEIGHT = 8.0f*WEIGHT_FACTOR;
    /**
     * Spreads the gain from weight 1 up to MAX_WEIGHT across OLD_AGE in steps of BASE_GROW_SPEED;
     * with MAX_WEIGHT 8 that is 7 / 51600 × 200 ≈ 0.027 per step.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - 1) / OLD_AGE * BASE_GROW_SPEED;
    /**
     * 14400, returned by getBreedingCooldown for callers that restart breedCoolDown after mating.
     */
    public final int BREEDING_COOLDOWN = 3 * 4800;

    /**
     * Per-entity lifespan, changeable through setDieAge; getBaseDieAge keeps returning the
     * constant.
     */
    private float dieAge = DIE_AGE;

    // 生产物数据
    public static final int PRODUCT_COOLDOWN_TIME = 1200;
    /**
     * Counted in server ticks, because productProductionTimer grows by one per serverTick.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 2400;

    /**
     * Only counts down here; something else must raise it through setProductCooldown to pause
     * production.
     */
    private int productCooldown      = 0;
    private int productProductionTimer = 0;

    private final ItemLike product = ModProducts.LOP_EARED_RABBIT_DOWN.get();
    /**
     * Value per unit of synced weight; getEconomic returns 86 × weight, so weight 2.5 gives 215.
     */
    private final double BASE_ECONOMIC = 1D*86;


    public static final float entityDimentionWidth = 0.8F;
    public static final float entityDimentionHeight = 0.5F;
    /**
     * Babies use this factor on the base width and height through getFactorForBabyDimension.
     */
    private final float factorForBabyDimension = 0.5F; // 此处为了透明，请注意设置此值而非默认值，不推荐参考此例子
    public static final float baseScale = 1.1F; // 此处为了透明，请注意设置此值而非默认值，不推荐参考此例子

    /**
     * Shared by EGTemptGoal and getPreferFoods, so a rabbit is tempted by a player holding a
     * carrot.
     */
    public static final List<Ingredient> preferFoods = List.of(Ingredient.of(Items.CARROT));
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();
    public LopEaredRabbit(EntityType<? extends LopEaredRabbit> entityType, Level level) {
        super(entityType, level);
        // A negative malus makes the pathfinder treat these node types as blocked, while 0 on
        // WATER_BORDER lets paths run beside water at no extra cost.
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0f);// 危险地形绕开
        this.setPathfindingMalus(PathType.WATER, -1.0f);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0f);
        this.setPathfindingMalus(PathType.COCOA, -1.0f);
        this.setPathfindingMalus(PathType.FENCE, -1.0f); // 禁止穿越栅栏
        // Keeps the mob from despawning when no player is near.
        this.setPersistenceRequired(); // 禁止自然消亡
        this.dieAge = DIE_AGE;
    }
    /**
     * 动画状态,与客户端同步切换，该方法任意，但是必须获取状态，禁止返回null。
     * @return 动画状态
     */
    @Override
    public String getCurrentAnimationState() {
        // Drinking wins over movement; otherwise the speed bands choose, e.g. 0.03 gives "walk",
        // 0.2 gives "chase" and 0.004 gives "idle".
        float realSpeed = getCurrentRealMovementSpeed();
        if(isDrinking()) return "drink";
        if(realSpeed > 0.005F&&realSpeed<=0.05F) return "walk";
        if(realSpeed > 0.05F) return "chase";
        if(realSpeed <= 0.005F) return "idle";

        if(isBreeing()) return "walk";
        if(isChase()) return "chase";
        if(isFind()) return "chase";

        return "idle";
    }

    /* 所有的目标 */
    @Override
    protected void registerGoals() {
        // Lower numbers take precedence, so staying afloat beats every other goal, chasing and
        // tempting share priority 1, and idle looking comes last.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));
        goalSelector.addGoal(1, new EGTemptGoal(this,1.25D,preferFoods,false));
        // Only the carrot crop block counts as edible for FindAndEatVegetables.
        Set<Block>  edibleBlocks = Set.of(Blocks.CARROTS);
        goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5D, edibleBlocks));
        goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D)); // 非紧急口渴水
        goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D)); // 紧急饥饿找植物
        goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));//交配
        goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D)); // 寻找适配异性
        goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));//随机行走
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(9, new RandomLookAroundGoal(this));

    }

    /* 仙人掌和甜浆果伤害 */
    @Override
    public boolean hurt(DamageSource damageSource, float f) {
        // Berry-bush and cactus sources return false before super.hurt is reached, so those
        // sources never deal damage.
        return !damageSource.is(DamageTypes.SWEET_BERRY_BUSH) && !damageSource.is(DamageTypes.CACTUS) && super.hurt(damageSource, f);
    }

    /** 生物个体行为*/

    @Override
    protected void serverTick() {
        // Counts every server tick and resets once past 200, giving the aging cadence below.
        tenSecTick++;
        // Capped at 7200 (and waterTick at 8400) so these counters stop once they reach the cap
        // instead of growing without limit.
        if (hungerTick < 7200) {
            hungerTick++;
        }
        if (waterTick < 8400) {
            waterTick++;
        }

        // No lower bound: it keeps going negative after the cooldown ends, and isInLove only
        // checks for <= 0.
        breedCoolDown--;
        productProductionTimer++;

        // Runs after the counters above are advanced, so the base-class drain and damage checks
        // see this tick's values.
        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();


        // Floors at 0, so a zero cooldown never blocks production.
        if (productCooldown > 0) productCooldown--;
        // Fires when the counter reaches 201, so aged() runs once every 201 server ticks.
        if (tenSecTick > 10 * 20) {
            tenSecTick = 0;
            aged();
        }
        // 生产物逻辑
        if (getProductProductionTimer()>= PRODUCT_PRODUCTION_INTERVAL
                && getProductCooldown() <= 0
                && !this.entityData.get(DATA_HAS_PRODUCT)
                && this.isAdult()
                && this.canProduceProduct()) {
            // The timer resets only when the flag is raised; while DATA_HAS_PRODUCT stays true the
            // timer keeps climbing, so the next check passes as soon as the flag is cleared and
            // the cooldown is zero.
            this.entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }
    }

    /**
     * No client-side behaviour; tick still calls this on the client.
     */
    @Override
    protected void clientTick() {
    }

    @Override
    protected ItemStack generateProduct() {
        // Babies yield null rather than an empty stack, so callers must check for null.
        if (this.isBaby()) return null;
        ItemStack stack = new ItemStack(this.getProductItemLike());
        return stack;
    }
    @Override
    public void tick() {
        // Vanilla ticking runs first, then exactly one side-specific branch.
        super.tick();
        if(this.level().isClientSide()) {
            clientTick();
        } else {
            serverTick();
        }
    }
    /**
     * Always the constant lifespan, unaffected by setDieAge.
     */
    public float getBaseDieAge() {
        return DIE_AGE;
    }
    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }
    public void setDataHasProduct(boolean hasProduct) {
        this.entityData.set(DATA_HAS_PRODUCT, hasProduct);
    }
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }
    /**
     * Needs a non-baby with hunger >= 30 and water >= 30; serverTick also checks isAdult
     * separately.
     */
    protected boolean canProduceProduct() {
        return !this.isBaby()
                && this.getDataHunger() >= HUNGER_LOW_VALUE
                && this.getDataWater() >= 30; // 最低饥饿和饮水阈值检查
    }
    public int getHungerLowValue() {
        return HUNGER_LOW_VALUE;
    }
    public int getHungerHighValue() {
        return HUNGER_HIGH_VALUE;
    }
    public int getWaterLowValue() {
        return WATER_LOW_VALUE;
    }
    public int getWaterHighValue() {
        return WATER_HIGH_VALUE;
    }
    public float getAdultAge() {
        return ADULT_AGE;
    }
    public float getOldAge() {
        return OLD_AGE;
    }

    public float getDieAge() {
        return dieAge;
    }

    public void setDieAge(float dieAge) {
        this.dieAge = dieAge;
    }

    /**
     * Ignores the current pose and always sizes the mob as standing.
     */
    @Override
    public EntityDimensions getDimensions(){
        return this.getDimensions(Pose.STANDING);
    }
    /**
     * Static builder of default attribute values; STEP_HEIGHT 1.0 lets the mob walk up full
     * blocks, and visual size comes from getEGScale rather than the SCALE attribute.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0f)
                .add(Attributes.SCALE, 1.0f);
    }

    // 添加基因驱动的大小变化
    @Override
    public double getEGScale() {
        // Starts at 1.0 so a missing genome leaves the scale at the base value.
        double weightFactor = 1.0;
        if (this.getGenome() != null) {
            weightFactor = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        // This local shadows the static baseScale but reads the same value through getBaseScale.
        double baseScale = getBaseScale();

        // Base 1.1 times the weight phenotype, e.g. weight 1.5 gives 1.65.
        double scale = baseScale * weightFactor;
        return scale;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false; // 返回 false 表示免疫掉落伤害
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // 创建地面导航
        GroundPathNavigation groundNavigation = new GroundPathNavigation(this, level);
        // Lets the navigator plan paths while the mob floats, matching FloatGoal.
        groundNavigation.setCanFloat(true); // 启用漂浮能力
        return groundNavigation;
    }

    @Override
    public boolean isInLove() {
        // hungry and thirsty are 0 only when neither need is active; a drinking rabbit is never in
        // love.
        return breedCoolDown <= 0 && isAdult() && getThirsty()==0&&getHungry()==0&& getDataStateId() != STATE_DRINK; // 成年、不饥不渴且冷却结束时可繁殖
    }

    /* 可检测的参数 */
    @Override
    public String getGeneticInfo() {
        // getGenome initializes lazily, so this branch is reached only if initialization leaves
        // the genome null.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度基因
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth are rated against ±20% of each gene's default, e.g. a default
        // of 1.0 and a value of 1.25 gives "优秀".
        info.append("速度: ").append(String.format("%.2f", speed)).append(" (")
                .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        // 体型基因
        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight)).append(" (")
                .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        // 耐饿抗性基因
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use fixed cut-offs of 1.15 and 0.95 instead of gene
        // defaults.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist)).append(" (")
                .append(hungerResist > 1.15f ? "优秀" :
                        hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 水分保持基因
        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention)).append(" (")
                .append(waterRetention > 1.15f ? "优秀" :
                        waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 生长速度基因
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate)).append(" (")
                .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");
        float fitness = getGenome().getFitness();
        // Printed against a scale of 10.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");
        return info.toString();
    }

    /**
     * 保存数据
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Adds no fields of its own; productCooldown, productProductionTimer and dieAge are not
        // written here.
        super.addAdditionalSaveData(tag);
    }

    /**
     * 加载数据
     */
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    public Genome getGenome() {
        // Rebuilds when the flag is false or the genome is missing, so callers get the built
        // genome unless initialization leaves it null.
        if (!this.geneticsInitialized || this.genome == null) {
            this.initializeGenetics();
        }
        return this.genome;
    }

    @Override
    public void setGenome(Genome genome) {
        this.genome = genome;
        // The flag is set before applyGeneticTraits, so a getGenome call made from there returns
        // this genome instead of rebuilding it.
        this.setGeneticsInitialized(true);
        this.applyGeneticTraits();
    }

    // 实现抽象方法
    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }
    /**
     * Static field declared after its use, which Java allows because class initialization finishes
     * before any instance method runs.
     */
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FLOWER_FIELD;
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
    public void setGeneticsInitialized(boolean p) {
        this.geneticsInitialized = p;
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

    @Override
    public float getWeight() {
        // Reads the same synced value as getDataWeight.
        return entityData.get(DATA_WEIGHT);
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
    public void setDataStateId(int i) {
        this.entityData.set(DATA_STATE_ID, i);
    }

    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }
    @Override
    public void setDataHunger(int i) {
        this.entityData.set(DATA_HUNGER, i);
        // Hunger is stored unclamped, then the derived hungry level is recomputed.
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
    public void setPartner(EGMob mob) {
        partner = mob;
    }

    @Override
    public EGMob getPartner() {
        return partner;
    }

    @Override
    public void setBreedCoolDown(int breedCoolDown) {
        this.breedCoolDown = breedCoolDown;
    }

    @Override
    public void setIsBreeding(boolean p) {
        if (p) {
            // State id 7 marks breeding; clearing writes 0 regardless of the previous state,
            // overwriting e.g. a drinking state.
            entityData.set(DATA_STATE_ID, 7);
        } else {
            entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        return entityData.get(DATA_STATE_ID) == 7;
    }

    @Override
    public int getHungry() {
        return hungry;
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
        // Clamps to 0..WATER_HIGH_VALUE, e.g. 130 becomes 100 and -5 becomes 0, before
        // updateThirsty recomputes the thirsty level.
        int clampedWater = Math.min(this.getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, clampedWater);
        updateThirsty();
    }

    @Override
    public int getThirsty() {
        return thirsty;
    }
    public int getProductProductionTimer(){
        return productProductionTimer;
    }

    public int getProductCooldown(){
        return productCooldown;
    }

    protected void setProductCooldown(int ProductCollDown){
        this.productCooldown  = ProductCollDown;
    }

    protected void setProductProductionTimer(int productProductionTimer){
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
    @Override
    public double getEconomic() {
        return BASE_ECONOMIC*entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player){
        // Stores only the UUID, so the reference survives the player object being replaced.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level){
        // Returns null with no stored UUID, no level, or when the player is not in that level.
        if (carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public List<Ingredient> getPreferFoods(){
        return preferFoods;
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID ecoZoneUUID) {
        this.bornEcoZoneUUID = ecoZoneUUID;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Ambient sound comes from the mod's sound registry.
        return ModSounds.LOP_EARED_RABBIT_AMBIENT.get();
    }
    @Override
    public void setTenSecTick(int i) {
        // Lets other code reset or shift the aging cadence counted in serverTick.
        this.tenSecTick = i;
    }

    public int getTenSecTick(){
        return this.tenSecTick;
    }

}
