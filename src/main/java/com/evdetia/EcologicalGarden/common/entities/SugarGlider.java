/*
 * Defines a ground-walking sugar glider mob on top of EGMob. It supplies the species numbers that
 * the base class reads through getter overrides: hunger and water thresholds, ages, attributes,
 * dimensions, product and economic value. Each tick, tick() routes to serverTick() on the server,
 * which advances the hunger, water, breeding and product timers, runs EGMob's hunger, water and
 * health routines, ages the mob every 201 ticks and raises the has-product flag when production
 * conditions hold. Goals registered in registerGoals() drive behaviour, and most live state sits
 * in synced entity data keys declared on EGMob.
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

public class SugarGlider extends EGMob {

    // hunger
    private static final int HUNGER_LOW_VALUE = 30;
    /**
     * Upper hunger threshold, exposed through getHungerHighValue. The low value of 30 above is the
     * minimum level that canProduceProduct accepts for both hunger and water.
     */
    private static final int HUNGER_HIGH_VALUE = 50;

    // water
    private static final int WATER_LOW_VALUE = 80;
    /**
     * Upper water bound: setDataWater clamps every new value into 0..100, so setDataWater(130)
     * stores 100 and setDataWater(-5) stores 0.
     */
    private static final int WATER_HIGH_VALUE = 100;

    // age
    private static final float ADULT_AGE = 7200;
    /**
     * OLD_AGE also serves as the divisor in INCREASE_WEIGHT, so weight gain is spread over the
     * span up to old age.
     */
    private static final float OLD_AGE = 38400;
    /**
     * Default death age. It seeds the mutable dieAge field, which setDieAge may change, while
     * getBaseDieAge keeps returning this constant.
     */
    private static final float DIE_AGE = 43200;

    // attribute
    public static final double BASE_MAX_HEALTH = 12;
    /**
     * These base attribute values feed both createAttributes() and the getBase* overrides, so the
     * attribute builder and EGMob see the same numbers.
     */
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 2.0;
    public static final double BASE_FOLLOW_RANGE = 16;
    
    // life
    public final float BASE_HUNGER = 10;
    public final float BASE_WATER = 10;
    public final float BASE_WEIGHT = 1;
    public final int BASE_GROW_SPEED = 200;
    /**
     * WEIGHT_FACTOR comes from EGMob, and the weight ceiling is four times it.
     */
    public final float MAX_WEIGHT = 4 * WEIGHT_FACTOR;
    /**
     * This is the gain per growth step: (MAX_WEIGHT - 1) / 38400 * 200. If WEIGHT_FACTOR were 1, a
     * step would add 3 / 38400 * 200 = 0.015625, and 192 steps would add 3. The field must stay
     * declared after MAX_WEIGHT, because instance initialisers run in declaration order.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - 1) / OLD_AGE * BASE_GROW_SPEED; // 每次生长体重增加
    /**
     * Returned by getBreedingCooldown. serverTick lowers breedCoolDown by one every tick, and
     * isInLove needs it at or below zero.
     */
    public final int BREEDING_COOLDOWN = 15600;
    /**
     * This is the per-instance death age returned by getDieAge. It starts at DIE_AGE and can be
     * changed through setDieAge.
     */
    private float dieAge = DIE_AGE;

    // Product system
    public static final int PRODUCT_COOLDOWN_TIME = 1200; // 产品冷却时间（1分钟 = 1200游戏刻）
    /**
     * serverTick can flag a new product only once productProductionTimer has reached this many
     * ticks.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600; // 产品生产间隔（3分钟 = 3600游戏刻）

    // Product system instance fields
    private int productCooldown = 0; // 产品冷却计时器
    /**
     * productCooldown drops by one each server tick until it reaches 0. productProductionTimer
     * rises every server tick and goes back to 0 when a product is flagged.
     */
    private int productProductionTimer = 0; // 产品生产计时器

    // product of this mob
    private final ItemLike product = ModProducts.SUGAR_GLIDER_NECTAR_JAR.get();

    // economic attribute - base economic value
    private final double BASE_ECONOMIC = 405.0; // baseEconomic = baseGrowSpeed * 2.025;

    // entity dimension
    public static final float entityDimentionWidth = 0.8f;
    /**
     * These are the adult collision sizes returned by getBaseDimensionWidth and
     * getBaseDimensionHeight. Babies are scaled by factorForBabyDimension.
     */
    public static final float entityDimentionHeight = 1.2f;

    // for baby dimension, below
    // this factor will make sugar glider as half big as a adult in visual
    private final float factorForBabyDimension = 0.5f;

    // entity scale
    public static final float baseScale = 1.0f;

    // 食肉的MOB
    public static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(ModMeats.RAW_LOP_EARED_RABBIT.get()),
            Ingredient.of(ModMeats.COOKED_LOP_EARED_RABBIT.get()),
            Ingredient.of(ModMeats.RAW_KEUR_DUCK_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_KEUR_DUCK_MEAT.get()));

    // 用于攻击目标选择器的动物类列表
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
            LopEaredRabbit.class,
            KeurDuck.class);

    // MOB的首选生态环境
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FLOWER_FIELD;

    // 根据实体当前移动速度输出对应的模型动画状态id
    @Override
    public String getCurrentAnimationState() {
        // Drinking wins over movement. Otherwise real speed picks the state: above 0.005 up to
        // 0.05 gives walk, above 0.05 gives chase, and 0.005 or less gives idle. For example, 0.03
        // gives walk and 0.08 gives chase.
        float realSpeed = getCurrentRealMovementSpeed();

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
        if (this.isBreeing()) {
            return "walk";
        }
        if (this.isChase()) {
            return "chase";
        }
        if (this.isFind()) {
            return "chase";
        }

        return "idle";
    }

    public SugarGlider(EntityType<? extends SugarGlider> type, Level world) {
        super(type, world);

        // 设置寻路处罚值
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F); // 火旁边
        this.setPathfindingMalus(PathType.WATER, -1.0F); // 水
        // A malus of 0 makes water-edge nodes cost the same as open ground, which lets the
        // water-seeking goal reach the shore.
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F); // 水域附近
        this.setPathfindingMalus(PathType.COCOA, -1.0F); // 可可果
        this.setPathfindingMalus(PathType.FENCE, -1.0F); // 栅栏

        // Keeps the mob from despawning when players move far away.
        this.setPersistenceRequired(); // 设置实体不会因为离太远而消失

        // Resets the mutable death age to the species default for every new instance.
        this.dieAge = DIE_AGE;
    }

    // register goals
    @Override
    protected void registerGoals() {
        // Lower priority numbers are preferred. Floating comes first, then chasing and tempting
        // share priority 1, followed by water, food, birth, partner search, random walk and
        // looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));

        // The mob is tempted by a player holding any of the meats in preferFoods.
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false));

        // 寻找水
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));

        // 寻找食物
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));

        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));
        // 寻找繁殖伴侣
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));

        // 在地面行走
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));

        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
        // The target selector picks the nearest living entity of a class in attackAnimals, which
        // ChasingGoal then pursues.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false, false));
    }

    // override hurt, cactus and sweet berry bush will not damage it
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returning false before super.hurt means berry bush and cactus damage is ignored
        // completely. Every other source goes through normal damage handling.
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick() {
        // hungerTick stops at 7200 and waterTick at 8400, so those counters saturate instead of
        // growing without limit. tenSecTick keeps rising until the age check below resets it.
        tenSecTick++;

        if (hungerTick < 7200)
            hungerTick++;

        if (waterTick < 8400)
            waterTick++;

        // The breeding cooldown decrements every tick with no lower bound. setBreedCoolDown
        // restarts it.
        breedCoolDown--;

        // Product system timer update
        productProductionTimer++;

        // EGMob's hunger, water and health routines run after this tick's counters have advanced.
        reduceHunger(); // reduce hunger
        reduceWater(); // reduce water
        checkAndApplyHealthDamage(); // check and apply hp damage

        // Product system cooldown update
        if (productCooldown > 0) {
            productCooldown--;
        }

        // tenSecTick must exceed 200 before it resets, so aged() runs once every 201 ticks, about
        // ten seconds at 20 ticks per second.
        if (tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }

        // Check for product production
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL &&
                getProductCooldown() <= 0 &&
                !entityData.get(DATA_HAS_PRODUCT) &&
                isAdult() &&
                canProduceProduct()) {
            // All five checks must pass: at least 3600 ticks on the timer, cooldown expired, no
            // product already waiting, adult, and canProduceProduct. The timer then restarts from
            // 0. While a product waits, the timer keeps counting.
            entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }
    }



    // sugar glider has no client tick currently
    @Override
    protected void clientTick() {
    }

    // Generate products using the base class method
    @Override
    protected ItemStack generateProduct() {
        // Babies get null rather than an empty stack, so callers must handle null. Adults get a
        // one-item stack of the nectar jar.
        if (isBaby())
            return null;

        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        // super.tick() runs first, then exactly one side-specific routine. The server side updates
        // all the life and product timers; clientTick is empty.
        super.tick();

        if (level().isClientSide()) {
            clientTick();
        } else {
            serverTick();
        }
    }

    /**
     * 实现基类抽象方法 - 获取基础死亡年龄
     */
    @Override
    public float getBaseDieAge() {
        // Always the species constant, unlike getDieAge, which returns the possibly changed dieAge
        // field.
        return DIE_AGE;
    }

    /**
     * 实现基类抽象方法 - 获取基础产品冷却时间
     */
    @Override
    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }

    /**
     * 实现基类抽象方法 - 设置产品数据
     */
    @Override
    public void setDataHasProduct(boolean has) {
        entityData.set(DATA_HAS_PRODUCT, has);
    }

    /**
     * 实现基类抽象方法 - 判断实体是否有产品
     */
    @Override
    public boolean hasProduct() {
        return entityData.get(DATA_HAS_PRODUCT);
    }

    /**
     * 实现基类抽象方法 - 判断是否可以生产
     */
    @Override
    protected boolean canProduceProduct() {
        // Production needs a non-baby, with both hunger and water at or above 30.
        return !isBaby() && getDataHunger() >= HUNGER_LOW_VALUE && getDataWater() >= HUNGER_LOW_VALUE;
    }

    /**
     * 实现基类抽象方法 - 获取饥饿值低点阈值
     */
    @Override
    public int getHungerLowValue() {
        return HUNGER_LOW_VALUE;
    }

    /**
     * 实现基类抽象方法 - 获取饥饿值高点阈值
     */
    @Override
    public int getHungerHighValue() {
        return HUNGER_HIGH_VALUE;
    }

    /**
     * 实现基类抽象方法 - 获取水分值低点阈值
     */
    @Override
    public int getWaterLowValue() {
        return WATER_LOW_VALUE;
    }

    /**
     * 实现基类抽象方法 - 获取水分值高点阈值
     */
    @Override
    public int getWaterHighValue() {
        return WATER_HIGH_VALUE;
    }

    /**
     * 实现基类抽象方法 - 获取成年年龄
     */
    @Override
    public float getAdultAge() {
        return ADULT_AGE;
    }

    /**
     * 实现基类抽象方法 - 获取衰老年龄
     */
    @Override
    public float getOldAge() {
        return OLD_AGE;
    }

    /**
     * 实现基类抽象方法 - 获取死亡年龄
     */
    @Override
    public float getDieAge() {
        return dieAge;
    }

    /**
     * 实现基类抽象方法 - 设置死亡年龄
     */
    @Override
    public void setDieAge(float newDieAge) {
        this.dieAge = newDieAge;
    }

    /**
     * 实现基类抽象方法 - 获取实体尺寸
     */
    @Override
    public EntityDimensions getDimensions() {
        // Size requests without a pose are answered with the standing-pose dimensions.
        return getDimensions(Pose.STANDING);
    }

    /**
     * 实体属性设置
     */
    public static AttributeSupplier.Builder createAttributes() {
        // Builds the attribute set from the BASE_* constants. A step height of 1.0 lets the mob
        // walk up full blocks, and a scale of 1.0 is neutral size.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0)
                .add(Attributes.SCALE, 1.0);
    }

    @Override
    public double getEGScale() {
        // Scale is base scale times the genome's WEIGHT phenotype. For example, a phenotype of 1.2
        // with base scale 1.0 gives 1.2. The factor stays at 1.0 only if getGenome still returns
        // null after trying to initialise.
        double weightFactor = 1.0;
        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        // This local shadows the static baseScale, but it gets the same value through
        // getBaseScale().
        double baseScale = getBaseScale();
        double scale = baseScale * weightFactor;
        return scale;
    }

    /**
     * 防止在着陆的时候受伤
     */
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Always returning false means no fall, however long, damages the mob.
        return false;
    }

    @Override
    protected PathNavigation createNavigation(Level world) {
        // 创建地面路径导航
        PathNavigation navigation = new GroundPathNavigation(this, world);
        // Lets paths cross water surfaces by floating, even though the water malus keeps the
        // pathfinder away from open water nodes.
        navigation.setCanFloat(true); // 允许在必要时在水面上浮动

        return navigation;
    }

    @Override
    public boolean isInLove() {
        // Ready to breed only when the cooldown has reached zero or below, the mob is adult, both
        // the thirsty and hungry flags are 0, and it is not in the drinking state.
        return breedCoolDown <= 0 && isAdult() && getThirsty() == 0 && getHungry() == 0 && getDataStateId() != STATE_DRINK;
    }

    /**
     * 获取遗传信息的字符串表示
     * 
     * @return 遗传信息字符串
     */
    @Override
    public String getGeneticInfo() {
        // Builds a multi-line report. Speed, weight and growth rate are rated against 1.2x and
        // 0.8x their gene's default. Hunger and thirst resistance use the fixed cut-offs 1.15 and
        // 0.95. For example, with a default of 1.0, a speed of 1.25 lands in the top band and 0.75
        // in the bottom.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (")
                .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀"
                        : speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (")
                .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型"
                        : weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (")
                .append(hungerResist > 1.15f ? "优秀"
                        : hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");

        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (")
                .append(waterRetention > 1.15f ? "优秀"
                        : waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");

        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (")
                .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue()
                        * 1.2 ? "快速"
                                : growthRate < GeneType.GROWTH_RATE
                                        .getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        // The fitness score is printed with two decimals against a scale of 10.0.
        float fitness = getGenome().getFitness();
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    /**
     * 保存实体数据到NBT
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Adds nothing of its own: all saved fields come from EGMob's implementation, including
        // the product timers if that implementation writes them.
        super.addAdditionalSaveData(tag);
    }

    /**
     * 从NBT读取实体数据
     */
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    /**
     * 获取遗传信息
     * 
     * @return 遗传信息
     */
    @Override
    public Genome getGenome() {
        // Lazy initialisation means the first call creates a genome. A genome set earlier through
        // setGenome is kept, because setGenome flags genetics as initialised.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    /**
     * 设置遗传信息
     * 
     * @param genome 遗传信息
     */
    @Override
    public void setGenome(Genome genome) {
        // The flag is set before applyGeneticTraits runs, so any getGenome() call made while
        // traits are applied returns this genome rather than starting a new one.
        this.genome = genome;
        setGeneticsInitialized(true);
        applyGeneticTraits();
    }

    /**
     * 获取首选生态环境
     * 
     * @return 首选生态环境
     */
    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }

    @Override
    protected ItemLike getProductItemLike() {
        return this.product;
    }

    // 实现基类的抽象方法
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
        return this.geneticsInitialized;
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
        // Reads the same synced key as getDataWeight.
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
        // Hunger is stored without clamping, unlike water. updateHungry then refreshes the hungry
        // flag that isInLove and other checks read.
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
        return partner;
    }

    @Override
    public void setBreedCoolDown(int breedCoolDown) {
        this.breedCoolDown = breedCoolDown;
    }

    @Override
    public void setIsBreeding(boolean isBreeding) {
        if (isBreeding) {
            // State 7 marks breeding, which getIsBreeding tests. Clearing it writes 0, whatever
            // the state was before.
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
        // Clamps to 0..WATER_HIGH_VALUE before storing, then updateThirsty refreshes the thirsty
        // flag from the new level.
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

    @Override
    public double getEconomic() {
        // Value scales linearly with current weight: 405 * weight, so a weight of 2.0 gives 810.0.
        return BASE_ECONOMIC * entityData.get(DATA_WEIGHT);
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }
    /**
     * 实现基类抽象方法 - 获取基础缩放比例
     */
    @Override
    public float getBaseScale() {
        return baseScale;
    }

    /**
     * 设置当前载着此实体的玩家
     * 
     * @param player 载着此实体的玩家，null表示没有玩家载着
     */
    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is stored, so the player is looked up again on each read.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    /**
     * 获取当前载着此实体的玩家
     * 
     * @param level 世界实例，用于根据UUID获取玩家对象
     * @return 载着此实体的玩家，如果没有则返回null
     */
    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Returns null when no carrier is recorded, when the level is null, or when the level has
        // no player with that UUID.
        if (this.carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(this.carryingPlayerUUID);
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

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.SUGAR_GLIDER_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        // Lets outside code move the aging countdown. serverTick calls aged() once this value
        // exceeds 200.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }

}
