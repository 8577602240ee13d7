/*
 * Defines a desert mob on top of EGMob: it supplies species constants (life stages, hunger and
 * water thresholds, weight growth, product timing, size, preferred foods and prey), registers its
 * AI goals and runs per-tick upkeep on the server. Each server tick advances counters, calls the
 * inherited hunger, water and health routines, ages the animal roughly every ten seconds, and
 * flags a by-product as ready once the production timer, cooldown, adulthood and hunger/water
 * conditions all hold. The genome accessor initializes genetics on first use, and setGenome marks
 * genetics as initialized and then applies the traits. Most other members hand constants or synced
 * entity data to EGMob through overrides.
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

public class SandCat extends EGMob {

    // 动态死亡年龄，用于个体差异
    private float dieAge = 75600.0F;

    /**
     * Base attribute values, used by createAttributes and also exposed through the getBase*
     * getters.
     */
    public static final double BASE_MAX_HEALTH = 10.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 2.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    // 繁殖年龄设定
    private static final float ADULT_AGE = 10800.0F;
    private static final float OLD_AGE = 69600.0F;
    /**
     * Default lifespan in ticks; the constructor copies it into dieAge, and setDieAge can later
     * change that one instance, while getBaseDieAge always returns this constant.
     */
    private static final float DIE_AGE = 75600.0F;

    /**
     * Hunger and water thresholds returned to the base class; setDataWater also uses
     * WATER_HIGH_VALUE as the upper clamp, so stored water never exceeds 100.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;

    // 基础属性
    public final float BASE_HUNGER = 10.0F;
    public final float BASE_WATER = 10.0F;
    public final float BASE_WEIGHT = 2.0F;
    public final int BASE_GROW_SPEED = 200;
    /**
     * WEIGHT_FACTOR is inherited, so the adult weight cap scales with whatever value it holds when
     * this initializer runs.
     */
    public final float MAX_WEIGHT = 17.0F * WEIGHT_FACTOR;
    /**
     * Spreads the gain from BASE_WEIGHT to MAX_WEIGHT over 69600 ticks in steps of
     * BASE_GROW_SPEED; with a WEIGHT_FACTOR of 1 this is (17 - 2) / 69600 * 200, about 0.043 per
     * step.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / 69600 * BASE_GROW_SPEED;
    public final int BREEDING_COOLDOWN = 25200;

    // 副产品生产配置
    public static final int PRODUCT_PRODUCTION_INTERVAL = 2400; // 副产品生产间隔，2分钟
    /**
     * Returned by getBaseProductCooldownTime; serverTick counts productCooldown down by one per
     * tick until it reaches zero.
     */
    public static final int PRODUCT_COOLDOWN_TIME = 1200; // 产品冷却时间，1分钟

    // 副产品生产相关字段
    private int productCooldown = 0; // 副产品冷却时间
    /**
     * Counts up every server tick and is reset to 0 only when a product is flagged as ready, so it
     * keeps growing past the interval while the other conditions fail.
     */
    private int productProductionTimer = 0; // 副产品生产计时器

    /**
     * Resolved from the registry supplier once per instance, when the field is initialized.
     */
    private final ItemLike product = ModProducts.SAND_CAT_PAW_DANDER.get();

    // Economic base config
    private final double BASE_ECONOMIC = 138.0D;


    public static final float entityDimentionWidth = 0.8F;
    public static final float entityDimentionHeight = 0.5F;
    /**
     * Babies use half of the base width and height, as returned by getFactorForBabyDimension.
     */
    private final float factorForBabyDimension = 0.5F;

    /**
     * getEGScale multiplies this by the weight phenotype; for example, a phenotype of 1.1 gives
     * 1.3 * 1.1 = 1.43.
     */
    public static final float baseScale = 1.3F;

    // 喜欢的食物
    public static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(ModMeats.RAW_GERBIL_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_GERBIL_MEAT.get())
    );

    /**
     * Prey classes passed to the target goal, which makes this mob pick Gerbil entities as attack
     * targets.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
            Gerbil.class
    );

    // 首选生态环境
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.DESERT;


    // ==================== 构造函数和基础设置 ====================
    public SandCat(EntityType<? extends SandCat> type, Level world) {
        // In Minecraft, a malus of -1 makes the pathfinder treat that path type as impassable, so
        // routes avoid fire, water, cocoa and fences, while a malus of 0 leaves water borders at
        // no extra cost.
        super(type, world);
        // 设置寻路惩罚 - 猫科动物需要特殊的寻路策略
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F); // 猫往往避免水，需要自定义游泳实现
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F); // 猫可能在水边活动
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        this.setPersistenceRequired(); // 设置持久化要求
        // Resets the per-instance lifespan to the species default whenever a new entity is
        // constructed.
        this.dieAge = DIE_AGE;
    }

    @Override
    public String getCurrentAnimationState() {
        // Drinking takes precedence over movement. Otherwise, the measured speed picks the clip:
        // 0.03 gives walk, 0.08 gives chase, and exactly 0.005 still gives idle because that bound
        // is inclusive.
        float realSpeed = getCurrentRealMovementSpeed();

        // 首先检查特殊状态（非移动状态）
        if (this.isDrinking()) {
            return "drink";
        }

        // 根据实时移动速度判断动画状态
        if (realSpeed > 0.005F && realSpeed <= 0.05F) {
            // 行走状态：中低速
            return "walk";
        } else if (realSpeed > 0.05F) {
            // 追逐/跑动状态：高速
            return "chase";
        } else if (realSpeed <= 0.005F) {
            // 站立/待机状态：几乎不动
            return "idle";
        }

        // 如果速度无法判断，回退到原来的状态判断（兼容性）
        if (this.isBreeing()) {
            return "walk"; // 繁殖时通常移动较慢
        }

        if (this.isChase() || this.isFind()) {
            return "chase";
        }

        // 默认状态
        return "idle";
    }


    // ==================== 目标和行为系统 ====================
    @Override
    protected void registerGoals() {
        // A lower number means a higher priority. Chasing and tempting share priority 1, and
        // water-seeking outranks food, then birth, then partner search, so a thirsty animal looks
        // for water before it looks for a mate.
        this.goalSelector.addGoal(0, new FloatGoal(this)); // 基础生存行为
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0)); // 追逐
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, preferFoods, false));

        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5)); // 寻找水源 - 自定义移动速度
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5)); // 寻找食物 - 自定义移动速度

        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0)); // 生宝宝
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3)); // 寻找配偶 - 自定义移动速度

        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8)); // 随机游荡
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F)); // 观察玩家
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this)); // 随机环顾

        // 攻击目标
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false, false));
    }

    // ==================== 核心生命周期方法 ====================
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // 猫无视甜浆果丛和仙人掌伤害
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            // Returning false drops the damage before the base class sees it, so these sources
            // never reduce health.
            return false;
        }
        return super.hurt(source, amount);
    }

    /**
     * Upkeep order for each server tick: counters first, then the inherited hunger and water
     * reduction, then the health check, cooldown decay, aging and product readiness.
     */
    protected void serverTick() {

        this.tenSecTick++;
        // Each counter stops at its cap (7200 for hunger, 8400 for water) instead of growing
        // without bound.
        if (hungerTick < 7200) { // 6min = 360s = 7200 ticks
            hungerTick++;
        }

        if (waterTick < 8400) { // 7min = 420s = 8400 ticks
            waterTick++;
        }

        // The decrement has no floor, so the value drops below zero after the cooldown ends;
        // isInLove only checks whether it is at most 0.
        breedCoolDown--;

        // 副产品倒计时递增（用于固定周期制备/熟化判定）
        productProductionTimer++;

        // 饥饿度递减逻辑
        reduceHunger();

        // 水分递减逻辑
        reduceWater();

        // Runs after hunger and water have been reduced this tick, so it sees the updated values.
        checkAndApplyHealthDamage();
        if (productCooldown > 0) {
            productCooldown--;
        }

        //10s生成年龄
        if (tenSecTick > 200) {
            // The counter is incremented before this test, so it resets when it reaches 201, and
            // aged() therefore runs once every 201 ticks.
            tenSecTick = 0;
            aged();
        }

        // All conditions must hold on the same tick. With an interval of 2400 ticks, a cat that
        // becomes well fed at tick 3000 is flagged on the first tick after that, because the timer
        // has kept counting.
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL &&
                getProductCooldown() <= 0 &&
                !entityData.get(DATA_HAS_PRODUCT) &&
                isAdult() && canProduceProduct()) {

            entityData.set(DATA_HAS_PRODUCT, true);
            // Restarts the production interval. The cooldown is not set here, so whatever starts
            // it must do so when the product is collected.
            this.setProductProductionTimer(0);
        }
    }

    protected void clientTick() {
        // 客户端粒子效果可以在这里添加
    }


    @Override
    protected ItemStack generateProduct() {
        // 常规生成
        if(isBaby()){
            // Babies yield null instead of an empty stack.
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        // The base tick runs first, and then exactly one of the client or server routines runs,
        // depending on the logical side.
        super.tick();
        if (level().isClientSide()) {
            clientTick();
        } else {
            serverTick();
        }
    }

    // ==================== 数据同步和数据访问方法 ====================
    @Override
    public float getBaseDieAge() {
        // Species constant, as opposed to getDieAge, which returns this instance's possibly
        // modified value.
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
        // Uses a literal 30 for both stats, so hunger 30 with water 29 returns false, even though
        // WATER_LOW_VALUE is 80.
        return !isBaby() && getDataHunger() >= 30 && getDataWater() >= 30;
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
        // Always reports the standing-pose dimensions, whatever the current pose is.
        return getDimensions(Pose.STANDING);
    }

    // ==================== 属性系统 ====================
    public static AttributeSupplier.Builder createAttributes() {
        // Registers the starting attribute values. SCALE starts at 1.0 here, and the genetic size
        // comes separately from getEGScale.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0) // 猫可以上台阶
                .add(Attributes.SCALE, 1.0);
    }

    @Override
    public double getEGScale() {

        // Falls back to 1.0 only if the genome accessor returns null; getGenome initializes
        // genetics first when needed.
        double weightFactor = 1.0;
        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        // 计算新的尺寸
        double baseScale = getBaseScale();
        double scale = baseScale * weightFactor;

        return scale;
    }


    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Returning false means the fall causes no damage at any distance.
        return false; // 猫掉落不会产生伤害，模拟猫的跳跃能力
    }

    // ==================== 移动和寻路系统 ====================
    @Override
    protected PathNavigation createNavigation(Level world) {
        GroundPathNavigation navigation = new GroundPathNavigation(this, world);
        // Lets the navigator produce paths through water by floating, even though the water malus
        // keeps ordinary routes out of it.
        navigation.setCanFloat(true); // 猫能够游泳，需要在移动时避免进入危险区域
        return navigation;
    }

    // ==================== 繁殖系统 ====================
    @Override
    public boolean isInLove() {
        // Ready to breed only when the cooldown has expired, the cat is an adult, both the thirsty
        // and hungry flags are 0, and it is not in the drinking state.
        return this.breedCoolDown <= 0 && this.isAdult() && this.getThirsty() == 0 &&
                this.getHungry() == 0 && this.getDataStateId() != STATE_DRINK;
    }

    // ==================== 基因和遗传系统 ====================
    @Override
    public String getGeneticInfo() {
        // Builds a multi-line summary, with labels in Chinese matching the entity's other text.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 显示关键基因表型值
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are rated against 1.2x and 0.8x of the gene's default;
        // with a default of 1.0, a value of 1.25 is rated high and 0.75 is rated low.
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // The two resistance genes use fixed bounds instead: above 1.15 is rated high, below 0.95
        // is rated low.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (").append(hungerResist > 1.15f ? "优秀" :
                        hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");

        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (").append(waterRetention > 1.15f ? "优秀" :
                        waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");

        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        // 显示适应性评分
        float fitness = getGenome().getFitness();
        info.append("适应性评分: ").append(String.format("%.2f", fitness))
                .append("/10.0\n");

        return info.toString();
    }

    // ==================== NBT数据持久化 ====================
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only the base class's data is written; this override adds no tag entries of its own.
        super.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    // ==================== Getter和Setter方法 ====================
    @Override
    public Genome getGenome() {
        // 如果genome为null或者未初始化，确保初始化基因组
        if (!geneticsInitialized || genome == null) {
            // Lazy initialization: the first access creates the genome, so callers never see the
            // uninitialized state unless initializeGenetics leaves it null.
            initializeGenetics();
        }

        return genome;
    }

    @Override
    public void setGenome(Genome genome) {
        // The flag is set before the traits are applied, so a later getGenome call does not
        // reinitialize and replace the assigned genome.
        this.genome = genome;
        this.setGeneticsInitialized(true);

        // 应用遗传特征到实体属性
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
    public void setGeneticsInitialized(boolean initialized) {
        this.geneticsInitialized = initialized;
    }

    @Override
    public boolean getGeneticsInitialized() {
        return geneticsInitialized;
    }

    public double getBaseMaxHealth() {
        return BASE_MAX_HEALTH;
    }

    public double getBaseSpeed() {
        return BASE_SPEED;
    }

    public double getBaseAttackDamage() {
        return BASE_ATTACK_DAMAGE;
    }

    public double getBaseFollowRange() {
        return BASE_FOLLOW_RANGE;
    }

    public float getWeight() {
        return entityData.get(DATA_WEIGHT);
    }

    public float getSpeedFactor() {
        return SPEED_FACTOR;
    }

    public float getHungerFactor() {
        return HUNGER_FACTOR;
    }

    public float getWaterFactor() {
        return WATER_FACTOR;
    }

    /**
     * This value is shared with breeding: setIsBreeding writes 7 or 0 to the same slot, and
     * isInLove compares it with STATE_DRINK.
     */
    public void setDataStateId(int state) {
        this.entityData.set(DATA_STATE_ID, state);
    }

    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    public void setDataHunger(int hunger) {
        // Stores the value unclamped, unlike setDataWater, then refreshes the hungry flag from it.
        entityData.set(DATA_HUNGER, hunger);
        updateHungry();
    }

    public int getDataHunger() {
        return entityData.get(DATA_HUNGER);
    }


    public float getAge() {
        return entityData.get(DATA_AGE);
    }

    @Override
    public void setDataAge(float age) {
        entityData.set(DATA_AGE, age);
    }

    public void setPartner(EGMob partner) {
        this.partner = partner;
    }

    public EGMob getPartner() {
        return this.partner;
    }

    public void setBreedCoolDown(int breedCoolDown) {
        this.breedCoolDown = breedCoolDown;
    }

    public void setIsBreeding(boolean isBreeding) {
        if (isBreeding) {
            // State 7 marks breeding. Passing false always writes 0, which overwrites any other
            // state, such as drinking.
            this.entityData.set(DATA_STATE_ID, 7);
        } else {
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    public boolean getIsBreeding() {
        int entityState = this.entityData.get(DATA_STATE_ID);
        return entityState == 7;
    }

    public int getHungry() {
        return hungry;
    }

    public void setHungry(int hungry) {
        this.hungry = hungry;
    }

    public int getDataWater() {
        return entityData.get(DATA_WATER);
    }

    public float getDataWeight() {
        return entityData.get(DATA_WEIGHT);
    }

    public float getDataWeightFactor() {
        return entityData.get(DATA_WEIGHT_FACTOR);
    }

    public float getDataWaterFactor() {
        return entityData.get(DATA_WATER_FACTOR);
    }

    public float getDataSpeedFacotr() {
        return entityData.get(DATA_SPEED_FACTOR);
    }

    public float getDataHungerFactor() {
        return entityData.get(DATA_HUNGER_FACTOR);
    }

    public float getDataGrowthFactor() {
        return entityData.get(DATA_GROWTH_FACTOR);
    }

    @Override
    public void setDataWater(int water) {
        // 确保水分在合理范围内
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
        entityData.set(DATA_WATER, clampedWater);
        updateThirsty();
    }

    public int getThirsty() {
        return thirsty;
    }

    public int getProductProductionTimer() {
        return productProductionTimer;
    }

    public int getProductCooldown() {
        return productCooldown;
    }

    protected void setProductCooldown(int ProductCollDown) {
        // Counted down in serverTick, and it must be 0 or less before a new product can be
        // flagged.
        this.productCooldown = ProductCollDown;
    }

    protected void setProductProductionTimer(int productProductionTimer) {
        this.productProductionTimer = productProductionTimer;
    }


    protected float getBaseHunger() {
        return BASE_HUNGER;
    }

    protected float getBaseWater() {
        return BASE_WATER;
    }

    protected float getBaseWeight() {
        return BASE_WEIGHT;
    }

    protected int getBaseGrowSpeed() {
        return BASE_GROW_SPEED;
    }

    protected float getMaxWeight() {
        return MAX_WEIGHT;
    }

    protected float getIncreaseWeight() {
        return INCREASE_WEIGHT;
    }

    public int getBreedingCooldown() {
        return BREEDING_COOLDOWN;
    }

    public int getBreedCooldown() {
        return breedCoolDown;
    }

    public int getBaseProductProductionInterval() {
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    public double getEconomic() {
        // Uses the raw synced weight, so the value rises as the animal gains weight during growth.
        return BASE_ECONOMIC * entityData.get(DATA_WEIGHT);
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    public void setCarryingPlayer(@Nullable Player player) {
        // Stores only the player's UUID, and null clears it; the Player object is looked up again
        // on each getCarryingPlayer call.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Nullable
    @Override
    public Player getCarryingPlayer(Level level) {
        if (carryingPlayerUUID != null && level != null) {
            // Returns null when that player is not present in the given level.
            return level.getPlayerByUUID(carryingPlayerUUID);
        }
        return null;
    }

    public UUID getBornEcoZoneUUID() {
        return bornEcoZoneUUID;
    }

    public void setBornEcoZoneUUID(UUID ecoZoneUUID) {
        this.bornEcoZoneUUID = ecoZoneUUID;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.SAND_CAT_AMBIENT.get();
    }


    public void setTenSecTick(int tenSecTick) {
        // Setting this near 201 makes the next aging step happen sooner, because serverTick
        // compares it against 200.
        this.tenSecTick = tenSecTick;
    }

    public int getTenSecTick() {
        return tenSecTick;
    }
}
