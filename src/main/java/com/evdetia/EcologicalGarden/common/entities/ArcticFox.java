/*
 * Defines an arctic fox mob that hunts SnowHare, Penguin and Deer, prefers the SNOW environment
 * and yields ModProducts.ARCTIC_FOX_FUR. Each tick runs the superclass tick first, then serverTick
 * on the server, which advances the hunger, water, breeding, aging and product counters; the
 * client side does nothing extra. The product cycle depends on a timer, a cooldown and the synced
 * DATA_HAS_PRODUCT flag, and it only raises that flag, while generateProduct builds the item
 * stack. Most overrides either return this species' constants or read and write entity-data fields
 * inherited from EGMob, and the genome is created lazily the first time it is accessed.
 */
package com.evdetia.EcologicalGarden.common.entities;

import com.evdetia.EcologicalGarden.ai.goal.BornBabyGoal;
import com.evdetia.EcologicalGarden.ai.goal.ChasingGoal;
import com.evdetia.EcologicalGarden.ai.goal.EGTemptGoal;
import com.evdetia.EcologicalGarden.ai.goal.WalktoFindFoodGoal;
import com.evdetia.EcologicalGarden.ai.goal.WalktoFindPartnerGoal;
import com.evdetia.EcologicalGarden.ai.goal.WalktoFindWaterGoal;
import com.evdetia.EcologicalGarden.ai.goal.groundRandomWalkGoal;
import com.evdetia.EcologicalGarden.ai.goal.target.NearestAttackableTargetGoal;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.genetics.Genome;
import com.evdetia.EcologicalGarden.init.ModMeats;
import com.evdetia.EcologicalGarden.init.ModProducts;
import com.evdetia.EcologicalGarden.init.ModSounds;

import java.util.List;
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
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;

/**
 * 北极狐实体类。
 * 捕食雪兔、企鹅、鹿。
 *
 */
public class ArcticFox extends EGMob {

    /**
     * Hunger thresholds returned by getHungerLowValue and getHungerHighValue; canProduceProduct
     * compares both hunger and water against the low value of 30.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    /**
     * WATER_HIGH_VALUE is also the upper clamp in setDataWater, so stored water stays within 0 to
     * 100.
     */
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;

    /**
     * Age milestones returned by getAdultAge, getOldAge and getBaseDieAge; OLD_AGE also sets the
     * span over which INCREASE_WEIGHT spreads growth from BASE_WEIGHT to MAX_WEIGHT, so if
     * MAX_WEIGHT were 9 each growth step would add (9 - 1) / 43200 * 200, about 0.037.
     */
    private static final float ADULT_AGE = 9600f;
    private static final float OLD_AGE = 43200f;
    private static final float DIE_AGE = 51600f;

    /**
     * 基础最大生命值
     */
    public static final double BASE_MAX_HEALTH = 10.0D;

    /**
     * 基础移动速度
     */
    public static final double BASE_SPEED = 0.15D;

    /**
     * 基础攻击伤害
     */
    public static final double BASE_ATTACK_DAMAGE = 4.0D;

    /**
     * 基础追踪范围
     */
    public static final double BASE_FOLLOW_RANGE = 16.0D;

    /**
     * 基础饥饿值
     */
    public final float BASE_HUNGER = 10f;

    /**
     * 基础口渴值
     */
    public final float BASE_WATER = 10f;

    /**
     * 基础体重值
     */
    public final float BASE_WEIGHT = 1f;

    /**
     * BASE_GROW_SPEED 表示生物的基础生长速度
     */
    public final int BASE_GROW_SPEED = 200;

    /**
     * MAX_WEIGHT 表示生物的最大体重倍数
     */
    public final float MAX_WEIGHT = 9 * WEIGHT_FACTOR; // 要记得乘上质量因子

