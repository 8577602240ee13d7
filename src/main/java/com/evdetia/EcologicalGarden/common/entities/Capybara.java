/*
 * Defines a grassland mob whose whole life cycle runs from its own server tick. Each tick advances
 * counters for hunger, water, breeding cooldown and product timing, then runs the inherited need
 * and health routines. A separate counter calls aged() on a fixed cadence, and a product flag is
 * raised once the timer, cooldown, adulthood and needs allow it. Synced state such as hunger,
 * water, weight, age and the behaviour state id is read and written through entityData keys, while
 * timers live in plain fields. The genome is created lazily on first access, and its weight
 * phenotype scales the mob's size.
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
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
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

public class Capybara extends EGMob {

    /**
     * Sets pathfinding costs before any goal plans a route: a malus of -1 makes fire danger,
     * water, cocoa and fence nodes impassable for the ground navigator, while a water border adds
     * no cost, so the mob can path to the shore.
     */
    public Capybara(EntityType<? extends Capybara> type, Level world) {
        super(type, world);
        // 设置寻路权重：避免接近危险方块和水源，但允许接近水域边缘
        setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        setPathfindingMalus(PathType.WATER, -1.0F);
        // WATER_BORDER 设为 0（中性），允许接近水域边缘，但不会主动进入水中
        setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        setPathfindingMalus(PathType.COCOA, -1.0F);
        setPathfindingMalus(PathType.FENCE, -1.0F);
        // Marks the mob persistent so the normal distance-based despawn does not remove it.
        this.setPersistenceRequired();
        // Repeats the field initializer's value, 80400, which equals DIE_AGE; setDieAge can change
        // it later, which is why getDieAge reads this field rather than the constant.
        dieAge = 72000.0f + 8400.0f;


    }

    /**
     * 根据当前状态返回动画名称
     */
    @Override
    public String getCurrentAnimationState() {
        // 使用真实移动速度（基于位置变化计算）
        float realSpeed = getCurrentRealMovementSpeed();

        // 优先级1：如果正在喝水 → 显示drink动画（播放一次后回到idle）
        if (isDrinking()) {
            // Drinking wins over movement, so speed is not consulted while isDrinking() is true.
            // Otherwise the measured speed picks the clip: 0.03 gives walk, 0.08 gives chase, and
            // 0.002 or a standstill gives idle.
            return "drink";
        }

        // 优先级2：根据移动速度判断动画（使用真实移动速度）
        if (realSpeed > 0.005f && realSpeed <= 0.05f) {
            // 真实移动速度在 0.005-0.05 之间：显示walk动画
            return "walk";
        } else if (realSpeed > 0.05f) {
            // 真实移动速度 > 0.05：显示chase动画
            return "chase";
        } else if (realSpeed <= 0.005f) {
            // 真实移动速度 ≤ 0.005：显示idle动画
            return "idle";
        }

        // 优先级3：如果正在繁殖 → 显示walk动画（追逐配偶时应该在走路）
        if (isBreeing()) {
            return "walk";
        }

        // 优先级4：如果正在追逐玩家 → 显示chase动画
        if (isChase()) {
            return "chase";
        }

        // 优先级5：如果正在寻找食物或水 → 显示走路动画
        if (isFind()) {
            return "chase"; // 使用chase动画（更快的走路状态）
        }

        // 默认状态：idle（待机）
        return "idle";
    }

    /**
     * 注册AI目标
     */
    @Override
    protected void registerGoals() {
        // 注册AI目标（按优先级排序）
        // PointHighPriorityAI目标（优先级0-2）
        // 优先级0：漂浮（防止溺水）
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // 优先级1：追逐
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0));
        // 优先级1：诱惑（吸引玩家携带的食物）
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, preferFoods, false));
        // 优先级2：寻找并进食植物（小麦或甘蔗）
        Set<Block> edibleBlocks = Set.of(Blocks.WHEAT, Blocks.SUGAR_CANE);
        // Only wheat and sugar cane blocks count as edible here; the tempt goal above uses the
        // separate preferFoods item list. In the goal selector a lower number takes precedence, so
        // chasing and tempting (both 1) outrank eating, the water and food searches and breeding.
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5, edibleBlocks));

        // NormalPriorityAI目标（优先级3-4）
        // 优先级3：寻找水
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5));
        // 优先级4：寻找食物（寻找可食用的植物或地面食物）
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5));

        // LowPriorityAI目标（优先级5-9）
        // 优先级5：找老婆/老公（繁殖目标）
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0));
        // Breeding (5) outranks walking to a partner (6), and both outrank idle wandering at 7 and
        // the look goals at 8 and 9, which do not move the mob.
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));
        // 优先级7：地面移动（空闲时在陆地行走）
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8));

        // 优先级8：看向玩家（非移动目标）
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        // 优先级9：随机环顾（非移动目标）
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    /**
     * Returning false for berry-bush and cactus damage drops the hit before super.hurt runs, so
     * none of the base damage handling happens for it; every other source goes through the normal
     * path.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // 忽略来自甜浆果丛和仙人掌的伤害
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    /**
     * Counters are advanced first, then the inherited hunger, water and health routines run in
     * that order, and the age and product checks come last.
     */
    @Override
    protected void serverTick() {
        tenSecTick++;
        // hungerTick stops climbing at 7200 and waterTick at 8400.
        if (this.hungerTick < 7200) this.hungerTick++;
        if (this.waterTick < 8400 && this.waterTick < 8400) {
            this.waterTick++;
        }
        // breedCoolDown has no floor and keeps going negative; isInLove only tests for <= 0, so
        // any non-positive value means the cooldown is over.
        this.breedCoolDown--;
        // The production timer keeps counting even while production is blocked, so once it has
        // passed 3600 the flag is raised on the first tick that all other conditions hold.
        this.productProductionTimer++;

        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();

        // 减少产品冷却时间
        if (productCooldown > 0) {
            productCooldown--;
        }
        // Because the test is > 200, aged() runs every 201 ticks: the counter reaches 201 on the
        // 201st increment and is then reset to 0.
        if (tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }
        // 产品生成逻辑：定时触发（不依赖喝水）
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL &&
                getProductCooldown() <= 0 &&
                !this.entityData.get(DATA_HAS_PRODUCT) && // 确保当前没有产品
                this.isAdult() &&
                canProduceProduct()) {
            // No item is created here; this only raises the synced flag, and generateProduct
            // builds the stack separately. Resetting the timer starts the next 3600-tick interval.
            this.entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }
    }

    /**
     * The client side has no per-tick work for this mob.
     */
    @Override
    protected void clientTick() {}

    /**
     * 生成新物品
     */
    @Override
    protected ItemStack generateProduct() {
        //根据这只生物自身产品生成流程生成新的ItemStack
        //可以考虑添加体重信息到nbt里
        if (isBaby()) {
            // Babies yield null rather than an empty stack, so callers have to check for null.
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        // The base tick runs first. level().isClientSide() then sends each tick to exactly one of
        // the two branches.
        super.tick();
        if (!this.level().isClientSide()) {
            // 服务器端逻辑
            serverTick();
        } else {
            // 客户端逻辑
            clientTick();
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
        // Both needs must be at least 30; with hunger 30 and water 29 the check fails. Babies are
        // refused here as well as by the isAdult() test in serverTick.
        if (isBaby() || getDataHunger() < 30 || getDataWater() < 30) {
            return false;
        }
        return true;
    }

    /**
     * Hunger thresholds are 30 and 50.
     */
    @Override
    public int getHungerLowValue() {
        return 30;
    }

    @Override
    public int getHungerHighValue() {
        return 50;
    }

    /**
     * Water thresholds are 80 and 100. The high value is also the ceiling that setDataWater clamps
     * to.
     */
    @Override
    public int getWaterLowValue() {
        return 80;
    }

    @Override
    public int getWaterHighValue() {
        return 100;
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
    public void setDieAge(float dieAge) {
        this.dieAge = dieAge;
    }


    @Override
    public EntityDimensions getDimensions() {
        // Always returns the standing pose's dimensions, whatever pose the mob is actually in.
        return getDimensions(Pose.STANDING);
    }

    /**
     * Registers default attributes. The same constants are returned by getBaseMaxHealth,
     * getBaseSpeed, getBaseAttackDamage and getBaseFollowRange, so both stay in step. A step
     * height of 1.0 lets the mob walk up a full block.
     */
    public static AttributeSupplier.Builder createAttributes() {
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
        // Multiplies the base scale 2.0 by the WEIGHT phenotype: a phenotype of 1.1 gives 2.2 and
        // 0.9 gives 1.8. The 1.0 fallback applies only if getGenome still returns null after its
        // lazy initialization.
        double weightFactor = 1.0;
        if (getGenome() != null) weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        // 基础尺寸乘以重量基因表现值
        double baseScale = getBaseScale();
        double scale = baseScale * weightFactor;
        return scale;
    }

    /**
     * 禁用掉落伤害（落地时不受伤）
     */
    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource damageSource) {
        // 返回 false 表示不受落地伤害
        return false;
    }

    protected PathNavigation createNavigation(Level world) {
        GroundPathNavigation groundpathnavigation = new GroundPathNavigation(this, world);
        // Lets the ground navigator keep working while the mob is in water, alongside FloatGoal at
        // priority 0. The water malus set in the constructor still applies to water nodes.
        groundpathnavigation.setCanFloat(true);
        return groundpathnavigation;
    }

    @Override
    public boolean isInLove() {
        // Ready to breed only when the cooldown has run out, the mob is adult, neither the thirsty
        // nor the hungry indicator is set, and it is not in the drink state. A breedCoolDown of
        // -50 passes just like 0.
        return breedCoolDown <= 0 && isAdult() && getThirsty() == 0 && getHungry() == 0
                && getDataStateId() != STATE_DRINK;
    }

    /**
     * 获取基因信息（用于GUI显示）
     */
    @Override
    public String getGeneticInfo() {
        // This fixed message appears only if getGenome's own lazy initialization still leaves no
        // genome.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度基因
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are rated against 1.2 and 0.8 times the gene's default
        // value. A value 25% above default gets the top label, and one 15% above stays in the
        // middle.
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (")
                .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        // 重量基因
        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (")
                .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        // 耐饿基因
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use fixed cut-offs instead: 1.2 is rated high, 1.0 middle
        // and 0.9 low.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (")
                .append(hungerResist > 1.15f ? "优秀" :
                        hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 保水基因
        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (")
                .append(waterRetention > 1.15f ? "优秀" :
                        waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 生长速率基因
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (")
                .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        // 适应性评分
        float fitness = getGenome().getFitness();
        // Fitness is printed against a fixed maximum of 10.0 in the text only; the value itself is
        // not clamped here.
        info.append("适应性评分: ").append(String.format("%.2f", fitness))
                .append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Adds nothing beyond what the superclass writes; loading below mirrors this.
        super.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    /* 基因相关 */
    @Override
    public Genome getGenome() {
        // Builds the genome on the first call, and on any call while the flag is false or the
        // genome is null, before returning it.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }


    @Override
    public void setGenome(Genome genome) {
        this.genome = genome;
        // The flag is set before traits are applied, so with a non-null genome any getGenome call
        // made during applyGeneticTraits returns this genome instead of re-initializing.
        this.setGeneticsInitialized(true);
        // 自动应用遗传特征（覆盖默认属性）
        applyGeneticTraits();
    }

    /**
     * Static, so every capybara reports grassland regardless of its genome.
     */
    private static final EnvironmentType PREFERRED_ENVIRONMENT =
            EnvironmentType.GRASSLAND;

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
    public void setGeneticsInitialized(boolean geneticsInitialized) {
        this.geneticsInitialized = geneticsInitialized;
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
    public void setDataHunger(int value) {
        // Hunger is stored exactly as given, with no clamping, unlike water. updateHungry() then
        // refreshes the hungry indicator that isInLove reads.
        this.entityData.set(DATA_HUNGER, value);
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
        // 状态 7 表示繁殖中，0 表示普通
        if (isBreeding) {
            // Breeding is encoded as state id 7. Clearing it writes 0 whatever the earlier state
            // was, so setIsBreeding(false) also ends drinking or any other state.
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
        return hungry;
    }

    @Override
    public void setHungry(int value) {
        hungry = value;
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
    public void setDataWater(int value) {
        // Clamps to the range 0..getWaterHighValue(): 130 becomes 100 and -5 becomes 0. The
        // thirsty indicator is then recomputed from the stored value.
        int clampedValue = Math.min(getWaterHighValue(), Math.max(0, value));
        this.entityData.set(DATA_WATER, clampedValue);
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
        // Value scales linearly with the synced weight: a weight of 8 gives 16 * 8 = 128.
        return BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the player's UUID is kept, and getCarryingPlayer resolves it again on each call.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // A missing UUID or level yields null. The lookup below also yields null when that player
        // is not in the given level.
        if (this.carryingPlayerUUID == null || level == null) {
            return null;
        }
        return level.getPlayerByUUID(this.carryingPlayerUUID);
    }


    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID bornEcoZoneUUID) {
        this.bornEcoZoneUUID = bornEcoZoneUUID;
    }

    /**
     * 获取环境音效
     * 当生物空闲时会播放此音效
     */
    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.CAPYBARA_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return tenSecTick;
    }

    // ==================== 常量定义 ====================
    // 年龄阶段
    private static final float ADULT_AGE = 13200.0f;
    /**
     * Age thresholds: adult at 13200 and old at 74400. DIE_AGE, 80400, equals the initial dieAge
     * of 72000 + 8400.
     */
    private static final float OLD_AGE = 74400.0f;
    private static final float DIE_AGE = 80400.0f;

    // 属性base值（与createAttributes()保持一致）
    public static final double BASE_MAX_HEALTH = 20.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 3.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    /**
     * These are instance finals rather than static ones, so each mob holds its own copy. They are
     * initialized in declaration order, which the two derived weights below rely on.
     */
    public final float BASE_HUNGER = 12.0f;
    public final float BASE_WATER = 10.0f;
    public final float BASE_WEIGHT = 8.0f;
    public final int BASE_GROW_SPEED = 200;
    /**
     * Scales 91 by WEIGHT_FACTOR, which is not declared in this class.
     */
    public final float MAX_WEIGHT = 91.0f * WEIGHT_FACTOR;
    /**
     * Equals (MAX_WEIGHT - BASE_WEIGHT) / (74400 / 200), that is one 372nd of the weight range per
     * growth step of BASE_GROW_SPEED.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / (OLD_AGE) * BASE_GROW_SPEED;
    public final int BREEDING_COOLDOWN = 19200;

    // 死亡年龄
    private float dieAge = 72000.0f + 8400.0f;

    // 产品生成相关
    public static final int PRODUCT_COOLDOWN_TIME = 1200; // 1分钟冷却
    /**
     * The interval is compared against productProductionTimer in serverTick. PRODUCT_COOLDOWN_TIME
     * is what getBaseProductCooldownTime returns.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600; // 3分钟生成一次

    /**
     * Counts down by one per server tick and must be at or below 0 before a new product flag is
     * raised.
     */
    private int productCooldown = 0; // 产品冷却时间
    /**
     * Reset to 0 each time the product flag is raised.
     */
    private int productProductionTimer = 0; // 产品生成计时器
    /**
     * The product item is resolved once for each instance, when the mob is constructed.
     */
    private final ItemLike product = ModProducts.CAPYBARA_SKIN_SECRETION.get();

    /**
     * The multiplier that getEconomic applies per unit of weight.
     */
    private final double BASE_ECONOMIC = 16;

    /**
     * Base hitbox size, read through getBaseDimensionWidth and getBaseDimensionHeight. The baby
     * factor of 0.5 is exposed separately through getFactorForBabyDimension.
     */
    public static final float entityDimentionWidth = 0.7f;
    public static final float entityDimentionHeight = 0.5f;
    private final float factorForBabyDimension = 0.5f;

    // 生物基础尺寸
    public static final float baseScale = 2.0F;

    /**
     * Wheat items are the only preferred food. The same list is passed to the tempt goal and
     * returned by getPreferFoods.
     */
    private static final List<Ingredient> preferFoods =
            List.of(Ingredient.of(Items.WHEAT));

    /**
     * An empty list, so no animal classes are named as attack targets here.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();
}
