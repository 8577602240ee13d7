/*
 * Defines a raccoon dog mob on top of EGMob that prefers forests. It sets up its movement and
 * targeting goals and ignores berry-bush and cactus damage. On the server, each tick advances
 * hunger, thirst, breeding cooldown, ageing and a product timer. tick() sends server ticks to
 * serverTick, which updates plain counters and the synchronized entityData fields (hunger, water,
 * weight, state id, product flag) that the inherited routines also use. A product appears only
 * after the production timer reaches its interval while the cooldown is spent, the flag is clear
 * and the mob is a fed, watered adult. Most remaining methods are overrides that expose this
 * species' constants or read and write the shared data fields.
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
 * Each instance keeps its own production timer, product cooldown and die age as plain fields,
 * while hunger, water, weight, age, state and the product flag live in entityData inherited from
 * EGMob.
 */
public class RaccoonDog extends EGMob{

    /**
     * Thresholds exposed through their getters; of these, only WATER_HIGH_VALUE is used directly
     * here, as the upper clamp in setDataWater.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;


    /**
     * Life-stage thresholds for the stored age value; dieAge starts at DIE_AGE but setDieAge can
     * change it per instance.
     */
    private static final float ADULT_AGE = 7200f;
    private static final float OLD_AGE = 45600f;
    private static final float DIE_AGE = 50400f;

    public static final double BASE_MAX_HEALTH = 15.0D;
    public static final double BASE_SPEED = 0.15D;
    public static final double BASE_ATTACK_DAMAGE = 4.0D;
    public static final double BASE_FOLLOW_RANGE = 16.0D;

    public final float BASE_HUNGER = 12.0F;
    public final float BASE_WATER = 10.0F;
    public final float BASE_WEIGHT = 4.0F;
    public final int BASE_GROW_SPEED = 200;
    /**
     * Scaled by the inherited WEIGHT_FACTOR, so the weight ceiling moves with that factor.
     */
    public final float MAX_WEIGHT = 29.0f * WEIGHT_FACTOR;
    /**
     * Spreads the gap between base and maximum weight over OLD_AGE in steps of 200; with a
     * WEIGHT_FACTOR of 1 this is (29 - 4) / 45600 * 200, about 0.11.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * 200;

    public final int BREEDING_COOLDOWN = 15600;
    private float dieAge = DIE_AGE;

    /**
     * productProductionTimer grows by one per server tick and keeps counting while the other
     * production conditions fail, so a product can appear as soon as they hold once 2400 ticks
     * have passed since the last reset.
     */
    public static final int PRODUCT_COOLDOWN_TIME = 1200;
    public static final int PRODUCT_PRODUCTION_INTERVAL = 2400;
    private int productCooldown = 0;
    private int productProductionTimer = 0;
    /**
     * Resolved from the registry when each entity is constructed, so the product's registration
     * must already be bound by then.
     */
    private final ItemLike product = ModProducts.RACCOON_DOG_TAIL.get();
    private final double BASE_ECONOMIC = 71.0;

    
    public static final float entityDimentionWidth = 0.5f;
    public static final float entityDimentionHeight = 0.5f;

    private final float factorForBabyDimension = 0.5f;
    public static final float baseScale = 1.6F;

