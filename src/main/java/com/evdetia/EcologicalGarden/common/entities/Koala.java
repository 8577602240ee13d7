/*
 * Defines a forest-preferring garden mob on top of EGMob. It fixes the hunger, water, age, weight,
 * product and size constants, registers its AI goals, and supplies getters and setters over the
 * base class's synced entityData and fields. Each server tick advances the hunger, water, breeding
 * and product counters and runs the base hunger, water and health routines. About every ten
 * seconds it calls aged(), and it raises the has-product flag once the timers and body conditions
 * allow. The genome is built lazily on first access, and its weight gene drives the model scale.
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
 * The class holds only the koala's constants, goals and tick logic; it reads and writes the state
 * fields such as tenSecTick, hungerTick, breedCoolDown, genome and partner that EGMob declares.
 */
public class Koala extends EGMob {
    // Hunger, thirst stat thresholds
    private static final int HUNGER_LOW_VALUE = 30;
    /**
     * Returned through getHungerLowValue and getHungerHighValue. HUNGER_LOW_VALUE is also the
     * minimum that canProduceProduct requires for both hunger and water.
     */
    private static final int HUNGER_HIGH_VALUE = 50;
    /**
     * setDataWater clamps stored water to WATER_HIGH_VALUE, so water never exceeds 100.
     */
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;

    /**
     * Returned by getAdultAge and getOldAge. DIE_AGE only seeds dieAge and getBaseDieAge; the live
     * limit is dieAge, which setDieAge can change.
     */
    private static final float ADULT_AGE = 9600;
    private static final float OLD_AGE = 62400;
    private static final float DIE_AGE = 80400;

    // 基础属性常量
    public static final double BASE_MAX_HEALTH = 12.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 2.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    // === Time and Growth System ===
    public final float BASE_HUNGER = 10.0f;
    public final float BASE_WATER = 10.0f;
    public final float BASE_WEIGHT = 3.0f;
    public final int BASE_GROW_SPEED = 200;
    /**
     * WEIGHT_FACTOR comes from the base class. Because these are instance fields, they are
     * evaluated per entity after the superclass constructor has finished.
     */
    public final float MAX_WEIGHT = 14.0f * WEIGHT_FACTOR;
    /**
     * Float division spreads the weight gain from BASE_WEIGHT to MAX_WEIGHT over OLD_AGE, in steps
     * of BASE_GROW_SPEED. With WEIGHT_FACTOR = 1 the step is (14 - 3) / 62400 * 200 ≈ 0.0353 per
     * step.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED;

    public final int BREEDING_COOLDOWN = 24000;
    private float dieAge = DIE_AGE; // Koala death age in ticks
    /**
     * The cooldown is exposed through getBaseProductCooldownTime. The interval is the value that
     * serverTick compares productProductionTimer against before flagging a product.
     */
    public static final int PRODUCT_COOLDOWN_TIME = 1200; // 1 minute = 1200 ticks, Product cooldown time
    public static final int PRODUCT_PRODUCTION_INTERVAL = 6000; // Product production interval = 5 minutes = 6000 ticks
    private int productCooldown = 0; // Product cooldown timer
    private int productProductionTimer = 0; // Product production timer
    /**
     * The item is resolved from the mod's product registry once per entity and is then returned by
     * getProductItemLike and generateProduct.
     */
    private final ItemLike product = ModProducts.KOALA_EUCALYPTUS_RESIDUE.get();
    private final double BASE_ECONOMIC = 40;
    public static final float entityDimentionWidth = 0.7f;
    public static final float entityDimentionHeight = 1.1f;
    // 基础模型缩放 baseScale = 1.0
    private final float factorForBabyDimension = 0.5f;
    public static final float baseScale = 1f;

    /**
     * Shared by EGTemptGoal and getPreferFoods, so a player holding sweet berries can lure the
     * koala.
     */
    public static final List<Ingredient> preferFoods = List
            .of(Ingredient.of(Items.SWEET_BERRIES));

    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();

    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FOREST;

