/*
 * Defines an Alaskan malamute mob on top of EGMob. It supplies the species constants (hunger and
 * water thresholds, age stages, base attributes, weight growth, product timing, diet and prey),
 * which the base class reads through the overridden getters. On the server, each tick advances the
 * hunger, water, breeding and product counters, and applies damage from unmet needs. Every 201
 * ticks it also ages the mob, may play a sound and heals it. It raises a product flag once timer,
 * cooldown, adulthood and needs allow. The genome is built lazily on first read, drives the size
 * scale and is summarised as graded text.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;

public class AlaskanMalamute extends EGMob {

    /**
     * Hunger and water thresholds returned by the getters below. The base class compares the
     * synced hunger and water values against them.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;
    /**
     * Age stages in the units stored in DATA_AGE: adult from 14400, old from 62400, and a default
     * death age of 68400.
     */
    private static final float ADULT_AGE = 14400.0F;
    private static final float OLD_AGE = 62400.0F;
    private static final float DIE_AGE = 68400.0F;
    public static final double BASE_MAX_HEALTH = 10;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 4.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    public final float BASE_HUNGER = 10;
    public final float BASE_WATER = 10;
    public final float BASE_WEIGHT = 6;
    public final int BASE_GROW_SPEED = 200;

    /**
     * The weight gained per growth step spreads the gap between the start weight and the maximum
     * over the span up to OLD_AGE, in steps of BASE_GROW_SPEED. With a WEIGHT_FACTOR of 1 this
     * gives (45 - 6) / 62400 * 200 = 0.125.
     */
    public final float MAX_WEIGHT = 45 * WEIGHT_FACTOR;
    public final float INCREASE_WEIGHT = ((MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE) * BASE_GROW_SPEED;
    public final int BREEDING_COOLDOWN = 22800;

    /**
     * Per-instance death age that setDieAge can replace. getBaseDieAge still returns the constant,
     * so both values can differ.
     */
    private float dieAge = DIE_AGE;

    // 产品生产相关
    public static final int PRODUCT_COOLDOWN_TIME = 1200;
    /**
     * The production timer counts up toward 2400 and the cooldown counts down from 1200. Because
     * the timer starts at the interval, a fed adult can get its first product once the cooldown
     * reaches 0, about 1200 ticks after spawning.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 2400;

    private int productCooldown = PRODUCT_COOLDOWN_TIME;
    private int productProductionTimer = PRODUCT_PRODUCTION_INTERVAL;

    private final double BASE_ECONOMIC = 52;

    /**
     * The product item is looked up from its registry holder once, when each instance is
     * constructed.
     */
    private final ItemLike product = ModProducts.ALASKAN_MALAMUTE_COARSE_FUR.get();

    /**
     * Base hitbox size. getFactorForBabyDimension supplies the 0.5 multiplier used for babies.
     */
    public static final float entityDimentionWidth = 0.5F;
    public static final float entityDimentionHeight = 0.5F;
    private final float factorForBabyDimension = 0.5F;

    /**
     * Base render/size scale that getEGScale multiplies by the weight phenotype.
     */
    public static final float baseScale = 1.5F;

    /**
     * Foods that lure the mob through EGTemptGoal and that getPreferFoods exposes to other code.
     */
    public static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(Items.CHICKEN),
            Ingredient.of(Items.COOKED_CHICKEN),
            Ingredient.of(ModMeats.RAW_SUGAR_GLIDER_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_SUGAR_GLIDER_MEAT.get())
    );

    /**
     * Prey classes that the target goal may select as attack targets.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
            EGChicken.class,
            SugarGlider.class
    );

    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.GRASSLAND;

    /**
     * A malus of -1 marks fire, water, cocoa and fence nodes as blocked for pathfinding. A malus
     * of 0 makes water edges cost nothing extra. Persistence is required, so the mob is not
     * despawned.
     */
    public AlaskanMalamute(EntityType<? extends AlaskanMalamute> type, Level world) {
        super(type, world);
        // 调整路径寻找惩罚值
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        this.setPersistenceRequired();
        dieAge = DIE_AGE;
    }

    @Override
    public String getCurrentAnimationState() {
        // Drinking wins over movement. The speed bands then decide the state: for example, 0.03
        // gives walk, 0.08 gives chase and 0.005 or less gives idle.
        float realSpeed = this.getCurrentRealMovementSpeed();
        if(isDrinking()){
            return "drink";
        }

        if (realSpeed > 0.005F && realSpeed <= 0.05F) {
            return "walk";
        }

        if (realSpeed > 0.05F) {
            return "chase";
        }
        if (realSpeed <= 0.005F) {
            return "idle";
        }
        if(isBreeing()){
            return "walk";
        }
        if(this.isChase()){
            return "chase";
        }
        if(this.isFind()){
            return "chase";
        }
        return "idle";
    }

    @Override
    protected void registerGoals() {
        // Lower numbers have higher priority. Chasing and tempting share priority 1, and needs
        // (water, then food) outrank breeding, partner search and wandering.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        //追逐
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));
        //引诱
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false));
        //寻找水源
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));
        //寻找食物
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));
        //生育
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));
        //寻找配偶
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));
        //地面随机游走
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));

        //添加NearestAttackableTargetGoal
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false, false));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // 免疫浆果和仙人掌伤害
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick() {
        tenSecTick++;
        // The hunger and water tick counters stop at 7200 and 8400 instead of growing without
        // limit.
        if(hungerTick < 7200){
            hungerTick++;
        }
        if(waterTick < 8400){
            waterTick++;
        }

        // The breeding cooldown keeps decreasing below zero. isInLove only checks that it is at
        // most 0.
        breedCoolDown--;
        productProductionTimer++;

        // Needs are updated before the damage check, so health damage sees this tick's hunger and
        // water.
        this.reduceHunger();

        this.reduceWater();

        this.checkAndApplyHealthDamage();

        if (productCooldown > 0) {
            productCooldown--;
        }

        // The counter is reset only after it passes 200, so this block runs once every 201 ticks.
        if(tenSecTick > 200){
            tenSecTick = 0;

            this.aged();

            // There is a 25% chance per cycle to play the ambient sound at normal volume and
            // pitch.
            if(random.nextFloat() < 0.25f){
                this.playSound(this.getAmbientSound(), 1.0f, 1.0f);
            }

            // The mob heals one point per cycle only when both the hungry and thirsty flags are 0.
            if(this.getHungry() == 0 && this.getThirsty() == 0){
                this.heal(1.0F);
            }
        }

        // 生产计时器达到生产间隔、冷却结束、尚无产品且为可生产的成年个体时，生产产品
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && getProductCooldown() <= 0 && !this.entityData.get(DATA_HAS_PRODUCT) && this.isAdult() && this.canProduceProduct()) {
            this.entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }
    }

    /**
     * Client-side per-tick logic. The body is empty.
     */
    @Override
    protected void clientTick() {

    }

    @Override
    protected ItemStack generateProduct() {
        // Babies yield nothing (null); adults yield a single item of the configured product.
        if (this.isBaby()) {
            return null;
        }
        return new ItemStack(this.getProductItemLike());
    }

    @Override
    public void tick() {
        // Base entity ticking runs first, then the side-specific logic picked by whether the level
        // is client-side.
        super.tick();
        if (this.level().isClientSide()) {
            this.clientTick(); // 客户端逻辑
        } else {
            this.serverTick();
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
        this.entityData.set(DATA_HAS_PRODUCT, has);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    // 重写 canProduceProduct 方法
    @Override
    protected boolean canProduceProduct() {
        // Requires a non-baby, with hunger and water each at least 30 (HUNGER_LOW_VALUE is used
        // for both).
        return !this.isBaby() && this.getDataHunger() >= HUNGER_LOW_VALUE && this.getDataWater() >= HUNGER_LOW_VALUE;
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
    public float getDieAge(){
        // Returns the per-instance value, which setDieAge may have changed from DIE_AGE.
        return dieAge;
    }

    @Override
    public void setDieAge(float newDieAge){
        this.dieAge = newDieAge;
    }

    @Override
    public EntityDimensions getDimensions() {
        // The size is always taken from the standing pose, whatever the current pose.
        return this.getDimensions(Pose.STANDING);
    }

    /**
     * Attribute defaults for the entity type. A step height of 1 lets the mob walk up full blocks.
     * The scale attribute starts at 1, while visual size comes from getEGScale.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.SCALE, 1.0D);
    }

    @Override
    public double getEGScale(){
        // Falls back to a factor of 1 if no genome is available. For example, a weight phenotype
        // of 1.2 gives 1.5 * 1.2 = 1.8.
        double weightFactor = 1.0D;
        if(this.getGenome() != null){
            weightFactor = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        double baseScale = this.getBaseScale();

        double scale = baseScale * weightFactor;

        return scale;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Always reports no fall damage, whatever the distance.
        return false;
    }

    @Override
    protected PathNavigation createNavigation(Level world) {
        PathNavigation navigation = new GroundPathNavigation(this, world);
        // Floating lets the navigator keep the mob at the surface when it is in water.
        navigation.setCanFloat(true);
        return navigation;
    }

    // 重写 isInLove 方法
    @Override
    public boolean isInLove() {
        // Ready to breed only as an adult past its cooldown, with neither the hungry nor the
        // thirsty flag set, and not currently in the drink state.
        return this.breedCoolDown <= 0 && this.isAdult() && this.getThirsty() == 0 && this.getHungry() == 0 && this.getDataStateId() != STATE_DRINK;
    }

    // 基因信息
    @Override
    public String getGeneticInfo() {
        // Builds a multi-line text report. For speed, weight and growth, a value above 1.2 times
        // the gene default counts as the high grade and below 0.8 times counts as the low grade.
        // Hunger and thirst resistance use fixed cutoffs of 1.15 and 0.95. Fitness is printed out
        // of 10.
        if (this.getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度基因
        float speed = this.getGenome().getPhenotypeValue(GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (")
                .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        // 重量基因
        float weight = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (")
                .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        // 耐饿基因
        float hungerResist = this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (")
                .append(hungerResist > 1.15f ? "优秀" :
                        hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 水分保持基因
        float waterRetention = this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (")
                .append(waterRetention > 1.15f ? "优秀" :
                        waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 生长速度基因
        float growthRate = this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (")
                .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        // 适应性评分
        float fitness = this.getGenome().getFitness();
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    public Genome getGenome() {
        // The genome is initialised lazily, both when genetics were never set up and when the
        // genome is null, so callers do not need to set it up beforehand.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    @Override
    public void setGenome(Genome genome) {
        // Marks genetics as initialised before applying traits, so a later getGenome does not
        // regenerate over the given genome.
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

    public void setDataStateId(int state) {
        this.entityData.set(DATA_STATE_ID, state);
    }

    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    public void setDataHunger(int hunger) {
        // The value is stored unclamped, and the hungry flag is then recomputed from it.
        this.entityData.set(DATA_HUNGER, hunger);
        this.updateHungry();
    }

    public int getDataHunger() {
        return this.entityData.get(DATA_HUNGER);
    }

    public float getAge() {
        return this.entityData.get(DATA_AGE);
    }

    public void setDataAge(float age) {
        this.entityData.set(DATA_AGE, age);
    }

    public void setPartner(EGMob partner) {
        this.partner = partner;
    }

    public EGMob getPartner() {
        return partner;
    }

    public void setBreedCoolDown(int breedCoolDown) {
        this.breedCoolDown = breedCoolDown;
    }

    @Override
    public void setIsBreeding(boolean isBreeding) {
        // State 7 means breeding. Clearing it writes state 0, which also replaces any other state
        // the mob was in.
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

    public int getHungry(){
        return this.hungry;
    }

    public void setHungry(int hungry){
        this.hungry = hungry;
    }

    @Override
    public int getDataWater(){
        return this.entityData.get(DATA_WATER);
    }

    @Override
    public float getDataWeight(){
        return this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getDataWeightFactor(){
        return this.entityData.get(DATA_WEIGHT_FACTOR);
    }

    @Override
    public float getDataWaterFactor(){
        return this.entityData.get(DATA_WATER_FACTOR);
    }

    @Override
    public float getDataSpeedFacotr(){
        return this.entityData.get(DATA_SPEED_FACTOR);
    }

    @Override
    public float getDataHungerFactor(){
        return this.entityData.get(DATA_HUNGER_FACTOR);
    }

    @Override
    public float getDataGrowthFactor(){
        return this.entityData.get(DATA_GROWTH_FACTOR);
    }

    public void setDataWater(int water){
        // 限制 water 的范围在 0 到 100 之间
        int clampedWater = Math.min(this.getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, clampedWater);
        this.updateThirsty();
    }

    public int getThirsty(){
        return this.thirsty;
    }

    public int getProductProductionTimer() {
        return productProductionTimer;
    }

    public int getProductCooldown() {
        return productCooldown;
    }

    // SetProductCooldown 方法
    protected void setProductCooldown(int ProductCollDown) {
        this.productCooldown = ProductCollDown;
    }

    protected void setProductProductionTimer(int productProductionTimer) {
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
    public int getBreedingCooldown() {
        return BREEDING_COOLDOWN;
    }

    @Override
    public int getBreedCooldown() {
        return this.breedCoolDown;
    }

    @Override
    public int getBaseProductProductionInterval(){
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    @Override
    public double getEconomic() {
        // Value scales linearly with the synced weight: a weight of 20 gives 52 * 20 = 1040.
        return BASE_ECONOMIC * this.getDataWeight();
    }

    @Override
    public float getBaseScale(){
        return baseScale;
    }

    // 添加设置携带玩家的方法
    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the player's UUID is kept. A null player clears it.
        this.carryingPlayerUUID = (player != null) ? player.getUUID() : null;
    }

    // 添加获取携带玩家的方法
    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Resolves the player in the given level at call time. It returns null when no UUID is
        // stored, the level is null, or that player is not in the level.
        if (this.carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(this.carryingPlayerUUID);
        }
        return null;
    }

    protected SoundEvent getAmbientSound() {
        // Played at random from serverTick's periodic block.
        return ModSounds.ALASKAN_MALAMUTE_AMBIENT.get();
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
    public void setTenSecTick(int tenSecTick) {
        // Lets other code reset or offset the 201-tick cycle counter used in serverTick.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }
}
