/*
 * Defines a forest-dwelling wolf mob on top of EGMob, with its own thresholds, ages, base
 * attributes, foods and prey list. Each game tick runs on the client or the server. The server
 * side advances the hunger, water, aging, breeding-cooldown and product counters, then sets the
 * synced "has product" flag once fur can be produced. Genome lookups start genetics lazily, and
 * the weight phenotype drives the rendered scale. Most remaining overrides read or write the
 * synced entity data declared in EGMob, so state changed on the server reaches the client.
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

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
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

public class EGWolf extends EGMob {

    /**
     * Hunger and water thresholds handed to EGMob through the getters below; the low hunger value
     * of 30 also gates fur production in canProduceProduct.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;
    /**
     * Age limits: ADULT_AGE is 120 × 60 = 7200, OLD_AGE is 6 × 7200 = 43200 and DIE_AGE is 7 ×
     * 7200 = 50400, in whatever unit aged() advances.
     */
    private static final float ADULT_AGE = 120 * 60f;
    private static final float OLD_AGE = 6 * ADULT_AGE;
    private static final float DIE_AGE = 7 * ADULT_AGE;
    public static final double BASE_MAX_HEALTH = 12.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 3.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    public final float BASE_HUNGER = 10f;
    public final float BASE_WATER = 10f;
    public final float BASE_WEIGHT = 6f;
    public final int BASE_GROW_SPEED = 200;
    /**
     * Weight gained per growth step spreads the gain from base to max weight over OLD_AGE; if
     * WEIGHT_FACTOR were 1, (56 − 6) / 43200 × 200 ≈ 0.23 per step. These are instance fields, so
     * they are assigned only after the EGMob constructor returns.
     */
    public final float MAX_WEIGHT = 56f * WEIGHT_FACTOR;
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED;
    public final int BREEDING_COOLDOWN = 16800;

    /**
     * Per-instance death age, which setDieAge can move away from the DIE_AGE constant that
     * getBaseDieAge keeps returning.
     */
    private float dieAge = DIE_AGE; // 使用基础值作为默认值

    /**
     * Both values count server ticks: at 20 ticks per second, 1200 is one minute and 2400 is two.
     */
    public static final int PRODUCT_COOLDOWN_TIME = 20 * 60;                // 1分钟
    public static final int PRODUCT_PRODUCTION_INTERVAL = 2 * 20 * 60 ;      // 2分钟

    /**
     * productCooldown counts down to zero each tick, and productProductionTimer counts up until a
     * product is flagged.
     */
    private int productCooldown = 0;
    private int productProductionTimer = 0;

    private final ItemLike product = ModProducts.WOLF_FUR.get();
    private final double BASE_ECONOMIC = 28.0;

    public final static float entityDimentionWidth = 1.0f;
    public final static float entityDimentionHeight = 0.9f;
    private final float factorForBabyDimension = 0.7f;
    public final static  float baseScale = 1.0f;

    /**
     * Items that tempt the wolf through EGTemptGoal and that getPreferFoods reports as its diet;
     * raw and cooked versions of each meat are both listed.
     */
    public static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(ModMeats.RAW_CAPYBARA_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_CAPYBARA_MEAT.get()),
            Ingredient.of(ModMeats.RAW_HEDGEHOG_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_HEDGEHOG_MEAT.get()),
            Ingredient.of(ModMeats.RAW_KEUR_DUCK_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_KEUR_DUCK_MEAT.get()),
            Ingredient.of(ModMeats.RAW_SAND_CAT_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_SAND_CAT_MEAT.get()),
            Ingredient.of(Items.CHICKEN),
            Ingredient.of(Items.COOKED_CHICKEN),
            Ingredient.of(Items.BEEF),
            Ingredient.of(Items.COOKED_BEEF),
            Ingredient.of(Items.MUTTON),
            Ingredient.of(Items.COOKED_MUTTON),
            Ingredient.of(Items.PORKCHOP),
            Ingredient.of(Items.COOKED_PORKCHOP)
    );

    /**
     * Mob classes the target selector may pick as prey.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
            Capybara.class,
            EGChicken.class,
            EGCow.class,
            EGSheep.class,
            EGPig.class,
            Hedgehog.class,
            KeurDuck.class,
            SandCat.class
    );

    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FOREST;

    /**
     * A malus of -1 keeps paths out of fire, water, cocoa and fence nodes, while 0 lets water
     * edges be walked freely so the wolf can reach water without entering it.
     * setPersistenceRequired stops the wolf from despawning.
     */
    public EGWolf(EntityType<? extends EGWolf> type, Level world) {
        super(type, world);
        this.setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.WATER, -1.0F);
        this.setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.COCOA, -1.0F);
        this.setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.FENCE, -1.0F);
        this.setPersistenceRequired();
        // 初始化死亡年龄
        this.dieAge = DIE_AGE;
    }

    // === 动画状态方法 ===

    @Override
    public String getCurrentAnimationState() {
        // Speed bands choose the animation: above 0.005 up to 0.05 gives "walk" (0.03 → walk),
        // above 0.05 gives "chase" (0.08 → chase), and 0.005 or less falls through to "special" or
        // "idle". Drinking outranks every band.
        float realSpeed = getCurrentRealMovementSpeed();
        if(isDrinking()) {
            return "drink";
        }
        if(realSpeed > 0.005f && realSpeed <= 0.05f) {
            // Any movement ends the special state, so the special animation plays only while the
            // wolf stands still.
            if(getDataStateId() == STATE_SPECIAL) {
                setDataStateId(STATE_IDLE);
            }
            return "walk";
        }
        if(realSpeed > 0.05f){
            if(getDataStateId() == STATE_SPECIAL) {
                setDataStateId(STATE_IDLE);
            }
            return "chase";
        }
        if(isSpecial()) {
            return "special";
        }
        if(realSpeed <= 0.005f){
            return "idle";
        }
        if(isBreeing()) {
            return "walk";
        }
        if(isChase()) {
            return "chase";
        }
        if(isFind()) {
            return "chase";
        }
        return "idle";
    }

    // === AI目标注册 ===
    protected void registerGoals() {
        // Lower numbers win when goals compete. Floating comes first so the wolf stays afloat in
        // water, and chasing shares priority 1 with tempting, so neither of those two interrupts
        // the other.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, preferFoods,false));
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5));
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false, false));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Berry bushes and cacti deal no damage to the wolf; returning false reports that the hit
        // did not land.
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    protected void serverTick() {
        // tenSecTick drives aging, and the hunger and water tick counters stop rising at 7200 and
        // 8400.
        tenSecTick++;
        if(hungerTick < 7200) {
            hungerTick++;
        }
        if(waterTick < 8400) {
            waterTick++;
        }
        // The breeding cooldown keeps falling below zero unchecked, and isInLove only tests for a
        // value of zero or less.
        breedCoolDown--;
        productProductionTimer++;

        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();

        if(productCooldown > 0) {
            productCooldown--;
        }
        // The counter resets only after passing 200, so aged() runs once every 201 server ticks.
        if(tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }
        // The timer keeps counting while other conditions fail, so the flag is set on the first
        // tick after 2400 when the wolf is an adult with no pending product, zero cooldown and
        // enough food and water. Only setting the flag resets the timer.
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL &&
                getProductCooldown() <= 0 &&
                !entityData.get(DATA_HAS_PRODUCT) &&
                isAdult() &&
                canProduceProduct()) {

            entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }
    }

    protected void clientTick() {

    }

    @Override
    protected ItemStack generateProduct() {
        // Babies yield nothing; adults yield a single fur stack.
        if (isBaby()) {
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    public void tick() {
        super.tick();
        // Client ticks do nothing here; every counter and the product flag change only on the
        // server.
        if(this.level().isClientSide()){
            clientTick();
        } else {
            serverTick();
        }

    }
    @Override
    public float getBaseDieAge() {
        return DIE_AGE;
    }

    @Override public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }

    @Override public void setDataHasProduct(boolean has) {
        this.entityData.set(DATA_HAS_PRODUCT, has);
    }

    @Override public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override protected boolean canProduceProduct() {
        // Both synced hunger and water must be at least 30, the HUNGER_LOW_VALUE threshold. For
        // example, hunger 40 and water 25 blocks production.
        if(isBaby()|| getDataHunger() < HUNGER_LOW_VALUE || getDataWater() < HUNGER_LOW_VALUE) {
            return false;
        }
        return true;
    }


    @Override public int getHungerLowValue() {
        return HUNGER_LOW_VALUE;
    }
    @Override public int getHungerHighValue() {
        return HUNGER_HIGH_VALUE;
    }

    @Override public int getWaterLowValue() {
        return WATER_LOW_VALUE;
    }
    @Override public int getWaterHighValue() {
        return WATER_HIGH_VALUE;
    }

    @Override public float getAdultAge() {
        return ADULT_AGE;
    }
    @Override public float getOldAge() {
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
        // The no-argument form always reports the standing-pose size.
        return getDimensions(net.minecraft.world.entity.Pose.STANDING);
    }

    /**
     * Attribute builder registered for this entity type; the base constants above also feed the
     * getBase* getters used for genetic scaling.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0)
                .add(Attributes.SCALE, 1.0f);//TODO:将这里的默认参数提取出来
    }

    @Override
    public double getEGScale() {
        // Scale is the base scale of 1.0 times the WEIGHT phenotype, so a phenotype of 1.1 renders
        // at 1.1. If no genome can be obtained, the factor stays at 1.0.
        double weightFactor = 1.0;
        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(com.evdetia.EcologicalGarden.common.genetics.GeneType.WEIGHT);
        }
        double baseScale = getBaseScale();
        double scale = baseScale * weightFactor;
        return scale;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Falls never hurt the wolf, whatever the height.
        return false;
    }

    @Override
    protected PathNavigation createNavigation(Level world) {
        // Ground navigation with floating enabled, so a wolf that ends up in water can still path
        // out of it.
        PathNavigation navigation = new GroundPathNavigation(this, world);
        navigation.setCanFloat(true);
        return navigation;
    }

    @Override
    public boolean isInLove() {
        // 成年且有饱食度和水分
        return breedCoolDown <= 0 && isAdult() && getThirsty() == 0 && getHungry() == 0 && getDataStateId() != STATE_DRINK;
    }

    /**
     * 获取基因信息
     */
    public String getGeneticInfo() {
        // Builds a multi-line readable report; without a genome it returns a single fallback line.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度基因
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth are rated against their gene default: more than 1.2× rates high
        // and less than 0.8× rates low. With a default of 1.0, 1.25 rates high and 0.75 rates low.
        info.append("速度: ").append(String.format("%.2f", speed)).append(" (")
                .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通").append(")\n");

        // 体型基因
        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight)).append(" (")
                .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通").append(")\n");

        // 饥饿抗性基因
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use fixed bounds instead: above 1.15 rates high, below 0.95
        // rates low, and 1.0 rates normal.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist)).append(" (")
                .append(hungerResist > 1.15f ? "优秀" : hungerResist < 0.95f ? "较差" : "普通").append(")\n");

        // 水分保持基因
        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention)).append(" (")
                .append(waterRetention > 1.15f ? "优秀" : waterRetention < 0.95f ? "较差" : "普通").append(")\n");

        // 生长速度基因
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate)).append(" (")
                .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通").append(")\n");

        // 适应性评分
        float fitness = getGenome().getFitness();
        // Fitness is printed as a score out of 10.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    // 保存额外数据
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Adds nothing beyond what EGMob writes.
        super.addAdditionalSaveData(tag);
    }

    // 读取额外数据
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    public Genome getGenome() {
        // Starts genetics lazily on first access, and again whenever the genome is still null.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    @Override
    public void setGenome(Genome genome) {
        // The initialized flag is set before traits are applied, so a getGenome call made during
        // applyGeneticTraits returns this genome instead of starting genetics again. Passing null
        // leaves the next getGenome call to re-initialize.
        this.genome = genome;
        setGeneticsInitialized(true);
        applyGeneticTraits();
    }

    @Override
    public double getEconomic() {
        // Value scales linearly with the synced weight: a weight of 10 gives 28 × 10 = 280.
        return BASE_ECONOMIC * entityData.get(DATA_WEIGHT);
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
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
        // Returns the same 0.7 as factorForBabyDimension.
        return 0.7f;
    }

    @Override
    public float getBaseDimensionWidth() {
        return entityDimentionWidth;
    }

    @Override
    public float getBaseDimensionHeight() {
        return  entityDimentionHeight;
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

    /**
     * The value is stored unclamped, and the derived hungry level is recomputed from it straight
     * away.
     */
    @Override
    public void setDataHunger(int hugerTick) {
        entityData.set(DATA_HUNGER, hugerTick);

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
    public void setDataAge(float dataAge) {
        entityData.set(DATA_AGE, dataAge);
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
    public void setBreedCoolDown(int breedCoodDown) {
        this.breedCoolDown = breedCoodDown;
    }

    @Override
    public void setIsBreeding(boolean isBreeding) {
        // State id 7 marks breeding. Clearing it writes 0 whatever the previous state was, so it
        // also ends any other state that was active.
        if (isBreeding ) {
            entityData.set(DATA_STATE_ID, 7);
        }else {
            entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        return entityData.get(DATA_STATE_ID) == 7;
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
    public void setDataWater(int waterTick) {
        // Clamped to the range 0 to WATER_HIGH_VALUE (100) before syncing: 130 is stored as 100
        // and −5 as 0. The thirsty level is then recomputed.
        int clampedWater = Math.min(getWaterHighValue() , Math.max(0, waterTick)); // 确保数值在合理范围内
        entityData.set(DATA_WATER, clampedWater);

        this.updateThirsty();

    }

    @Override
    public int getThirsty() {
        return this.thirsty;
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
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Stores only the player's UUID, or null; getCarryingPlayer resolves it again against a
        // level.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Returns null when no UUID is stored, when no level is given, or when that player is not
        // in the given level.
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
    protected net.minecraft.sounds.SoundEvent getAmbientSound() {
        return net.minecraft.sounds.SoundEvents.WOLF_AMBIENT;
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return tenSecTick;
    }
}