    /**
     * INCREASE_WEIGHT 表示生物每次生长增加的体重值
     */
    public final float INCREASE_WEIGHT = ((MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE) * BASE_GROW_SPEED;

    /**
     * 繁殖冷却时间常量
     */
    public final int BREEDING_COOLDOWN = 16560;

    /**
     * 老死时间
     */
    private float dieAge = DIE_AGE;

    /**
     * Exposed through getBaseProductCooldownTime; serverTick lowers productCooldown by one per
     * tick and stops at 0, and setProductCooldown is the only setter here.
     */
    public static final int PRODUCT_COOLDOWN_TIME = 1200; // 冷却时间

    /**
     * The number of ticks productProductionTimer must reach before DATA_HAS_PRODUCT can be raised,
     * which is three minutes at the standard 20 ticks per second.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600; // 产品生产时间

    private int productCooldown = 0;

    /**
     * Counts up every server tick with no cap and resets to 0 only when the product flag is
     * raised, so once it passes 3600 the flag appears on the first tick when all the other
     * conditions hold.
     */
    private int productProductionTimer = 0;

    /**
     * Resolved from its registry supplier when each fox is constructed, then returned by
     * getProductItemLike.
     */
    private final ItemLike product = ModProducts.ARCTIC_FOX_FUR.get();

    /**
     * 基础经济值
     */
    private final double BASE_ECONOMIC = 153;

    /**
     * Base hitbox size in blocks, reported through getBaseDimensionWidth and
     * getBaseDimensionHeight; the baby factor is reported through getFactorForBabyDimension.
     */
    public static final float entityDimentionWidth = 0.5f;
    public static final float entityDimentionHeight = 0.5f;
    private final float factorForBabyDimension = 0.5f;

    /**
     * Multiplied by the WEIGHT phenotype in getEGScale; for example, a phenotype of 1.2 gives a
     * scale of 1.8.
     */
    public static final float baseScale = 1.5f;

    /**
     * 北极狐偏好的食物列表
     */
    private static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(ModMeats.RAW_SNOW_HARE_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_SNOW_HARE_MEAT.get()),
            Ingredient.of(ModMeats.RAW_PENGUIN_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_PENGUIN_MEAT.get()),
            Ingredient.of(ModMeats.RAW_DEER_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_DEER_MEAT.get()));