    /**
     * Foods passed to EGTemptGoal and returned by getPreferFoods.
     */
    public static final List<Ingredient> preferFoods  = List.of(
        Ingredient.of(ModMeats.RAW_HEDGEHOG_MEAT.get()),
        Ingredient.of(ModMeats.COOKED_HEDGEHOG_MEAT.get()),
        Ingredient.of(ModMeats.RAW_RACCOON_MEAT.get()),
        Ingredient.of(ModMeats.COOKED_RACCOON_MEAT.get())
    );
    /**
     * Prey classes handed to NearestAttackableTargetGoal in registerGoals.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
        Hedgehog.class,
        Raccoon.class
    );

    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FOREST;

    public RaccoonDog(EntityType<? extends RaccoonDog> type, Level world) {
        super(type, world);
        // A malus of -1 marks those node types as impassable to the pathfinder, so routes avoid
        // fire, open water, cocoa and fences; water borders get 0, so shorelines stay walkable at
        // no extra cost.
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        // Keeps the mob from despawning naturally.
        this.setPersistenceRequired();

        this.dieAge = DIE_AGE;
    }

    @Override
    public String getCurrentAnimationState() {
        // Drinking wins first; otherwise actual speed decides: above 0.05 is chase, above 0.005 up
        // to 0.05 is walk, and at or below 0.005 is idle. For example, 0.03 gives walk and 0.08
        // gives chase.
        float realSpeed = this.getCurrentRealMovementSpeed();
        if (this.isDrinking())
            return "drink";
        else if (realSpeed > 0.005F && realSpeed <= 0.05F)
            return "walk";
        else if (realSpeed > 0.05F)
            return "chase";
        else if (realSpeed <= 0.005F)
            return "idle";
        else if (this.isBreeing())
            return "walk";
        else if (this.isChase())
            return "chase";
        else if (this.isFind())
            return "chase";
        else
            return "idle";
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win when goals conflict: floating comes first, chasing and tempting share
        // priority 1, and water and then food outrank breeding, wandering and looking around.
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
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(
                this, attackAnimals, false, false));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returning false without calling super drops berry-bush and cactus damage entirely; all
        // other sources go through normal handling.
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) ||
                source.is(DamageTypes.CACTUS)) {
            return false;
        }

        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick() {
        // hungerTick and waterTick stop counting at 7200 and 8400, while breedCoolDown keeps
        // falling below zero, which isInLove treats as ready.
        tenSecTick++;
        if(this.hungerTick < 7200) this.hungerTick++;  
        if(this.waterTick < 8400) this.waterTick++;   
        this.breedCoolDown--;
        this.productProductionTimer++;
        this.reduceHunger();
        this.reduceWater();
        this.checkAndApplyHealthDamage();

        if (productCooldown > 0) {
             productCooldown--;
        }
        // The counter resets only once it exceeds 200, so aged() runs once every 201 ticks.
        if(tenSecTick > 200) {
            tenSecTick = 0;
            this.aged();
        }

        // All five conditions must hold at once, and canProduceProduct also needs hunger and water
        // of at least 30. The timer is reset only when the flag is raised, so a timer past 2400
        // stays eligible until the mob is adult, fed, watered and holding no product.
        if (this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL
        && this.getProductCooldown() <= 0
        && !this.entityData.get(DATA_HAS_PRODUCT)
        && this.isAdult() &&
        canProduceProduct()) {
            this.entityData.set(DATA_HAS_PRODUCT, true);
            this.setProductProductionTimer(0);
        }
    }

    /**
     * Does nothing; client ticks rely on super.tick() alone.
     */
    @Override
    protected void clientTick() {
    }
    @Override
    protected ItemStack generateProduct() {
        // Babies yield null rather than an empty stack, so callers must check for null.
        if (isBaby()) return null;
        return new ItemStack(this.getProductItemLike());
    }

    @Override
    public void tick() {
        // The inherited per-tick logic runs before the species counters advance.
        super.tick();
        if (this.level().isClientSide()) {
            clientTick();
        } else {
            serverTick();
        }
    }

