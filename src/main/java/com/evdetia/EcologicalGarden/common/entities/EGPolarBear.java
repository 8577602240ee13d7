/*
 * Defines the polar bear mob. Most of its methods return species constants or read and write
 * synced entity data for the `EGMob` base class, which consumes them through `getBaseHunger`,
 * `getAdultAge`, `getIncreaseWeight` and similar hooks. Every server tick, `serverTick` advances
 * its counters, lets hunger and water decay, applies damage from those needs, and calls `aged`
 * after the ten-second counter passes 200. It also marks a fur product as ready once the
 * production timer, the cooldown and the bear's condition allow it. Its goals rank survival first,
 * then chasing and tempting, then water, food, giving birth, finding a partner and idle wandering.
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
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
 * Species subclass whose behaviour beyond goal setup lives in `EGMob`. The instance timers for
 * products and the mutable `dieAge` are the only state declared here; all other counters are
 * inherited.
 */
public class EGPolarBear extends EGMob {

    // 状态阈值常量
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    /**
     * Water thresholds. `WATER_HIGH_VALUE` is also the upper clamp in `setDataWater`, so stored
     * water never exceeds 100.
     */
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;

    // 年龄
    private static final float ADULT_AGE = 18000f;
    private static final float OLD_AGE = 104400f;
    private static final float DIE_AGE = 122400f;


    // 基础属性常量
    public static final double BASE_MAX_HEALTH = 45.0;        // 基础血量
    public static final double BASE_SPEED = 0.15;             // 基础移动速度
    public static final double BASE_ATTACK_DAMAGE = 5.0;      // 基础攻击伤害
    public static final double BASE_FOLLOW_RANGE = 16.0;      // 基础感知范围

    // 通用属性基础值
    public final float BASE_HUNGER = 13f;
    public final float BASE_WATER = 10f;
    public final float BASE_WEIGHT = 15.0f;
    public final int BASE_GROW_SPEED = 200;

    // 可变属性
    public final float MAX_WEIGHT = 452f * WEIGHT_FACTOR;
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * 200;//每200GT增加

    // 繁殖
    public final int BREEDING_COOLDOWN = 40800;    // 繁殖冷却
    /**
     * Lifespan that can be changed at run time through `setDieAge`. `getBaseDieAge` still returns
     * the constant, so callers can compare the two.
     */
    private float dieAge = DIE_AGE;

    // 生长物
    public static final int PRODUCT_COOLDOWN_TIME = 1200;       //生长物冷却时间
    public static final int PRODUCT_PRODUCTION_INTERVAL = 2400;      //生长物生产间隔
    private int productCooldown = 0;               // 生长物冷却时间计时器
    private int productProductionTimer = 0;                   // 生长物生产周期计时器

    // 生长物
    private final ItemLike product = ModProducts.POLAR_BEAR_FUR.get();
    //基础经济价值
    private final double BASE_ECONOMIC = 21;

    //尺寸基础值
    public static final float entityDimentionWidth = 1f;
    public static final float entityDimentionHeight = 1f;
    private final float factorForBabyDimension = 0.5f;


    // 基础缩放
    public static final float baseScale = 1f;

    /**
     * Shared by `EGTemptGoal` and `getPreferFoods`, so raw and cooked ferret and arctic fox meat
     * both attract the bear and count as its preferred food.
     */
    private static final List<Ingredient> preferFoods = List.of(Ingredient.of(ModMeats.RAW_FERRET_MEAT.get()), Ingredient.of(ModMeats.COOKED_FERRET_MEAT.get()),
            Ingredient.of(ModMeats.RAW_ARCTIC_FOX_MEAT.get()), Ingredient.of(ModMeats.COOKED_ARCTIC_FOX_MEAT.get()));

    // 可攻击的动物列表
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(Ferret.class, ArcticFox.class);

