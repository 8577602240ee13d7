/*
 * Defines a desert-preferring carnivore mob on top of EGMob: it sets its path costs, goal
 * priorities, prey list, diet, base attributes, growth and weight constants, and how it produces
 * its product. tick() runs the shared entity logic first and then, on the server only,
 * serverTick(), which advances the needs, breeding and product counters, applies hunger, thirst
 * and health effects, calls aged() every 201 ticks, and raises the synced has-product flag once
 * its conditions hold. Most state lives in synced entityData keys, and the overrides here read or
 * write them directly. Product timing and lifespan are held in plain fields instead. The genome is
 * created lazily by getGenome(), and getEGScale() and getGeneticInfo() read their phenotype values
 * from it.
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

public class FennecFox extends EGMob {
    /**
     * Need thresholds: hunger uses 30 and 50, water 80 and 100, and setDataWater clamps stored
     * water into 0 to 100 through getWaterHighValue().
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;
    // 年龄以tick计
    private static final float ADULT_AGE = 9600f;
    private static final float OLD_AGE = 62400f; // 52分钟
    private static final float DIE_AGE = 72000f; // 60分钟

    // 实体基础属性
    public static final double BASE_MAX_HEALTH = 10.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 2.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;
    /**
     * Instance constants handed to EGMob through getBaseHunger, getBaseWater and getBaseWeight.
     */
    public final float BASE_HUNGER = 10;
    public final float BASE_WATER = 10;
    public final float BASE_WEIGHT = 5f;
    // 基础的生长速度
    public final int BASE_GROW_SPEED = 200;
    /**
     * WEIGHT_FACTOR comes from EGMob, so the weight cap scales with it.
     */
    public final float MAX_WEIGHT = 16f * WEIGHT_FACTOR;
    /**
     * Spreads the gain from base weight to the cap over the 62400-tick span up to old age, then
     * multiplies by the grow speed of 200. This relies on MAX_WEIGHT and BASE_WEIGHT being
     * declared above it. Example: with WEIGHT_FACTOR 1, (16 - 5) / 62400 * 200 ≈ 0.035 per step.
     */
    public final float INCREASE_WEIGHT = ((MAX_WEIGHT - BASE_WEIGHT) / 62400f) * BASE_GROW_SPEED;
    // 生育冷却时间
    public final int BREEDING_COOLDOWN = 24000;
    // 寿命
    private float dieAge = DIE_AGE;
    /**
     * Both are 4800 ticks, which is 4 minutes: one is exposed as the cooldown base, the other is
     * the production interval serverTick checks.
     */
    public static final int PRODUCT_COOLDOWN_TIME = 4800;
    public static final int PRODUCT_PRODUCTION_INTERVAL = 4800;

    /**
     * Plain counters: the cooldown counts down to 0 and stops there, and the production timer
     * counts up every server tick until it is reset.
     */
    private int productCooldown = 0;
    private int productProductionTimer = 0;
    /**
     * Resolved once from the registry supplier when each instance is built.
     */
    private final ItemLike product = ModProducts.FENNEC_FOX_EAR_FUR.get();

    // 经济价值
    private final double BASE_ECONOMIC = 186.0;
    // 基础尺寸
    public static final float entityDimentionWidth = 0.5f;
    public static final float entityDimentionHeight = 0.5f;
    /**
     * Babies use half the base dimensions, as passed on through getFactorForBabyDimension.
     */
    private final float factorForBabyDimension = 0.5f;
    /**
     * Base multiplier for getEGScale, which multiplies it by the genome's weight phenotype.
     */
    public static final float baseScale = 1.5f;
    // 食物偏好 - 食肉动物
    public static final List<Ingredient> preferFoods = List.of(Ingredient.of(ModMeats.RAW_SAND_CAT_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_SAND_CAT_MEAT.get()),
            Ingredient.of(ModMeats.RAW_GERBIL_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_GERBIL_MEAT.get()),
            Ingredient.of(ModMeats.RAW_GUINEA_PIG_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_GUINEA_PIG_MEAT.get()));
    // 捕猎关系
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(SandCat.class, Gerbil.class,
            GuineaPig.class);
    // 环境偏好
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.DESERT;

    /**
     * A negative malus makes fire, water, cocoa and fence nodes impassable to the pathfinder,
     * while a malus of 0 lets it walk along water edges at no extra cost. setPersistenceRequired
     * keeps the mob from despawning naturally.
     */
    public FennecFox(EntityType<? extends FennecFox> type, Level world) {
        super(type, world);

        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        this.setPersistenceRequired();
        dieAge = DIE_AGE;
    }

    // --- Animatable methods ---

    @Override
    public String getCurrentAnimationState() {
        // The drink state wins over speed. Otherwise, speed above 0.005 and up to 0.05 maps to
        // walk, anything above 0.05 to chase, and 0.005 or below to idle.
        float realSpeed = getCurrentRealMovementSpeed();

        if (isDrinking()) {
            return "drink";
        } else if (realSpeed > 0.005f && realSpeed <= 0.05f) {
            return "walk";
        } else if (realSpeed > 0.05f) {
            return "chase";
        } else if (realSpeed <= 0.005f) {
            return "idle";
        } else {
            if (isBreeing()) {
                return "walk";
            }
            if (isChase()) {
                return "chase";
            }
            if(isFind()){
                return "chase";
            }
            return "idle";
        }
    }

    /**
     * Lower numbers run first, and goals that share a priority may run together. Floating comes
     * first, then chasing prey and following a held preferred food, then water, food, birth and
     * partner seeking, with wandering and looking last. The target selector picks the nearest
     * animal whose class is in attackAnimals.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false));
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5));
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(2,
                new NearestAttackableTargetGoal(this, attackAnimals, false, false));
    }

    /**
     * Damage from sweet berry bushes and cactus is reported as not applied, so the health check
     * never runs for it. All other sources go through the normal path.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick() {
        // hungerTick stops at 7200 and waterTick at 8400, so neither can grow past those values.
        tenSecTick++;
        if (hungerTick < 7200) {
            hungerTick++;
        }
        if (waterTick < 8400) {
            waterTick++;
        }
        // Not floored, so it keeps dropping below zero after the cooldown ends; isInLove only asks
        // whether it is at most zero.
        breedCoolDown--;
        productProductionTimer++;

        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();

        if (productCooldown > 0) {
            productCooldown--;
        }

        // tenSecTick reaches 201 on the 201st tick and is then reset, so aged() runs roughly every
        // ten seconds.
        if (tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }
        // Example: once the timer reaches 4800, the cooldown is 0, no product is pending, and an
        // adult has hunger and water of at least 30 each, the flag is set and the timer goes back
        // to 0. If any condition fails, the timer keeps counting past 4800, so the flag is set on
        // the first tick that all of them hold.
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL
                && getProductCooldown() <= 0
                && this.entityData.get((DATA_HAS_PRODUCT)) == false &&
                isAdult() &&
                canProduceProduct()) {
            this.entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }
    }

    /**
     * Nothing client-specific is done per tick.
     */
    @Override
    protected void clientTick() {
    }

    @Override
    protected ItemStack generateProduct() {
        // Babies yield null. An adult yields a single item of the product.
        if (isBaby()) {
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        // Shared entity logic runs before the side-specific tick.
        super.tick();
        if (level().isClientSide()) {
            clientTick();
        } else {
            serverTick();
        }
    }

    /**
     * Returns the fixed constant, whereas getDieAge returns the dieAge field, which setDieAge can
     * change.
     */
    @Override
    public float getBaseDieAge() {
        return DIE_AGE;
    }

    @Override
    public int getBaseProductCooldownTime(){
        return PRODUCT_COOLDOWN_TIME;
    }

    // 业务方法
    @Override
    public void setDataHasProduct(boolean has) {
        this.entityData.set(DATA_HAS_PRODUCT, has);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get((DATA_HAS_PRODUCT));
    }

    @Override
    protected boolean canProduceProduct() {
        // Production needs a non-baby with both the hunger and the water value at 30 or more.
        if (isBaby() ||
                getDataHunger() < HUNGER_LOW_VALUE ||
                getDataWater() < HUNGER_LOW_VALUE) {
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
    };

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
        dieAge = newDieAge;
    }

    @Override
    public EntityDimensions getDimensions() {
        // The no-argument form always answers with the standing-pose dimensions.
        return this.getDimensions(Pose.STANDING);
    }

    /**
     * STEP_HEIGHT 1 lets the mob walk up full blocks. SCALE stays 1 here, because the genetic size
     * comes from getEGScale.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1)
                .add(Attributes.SCALE, 1); // 基础尺寸
    }

    // 通过添加基因因子来调整尺寸
    @Override
    public double getEGScale() {
        // 从基因组中获取重量值
        double weightFactor = 1.0;
        // getGenome initializes the genome lazily, so this call can create it.
        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        // Example: a weight phenotype of 1.2 gives 1.5 × 1.2 = 1.8, and without a genome the
        // result is 1.5.
        double baseScale = getBaseScale();
        double scale = baseScale * weightFactor;
        return scale;
    }

    /**
     * Always false, so falls never hurt this mob.
     */
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    protected PathNavigation createNavigation(Level world) {
        // setCanFloat lets the ground navigator build paths that swim across water instead of
        // stopping at it.
        PathNavigation flyingpathnavigator = new GroundPathNavigation(this, world);
        flyingpathnavigator.setCanFloat(true);
        return flyingpathnavigator;
    }

    @Override
    public boolean isInLove() {
        // Ready to mate only when the breeding cooldown has run out, the animal is adult, neither
        // the thirsty nor the hungry level is set, and it is not in the drink state.
        return this.breedCoolDown <= 0 && this.isAdult() && this.getThirsty() == 0 && this.getHungry() == 0
                && this.getDataStateId() != STATE_DRINK;
    }

    // --- Utility methods and genetic info panel ---

    @Override
    public String getGeneticInfo() {
        // Without a genome, a single unavailable message is returned.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度基因
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are rated against their gene's default. Above 1.2 times
        // the default earns the top label and below 0.8 times the poor one. Example: with a
        // default of 1.0, a speed of 1.25 is rated excellent.
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (")
                .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀"
                        : speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        // 重量基因
        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (")
                .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型"
                        : weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        // 耐饿能力
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use fixed cut-offs instead: above 1.15 is excellent, below
        // 0.95 is poor, and anything else is ordinary.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (")
                .append(hungerResist > 1.15f ? "优秀"
                        : hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 水分保持
        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (")
                .append(waterRetention > 1.15f ? "优秀"
                        : waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 生长速度
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (")
                .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速"
                        : growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        // 适应性评分
        float fitness = getGenome().getFitness();
        // Fitness is printed against a scale of 10.0.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    // --- Serialization methods ---
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Saving and loading only delegate to EGMob.
        super.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    public Genome getGenome() {
        // 确保基因已初始化
        if (!geneticsInitialized || genome == null) {
            // Built on first use, or again if the genome has been cleared.
            initializeGenetics();
        }
        return genome;
    }

    @Override
    public void setGenome(Genome genome) {
        // The genome is stored first and the initialized flag is set next, so getGenome will not
        // rebuild it. Only then are the traits applied from it.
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
        geneticsInitialized = initialized;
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
     * Reads the same synced value as getDataWeight.
     */
    @Override
    public float getWeight() {
        return this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getSpeedFactor() {
        // The three factor getters return the EGMob constants, while the getData*Factor methods
        // below read per-entity synced values.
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
        // Stored as given with no clamping, unlike water, and then the hungry level is recomputed.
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

    @Override
    public void setIsBreeding(boolean isBreeding) {
        if (isBreeding) {
            // State id 7 marks breeding. Passing false writes 0 whatever the current state is.
            this.entityData.set(DATA_STATE_ID, 7);
        } else {
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        if (this.entityData.get(DATA_STATE_ID) == 7) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getHungry() {
        return this.hungry;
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
        // Example: 130 is stored as 100 and -5 as 0, and then the thirsty level is recomputed.
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));

        this.entityData.set(DATA_WATER, clampedWater);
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

    /**
     * The full cooldown length of 24000 ticks, whereas getBreedCooldown returns the running
     * counter.
     */
    @Override
    public int getBreedingCooldown() {
        return BREEDING_COOLDOWN;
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
        // Value scales with current weight: 186 × 5 = 930 for a weight of 5.
        return BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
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
        return ModSounds.FENNEC_FOX_AMBIENT.get();
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is kept, and passing null clears it.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Resolved against the given level on each call, so this yields null when the UUID or
        // level is null or the player is not in that level.
        if (this.carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(this.carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        // Lets other code reset or shift the counter that triggers aged().
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }
}
