/*
 * Defines a ground-dwelling, egg-laying duck mob whose numbers and behaviour plug into the shared
 * EGMob framework. Its per-tick server logic moves hunger, water, breeding and age timers and
 * decides when an adult may hold an egg in DATA_HAS_PRODUCT. The AI goal list ranks survival needs
 * (floating, chasing, food, water) above breeding and idle wandering. Most other methods are
 * overrides that report this species' constants or read and write synced entity data, so the base
 * class works from these values rather than its own. A genome is created on first access and
 * scales both body size and trait readouts.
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

public class KeurDuck extends EGMob {

    // 饱食度相关常量
    private static final int HUNGER_LOW_VALUE = 30;

    private static final int HUNGER_HIGH_VALUE = 50;

    // 水分度相关常量
    private static final int WATER_LOW_VALUE = 80;

    private static final int WATER_HIGH_VALUE = 100;

    // 年龄相关常量
    private static final float ADULT_AGE = 6000f;

    private static final float OLD_AGE = 43200f;

    private static final float DIE_AGE = 50400f;

    // 基础属性
    public static final double BASE_MAX_HEALTH = 6.0;

    public static final double BASE_SPEED = 0.15;

    public static final double BASE_ATTACK_DAMAGE = 2.0;

    public static final double BASE_FOLLOW_RANGE = 16.0;

    // 基础饱食度、水分、体重与生长速度
    public final float BASE_HUNGER = 10f;

    public final float BASE_WATER = 10f;

    public final float BASE_WEIGHT = 1f;

    public final int BASE_GROW_SPEED = 200;

    /**
     * Weight ceiling scales with the inherited WEIGHT_FACTOR.
     */
    public final float MAX_WEIGHT = 6f * WEIGHT_FACTOR;// 最大体重

    /**
     * Weight gained per growth step: the gap from base to max weight spread over OLD_AGE, times
     * BASE_GROW_SPEED; for a WEIGHT_FACTOR of 1 this is 5 / 43200 * 200, about 0.023.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / (OLD_AGE) * (float) BASE_GROW_SPEED;

    /**
     * Breeding cooldown length; serverTick lowers breedCoolDown by one per tick, so a value of
     * 10800 lasts 10800 ticks.
     */
    public final int BREEDING_COOLDOWN = 10800;

    /**
     * Per-instance lifespan that setDieAge can change, unlike getBaseDieAge, which always returns
     * the DIE_AGE constant.
     */
    private float dieAge = DIE_AGE; // 实体寿命

    public static final int PRODUCT_COOLDOWN_TIME = 1200;

    public static final int PRODUCT_PRODUCTION_INTERVAL = 2400;

    /**
     * Counts down once per server tick while positive; egg production waits until it reaches zero.
     */
    private int productCooldown = 0;

    /**
     * Counts up every server tick; once it reaches PRODUCT_PRODUCTION_INTERVAL (2400 ticks, two
     * minutes at 20 ticks per second) an egg is attempted, and it resets only on success.
     */
    private int productProductionTimer = 0;

    // 产品Item对象
    private final ItemLike product = ModProducts.KEUR_DUCK_EGG.get();

    // 经济价值
    private final double BASE_ECONOMIC = 32;

    // 基础实体单位大小
    public static final float entityDimentionWidth = 0.7f;

    public static final float entityDimentionHeight = 0.6f;

    /**
     * Multiplier applied to the base dimensions while the duck is a baby.
     */
    private final float factorForBabyDimension = 0.5f;

    // 基础比例
    public static final float baseScale = 0.8f;

    // 喜欢的食物
    public static final List<Ingredient> preferFoods = List.of(Ingredient.of(Items.WHEAT));

    // 攻击的动物列表
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();

    // 偏好环境类型
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FLOWER_FIELD;

    public KeurDuck(EntityType<? extends KeurDuck> type, Level world) {
        super(type, world);

        // 设置寻路惩罚值。-1.0f表示禁止，0.0f表示无惩罚
        setPathfindingMalus(PathType.DANGER_FIRE, -1.0f); // 禁止在危险火中寻路
        setPathfindingMalus(PathType.WATER, -1.0f);// 禁止在水中寻路
        setPathfindingMalus(PathType.WATER_BORDER, 0.0f); // 水边寻路无惩罚
        setPathfindingMalus(PathType.COCOA, -1.0f); // 禁止在可可果上寻路
        setPathfindingMalus(PathType.FENCE, -1.0f);

        // Marks the mob as persistent, so it is not removed by natural despawning.
        setPersistenceRequired();
        // Resets the instance lifespan to the species default.
        this.dieAge = DIE_AGE;
    }

    @Override
    public String getCurrentAnimationState() {
        // Drinking outranks movement; otherwise the real speed picks the clip, for example 0.03
        // gives "walk" and 0.08 gives "chase".
        float realSpeed = getCurrentRealMovementSpeed();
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
            return "idle";
        }
    }

    @Override
    protected void registerGoals() {
        // Lower numbers run first; FloatGoal at 0 keeps the duck afloat whenever it ends up in
        // water despite the water malus.
        goalSelector.addGoal(0, new FloatGoal(this));
        // Chasing and tempting share priority 1, so while one runs the other cannot cut in even
        // though both outrank eating.
        goalSelector.addGoal(1, new ChasingGoal(this, 2.0));// 追逐
        goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, preferFoods, false)); // 吸引
        // Only wheat crop blocks are eaten in the world, matching the wheat item preference.
        Set<Block> edibleBlocks = Set.of(Blocks.WHEAT);
        goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5, edibleBlocks)); // 吃作物
        goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5)); // 喝水
        goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5)); // 找食物
        goalSelector.addGoal(5, new BornBabyGoal(this, 1.0)); // 交配生宝宝
        goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3)); // 找伴侣
        goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8)); // 随机走动
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0f)); // 看玩家
        goalSelector.addGoal(9, new RandomLookAroundGoal(this)); // 随机看
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // 忽略甜浆果丛和仙人掌的伤害
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS))
            return false;
        // Any other damage source takes the normal path; the two sources filtered above are
        // reported as not taken.
        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick() {
        // tenSecTick triggers aging when it passes 200, i.e. on every 201st tick after a reset.
        tenSecTick++;
        // The hunger and water tick counters stop at 7200 and 8400 instead of growing without
        // bound.
        if (hungerTick < 7200) {
            hungerTick++;
        }
        if (waterTick < 8400) {
            waterTick++;
        }
        // Decremented with no floor, so it keeps going negative after the cooldown ends; isInLove
        // only needs it at or below zero.
        breedCoolDown--;
        productProductionTimer++;// 产品定时生产定时器
        // Hunger and water drain and health damage run every server tick, before the egg check, so
        // that check sees this tick's values.
        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();
        if (productCooldown > 0)
            productCooldown--;// 产品生产冷却时间
        if (tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL) {// 每隔一定时间尝试产蛋
            // An egg is flagged only if the cooldown is over and no egg is already held; if any
            // condition fails the timer is left above the interval, so the check repeats each tick
            // until it passes.
            if (getProductCooldown() <= 0 && !entityData.get(DATA_HAS_PRODUCT)) {
                if (isAdult() && canProduceProduct()) {
                    entityData.set(DATA_HAS_PRODUCT, true);
                    setProductProductionTimer(0);
                }
            }
        }
    }

    @Override
    protected void clientTick() {
    }

    // 产品生成配方
    @Override
    protected ItemStack generateProduct() {
        // Babies yield no item, so callers receive null for them.
        if (isBaby())
            return null;
        // A stack of one egg item.
        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        // Vanilla ticking runs first, then exactly one side-specific branch; the hunger, water,
        // breeding and egg counters advance only on the server.
        super.tick();
        if (level().isClientSide()) {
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

    @Override
    public void setDataHasProduct(boolean has) {
        entityData.set(DATA_HAS_PRODUCT, has);
    }

    @Override
    public boolean hasProduct() {
        return entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() {
        // Needs both hunger and water at or above 30, and an adult, before an egg can be set.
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
    public void setDieAge(float newDieAge) {
        this.dieAge = newDieAge;
    }

    @Override
    public EntityDimensions getDimensions() {
        // Uses the standing-pose size regardless of the current pose.
        return this.getDimensions(Pose.STANDING);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, KeurDuck.BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, KeurDuck.BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, KeurDuck.BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, KeurDuck.BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1)
                .add(Attributes.SCALE, 1.0D);
    }

    @Override
    public double getEGScale() {
        // Falls back to a factor of 1 when no genome is present.
        double weightFactor = 1.0f;
        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        double baseScale = getBaseScale();
        // Example: base scale 0.8 with a weight phenotype of 1.25 gives a scale of 1.0.
        double scale = baseScale * weightFactor;
        return scale;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Always false, so falls never hurt the duck.
        return false;
    }

    @Override
    protected PathNavigation createNavigation(Level world) {
        PathNavigation navigation = new GroundPathNavigation(this, world);
        // Lets the ground navigator keep moving while in water, even though the water malus keeps
        // planned paths out of it.
        navigation.setCanFloat(true); // 设置生物可以漂浮在水面
        return navigation;
    }

    @Override
    public boolean isInLove() {
        // All five conditions must hold: cooldown spent, adult, the hungry and thirsty flags both
        // zero as last computed by updateHungry and updateThirsty, and not in the drinking state.
        return breedCoolDown <= 0
                && this.isAdult()
                && this.getThirsty() == 0
                && this.getHungry() == 0
                && this.getDataStateId() != STATE_DRINK;
    }

    /**
     * 获取基因信息的详细描述（仅用于调试和显示）
     * 
     * @return 基因信息字符串
     */
    @Override
    public String getGeneticInfo() {
        // Returns a fixed message only if getGenome still yields null after its own lazy
        // initialization.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 基础性状
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are rated against their gene default: above 1.2 times it
        // earns the first label, below 0.8 times the second, otherwise the middle one; with a
        // default of 1.0, a speed of 1.3 rates as the first.
        info.append("速度: ")
                .append(String.format("%.2f", speed))
                .append(" (")
                .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀"
                        : speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ")
                .append(String.format("%.2f", weight))
                .append(" (")
                .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型"
                        : weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        // 生理特性
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // The two resistance traits use fixed cut-offs instead: above 1.15 rates highest, below
        // 0.95 lowest.
        info.append("耐饿能力: ")
                .append(String.format("%.2f", hungerResist))
                .append(" (")
                .append(hungerResist > 1.15f ? "优秀" : hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");

        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ")
                .append(String.format("%.2f", waterRetention))
                .append(" (")
                .append(waterRetention > 1.15f ? "优秀" : waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");

        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ")
                .append(String.format("%.2f", growthRate))
                .append(" (")
                .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速"
                        : growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        float fitness = getGenome().getFitness();
        // Fitness is printed as a score out of 10.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Adds nothing beyond what the superclass writes.
        super.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);

    }

    @Override
    public Genome getGenome() {
        // 确保genome不为null，确保基因初始化
        if (!geneticsInitialized || genome == null) {
            // Lazily creates the genome on first access, so callers of this method do not call
            // initializeGenetics themselves.
            initializeGenetics();
        }
        return genome;
    }

    /**
     * 设置基因组并应用基因性状
     * 
     * @param genome 基因组
     */
    @Override
    public void setGenome(Genome genome) {
        this.genome = genome;
        // Setting the flag before applyGeneticTraits means, for a non-null genome, that any
        // getGenome call made during trait application returns this genome rather than starting a
        // fresh initializeGenetics.
        setGeneticsInitialized(true);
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
        return this.factorForBabyDimension;
    }

    @Override
    public float getBaseDimensionWidth() {
        // 使用本类定义的实体基本尺寸参数
        return entityDimentionWidth;
    }

    @Override
    public float getBaseDimensionHeight() {
        // 使用本类定义的实体基本尺寸参数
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
        return KeurDuck.BASE_MAX_HEALTH;
    }

    @Override
    public double getBaseSpeed() {
        return KeurDuck.BASE_SPEED;
    }

    @Override
    public double getBaseAttackDamage() {
        return KeurDuck.BASE_ATTACK_DAMAGE;
    }

    @Override
    public double getBaseFollowRange() {
        return KeurDuck.BASE_FOLLOW_RANGE;
    }

    @Override
    public float getWeight() {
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
    public void setDataStateId(int state) {
        entityData.set(DATA_STATE_ID, state);

    }

    @Override
    public int getDataStateId() {
        return entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        // No range clamp here, unlike setDataWater; updateHungry recomputes the hungry flag that
        // isInLove reads.
        entityData.set(DATA_HUNGER, hunger);
        updateHungry();
    }

    @Override
    public int getDataHunger() {
        return entityData.get(DATA_HUNGER);
    }

    @Override
    public float getAge() {
        return entityData.get(DATA_AGE);
    }

    @Override
    public void setDataAge(float age) {
        entityData.set(DATA_AGE, age);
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
        // Breeding is encoded as state id 7; clearing it writes 0 whatever state was set before,
        // so callers should only clear a breeding state they set.
        if (isBreeding) {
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
        return entityData.get(DATA_WATER);
    }

    @Override
    public float getDataWeight() {
        return entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getDataWeightFactor() {
        return entityData.get(DATA_WEIGHT_FACTOR);
    }

    @Override
    public float getDataWaterFactor() {
        return entityData.get(DATA_WATER_FACTOR);
    }

    @Override
    public float getDataSpeedFacotr() {
        return entityData.get(DATA_SPEED_FACTOR);
    }

    @Override
    public float getDataHungerFactor() {
        return entityData.get(DATA_HUNGER_FACTOR);
    }

    @Override
    public float getDataGrowthFactor() {
        return entityData.get(DATA_GROWTH_FACTOR);
    }

    @Override
    public void setDataWater(int water) {
        // Clamped to 0..100, so 130 is stored as 100 and -5 as 0, before the thirsty flag is
        // recomputed.
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
        entityData.set(DATA_WATER, clampedWater);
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
    protected void setProductCooldown(int ProductCollDown) {
        this.productCooldown = ProductCollDown;
    }

    @Override
    protected void setProductProductionTimer(int productProductionTimer) {
        this.productProductionTimer = productProductionTimer;
    }

    @Override
    protected float getBaseHunger() {
        return this.BASE_HUNGER;
    }

    @Override
    protected float getBaseWater() {
        return this.BASE_WATER;
    }

    @Override
    protected float getBaseWeight() {
        return this.BASE_WEIGHT;
    }

    @Override
    protected int getBaseGrowSpeed() {
        return this.BASE_GROW_SPEED;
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
        return this.BREEDING_COOLDOWN;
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
        // Value grows linearly with synced weight: at a weight of 2.5 this returns 32 * 2.5 = 80.
        return BASE_ECONOMIC * entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getBaseScale() {
        return this.baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is kept, so the player is looked up again in getCarryingPlayer.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Returns null when no UUID is stored, no level is given, or that level has no player with
        // the UUID.
        if (carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(carryingPlayerUUID);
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
        return ModSounds.KEUR_DUCK_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        // Setting this below 200 delays the next aged() call; serverTick resets it to 0 after each
        // call.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }
}