    /**
     * 构造函数
     */
    public EGPolarBear(EntityType<? extends EGPolarBear> type, Level world) {
        // In vanilla pathfinding a negative malus marks a node type as impassable. The bear
        // therefore avoids fire, open water, cocoa and fences, while water edges cost nothing
        // extra.
        super(type, world);

        // 设置路径寻路默认值
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);  // 避免火
        this.setPathfindingMalus(PathType.WATER, -1.0F);         // 避免水中
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);  // 允许水边
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);

        // Persistence keeps the bear from despawning when no player is near.
        this.setPersistenceRequired();  // 标记为持久实体（不会自动消失）

        this.dieAge = DIE_AGE;
    }


    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.SNOW;


    /**
     * 获取当前动画状态
     */
    @Override
    public String getCurrentAnimationState() {
        float realSpeed = this.getCurrentRealMovementSpeed();

        if (this.isDrinking()) return "drink";

        if (realSpeed > 0.005f && realSpeed <= 0.05f) {
            if (this.getDataStateId() == STATE_SPECIAL) {
                this.setDataStateId(STATE_IDLE);
            }
            return "walk";
        }

        if (realSpeed > 0.05f) {
            if (this.getDataStateId() == STATE_SPECIAL) {
                this.setDataStateId(STATE_IDLE);
            }
            return "chase";
        }

        if (this.isSpecial()) return "special";
        if (realSpeed <= 0.005f) return "idle";
        if (this.isBreeing()) return "walk";
        if (this.isChase()) return "chase";
        if (this.isFind()) return "chase";

        return "idle";
    }

    @Override
    protected void registerGoals() {
        // 1. 基础生存行为
        this.goalSelector.addGoal(0, new FloatGoal(this)); // 漂浮行为（越低优先级越高）

        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, preferFoods, false));


        // 8. 需求驱动行为群
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5));
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));

        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));

        // 9. 目标选择 - 敌对目标
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false, false));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // 免疫甜浆果丛和仙人掌伤害
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) return false;
        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick() {


        tenSecTick++;
        if (hungerTick < 7200) hungerTick++;
        if (waterTick < 8400) waterTick++;
        breedCoolDown--;
        productProductionTimer++;

        reduceHunger();
        reduceWater();

        checkAndApplyHealthDamage();

        //生长物冷却
        if (productCooldown > 0) this.productCooldown--;


        // The counter is reset to 0 and fires again once it exceeds 200, so `aged()` runs once
        // every 201 server ticks.
        if (tenSecTick > 200) {
            tenSecTick = 0;

            aged();

        }

        // All five conditions must hold at the same time. Because the timer keeps counting while
        // the bear is, for example, hungry, the product is flagged on the first tick that hunger
        // and water reach 30, even if 2400 ticks have long passed.
        if (this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && this.getProductCooldown() <= 0
                && !this.entityData.get(DATA_HAS_PRODUCT) && this.isAdult() && this.canProduceProduct()) {
            this.entityData.set(DATA_HAS_PRODUCT, true);
            this.setProductProductionTimer(0);
        }
    }

    @Override
    protected void clientTick() {
    }


    /**
     * 生产物生成方法
     * 定义该动物如何生产物品
     *
     * @return 生成的ItemStack，如果无法生成则返回null
     */
    @Nullable
    @Override
    protected ItemStack generateProduct() {
        // 基础实现：创建指定的ItemLike物品

        // 幼年动物不生成产品
        if (this.isBaby()) {
            return null;
        }

        return new ItemStack(this.getProductItemLike());
    }


    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide()) {
            this.clientTick();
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
    public void setDataHasProduct(boolean hasProduct) {
        this.entityData.set(DATA_HAS_PRODUCT, hasProduct);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() {
        return !this.isBaby() && this.getDataHunger() >= HUNGER_LOW_VALUE
                && this.getDataWater() >= HUNGER_LOW_VALUE;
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
        return this.dieAge;
    }

    @Override
    public void setDieAge(float dieAge) {
        this.dieAge = dieAge;
    }



    @Override
    public EntityDimensions getDimensions() {
        return this.getDimensions(Pose.STANDING);
    }


    /**
     * 创建属性（使用常量）
     */
    public static AttributeSupplier.Builder createAttributes() {
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0)
                .add(Attributes.SCALE, baseScale);
    }

    @Override
    public double getEGScale() {
        double weightFactor = 1;
        if (this.getGenome() != null) {
            weightFactor = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        double baseScale = this.getBaseScale();
        double scale = baseScale * weightFactor;
        return scale;

    }

    /**
     * Always returns false, so the bear never takes fall damage.
     */
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    protected PathNavigation createNavigation(Level level) {
        // Floating lets the navigator keep working while the bear swims at the surface, in line
        // with `FloatGoal`.
        GroundPathNavigation navigation = new GroundPathNavigation(this, level);
        navigation.setCanFloat(true);
        return navigation;
    }

    @Override
    public boolean isInLove() {
        return this.breedCoolDown <= 0 && this.isAdult() && this.getThirsty() == 0 && this.getHungry() == 0 && this.getDataStateId() != STATE_DRINK;
    }


    /**
     * 获取基因信息描述
     *
     * @return 基因信息描述
     */
    @Override
    public String getGeneticInfo() {
        if (this.getGenome() == null)
            return "基因信息不可用";

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度
        float speed = this.getGenome().getPhenotypeValue(GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        // 重量
        float weight = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        // 耐饿能力
        float hungerResist = this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (").append(hungerResist > 1.15f ? "优秀" :
                        hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 水分保持
        float waterRetention = this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (").append(waterRetention > 1.15f ? "优秀" :
                        waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 生长速度
        float growthRate = this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        // 适应性评分
        float fitness = this.getGenome().getFitness();
        // Fitness is shown against a scale of 10.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        // Adds nothing beyond the superclass's saved data. Loading likewise only delegates.
        super.addAdditionalSaveData(pCompound);

    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);

    }

    @Override
    public Genome getGenome() {
        // Lazily initialises genetics on first access, or whenever the genome is missing, so this
        // getter can replace a null genome.
        if (!this.geneticsInitialized || this.genome == null)
            this.initializeGenetics();
        return this.genome;
    }

    @Override
    public double getEconomic() {
        // For example, a weight of 100 gives 21 × 100 = 2100.
        return BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }


    @Override
    public void setGenome(Genome genome) {
        // The flag is set before traits are applied, so any later `getGenome` call returns this
        // genome instead of running `initializeGenetics` again.
        this.genome = genome;
        this.setGeneticsInitialized(true);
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
    public void setGeneticsInitialized(boolean geneticsInitialized) {
        this.geneticsInitialized = geneticsInitialized;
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
    public void setDataStateId(int state) {
        this.entityData.set(DATA_STATE_ID, state);
    }

    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        // Stores the value without clamping, then recomputes the hungry flag that `isInLove`
        // reads.
        this.entityData.set(DATA_HUNGER, hunger);
        this.updateHungry();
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
        return this.partner;
    }

    @Override
    public void setBreedCoolDown(int breedCoolDown) {
        this.breedCoolDown = breedCoolDown;
    }

    /**
     * State 7 means breeding. Clearing it sets state 0, overwriting whatever state was set before.
     */
    @Override
    public void setIsBreeding(boolean isBreeding) {
        if (isBreeding) {
            this.entityData.set(DATA_STATE_ID, 7);
        } else {
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        return this.entityData.get(DATA_STATE_ID) == 7 ? true : false;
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

        // Clamps the value to 0–100 before storing it, for example 130 becomes 100 and −5 becomes
        // 0, then refreshes the thirsty flag.
        int clampedWater = Math.min(this.getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, clampedWater);
        this.updateThirsty();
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
    public float getBaseScale() {
        return baseScale;
    }


    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is kept, so the player is looked up again on each `getCarryingPlayer`
        // call.
        this.carryingPlayerUUID = (player != null) ? player.getUUID() : null;
    }

    @Nullable
    @Override
    public Player getCarryingPlayer(Level level) {
        // 当生物携带对象时此方法返回实际玩家，否则返回null
        if (this.carryingPlayerUUID == null || level == null) {
            return null;
        }
        // `getPlayerByUUID` returns null when that player is not in this level.
        return level.getPlayerByUUID(this.carryingPlayerUUID);
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID bornEcoZoneUUID) {
        this.bornEcoZoneUUID = bornEcoZoneUUID;
    }

    protected SoundEvent getAmbientSound() {
        // Uses the vanilla polar bear ambient sound.
        return SoundEvents.POLAR_BEAR_AMBIENT;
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
