/*
 * Defines a grassland carnivore mob whose behaviour is driven by per-tick server counters: hunger
 * and water drain, aging every 201 ticks, and a fur product that becomes available once an adult
 * has waited out the production interval while fed and watered. Most tuning lives in constants
 * that the base class reads back through the many small getter overrides, while live values such
 * as hunger, water, weight, age and state id sit in synced entity data. Goals are registered once,
 * with lower numbers winning, and target the listed prey classes. Genetics are created lazily on
 * first access, and the weight phenotype scales the model size.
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

//雪貂
public class Ferret extends EGMob {
    /**
     * Hunger thresholds handed to the base class through getHungerLowValue and getHungerHighValue;
     * the low value also gates product generation.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;

    /**
     * Water thresholds; the high value is also the upper clamp applied in setDataWater.
     */
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;


    // 生命周期常量
    private static final float ADULT_AGE = 8400.0f;         // ～成年
    /**
     * Ages are compared against the value stored in DATA_AGE, so they use the same unit that
     * aged() advances by.
     */
    private static final float OLD_AGE = 50400.0f;     // ～衰老
    private static final float DIE_AGE = 57600.0f;     // ～最大年龄


    // 生物属性基础值
    public static final double BASE_MAX_HEALTH = 10;
    public static final double BASE_SPEED = 0.15D;
    public static final double BASE_ATTACK_DAMAGE = 2.0D;
    public static final double BASE_FOLLOW_RANGE = 16.0D;

    /**
     * Instance constants that are returned through the protected base-value getters rather than
     * read directly by the base class.
     */
    public final float BASE_HUNGER = 10.0f; //饥饿值基准
    public final float BASE_WATER = 10.0f; // 饮水值基准
    public final float BASE_WEIGHT = 2.0f; // 体重基准
    public final int BASE_GROW_SPEED = 200; // 生长速度基准

    //TODO 想个更合理的增长公式
    public final float MAX_WEIGHT = 13.0f * WEIGHT_FACTOR;           // 最大体重
    /**
     * Growth per aging step, spread so that weight goes from 2 to MAX_WEIGHT by OLD_AGE; with a
     * WEIGHT_FACTOR of 1 this is (13 - 2) / 50400 * 200 ≈ 0.0437 per step.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - 2.0f) / OLD_AGE * BASE_GROW_SPEED; // 每200t体重增加量

    /**
     * Value returned by getBreedingCooldown; isInLove refuses breeding while breedCoolDown is
     * still positive.
     */
    public final int BREEDING_COOLDOWN = 19800; // 繁殖冷却时间

    // 个体死亡年龄
    private float dieAge = DIE_AGE;

    // 产物冷却时间 (单位: ticks)
    public static final int PRODUCT_COOLDOWN_TIME = 2400;
    // 生成产物周期 (单位: ticks)
    public static final int PRODUCT_PRODUCTION_INTERVAL = 2400;
    // 当前产物冷却计时器 (单位: ticks)
    private int productCooldown = 0;
    /**
     * Counts up every server tick and is reset only when a product is actually flagged, so a
     * blocked attempt is retried on the next tick.
     */
    private int productProductionTimer = 0;

    /**
     * Resolved once per entity from the registry supplier, so the registry must already be
     * populated when a Ferret is constructed.
     */
    private final ItemLike product = ModProducts.FERRET_FUR.get(); // 雪貂皮毛

    /**
     * Multiplied by the synced weight in getEconomic.
     */
    private final double BASE_ECONOMIC = 140.0; // 可以根据产品的实际价值调整这个基础值

    //默认
    public static final float entityDimentionWidth = 0.8f;  // 实体 基础宽度
    public static final float entityDimentionHeight = 0.5f;  // 实体 基础高度

    /**
     * Returned by getFactorForBabyDimension for the base class to shrink babies.
     */
    private final float factorForBabyDimension = 0.5f; // 幼崽尺寸因子

    public static final float baseScale = 1.5f;  // 实体 基础缩放比例

    /**
     * Shared by the tempt goal and getPreferFoods; each entry wraps a single registered meat item.
     */
    public static final List<Ingredient> preferFoods = List.of(
            //生肉
            Ingredient.of(ModMeats.RAW_SNOW_HARE_MEAT.get()),
            //熟肉
            Ingredient.of(ModMeats.COOKED_SNOW_HARE_MEAT.get()),
            //生肉
            Ingredient.of(ModMeats.RAW_PENGUIN_MEAT.get()),
            //熟肉
            Ingredient.of(ModMeats.COOKED_PENGUIN_MEAT.get())
    );

    /**
     * Prey classes handed to the target goal in registerGoals.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
        SnowHare.class, Penguin.class
    );

    // 设置首选生态环境
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.GRASSLAND;

    public Ferret(EntityType<? extends Ferret> type, Level world) {
        super(type, world);
        // A malus of -1 makes these node types impassable to the pathfinder, so the ferret avoids
        // fire, water, cocoa and fences, while water edges cost nothing extra.
        this.setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.WATER, -1.0F);
        this.setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.COCOA, -1.0F);
        this.setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.FENCE, -1.0F);
        // Marks the mob as persistent so that the world does not despawn it when players move
        // away.
        this.setPersistenceRequired();
        dieAge = DIE_AGE;
    }

    @Override
    public String getCurrentAnimationState() {
        // The drinking check comes first, so a ferret that is moving while drinking still shows
        // the drink animation.
        float realSpeed = getCurrentRealMovementSpeed();
        if (isDrinking()) {
            return "drink";
        }

        // Speed bands: 0.03 gives walk, 0.06 gives chase, and 0.005 or below gives idle, so
        // together they cover every non-NaN speed.
        if ((realSpeed > 0.005f)  && (realSpeed <= 0.05f)) {
            return "walk";
        } else if (realSpeed > 0.05f) {
            return "chase";
        } else if (realSpeed <= 0.005f) {
            return "idle";
        }


        if (isBreeing()) {
            return "walk";
        } else if (isChase()) {
            return "chase";
        } else if (isFind()) {
            return "chase";
        } else {
            return "idle";
        }
    }

    /**
     * Goal priorities: lower numbers run first, so floating beats everything, while chasing and
     * tempting share priority 1, and thirst (3) is handled before hunger (4), birth (5) and
     * finding a partner (6).
     */
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false));
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
        // Target goal on the separate target selector, picking the nearest SnowHare or Penguin for
        // ChasingGoal to pursue.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false,  /* 不检查视线 */ false));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returning false without calling super means these sources deal no damage and trigger no
        // hurt reaction.
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false; // 免疫甜浆果丛和仙人掌的伤害
        }
        return super.hurt(source, amount);
    }

    /**
     * Runs only on the server, through tick(), and advances every survival counter once per tick
     * before the threshold checks that consume them.
     */
    @Override
    protected void serverTick() {
        tenSecTick++;

        // Hunger and water tick counters saturate at 7200 and 8400 instead of growing without
        // bound.
        if (hungerTick < 7200) {
            hungerTick++;
        }

        if (waterTick < 8400) {
            waterTick++;
        }

        breedCoolDown--;

        productProductionTimer++;

        // Applied every tick after the counters advance, so the drain and damage logic always sees
        // the updated tick values.
        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();

        if (productCooldown > 0) {
            --productCooldown;
        }

        // The counter must exceed 200, so aging runs every 201 ticks: it goes 0 → 201, triggers,
        // and resets to 0.
        if (tenSecTick > 200) {
            tenSecTick = 0;

            aged();

        }

        // The cheap timer, cooldown, flag and adult checks run first, and canProduceProduct then
        // checks hunger and water; the timer is reset only when the flag is set.
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && getProductCooldown() <= 0 && !entityData.get(DATA_HAS_PRODUCT) && isAdult()) {

            if (canProduceProduct()) {
                entityData.set(DATA_HAS_PRODUCT, true);
                setProductProductionTimer(0);
            }
        }
    }

    @Override
    protected void clientTick() {
    }
    @Override
    protected ItemStack generateProduct() {
        // Babies produce nothing, so callers receive null rather than an empty stack.
        if (isBaby()) {
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        // Runs the vanilla tick first, then dispatches to the side-specific logic, so all survival
        // state changes happen on the server only.
        super.tick();

        // 检查当前世界是客户端世界还是服务端世界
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
        if(isBaby()) {
            return false;
        }

        // Both hunger and water must be at least 30; for example, hunger 40 with water 25 blocks
        // production.
        if (getDataHunger() < HUNGER_LOW_VALUE || getDataWater() < HUNGER_LOW_VALUE) {
            return false;
        }

        return true;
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
        // Always reports standing-pose dimensions, whatever the current pose is.
        return this.getDimensions(Pose.STANDING);
    }


    // 实体属性
    public static AttributeSupplier.Builder createAttributes() {
        // STEP_HEIGHT 1.0 lets the ferret walk up full blocks without jumping. SCALE stays at 1.0
        // here, and the genetic size comes from getEGScale instead.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                // 添加 STEP_HEIGHT 属性
                .add(Attributes.STEP_HEIGHT, 1.0) // 设置最大步高
                .add(Attributes.SCALE, 1.0);
    }

    @Override
    public double getEGScale() {

        // Falls back to a factor of 1.0 when no genome is available, which leaves the plain base
        // scale.
        double weightFactor = 1.0;

        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        double baseScale = getBaseScale();
        // Example: a base scale of 1.5 with a weight phenotype of 1.2 gives 1.8.
        double scale = baseScale * weightFactor;

        return scale;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Always reports no fall damage, whatever the height.
        return false;
    }

    @Override
    protected PathNavigation createNavigation(Level world) {
        PathNavigation navigation = new GroundPathNavigation(this, world);
        // Lets the path follower handle being in water, which works with FloatGoal keeping the mob
        // at the surface.
        navigation.setCanFloat(true);
        return navigation;
    }

    @Override
    public boolean isInLove() {
        // Breeding readiness requires an expired cooldown, adulthood, zero thirsty and hungry
        // flags, and not currently drinking.
        if (breedCoolDown > 0 ||  !(isAdult()) || getThirsty() != 0 || getHungry() != 0) {
            return false;
        }
        if (getDataStateId() == STATE_DRINK) {
            return false;
        }
        return true;
    }

    @Override
    public String getGeneticInfo() {
        // getGenome initializes lazily, so this branch is reached only if initialization still
        // left the genome null.
        if (getGenome() == null) {
            return "基因信息不可用";
        }
        
        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // Speed, weight and growth rate are rated relative to their gene defaults: above 1.2 times
        // the default is high, below 0.8 times is low, and anything between is normal; e.g. 1.25
        // times the default speed rates high.
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed))
            .append(" (")
            .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                   speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
            .append(")\n");

        // 重量相关
        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
            .append(" (")
            .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                   weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
            .append(")\n");

        // 饥饿抗性
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use fixed bounds rather than the gene default: above 1.15
        // is good, below 0.95 is poor.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
            .append(" (")
            .append(hungerResist > 1.15f ? "优秀" :
                   hungerResist < 0.95f ? "较差" : "普通")
            .append(")\n");

        // 口渴抗性
        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
            .append(" (")
            .append(waterRetention > 1.15f ? "优秀" :
                   waterRetention < 0.95f ? "较差" : "普通")
            .append(")\n");

        // 生长速度
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
            .append(" (")
            .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                   growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
            .append(")\n");

        // 适应性评分
        float fitness = getGenome().getFitness();
        // Fitness is printed against a scale of 10.
        info.append("适应性评分: ").append(String.format("%.2f", fitness))
            .append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Adds nothing beyond the base save data, so dieAge, productCooldown and
        // productProductionTimer held in this class are not written here.
        super.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    public Genome getGenome() {
        // Lazy initialization: the first access, or any access after the genome becomes null, runs
        // initializeGenetics before returning.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    @Override
    public void setGenome(Genome genome) {
        // The flag is set before applyGeneticTraits, so any getGenome call made afterwards returns
        // this genome rather than regenerating one, as long as the genome is not null.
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

    /**
     * getWeight and getDataWeight both read the same synced weight value.
     */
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
         entityData.set(DATA_HUNGER, hunger);
         // Hunger is stored without clamping, then the hungry flag that isInLove checks is
         // recomputed.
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

    /**
     * State id 7 means breeding; clearing the flag writes 0 unconditionally, which overwrites any
     * other state, such as drinking, that was set in the meantime.
     */
    @Override
    public void setIsBreeding(boolean isBreeding) {
        // 7 为繁殖状态，0 为站立状态
        if (isBreeding) {
            this.entityData.set(DATA_STATE_ID, 7);
        } else {
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        // Reports true only while the state id is exactly 7.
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
        // Clamps to the range 0 to WATER_HIGH_VALUE: 120 becomes 100 and -5 becomes 0; the thirsty
        // flag is then recomputed from the stored value.
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
        entityData.set(DATA_WATER, clampedWater);
        updateThirsty();
    }

    @Override
    public int getThirsty() {
        return this.thirsty;
    }

    @Override
    public int getProductProductionTimer() {
        return this.productProductionTimer;
    }

    @Override
    public int getProductCooldown() {
        return this.productCooldown;
    }

    /**
     * Decremented in serverTick until it reaches 0, and production waits until it is no longer
     * positive.
     */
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

    /**
     * 返回经济价值（基础值乘以体重）。
     * @return 经济价值
     */
    @Override
    public double getEconomic() {
        // Example: a weight of 5.0 gives 140 × 5.0 = 700.
        return BASE_ECONOMIC * entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is kept, and getCarryingPlayer resolves it back to a player when needed.
        this.carryingPlayerUUID = (player != null) ? player.getUUID() : null;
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
        return ModSounds.FERRET_AMBIENT.get();
    }

    @Nullable
    @Override
    public Player getCarryingPlayer(Level level) {
        // Returns null when no carrier is recorded, when the level is null, or when that player is
        // not found in the given level.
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
    public void setTenSecTick(int tenSecTick) {
        // Lets the base class or goals reset the aging counter; a value above 200 causes aging on
        // the next server tick.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return tenSecTick;
    }
}
