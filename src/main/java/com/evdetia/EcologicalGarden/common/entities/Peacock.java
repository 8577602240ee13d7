/*
 * Defines a ground-dwelling peacock mob built on EGMob. It cannot path through fire, water, cocoa
 * or fences, and it ignores berry-bush, cactus and fall damage. Its behaviour comes from a ranked
 * goal list: eating wheat, drinking, breeding and wandering. Each tick runs the shared entity
 * update and then, on the server only, advances the hunger, thirst, breeding, product and ageing
 * counters, and raises a synced has-product flag once an adult has waited long enough. The
 * overrides expose this species' constants and synced data, and the genome is built lazily on
 * first read and scales body size.
 */
package com.evdetia.EcologicalGarden.common.entities;

import com.evdetia.EcologicalGarden.ai.goal.BornBabyGoal;
import com.evdetia.EcologicalGarden.ai.goal.ChasingGoal;
import com.evdetia.EcologicalGarden.ai.goal.EGTemptGoal;
import com.evdetia.EcologicalGarden.ai.goal.FindAndEatVegetables;
import com.evdetia.EcologicalGarden.ai.goal.WalktoFindFoodGoal;
import com.evdetia.EcologicalGarden.ai.goal.WalktoFindPartnerGoal;
import com.evdetia.EcologicalGarden.ai.goal.WalktoFindWaterGoal;
import com.evdetia.EcologicalGarden.ai.goal.groundRandomWalkGoal;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import com.evdetia.EcologicalGarden.common.genetics.Genome;
import com.evdetia.EcologicalGarden.init.ModProducts;
import com.evdetia.EcologicalGarden.init.ModSounds;

import java.util.List;
import java.util.Set;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.PathType;

public class Peacock extends EGMob {
    // 基础属性常量
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    /**
     * Water thresholds; setDataWater clamps every stored water value into 0..WATER_HIGH_VALUE, so
     * 100 is the ceiling.
     */
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;
    /**
     * Age thresholds are compared with the synced age value; OLD_AGE also sets the span over which
     * INCREASE_WEIGHT grows the bird from BASE_WEIGHT to MAX_WEIGHT.
     */
    private static final float ADULT_AGE = 18_000f; // 15分钟 (tick)
    private static final float OLD_AGE = 192_000f;   // 160分钟 (tick)
    private static final float DIE_AGE = 216_000f;   // 3小时 (tick)
    // 基础属性值
    public static final double BASE_MAX_HEALTH = 20.0;
    public static final double BASE_SPEED = 0.15D;
    public static final double BASE_ATTACK_DAMAGE = 3.0D;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    // 生理状态恢复值
    public final float BASE_HUNGER = 10f;  // 基础饥饿恢复值
    public final float BASE_WATER = 10f;   // 基础水分恢复值
    public final float BASE_WEIGHT = 1f;
    public final int BASE_GROW_SPEED = 200;
    /**
     * Scales the inherited WEIGHT_FACTOR by 8; it is read when instance fields initialize, which
     * happens after the superclass constructor has run.
     */
    public final float MAX_WEIGHT = 8f * WEIGHT_FACTOR;
    /**
     * Weight added per 200-tick step: applied once per step, it takes weight from 1 to MAX_WEIGHT
     * over OLD_AGE ticks, which is 192000 / 200 = 960 steps; with a factor of 1 that is 7 / 192000
     * * 200 ≈ 0.0073 per step.
     */
    public final float INCREASE_WEIGHT = ((MAX_WEIGHT - 1f) / OLD_AGE) * 200;

    /**
     * Returned by getBreedingCooldown; 60,000 ticks is 50 minutes at 20 ticks per second.
     */
    public final int BREEDING_COOLDOWN = 60000;

    /**
     * Per-instance death age, changeable through setDieAge while getBaseDieAge keeps returning the
     * fixed DIE_AGE.
     */
    private float dieAge = DIE_AGE;

