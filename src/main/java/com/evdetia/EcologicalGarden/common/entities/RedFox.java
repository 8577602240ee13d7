/*
 * Defines the red fox mob: a forest-preferring predator whose hunger, water, age, weight and
 * genetics come from the EGMob base, with this class supplying the species constants and the
 * per-tick upkeep. Each server tick advances hunger, water, breeding and product timers. Every 201
 * ticks it calls aged(), and it raises a synced has-product flag once the production interval,
 * cooldown, adulthood and feeding checks all pass. Goal priorities run from floating and chasing,
 * through finding water, food and partners, down to idle looking, and the target selector picks
 * prey from attackAnimals. Genome access is lazy and feeds scale, traits and a text report.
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

public class RedFox extends EGMob {
    // ===== 生物专属常量 =====
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;
    /**
     * Age milestones on the same scale as DATA_AGE: adulthood at 9600, old age at 48000, and death
     * at 54000 by default.
     */
    private static final float ADULT_AGE = 9600f;
    private static final float OLD_AGE = 48000f;
    private static final float DIE_AGE = 54000f;
    public static final double BASE_MAX_HEALTH = 8.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 3.0;

    public static final double BASE_FOLLOW_RANGE = 16.0;
    public final float BASE_HUNGER = 10f;  // 基础满饥饿值
    public final float BASE_WATER = 10f;   // 基础满口渴值
    public final float BASE_WEIGHT = 3f;   // 基础重量
    public final int BASE_GROW_SPEED = 200;
    /**
     * Uses the inherited WEIGHT_FACTOR value as it stands when this field initializer runs.
     */
    public final float MAX_WEIGHT = 14f * WEIGHT_FACTOR;
    /**
     * Weight gained per growth step: 240 steps (48000 / 200) times this value add up to exactly
     * MAX_WEIGHT - BASE_WEIGHT. With a WEIGHT_FACTOR of 1, that is 11 / 48000 * 200 ≈ 0.0458 per
     * step.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED;
    public final int BREEDING_COOLDOWN = 18840;
    /**
     * Mutable death age, separate from the DIE_AGE constant returned by getBaseDieAge, so
     * setDieAge can move it per individual.
     */
    private float dieAge = 54000f;
    public static final int PRODUCT_COOLDOWN_TIME = 1200;
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600;
    /**
     * Ticks left before another product may appear; serverTick counts it down to zero.
     */
    private int productCooldown = 0;
    /**
     * Counts up every server tick and is reset to zero when a product is flagged.
     */
    private int productProductionTimer = 0;

    private final ItemLike product = ModProducts.RED_FOX_TAIL_HAIR.get();
    private final double BASE_ECONOMIC = 132;
    public static final float entityDimentionWidth = 0.5f;
    public static final float entityDimentionHeight = 0.5f;
    private final float factorForBabyDimension = 0.5f;
    public static final float baseScale = 1.5f;
    // 偏好食物列表
    public static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(ModMeats.RAW_HEDGEHOG_MEAT.get()), Ingredient.of(ModMeats.COOKED_HEDGEHOG_MEAT.get()),
            Ingredient.of(ModMeats.RAW_RACCOON_MEAT.get()), Ingredient.of(ModMeats.COOKED_RACCOON_MEAT.get()),
            Ingredient.of(ModMeats.RAW_CAPYBARA_MEAT.get()), Ingredient.of(ModMeats.COOKED_CAPYBARA_MEAT.get()),
            Ingredient.of(ModMeats.RAW_FERRET_MEAT.get()), Ingredient.of(ModMeats.COOKED_FERRET_MEAT.get())
    );
    // 捕食动物列表（Hedgehog、Raccoon、Capybara、Ferret）
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
            Hedgehog.class, Raccoon.class, Capybara.class, Ferret.class
    );

    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FOREST;

    public RedFox(EntityType<? extends RedFox> type, Level world) {
        super(type, world);
        // A malus of -1 marks a node type as impassable for pathfinding, so fire, water, cocoa and
        // fences are avoided. Water edges cost nothing extra.
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        // Keeps the fox from despawning naturally.
        this.setPersistenceRequired();
        this.dieAge = 54000f;
    }

    @Override
    public String getCurrentAnimationState() {
        // The drinking check comes first, then the measured speed picks the clip. For example,
        // 0.03 falls in (0.005, 0.05] and gives "walk", while 0.08 gives "chase".
        float realSpeed = getCurrentRealMovementSpeed();
        if(isDrinking()){return "drink";
        }else if(realSpeed > 0.005f && realSpeed <=  0.05f){
            return "walk";
        }else if(realSpeed > 0.05f){
            return "chase";
        }else if(realSpeed <= 0.005f){
            return "idle";
        }
        if (isBreeing()) {
            return "walk";
        } else if (isChase()) {
            return "chase";
        } else if (isFind()) {
            return "chase";
        } else{
            return "idle";
        }
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence. Chasing and tempting share priority 1, so neither
        // pre-empts the other.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, preferFoods, false));
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this,1.5));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5));
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
        // Targets the nearest living entity of any class in attackAnimals. The two false flags are
        // passed as they stand to the project's own target goal.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false, false));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Berry-bush and cactus damage are dropped before reaching the base hurt logic, so they
        // cause no health loss; false reports that no damage was taken.
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick() {
        tenSecTick ++;
        // Hunger and water tick counters stop at 7200 and 8400 respectively instead of growing
        // without limit.
        if(hungerTick < 120 * 60) hungerTick ++;
        if(waterTick < 140 * 60) waterTick ++;
        // Decremented every tick with no floor, so it runs below zero. isInLove accepts any value
        // of 0 or less.
        breedCoolDown --;
        productProductionTimer ++;
        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();
        if(productCooldown > 0) productCooldown --;
        // Counts 1 through 201 before resetting, so aged() runs once per 201 server ticks.
        if(tenSecTick > 200){
            tenSecTick = 0;
            aged();
        }
        // All five conditions must hold. With the timer at 3600 or more, no cooldown left, no
        // pending product, and an adult that passes canProduceProduct, the synced flag turns on
        // and the timer restarts from zero.
        if(getProductProductionTimer() >= (PRODUCT_PRODUCTION_INTERVAL) && getProductCooldown() <= 0 && !this.entityData.get(DATA_HAS_PRODUCT) && isAdult() && canProduceProduct()){
            entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }
    }

    @Override
    protected void clientTick() {

    }
    @Override
    protected ItemStack generateProduct() {
        // Babies yield null instead of an item stack, so callers must handle a missing product.
        if(isBaby())return null;
        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        // Base entity logic runs first; then exactly one of the side-specific ticks runs, so the
        // hunger and product timers advance only on the server.
        super.tick();
        if(this.level().isClientSide()){
            clientTick();
        }else{
            serverTick();
        }
    }

    @Override
    public float getBaseDieAge(){
        return DIE_AGE;
    }

    @Override
    public int getBaseProductCooldownTime(){
        return PRODUCT_COOLDOWN_TIME;
    };

    @Override
    public void setDataHasProduct(boolean has){
        this.entityData.set(DATA_HAS_PRODUCT, has);
    }

    @Override
    public boolean hasProduct(){
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() {
        if(isBaby()){
            return false;
        }
        // Both synced hunger and synced water must be at least 30.
        return getDataHunger() >= HUNGER_LOW_VALUE && getDataWater() >= HUNGER_LOW_VALUE;
    }

    @Override
    public int getHungerLowValue(){
        return HUNGER_LOW_VALUE;
    }

    @Override
    public int getHungerHighValue(){
        return HUNGER_HIGH_VALUE;
    }

    @Override
    public int getWaterLowValue(){
        return WATER_LOW_VALUE;
    }

    @Override
    public int getWaterHighValue(){
        return WATER_HIGH_VALUE;
    }

    @Override
    public float getAdultAge(){
        return ADULT_AGE;
    }
    @Override
    public float getOldAge(){
        return OLD_AGE;
    }
    @Override
    public float getDieAge(){
        return dieAge;
    }
    @Override
    public void setDieAge(float newDieAge){
        this.dieAge = newDieAge;
    }

    @Override
    public EntityDimensions getDimensions() {
        // Always reports the standing-pose dimensions, whatever pose the fox is in.
        return getDimensions(Pose.STANDING);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Registers the base values as attribute defaults; the base-value getters below return the
        // same constants.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.SCALE, 1D)
                ;
    }

    // 根据基因中的体重值调整体型
    @Override
    public double getEGScale() {
        double weightFactor = 1.0D;
        if (getGenome() != null) {
            // The weight phenotype multiplies the base scale of 1.5. A phenotype of 1.2 gives a
            // scale of 1.8, and without a genome the factor stays 1.0.
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        double baseScale = getBaseScale();
        double scale = baseScale * weightFactor;
        return scale;
    }
    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        return false; // 红狐不受摔落伤害，免疫所有摔落伤害
    }
    protected PathNavigation createNavigation(Level world) {
        PathNavigation navigation = new GroundPathNavigation(this, world);
        // Lets ground paths include floating across water.
        navigation.setCanFloat(true);
        return navigation;
    }

    @Override
    public boolean isInLove() {
        // Breeding readiness requires no remaining cooldown, adulthood, thirsty and hungry both at
        // 0, and a state other than drinking.
        if(breedCoolDown <= 0 && isAdult() && getThirsty() == 0 && getHungry() == 0 && getDataStateId() != STATE_DRINK) return true;
        else return false;
    }
    /**
     * 获取基因信息
     * @return 基因信息字符串
     */
    @Override
    public String getGeneticInfo() {
        // Returned as the report text when no genome is available.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 基础属性
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are rated against 1.2x and 0.8x of each gene's default
        // value. For example, a value 25% above default is rated in the top band.
        info.append("速度: ").append(String.format("%.2f", speed)).append(" (")
                .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通").append(")\n");

        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight)).append(" (")
                .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通").append(")\n");

        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use fixed cut-offs instead: above 1.15 rates high, below
        // 0.95 rates low, and anything in between is average.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist)).append(" (")
                .append(hungerResist > 1.15f ? "优秀" :
                        hungerResist < 0.95f ? "较差" : "普通").append(")\n");

        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention)).append(" (")
                .append(waterRetention > 1.15f ? "优秀" :
                        waterRetention < 0.95f ? "较差" : "普通").append(")\n");

        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate)).append(" (")
                .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通").append(")\n");

        float fitness = getGenome().getFitness();
        // The fitness score is printed against a scale of 10.0.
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
        // 如果基因还没有初始化，则初始化
        if (!geneticsInitialized || genome == null) {
            // Lazily builds the genome on first access, or whenever the flag is unset or the
            // genome is null.
            initializeGenetics();
        }
        return genome;
    }

    @Override
    public void setGenome(Genome genome) {
        this.genome = genome;
        // The flag is set before traits are applied. While it is false, any getGenome call would
        // run initializeGenetics and could replace the genome just assigned.
        this.setGeneticsInitialized(true);
        applyGeneticTraits(); // 应用基因特征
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
        // Reads the same synced DATA_WEIGHT value as getDataWeight.
        return this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getSpeedFactor(){
        return this.SPEED_FACTOR;
    }
    @Override
    public float getHungerFactor(){
        return this.HUNGER_FACTOR;
    }
    @Override
    public float getWaterFactor(){
        return this.WATER_FACTOR;
    }

    @Override
    public void setDataStateId (int state){
        this.entityData.set(DATA_STATE_ID, state);
    }

    @Override
    public int getDataStateId(){
        return this.entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        // Stored without clamping; updateHungry then recomputes the hungry value that isInLove
        // checks.
        this.entityData.set(DATA_HUNGER, hunger);
        this.updateHungry();
    }

    @Override
    public int getDataHunger() {
        return this.entityData.get(DATA_HUNGER);
    }
    @Override
    public float getAge() {        return this.entityData.get(DATA_AGE);
    }
    @Override
    public void setDataAge(float age) {
        this.entityData.set(DATA_AGE, age);
    }
    @Override
    public void setPartner (EGMob partner){
        this.partner = partner;
    }
    @Override
    public EGMob getPartner (){
        return this.partner;
    }
    @Override
    public void setBreedCoolDown(int breedCoolDown){
        this.breedCoolDown = breedCoolDown;
    }
    @Override
    public void setIsBreeding(boolean isBreeding){
        if(isBreeding){
            // State id 7 means breeding. Clearing breeding writes state 0, which replaces whatever
            // state was set before.
            this.entityData.set(DATA_STATE_ID,7);
        }else{
            this.entityData.set(DATA_STATE_ID,0);
        }
    }
    @Override
    public boolean getIsBreeding(){
        // Derived solely from the synced state id equalling 7.
        return this.entityData.get(DATA_STATE_ID) == 7 ? true : false;
    }

    @Override
    public int getHungry(){
        return this.hungry;
    }
    @Override
    public void setHungry(int hungry){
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
        // 确保水分值在合理范围内
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, clampedWater);
        updateThirsty();
    }

    @Override
    public int getThirsty(){
        return this.thirsty;
    }

    @Override
    public int getProductProductionTimer(){
        return this.productProductionTimer;
    }


    @Override
    public int getProductCooldown(){
        return this.productCooldown;
    }
    @Override
    protected void setProductCooldown (int ProductCollDown){
        this.productCooldown = ProductCollDown;
    }
    @Override
    protected void setProductProductionTimer (int productProductionTimer){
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
        return breedCoolDown;
    }

    @Override
    public int getBaseProductProductionInterval(){
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    @Override
    public double getEconomic(){
        // Economic value scales with current weight: a weight of 5 gives 132 * 5 = 660.
        return BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
    }
    @Override
    public List<Ingredient> getPreferFoods(){
        return preferFoods;
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }


    @Override
    public void setCarryingPlayer(@javax.annotation.Nullable Player player) {
        // Only the player's UUID is kept, not the player object; null clears it.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @javax.annotation.Nullable
    public Player getCarryingPlayer(Level level) {
        // Returns null if no UUID is stored or no level is given. Otherwise the level looks the
        // player up by UUID.
        if (this.carryingPlayerUUID == null || level == null) {
            return null;
        }
        return level.getPlayerByUUID(this.carryingPlayerUUID);
    }

    @Override
    public UUID getBornEcoZoneUUID(){
        return bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID ecoZoneUUID){
        this.bornEcoZoneUUID = ecoZoneUUID;
    }

    protected SoundEvent getAmbientSound() {
        // Returns the red fox ambient sound registered in ModSounds.
        return ModSounds.RED_FOX_AMBIENT.get();
    }
    
    @Override
    public void setTenSecTick(int tenSecTick) {
        // Lets outside code move the counter that serverTick uses to trigger aged() every 201
        // ticks.
        this.tenSecTick = tenSecTick;
    }
    
    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }
}