    /**
     * Prey classes handed to NearestAttackableTargetGoal in registerGoals.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(SnowHare.class,
            Penguin.class,
            Deer.class);

    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.SNOW;

    public ArcticFox(EntityType<? extends ArcticFox> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // A malus of -1 makes fire danger, water, cocoa and fence nodes unwalkable for the path
        // finder, while a malus of 0 lets water border nodes cost nothing extra.
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        // Persistence keeps the fox from despawning naturally.
        this.setPersistenceRequired();
        this.dieAge = DIE_AGE;

    }

    @Override
    public String getCurrentAnimationState() {
        float realSpeed = this.getCurrentRealMovementSpeed();

        // Drinking takes precedence over movement. Otherwise the measured speed picks the clip:
        // 0.03 gives walk, 0.1 gives chase and 0.004 gives idle, and a speed of exactly 0.005 or
        // 0.05 falls into the lower band.
        if (this.isDrinking()) {
            return "drink";
        }

        if (realSpeed > 0.005f && realSpeed <= 0.05f) {
            return "walk";
        } else if (realSpeed > 0.05f) {
            return "chase";
        } else if (realSpeed <= 0.005f) {
            return "idle";
        }

        // 其他行为映射到对应动画
        else if (this.isBreeing()) {
            return "walk";
        } else if (this.isChase()) {
            return "chase";
        } else if (this.isFind()) {
            return "chase";
        }
        // 默认状态
        return "idle";
    }

    @Override
    protected void registerGoals() {
        // In the vanilla goal selector lower numbers take precedence, so floating outranks
        // everything, chasing and the preferFoods tempt goal share priority 1, and the water and
        // food needs run before breeding, wandering and looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this)); // 漂浮
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));// 追杀
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false)); // 引诱
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D)); // 寻找水源
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D)); // 寻找食物
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D)); // 繁殖
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D)); // 寻找伴侣
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D)); // 随机行走
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F)); // 看向玩家
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this)); // 随机环顾

        // Picks prey from attackAnimals at priority 2 of the separate target selector.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false, false));
    }

    /**
     * 设置北极狐不会受到甜浆果丛和仙人掌伤害
     *
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returning false before super.hurt drops the damage entirely, so berry bushes and cacti
        // skip all of the superclass damage handling.
        if (source.is(DamageTypes.SWEET_BERRY_BUSH))
            return false;
        if (source.is(DamageTypes.CACTUS))
            return false;
        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick() {
        // 服务端逻辑
        tenSecTick += 1;
        // Hunger and water ticks stop at 7200 and 8400, but breedCoolDown has no floor and keeps
        // falling below 0, which isInLove treats the same as 0.
        if (this.hungerTick < 7200)
        {
            this.hungerTick += 1;
        }
        if (this.waterTick < 8400)
        {
            this.waterTick += 1;
        }
        this.breedCoolDown -= 1;
        this.productProductionTimer += 1;

        // Hunger, water and health damage are updated before the product check below, so
        // canProduceProduct sees this tick's values.
        this.reduceHunger();
        this.reduceWater();
        this.checkAndApplyHealthDamage();
        if (productCooldown > 0) {
            productCooldown--;
        }
        // tenSecTick resets only after it exceeds 200, so aged runs once every 201 ticks.
        if (tenSecTick > 200) {
            tenSecTick = 0;
            this.aged();
        }
        // All five conditions must hold at once; because the flag is synced entity data, setting
        // it also reaches clients, and resetting the timer starts the next 3600-tick wait.
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && getProductCooldown() <= 0
                && !this.entityData.get(DATA_HAS_PRODUCT)
                && this.isAdult() && canProduceProduct()) {
            entityData.set(DATA_HAS_PRODUCT, true); // 通知客户端更新
            setProductProductionTimer(0);
        }

    }

    @Override
    protected void clientTick() {
    }

    @Override
    protected ItemStack generateProduct() {
        // Babies yield null instead of an empty stack, so callers must check for null.
        if (this.isBaby()) {
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        // The superclass tick runs first, so the side-specific logic works on the state that tick
        // leaves behind.
        super.tick();
        if (this.level().isClientSide()) {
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
    public void setDataHasProduct(boolean flag) {
        this.entityData.set(DATA_HAS_PRODUCT, flag);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    /**
     * Requires a non-baby whose hunger and water are each at least HUNGER_LOW_VALUE (30);
     * serverTick also requires isAdult, a finished timer, a zero cooldown and no product already
     * waiting.
     */
    @Override
    protected boolean canProduceProduct() {
        // 检查营养与水分是否达到生产要求
        return !isBaby() && getDataHunger() >= HUNGER_LOW_VALUE && getDataWater() >= HUNGER_LOW_VALUE;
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

    /**
     * Returns the adjustable dieAge, which starts at DIE_AGE and changes only through setDieAge,
     * while getBaseDieAge always returns the constant.
     */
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
        // Always delegates to the standing pose, so the reported size does not change with pose.
        return getDimensions(Pose.STANDING);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The main attributes come from the BASE_ constants, and a step height of 1 lets the fox
        // walk up one-block ledges without jumping.
        return EGMob
                .createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1f)
                .add(Attributes.SCALE, 1f);
    }

    @Override
    public double getEGScale() {
        // weightFactor stays 1.0 only if getGenome still returns null after its lazy
        // initialization; otherwise the scale is getBaseScale times the WEIGHT phenotype, for
        // example 1.5 × 0.8 = 1.2.
        double weightFactor = 1.0D;

        // 获取体型基因影响
        if (this.getGenome() != null) {
            weightFactor = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        double baseScale = this.getBaseScale();
        double scale = baseScale * weightFactor;

        return scale;

    }

    /**
     * 北极狐不受摔落伤害
     */
    @Override
    public boolean causeFallDamage(float pFallDistance, float pMultiplier, DamageSource pSource) {
        // Returning false for every fall means no fall damage, whatever the distance or
        // multiplier.
        return false;
    }

    @Override
    protected PathNavigation createNavigation(Level pLevel) {
        PathNavigation Pathnavigationground = new GroundPathNavigation(this, pLevel);
        // Floating is enabled on the ground navigator to match FloatGoal, which keeps the fox at
        // the surface in water.
        Pathnavigationground.setCanFloat(true);
        return Pathnavigationground;
    }

    @Override
    public boolean isInLove() {
        // All conditions must hold at once: a breeding cooldown at or below 0, adulthood, hungry
        // and thirsty flags both at 0, and a state other than STATE_DRINK; since serverTick lowers
        // breedCoolDown by one per tick, a cooldown set to 16560 clears after 16560 ticks.
        return breedCoolDown <= 0 && isAdult() && getThirsty() == 0 && getHungry() == 0 && getDataStateId() != STATE_DRINK;
    }

    /**
     * 获取北极狐的遗传特征描述
     * 
     * @return 遗传信息字符串
     */
    @Override
    public String getGeneticInfo() {
        // Returns a fixed notice when no genome is available even after lazy initialization.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 显示各项基因特征
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth are rated against 1.2 and 0.8 times their gene default, so with
        // a default of 1.0 a speed of 1.25 reads 优秀 and 0.75 reads 较差, while a value exactly on a
        // bound counts as 普通.
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀"
                        : (speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通"))
                .append(")\n");

        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型"
                        : (weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通"))
                .append(")\n");

        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use fixed bounds instead: above 1.15 rates high and below
        // 0.95 rates low, so a value of 1.0 reads 普通.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (").append(hungerResist > 1.15f ? "优秀"
                        : (hungerResist < 0.95f ? "较差" : "普通"))
                .append(")\n");

        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (").append(waterRetention > 1.15f ? "优秀"
                        : (waterRetention < 0.95f ? "较差" : "普通"))
                .append(")\n");

        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速"
                        : (growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通"))
                .append(")\n");

        // 显示适应性评分
        float fitness = getGenome().getFitness();
        // Fitness is printed next to a fixed /10.0 label, and the text does not clamp or rescale
        // the value.
        info.append("适应性评分: ").append(String.format("%.2f", fitness))
                .append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        // Adds nothing to the superclass data, so any new per-fox field has to be written here and
        // read back in readAdditionalSaveData.
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        // Must read back whatever addAdditionalSaveData writes, under the same keys and types.
        super.readAdditionalSaveData(compound);
    }

    @Override
    public Genome getGenome() {
        // 确保基因在初始化后才能访问
        if (!geneticsInitialized || genome == null) {
            // Initializes on first access or whenever the genome is missing, so callers such as
            // getEGScale and getGeneticInfo get a genome without a separate setup call.
            initializeGenetics();
        }
        return genome;
    }

    @Override
    public void setGenome(Genome genome) {
        // Marking genetics as initialized stops getGenome from replacing the supplied genome on
        // its next call.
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
        return this.geneticsInitialized;
    }

    /**
     * 获取基础最大生命值
     * 
     * @return 基础最大生命值
     */
    @Override
    public double getBaseMaxHealth() {
        return BASE_MAX_HEALTH;
    }

    /**
     * 获取基础移动速度
     * 
     * @return 基础移动速度
     */
    @Override
    public double getBaseSpeed() {
        return BASE_SPEED;
    }

    /**
     * 获取基础攻击伤害
     * 
     * @return 基础攻击伤害
     */
    @Override
    public double getBaseAttackDamage() {
        return BASE_ATTACK_DAMAGE;
    }

    /**
     * 获取基础追踪范围
     * 
     * @return 基础追踪范围
     */
    @Override
    public double getBaseFollowRange() {
        return BASE_FOLLOW_RANGE;
    }

    /**
     * 获取体重值
     *
     * @return 体重值
     */
    @Override
    public float getWeight() {
        // Reads DATA_WEIGHT from the synced entity data, so client and server report the same
        // weight.
        return (float) this.entityData.get(DATA_WEIGHT);
    }

    /**
     * 获取速度因子
     *
     * @return 速度因子
     */
    @Override
    public float getSpeedFactor() {
        return SPEED_FACTOR;
    }

    /**
     * 获取饥饿因子
     *
     * @return 饥饿因子
     */
    @Override
    public float getHungerFactor() {
        return HUNGER_FACTOR;
    }

    /**
     * 获取口渴因子
     *
     * @return 口渴因子
     */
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
        // Stores hunger without clamping, unlike setDataWater, then refreshes the hungry flag that
        // isInLove reads.
        this.entityData.set(DATA_HUNGER, hunger);
        updateHungry();
    }

    @Override
    public int getDataHunger() {
        return this.entityData.get(DATA_HUNGER);
    }

    @Override
    public float getAge() {
        return (float) this.entityData.get(DATA_AGE);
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
    public void setBreedCoolDown(int cooldown) {
        this.breedCoolDown = cooldown;
    }

    /**
     * 设置繁殖标志
     *
     * @param flag 繁殖标志
     */
    @Override
    public void setIsBreeding(boolean flag) {
        if (flag) {
            // State id 7 marks breeding and getIsBreeding checks for exactly that value; passing
            // false writes 0 whatever state was active before.
            this.entityData.set(DATA_STATE_ID, 7);
        } else {
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    /**
     * 获取繁殖标志
     *
     * @return 是否在繁殖
     */
    @Override
    public boolean getIsBreeding() {
        return this.entityData.get(DATA_STATE_ID) == 7;
    }

    /**
     * 获取饥饿值
     *
     * @return 饥饿值
     */
    @Override
    public int getHungry() {
        return this.hungry;
    }

    /**
     * 设置饥饿值
     *
     * @param value 饥饿值
     */
    @Override
    public void setHungry(int value) {
        this.hungry = value;
    }

    /**
     * 获取水分值
     *
     * @return 水分值
     */
    @Override
    public int getDataWater() {
        return this.entityData.get(DATA_WATER);
    }

    /**
     * 获取体重值
     *
     * @return 体重值
     */
    @Override
    public float getDataWeight() {
        return this.entityData.get(DATA_WEIGHT);
    }

    /**
     * 获取体重因子
     *
     * @return 体重因子
     */
    @Override
    public float getDataWeightFactor() {
        return this.entityData.get(DATA_WEIGHT_FACTOR);
    }

    /**
     * 获取水分因子
     *
     * @return 水分因子
     */
    @Override
    public float getDataWaterFactor() {
        return this.entityData.get(DATA_WATER_FACTOR);
    }

    /**
     * 获取速度因子
     *
     * @return 速度因子
     */
    @Override
    public float getDataSpeedFacotr() {
        return this.entityData.get(DATA_SPEED_FACTOR);
    }

    /**
     * 获取饥饿因子
     *
     * @return 饥饿因子
     */
    @Override
    public float getDataHungerFactor() {
        return this.entityData.get(DATA_HUNGER_FACTOR);
    }

    /**
     * 获取生长因子
     *
     * @return 生长因子
     */
    @Override
    public float getDataGrowthFactor() {
        return this.entityData.get(DATA_GROWTH_FACTOR);
    }

    /**
     * 设置水分值
     *
     * @param value 水分值
     */
    @Override
    public void setDataWater(int value) {
        // Clamps into the range 0 to getWaterHighValue before storing and refreshing the thirsty
        // flag; for example, 130 becomes 100 and -5 becomes 0.
        value = Math.min(getWaterHighValue(), Math.max(0, value));

        this.entityData.set(DATA_WATER, value);
        updateThirsty();
    }

    /**
     * 获取口渴标志
     *
     * @return 口渴标志
     */
    @Override
    public int getThirsty() {
        return this.thirsty;
    }

    /**
     * 获取产品生产计时器
     *
     * @return 计时器
     */
    @Override
    public int getProductProductionTimer() {
        return this.productProductionTimer;
    }

    /**
     * 获取产品冷却时间
     *
     * @return 冷却时间
     */
    @Override
    public int getProductCooldown() {
        return this.productCooldown;
    }

    /**
     * 设置产品冷却时间
     *
     * @param value 冷却时间
     */
    @Override
    protected void setProductCooldown(int value) {
        this.productCooldown = value;
    }

    /**
     * 设置产品生产计时器
     *
     * @param value 计时器
     */
    @Override
    protected void setProductProductionTimer(int value) {
        this.productProductionTimer = value;
    }

    /**
     * 获取基础饥饿值
     *
     * @return 基础饥饿值
     */
    @Override
    protected float getBaseHunger() {
        return this.BASE_HUNGER;
    }

    /**
     * 获取基础水分值
     *
     * @return 基础水分值
     */
    @Override
    protected float getBaseWater() {
        return this.BASE_WATER;
    }

    /**
     * 获取基础体重值
     *
     * @return 基础体重值
     */
    @Override
    protected float getBaseWeight() {
        return this.BASE_WEIGHT;
    }

    /**
     * 获取基础生长速度
     *
     * @return 基础生长速度
     */
    @Override
    protected int getBaseGrowSpeed() {
        return this.BASE_GROW_SPEED;
    }

    /**
     * 获取最大体重
     *
     * @return 最大体重
     */
    @Override
    protected float getMaxWeight() {
        return this.MAX_WEIGHT;
    }

    /**
     * 获取每次增加的体重值
     *
     * @return 每次增加的体重值
     */
    @Override
    protected float getIncreaseWeight() {
        return this.INCREASE_WEIGHT;
    }

    /**
     * 获取繁殖冷却时间
     *
     * @return 繁殖冷却时间
     */
    @Override
    public int getBreedingCooldown() {
        return this.BREEDING_COOLDOWN;
    }

    /**
     * 获取繁殖冷却计时器
     *
     * @return 繁殖冷却计时器
     */
    @Override
    public int getBreedCooldown() {
        return this.breedCoolDown;
    }

    /**
     * 获取基础产品生产间隔
     *
     * @return 基础产品生产间隔
     */
    @Override
    public int getBaseProductProductionInterval() {
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    @Override
    public double getEconomic() {
        // The value scales linearly with the current weight; a weight of 2.0 gives 153 × 2 = 306.
        return BASE_ECONOMIC * (float) this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is kept, so getCarryingPlayer looks the player up again on each call.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        if (this.carryingPlayerUUID != null && level != null) {
            // Returns null when no UUID is stored, when the level is null, or when that player is
            // not in the given level.
            return level.getPlayerByUUID(this.carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID bornEcoZoneUUID) {
        this.bornEcoZoneUUID = bornEcoZoneUUID;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Fetched from the sound registry supplier on each call.
        return ModSounds.ARCTIC_FOX_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        // tenSecTick drives the 201-tick aging interval in serverTick, so setting it changes when
        // aged runs next.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return tenSecTick;
    }

}