    // 产出相关常量
    public static final int PRODUCT_COOLDOWN_TIME = 1200;
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600; // 3分钟

    // 产品相关字段
    private int productCooldown = 0;
    private int productProductionTimer = 0;
    /**
     * Looked up once per instance when the entity is constructed.
     */
    private final ItemLike product = ModProducts.PEACOCK_FEATHER.get();

    // 经济价值
    private final double BASE_ECONOMIC = 352;

    // 尺寸相关常量
    public static final float entityDimentionWidth = 0.8f;
    public static final float entityDimentionHeight = 1.2f;
    private final float factorForBabyDimension = 0.5f;
    public static final float baseScale = 1.0f;

    // 偏好食物和攻击目标
    public static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(Items.WHEAT)
    );
    /**
     * Empty, so no animal classes are listed as attack targets.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();

    // 孔雀偏好的环境类型
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FLOWER_FIELD;

    public Peacock(EntityType<? extends Peacock> entityType, Level level) {
        super(entityType, level);

        // 根据孔雀的生态特性设置寻路惩罚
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
        float CurrentSpeed = getCurrentRealMovementSpeed();
        //返回相对于当前速度的动画状态
        if (isDrinking()) return "drink";
        if (CurrentSpeed > 0.005f && CurrentSpeed <= 0.05f) return "walk";
        else if (CurrentSpeed > 0.05f) return "chase";
        else if (CurrentSpeed <= 0.005f) return "idle";

        if (this.isBreeing()) return "walk";
        if (this.isChase()) return "chase";
        if (this.isFind()) return "chase";


        // 默认返回待机状态
        return "idle";
    }

    @Override
    protected void registerGoals() {
        // 基础行为
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, (double) 2.0F));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, preferFoods, false));

        // 寻找和吃食物
        Set<Block> foodsOnGround = Set.of(
                Blocks.WHEAT
        );

        // Eating nearby crops ranks above walking to water (3) and the wider food search (4).
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5, foodsOnGround));

        // 寻找水源
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));

        // 寻找食物
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));

        // 繁殖相关
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));

        // 随机漫步
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));

        // 其他行为
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean hurt(DamageSource damageSource, float damage) {
        // 如果是甜浆果或仙人掌造成的伤害，则不生效
        if (damageSource.is(DamageTypes.SWEET_BERRY_BUSH) ||
                damageSource.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(damageSource, damage);
    }

    // 服务器端tick逻辑
    @Override
    protected void serverTick() {
        // 增加时间计数器
        tenSecTick++;

        // 饥饿和口渴计时器
        if (hungerTick < 7200) hungerTick++;
        if (waterTick < 8400) waterTick++;
        // Not floored here, so it keeps going below zero; isInLove only asks that it be 0 or less.
        breedCoolDown--;

        // Keeps counting while the other conditions fail, so once it passes 3600 a feather is
        // flagged on the first tick those conditions all hold.
        productProductionTimer++;

        // 更新生理状态
        reduceHunger();
        reduceWater();

        // 检查生理状态对健康的影响
        checkAndApplyHealthDamage();

        // 更新冷却时间
        if (this.productCooldown > 0) {
            this.productCooldown--;
        }
        // 每10秒执行一次的逻辑
        if (tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }

        // 产品生产逻辑
        if (this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL
                && this.getProductCooldown() <= 0
                && !this.entityData.get(DATA_HAS_PRODUCT)
                && this.isAdult()
                && this.canProduceProduct()
        ) {
            this.entityData.set(DATA_HAS_PRODUCT, true);
            this.setProductProductionTimer(0);
        }
    }

    // 客户端tick逻辑
    @Override
    protected void clientTick() {
    }

    // 生成产品
    @Override
    protected ItemStack generateProduct() {
        // Babies yield null rather than an empty stack, so callers must handle null; adults get
        // one item, since this ItemStack constructor gives a count of 1.
        if (this.isBaby()) {
            return null;
        }
        return new ItemStack(this.getProductItemLike());
    }

    @Override
    public void tick() {
        // super.tick runs the vanilla update first; the split keeps counters and product logic on
        // the server, whose entity data changes are synced to clients.
        super.tick();
        // 客户端和服务端都会执行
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
    public void setDataHasProduct(boolean hasProduct) {
        this.entityData.set(DATA_HAS_PRODUCT, hasProduct);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() {
        // Refuses babies and birds whose hunger or water is below 30, since both are compared with
        // HUNGER_LOW_VALUE; e.g. hunger 30 with water 40 passes, hunger 29 fails.
        if (this.isBaby() || this.getDataHunger() < HUNGER_LOW_VALUE || this.getDataWater() < HUNGER_LOW_VALUE) {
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
        // Returns the adjustable per-instance value, unlike getBaseDieAge.
        return dieAge;
    }

    @Override
    public void setDieAge(float age) {
        this.dieAge = age;
    }

    @Override
    public EntityDimensions getDimensions() {
        // Uses the pose-based overload with STANDING, so every call sizes the bird as if standing.
        return this.getDimensions(Pose.STANDING);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Registers attributes for the entity type; the literals mirror the BASE_* constants, and
        // a step height of 1.0 lets the bird walk up full blocks without jumping.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.15)
                .add(Attributes.ATTACK_DAMAGE, 3.0)
                .add(Attributes.FOLLOW_RANGE, 16.0)
                .add(Attributes.STEP_HEIGHT, 1.0)
                .add(Attributes.SCALE, 1.0);
    }

    // 重写getEGScale方法以应用遗传特征
    @Override
    public double getEGScale() {
        // The WEIGHT phenotype multiplies the base scale, e.g. base 1.0 and phenotype 1.3 give
        // 1.3; getGenome builds the genome on demand, so the fallback of 1.0 applies only if it
        // still returns null.
        double geneFactor = 1.0;
        if (this.getGenome() != null) {
            geneFactor = this.getGenome().getPhenotypeValue(com.evdetia.EcologicalGarden.common.genetics.GeneType.WEIGHT);
        }

        double baseScale = this.getBaseScale();
        double finalScale = baseScale * geneFactor;
        return finalScale;
    }

    @Override
    public boolean causeFallDamage(float p_147187_, float p_147188_, DamageSource p_147189_) {
        // Reporting false on every fall means falls never hurt the bird.
        return false;
    }

    /**
     * 创建地面和水面导航
     */
    @Override
    protected PathNavigation createNavigation(Level level) {
        // Ground navigation with floating allowed, which pairs with the FloatGoal registered at
        // priority 0.
        PathNavigation pathfinder = new GroundPathNavigation(this, level);
        pathfinder.setCanFloat(true);
        return pathfinder;
    }

    @Override
    public boolean isInLove() {
        // Ready to breed only when all five hold: cooldown at or below 0, adult, hungry and
        // thirsty flags both 0, and not in the drink state; e.g. a bird with breedCoolDown 1
        // becomes eligible after one more server tick.
        return breedCoolDown <= 0
                && this.isAdult()
                && this.getThirsty() == 0
                && this.getHungry() == 0
                && this.getDataStateId() != STATE_DRINK;
    }

    /**
     * 获取基因信息字符串
     * @return 基因信息字符串
     */
    @Override
    public String getGeneticInfo() {
        // This message is shown only when lazy initialization in getGenome still leaves the genome
        // null.
        if (this.getGenome() == null) {
            return "基因信息不可用";
        }
        
        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");
        
        // 速度基因
        float speed = this.getGenome().getPhenotypeValue(com.evdetia.EcologicalGarden.common.genetics.GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed))
            .append(" (").append(speed > com.evdetia.EcologicalGarden.common.genetics.GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" : 
                speed < com.evdetia.EcologicalGarden.common.genetics.GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通").append(")\n");
        
        // 重量基因
        float weight = this.getGenome().getPhenotypeValue(com.evdetia.EcologicalGarden.common.genetics.GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
            .append(" (").append(weight > com.evdetia.EcologicalGarden.common.genetics.GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" : 
                weight < com.evdetia.EcologicalGarden.common.genetics.GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通").append(")\n");
        
        // 耐饿基因
        float hungerResistance = this.getGenome().getPhenotypeValue(com.evdetia.EcologicalGarden.common.genetics.GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use fixed bounds instead: above 1.15 is good, below 0.95 is
        // poor, and 0.95 to 1.15 inclusive is average.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResistance))
            .append(" (").append(hungerResistance > 1.15f ? "优秀" : hungerResistance < 0.95f ? "较差" : "普通").append(")\n");
        
        // 耐渴基因
        float thirstResistance = this.getGenome().getPhenotypeValue(com.evdetia.EcologicalGarden.common.genetics.GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", thirstResistance))
            .append(" (").append(thirstResistance > 1.15f ? "优秀" : thirstResistance < 0.95f ? "较差" : "普通").append(")\n");
        
        // 生长速度基因
        float growthRate = this.getGenome().getPhenotypeValue(com.evdetia.EcologicalGarden.common.genetics.GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
            .append(" (").append(growthRate > com.evdetia.EcologicalGarden.common.genetics.GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" : 
                growthRate < com.evdetia.EcologicalGarden.common.genetics.GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通").append(")\n");
        
        // 适应度评分
        float fitness = this.getGenome().getFitness();
        // The fitness score is printed against 10.0, but nothing here clamps it to that range.
        info.append("适应度评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");
        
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
        // Checks both the flag and the field, so a set flag with a null genome still triggers
        // initialization.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    @Override
    public void setGenome(Genome genome) {
        this.genome = genome;
        // The flag is set before applyGeneticTraits, so a getGenome call made while traits are
        // applied returns this genome; passing null leaves getGenome to build a new one on its
        // next call.
        this.setGeneticsInitialized(true);
        applyGeneticTraits();
    }

    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }

    @Override
    protected ItemLike getProductItemLike() {
        return this.product;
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

    @Override
    public float getWeight() {
        // getWeight and getDataWeight both read the same synced value.
        return this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getSpeedFactor() {
        // These three return the inherited factor fields, while the getData*Factor methods below
        // read the synced copies.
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
    public void setDataStateId(int stateId) {
        this.entityData.set(DATA_STATE_ID, stateId);
    }

    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        // Hunger is stored unclamped, unlike water; updateHungry then refreshes the hungry flag
        // that isInLove checks.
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
        return this.partner;
    }

    @Override
    public void setBreedCoolDown(int breedCoolDown) {
        this.breedCoolDown = breedCoolDown;
    }

    @Override
    public void setIsBreeding(boolean isBreeding) {
        // State 7 marks breeding; clearing always writes 0 whatever state was set, so it also
        // clears other states such as drinking.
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
        // 确保水分值在有效范围内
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
        return breedCoolDown;
    }

    @Override
    public int getBaseProductProductionInterval() {
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    @Override
    public double getEconomic() {
        // Value scales linearly with weight, e.g. weight 2.5 gives 352 * 2.5 = 880.
        return BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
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
        // Stores only the UUID, so the player object is looked up again on each getCarryingPlayer
        // call.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Returns null when no UUID is stored, the level is null, or that player is not in the
        // given level.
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
    public void setBornEcoZoneUUID(UUID uuid) {
        this.bornEcoZoneUUID = uuid;
    }

    protected SoundEvent getAmbientSound() {
        // Sound picked by the vanilla mob ambient sound logic; the registry entry is resolved on
        // each call.
        return ModSounds.PEACOCK_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        // Lets other code reset or restore the counter that serverTick uses to pace aged().
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }
}