    /**
     * In Minecraft a negative pathfinding malus makes that node type impassable, while 0 adds no
     * extra cost. The koala therefore avoids fire, water, cocoa and fences but may walk along
     * water edges.
     */
    public Koala(EntityType<? extends Koala> type, Level world) {
        super(type, world);

        // 设置路径寻找惩罚
        setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.DANGER_FIRE, -1.0f);
        setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.WATER, -1.0f);
        setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.WATER_BORDER, 0.0f);
        setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.COCOA, -1.0f);
        setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.FENCE, -1.0f);
        // 设置为持久化实体
        this.setPersistenceRequired();
        // 设置寿命
        this.dieAge = DIE_AGE;
    }

    /**
     * Drinking always wins. After that, the real movement speed picks the clip: 0.03 gives "walk",
     * 0.08 gives "chase", and 0.005 or less gives "idle".
     */
    @Override
    public String getCurrentAnimationState() {
        // 根据实体的实际运动速度判断动画
        float realSpeed = this.getCurrentRealMovementSpeed();
        if (isDrinking()) {
            return "drink";
        } else if (realSpeed > 0.005f && realSpeed <= 0.05f) {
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
        } else {
            return "idle"; // 默认状态
        }
    }

    @Override
    protected void registerGoals() {
        // A lower priority number wins. FloatGoal at 0 keeps the koala swimming up in water ahead
        // of every other goal.
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // Chasing and tempting share priority 1, so neither preempts the other once running.
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0d));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false));

        // Sweet berry bushes are the blocks FindAndEatVegetables will seek out and eat from.
        Set<Block> edibleBlocks = Set.of(Blocks.SWEET_BERRY_BUSH);

        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5D, edibleBlocks));

        // Looking for water (3) outranks looking for food (4), and both outrank breeding and
        // partner search.
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));

        // 繁殖目标
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));

        // 移动目标
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));

        // 社交互动目标
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    /**
     * Returning false drops the damage entirely. The koala can therefore stand in the berry bushes
     * it eats from without being hurt.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // 甜浆果丛和仙人掌不会造成伤害
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount); // 其他伤害正常处理
    }

    @Override
    protected void serverTick() {

        // increase tenSecTick
        tenSecTick++;

        // If hunger is below the threshold, increase hunger tick
        if (hungerTick < 7200) {
            hungerTick++;
        }

        // If thirst is below the threshold, increase thirst tick
        if (waterTick < 8400) {
            waterTick++;
        }

        // breedCoolDown has no lower bound and keeps going negative; isInLove accepts any value of
        // 0 or below as ready.
        breedCoolDown--;
        productProductionTimer++;

        // --- Hunger and Thirst System Update ---
        reduceHunger();

        reduceWater();

        checkAndApplyHealthDamage();

        if (productCooldown > 0) {
            productCooldown--;
        }

        // tenSecTick must exceed 200 before it is reset, so aged() runs once every 201 ticks.
        if (tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }

        // 产物逻辑 - 生产计时达到间隔且冷却结束后才产出产物
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL 
            && getProductCooldown() <= 0
            && !entityData.get(DATA_HAS_PRODUCT) 
            && isAdult() 
            && canProduceProduct()) {
            entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0); // 重置计时器
        }
    }

    @Override
    protected void clientTick() {
    }

    @Override
    protected ItemStack generateProduct() {
        // 只有成年Koala才能产生产物
        if (isBaby()) {
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        super.tick();
        // Splitting the work means the counters and product flag change only on the logical
        // server, and the synced entityData carries them to clients.
        if (level().isClientSide()) {
            clientTick();
        } else {
            serverTick();
        }
    }

    // === 产物系统 ===
    @Override
    public float getBaseDieAge() {
        return DIE_AGE;
    }

    @Override
    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME; // 1分钟 = 1200 ticks
    }

    @Override
    public void setDataHasProduct(boolean hasProduct) {
        this.entityData.set(DATA_HAS_PRODUCT, hasProduct);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() {
        // 只有非幼崽且饱食度和水分都不低于30时才能产生产物
        return !isBaby() && getDataHunger() >= HUNGER_LOW_VALUE && getDataWater() >= HUNGER_LOW_VALUE;
    }

    // === 饥饿和口渴系统阈值 ===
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

    // === 年龄系统 ===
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
        return dieAge;
    }

    @Override
    public void setDieAge(float dieAge) {
        this.dieAge = dieAge;
    }

    @Override
    public EntityDimensions getDimensions() {
        // Size does not vary by pose here; the standing dimensions are always used.
        return this.getDimensions(Pose.STANDING);
    }

    /**
     * 创建属性工厂
     *
     */
    public static AttributeSupplier.Builder createAttributes() {
        // Static builder used when registering the entity's attributes; EGMob.createMobAttributes
        // supplies the shared base set before these values override it.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH) // 12点生命值
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED) // 0.15移动速度
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE) // 2.0攻击伤害
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE) // 16.0跟随范围
                .add(Attributes.STEP_HEIGHT, 1f) // 阶梯高度
                .add(Attributes.SCALE, 1); // 模型缩放
    }

    // ==================== 属性系统实现 ====================

    @Override
    public double getEGScale() {
        // 使用重量基因计算缩放倍率
        double weightMultiplier = 1.0;
        if (getGenome() != null) {
            weightMultiplier = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        return getBaseScale() * weightMultiplier;
    }

    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Always returns false, so falls never damage the koala.
        return false;
    }

    protected PathNavigation createNavigation(Level world) {
        GroundPathNavigation groundpathnavigation = new GroundPathNavigation(this, world);
        // Marks the ground navigator as able to float, so paths are not cut off when the mob ends
        // up in water.
        groundpathnavigation.setCanFloat(true);
        return groundpathnavigation;
    }

    @Override
    public boolean isInLove() {
        // Ready only when all five checks hold: cooldown at or below 0, adult, the thirsty and
        // hungry flags both 0, and not in the drink state.
        return breedCoolDown <= 0 && isAdult() && getThirsty() == 0 && getHungry() == 0 && getDataStateId() != STATE_DRINK;
    }

    /**
     * 获取Genetic信息用于调试显示
     * 
     * @return Genetic信息字符串
     */
    @Override
    public String getGeneticInfo() {
        // Returns a fixed message instead of throwing when no genome is available.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 显示关键基因特质
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are rated against the gene's default: above 1.2 times it
        // gets the high label, below 0.8 times the low label. For example, with a default of 1.0,
        // 1.25 is rated high.
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀"
                        : speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型"
                        : weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (").append(hungerResist > 1.15f ? "优秀" : hungerResist < 0.95f ? "较差" : "普通").append(")\n");

        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (").append(waterRetention > 1.15f ? "优秀" : waterRetention < 0.95f ? "较差" : "普通").append(")\n");

        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速"
                        : growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        // 显示适应性评分
        float fitness = getGenome().getFitness();
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }

    // === 基因系统 ===
    @Override
    public Genome getGenome() {
        // 首次访问时初始化基因
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    /**
     * The initialized flag is set before traits are applied, so a later getGenome call will not
     * overwrite the supplied genome.
     */
    @Override
    public void setGenome(Genome genome) {
        this.genome = genome;
        setGeneticsInitialized(true);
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
        return this.factorForBabyDimension;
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
    public void setGeneticsInitialized(boolean initialized) {
        this.geneticsInitialized = initialized;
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
    public void setDataStateId(int state) {
        this.entityData.set(DATA_STATE_ID, state);
    }

    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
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
        return partner;
    }

    @Override
    public void setBreedCoolDown(int breedCoolDown) {
        this.breedCoolDown = breedCoolDown;
    }

    /**
     * Clearing breeding writes state 0 unconditionally, which also replaces any other state, such
     * as drinking, that was set at that moment.
     */
    @Override
    public void setIsBreeding(boolean isBreeding) {
        // 状态 7 表示繁殖中，0 表示普通状态
        if (isBreeding) {
            this.entityData.set(DATA_STATE_ID, 7);
        } else {
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        return this.entityData.get(DATA_STATE_ID) == 7;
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

    /**
     * Water is clamped to 0..100 before it is stored, so 130 becomes 100 and -5 becomes 0.
     * updateThirsty then recomputes the thirsty flag. setDataHunger stores its value without
     * clamping.
     */
    @Override
    public void setDataWater(int water) {
        // 水分限制在 0 到上限之间
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, clampedWater);
        updateThirsty();
    }

    @Override
    public int getThirsty() {
        return thirsty;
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
    protected void setProductCooldown(int productCooldown) {
        this.productCooldown = productCooldown;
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
        return breedCoolDown;
    }

    @Override
    public int getBaseProductProductionInterval() {
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    /**
     * Value scales linearly with the synced weight: weight 5.0 gives 40 * 5.0 = 200.
     */
    @Override
    public double getEconomic() {
        // 经济价值与体重成正比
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
     * Only the player's UUID is kept, and null clears it, so no live Player reference is held
     * across ticks.
     */
    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // The player is resolved through the given level on each call. The result is null if
        // either value is null or if no player with that UUID is in that level.
        if (carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID ecoZoneUUID) {
        this.bornEcoZoneUUID = ecoZoneUUID;
    }

    protected SoundEvent getAmbientSound() {
        return ModSounds.KOALA_AMBIENT.get();
    }

    /**
     * Writing this counter moves the next aged() call, which fires once it passes 200 in
     * serverTick.
     */
    @Override
    public void setTenSecTick(int tenSecTick) {
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return tenSecTick;
    }

}