    @Override
    public float getBaseDieAge() {
        // Returns the constant, not the per-instance dieAge that setDieAge may have changed.
        return DIE_AGE;
    }

    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }

    /**
     * Clearing the synchronized flag lets serverTick raise a new product once its other conditions
     * hold.
     */
    public void setDataHasProduct(boolean hasproduct) {
        this.entityData.set(DATA_HAS_PRODUCT, hasproduct);
    }

    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() {
        // Hunger and water must each be at least 30; for example, hunger 30 with water 29 returns
        // false.
        if(isBaby() || this.getDataHunger() < 30 || this.getDataWater() < 30)
        return false;
        else
            return true;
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
    /**
     * Per-instance die age, initially DIE_AGE.
     */
    public float getDieAge() {
        return this.dieAge;
    }
    public void setDieAge(float dieAge) {
        this.dieAge = dieAge;
    }
    @Override
    public EntityDimensions getDimensions() {
        // Always reports standing-pose dimensions, whatever the current pose.
        return getDimensions(Pose.STANDING);
    }
    public static AttributeSupplier.Builder createAttributes() {
        // Attribute defaults come from the BASE_ constants; STEP_HEIGHT 1.0 lets the mob walk up
        // full blocks, and SCALE starts at 1.0.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0)
                .add(Attributes.SCALE, 1.0D);
    }

    @Override
    public double getEGScale() {
        // Starts at 1.0, so a null genome leaves the scale at the base value.
        double geneticFactor = 1.0;
        if (this.getGenome() != null) {
            geneticFactor = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        double baseScale = this.getBaseScale();

        // The weight phenotype multiplies the base scale: with baseScale 1.6 and a phenotype of
        // 1.1 the result is 1.76. The local baseScale shadows the static field but gets the same
        // value through getBaseScale.
        double currentScale = baseScale * geneticFactor;
        
        
        return currentScale;
    }


    /**
     * Returns false without calling the superclass, so falls never hurt this mob.
     */
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource damageSource) {
        return false;
    }

    protected PathNavigation createNavigation(Level world) {
        // Plain ground navigation; setCanFloat(true) lets paths continue through water by swimming
        // on the surface.
        GroundPathNavigation flyingpathnavigator = new GroundPathNavigation(this, world);
        flyingpathnavigator.setCanFloat(true);
        return flyingpathnavigator;
    }    
    @Override
    public boolean isInLove() {
        // Ready to breed only when the cooldown has run out (it may be negative), the mob is
        // adult, hungry and thirsty are both 0, and it is not in the drinking state.
        return this.breedCoolDown <= 0 && this.isAdult() && this.getThirsty() == 0 && this.getHungry() == 0 && this.getDataStateId() != STATE_DRINK;
    }

    @Override
    public String getGeneticInfo() {
        // getGenome has already tried to initialize, so a null here means no genome could be
        // obtained, and a fixed message is returned instead of a report.
        if (this.getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        float speed = this.getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are graded against 1.2 and 0.8 times the gene default:
        // above the upper bound is the top grade, below the lower bound the bottom grade,
        // otherwise the middle. With a default of 1.0, 1.25 is top and 0.75 is bottom.
        info.append("速度: ").append(String.format("%.2f", speed)).append(" (")
                .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        float weight = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight)).append(" (")
                .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        float hungerResist = this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use fixed bounds of 1.15 and 0.95 instead of the gene
        // default, so 1.10 gets the middle grade.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist)).append(" (")
                .append(hungerResist > 1.15f ? "优秀" : hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");

        float waterRetention = this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention)).append(" (")
                .append(waterRetention > 1.15f ? "优秀" : waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");

        float growthRate = this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate)).append(" (")
                .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        float fitness = this.getGenome().getFitness();
        // Fitness is printed against a scale of 10.0; the value itself is not clamped here.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

     /**
      * Adds nothing beyond the superclass save data.
      */
     @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
    }
    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }
    @Override
    public Genome getGenome() {
        // Builds the genome lazily when the flag is false or the genome is missing, so callers
        // need not initialize first.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    @Override
    public void setGenome(Genome newGenome) {
        this.genome = newGenome;
        // The flag is set before applyGeneticTraits, so any getGenome call during that step
        // returns this genome instead of running initialization again.
        setGeneticsInitialized(true);
        applyGeneticTraits();
    }

    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }

    @Override
    protected ItemLike getProductItemLike() {
        // The same ItemLike instance, resolved at construction, is returned on every call.
        return product;
    }

    @Override
    public float getFactorForBabyDimension() {
        return this.factorForBabyDimension;
    }

    @Override
    public float getBaseDimensionWidth() {
        return this.entityDimentionWidth;
    }

    @Override
    public float getBaseDimensionHeight() {
        return this.entityDimentionHeight;
    }

    @Override
    public void setGeneticsInitialized(boolean initialized) {
        this.geneticsInitialized = initialized;
    }

    public boolean getGeneticsInitialized() {
        return geneticsInitialized;
    }

    @Override
    public double getBaseMaxHealth() {
        return this.BASE_MAX_HEALTH;
    }

    @Override
    public double getBaseSpeed() {
        return this.BASE_SPEED;
    }

    @Override
    public double getBaseAttackDamage() {
        return this.BASE_ATTACK_DAMAGE;
    }

    @Override
    public double getBaseFollowRange() {
        return this.BASE_FOLLOW_RANGE;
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
    public void setDataStateId(int dataStateId) {
        this.entityData.set(DATA_STATE_ID, dataStateId);
    }
    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }
    @Override
    public void setDataHunger(int data_hunger) {
        // Stored without clamping, unlike water; updateHungry is called after every write.
        this.entityData.set(DATA_HUNGER, data_hunger);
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
    public void setDataAge(float dataAge) {
        this.entityData.set(DATA_AGE, dataAge);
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
    public void setBreedCoolDown(int breeding) {
        this.breedCoolDown = breeding;
    }
    @Override
    public void setIsBreeding(boolean isBreeding) {
        // State 7 marks breeding; passing false resets the state to 0 even if another state, such
        // as drinking, was active.
        if(isBreeding)
            this.entityData.set(DATA_STATE_ID, 7);
        else
            this.entityData.set(DATA_STATE_ID, 0);
    }
    @Override
    public boolean getIsBreeding() {
        // Only state 7 counts as breeding.
        return this.entityData.get(DATA_STATE_ID) == 7;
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
    public void setDataWater(int data_Water) {
        // Clamps into 0..WATER_HIGH_VALUE before storing, so 130 becomes 100 and -5 becomes 0;
        // updateThirsty then runs.
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, data_Water));
        this.entityData.set(EGMob.DATA_WATER, clampedWater);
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
    protected void setProductProductionTimer(int ProductProductionTimer) {
        this.productProductionTimer = ProductProductionTimer;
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
        return BASE_WEIGHT;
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
        return this.PRODUCT_PRODUCTION_INTERVAL;
    }
    @Override
    public double getEconomic() {
        // Value scales linearly with the current synchronized weight; a weight of 10 gives 710.
        return this.BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
    }
    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }
    @Override
    public float getBaseScale() {
        return this.baseScale;
    }
    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Stores only the UUID, so the player is looked up again on each getCarryingPlayer call.
        this.carryingPlayerUUID = (player != null) ? player.getUUID() : null;
    }
    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Returns null when no UUID is stored, the level is null, or the level has no player with
        // that UUID.
        if (this.carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(this.carryingPlayerUUID);
        }
        return null;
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
        return ModSounds.RACCOON_DOG_AMBIENT.get();
    }

    /**
     * Lets other code reset or restore the ageing counter; serverTick calls aged() once it passes
     * 200.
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
