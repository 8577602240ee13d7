/*
 * A panda mob built on EGMob. On the server, each tick advances its hunger, water, breeding and
 * product timers, ages the animal every 201 ticks, and marks a product as ready once the timers
 * and its needs allow. Goals run in priority order: float, chase or follow bamboo foods, eat
 * bamboo blocks, seek water, seek food, breed, find a partner, wander and look around; the target
 * selector hunts BambooRat. Most state lives in synced entity-data keys inherited from EGMob and
 * is read and written through the accessors below. The genome is built lazily on first access and
 * drives scale and the genetics report.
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
import com.evdetia.EcologicalGarden.ai.goal.target.NearestAttackableTargetGoal;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.genetics.Genome;
import com.evdetia.EcologicalGarden.init.ModMeats;
import com.evdetia.EcologicalGarden.init.ModProducts;

import java.util.List;
import java.util.Set;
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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.PathType;

public class EGPanda extends EGMob {

    /**
     * Need thresholds returned by the get*LowValue/get*HighValue accessors. setDataWater clamps
     * water to 0..WATER_HIGH_VALUE, and canProduceProduct requires at least 30 for both hunger and
     * water.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;
    /**
     * Age milestones are compared against the synced age value through getAdultAge, getOldAge and
     * getBaseDieAge. DIE_AGE is also the starting lifespan stored in dieAge.
     */
    private static final float ADULT_AGE = 19200.0F;// 成年
    private static final float OLD_AGE = 99600.0F;// 老年
    private static final float DIE_AGE = 110400.0F;// 用于控制最大年龄
    public static final double BASE_MAX_HEALTH = 50.0;// 最大血量（基础）
    public static final double BASE_SPEED = 0.15;// 移动速度（基础）
    public static final double BASE_ATTACK_DAMAGE = 4.0;// 基础攻击伤害
    public static final double BASE_FOLLOW_RANGE = 16;// 基础跟随距离
    public final float BASE_HUNGER = 12.0F;// 基础饱食度
    public final float BASE_WATER = 10.0F;// 基础含水度
    public final float BASE_WEIGHT = 8;// 初始重量
    public final int BASE_GROW_SPEED = 200;// 基础生长速度
    /**
     * WEIGHT_FACTOR is inherited, so the cap scales with it rather than being a fixed 153.
     */
    public final float MAX_WEIGHT = 153* WEIGHT_FACTOR;// 最大重量
    /**
     * Spreads the gain from BASE_WEIGHT to MAX_WEIGHT evenly over OLD_AGE in steps of
     * BASE_GROW_SPEED. For a MAX_WEIGHT of 153 this gives (153 - 8) / 99600 * 200 ≈ 0.29 per step.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / (OLD_AGE*1.0F) * BASE_GROW_SPEED*1.0f;// 单次（间隔为BaseGrowSpeed）增加的重量
    public final int BREEDING_COOLDOWN = 39600;// 繁殖冷却时间（单位tick，刻）


    /**
     * Per-instance lifespan that setDieAge can change, while getBaseDieAge keeps returning the
     * constant.
     */
    private float dieAge = DIE_AGE;// 该实体寿命
    /**
     * 1200 ticks, which is one minute at the standard 20 ticks per second.
     */
    public static final int PRODUCT_COOLDOWN_TIME = 20 * 60 * 1;// 产品冷却时间
    /**
     * 4800 ticks, which is four minutes at 20 ticks per second. serverTick compares
     * productProductionTimer against this value.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 4 * 60 * 20;// 产品生产间隔
    /**
     * Counted down by serverTick until it reaches 0; no product can be flagged while it is above
     * 0.
     */
    private int productCooldown = 0;// 产品冷却计时器
    /**
     * Counts up every server tick and is reset only when a product is flagged.
     */
    private int productProductionTimer = 0;// 产品生产间隔计时
    private final ItemLike product = ModProducts.PANDA_FECES.get();// 产品物品
    /**
     * Multiplied by the current weight in getEconomic.
     */
    private final double BASE_ECONOMIC = 23;// 基础（经济）价值
    public static final float entityDimentionWidth = 1.1f;
    public static final float entityDimentionHeight = 1.0f;
    private final float factorForBabyDimension = 0.8F;// 婴儿的改变比例
    public static final float baseScale = 1F;// 【基础缩放】
    /**
     * Items that EGTemptGoal follows, also exposed through getPreferFoods.
     */
    private static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(ModMeats.RAW_BAMBOO_RAT_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_BAMBOO_RAT_MEAT.get()),
            Ingredient.of(Items.BAMBOO)
    );
    /**
     * Entity classes handed to the targeting goal as attack targets.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
            BambooRat.class
    );
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.BAMBOO;


    /**
     * A negative malus makes a path node type impassable. Fire, open water, cocoa and fences are
     * therefore avoided, while a 0 malus on water borders lets the panda walk up to the edge,
     * which is the spot water-seeking needs.
     */
    public EGPanda(EntityType<? extends EGPanda> entityType, Level level) {
        super(entityType, level);
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0f);
        this.setPathfindingMalus(PathType.WATER, -1.0f);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0f);
        this.setPathfindingMalus(PathType.COCOA, -1.0f);
        this.setPathfindingMalus(PathType.FENCE, -1.0f);
        // Keeps the panda from despawning naturally.
        this.setPersistenceRequired();
        this.dieAge = EGPanda.DIE_AGE;
    }


    @Override
    public String getCurrentAnimationState() {
        // Real movement speed selects the animation. For example, 0.03 gives "walk" and 0.08 gives
        // "chase".
        float f = getCurrentRealMovementSpeed();

        // 优先级1: 特殊状态动画（饮水）
        if (isDrinking()) {
            // Drinking takes precedence over any movement, so a panda sliding while it drinks
            // still shows the drink animation.
            return "drink";
        }

        // 优先级2: 根据移动速度判断的基础状态
        // 慢走状态（速度大于0.005但不大于0.05），疾跑状态（速度大于0.05）
        if (f > 0.005f && f <= 0.05f) {
            // Starting to move cancels a special state, so the special animation cannot keep
            // playing during motion.
            if (this.getDataStateId() == STATE_SPECIAL) {
                this.setDataStateId(STATE_IDLE);
            }
            return "walk";
        } else if (f > 0.05f) {
            if (this.getDataStateId() == STATE_SPECIAL) {
                this.setDataStateId(STATE_IDLE);
            }
            return "chase";
        }
        // Reached only when speed is at or below 0.005. A special state then shows "special";
        // otherwise the panda idles.
        if (this.isSpecial()) {
            return "special";
        } else {
            if (f <= 0.005f) {
                return "idle";
            } else if (this.isBreeing()) {
                return "walk";
            } else if (this.isChase()) {
                return "chase";
            } else if (this.isFind()) {
                return "chase";
            } else {
                return "idle";
            }
        }
    }

    @Override
    protected void registerGoals() {

        // 水中漂浮目标
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // 追击
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));
        // 诱惑目标
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false));

        // 寻找并吃自然生长的竹子
        Set<Block> edibleBlocks;
        // Only standing bamboo blocks count as edible here; bamboo items are handled through
        // preferFoods by the tempt goal.
        edibleBlocks = Set.of(Blocks.BAMBOO);
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5, edibleBlocks));

        // 寻找水源目标
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));

        // 寻找食物目标
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));

        // 生育后代目标
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));

        // 寻找配偶目标
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));

        // 地面随机游走目标
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));

        // 观察玩家目标
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));

        // 随机观察目标
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));

        // Picks the nearest entity of a class in attackAnimals as the attack target for
        // ChasingGoal-style behaviour.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false, false));
    }

    @Override
    public boolean hurt(DamageSource damageSource, float f) {
        // Berry-bush and cactus damage is refused without calling super.hurt, so the panda takes
        // no hit and false is returned. Every other source goes to the normal handling.
        return !damageSource.is(DamageTypes.SWEET_BERRY_BUSH) && !damageSource.is(DamageTypes.CACTUS) && super.hurt(damageSource, f);
    }

    @Override
    protected void serverTick() {
        tenSecTick++;
        // Caps the counter at 7200 ticks (six minutes) so it stops growing instead of climbing
        // without bound.
        if (this.hungerTick < 20*6*60) {
            this.hungerTick++;
        }
        // Caps the counter at 8400 ticks (seven minutes).
        if (this.waterTick < 20*7*60) {
            this.waterTick++;
        }
        // Keeps decreasing past zero with no floor; isInLove treats any value of 0 or below as
        // ready.
        this.breedCoolDown--;
        this.productProductionTimer++;
        // Hunger and water are reduced before health is checked, so damage from starving or thirst
        // applies in the same tick as the drop.
        this.reduceHunger();
        this.reduceWater();
        checkAndApplyHealthDamage();

        if (productCooldown > 0) {
            productCooldown--;
        }

        // tenSecTick is incremented before this check, so aged() runs when the count reaches 201,
        // roughly every ten seconds.
        if (tenSecTick > 20 * 10) {
            tenSecTick = 0;
            this.aged();
        }
        // 检查生产条件
        if (this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL &&//产品生产间隔时间到
                this.getProductCooldown() <= 0 && //产品冷却计时器为0（冷却期间不可生产）
                (!this.entityData.get(DATA_HAS_PRODUCT)) &&// 当前没有产品准备收获
                this.isAdult() &&// 成年
                canProduceProduct()) {// 水、饱食度足够
            // 标记产品已准备好
            this.entityData.set(DATA_HAS_PRODUCT, true);
            // The timer restarts only once a product is flagged. If conditions fail, it keeps
            // counting past 4800, so the product appears as soon as the conditions hold.
            setProductProductionTimer(0);// 重置计时器
        }

    }

    @Override
    protected void clientTick() {

    }

    @Override
    protected ItemStack generateProduct() {
        // Babies yield null rather than an empty stack, so callers must handle null.
        if (isBaby()) {
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    /**
     * 每刻调用方法
     */
    @Override
    public void tick() {
        // Base entity ticking runs first, then the logic for the current side. Need timers and
        // product logic therefore advance only on the server.
        super.tick();
        if (this.level().isClientSide()) {
            this.clientTick();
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

        // 1. 饱食度和含水度足够
        // 2. 幼龄期不产生粪便

        return !this.isBaby() &&
                this.getDataHunger() >= HUNGER_LOW_VALUE &&
                this.getDataWater()>=HUNGER_LOW_VALUE;
    }

    @Override
    public int getHungerLowValue() { return HUNGER_LOW_VALUE; }

    @Override
    public int getHungerHighValue() { return HUNGER_HIGH_VALUE; }

    @Override
    public int getWaterLowValue() { return WATER_LOW_VALUE; }

    @Override
    public int getWaterHighValue() { return WATER_HIGH_VALUE; }

    @Override
    public float getAdultAge() {
        return ADULT_AGE;
    }

    @Override
    public float getOldAge() {
        return OLD_AGE;
    }

    @Override
    public float getDieAge() { return dieAge; }

    @Override
    public void setDieAge(float age) { dieAge = age; }

    @Override
    public EntityDimensions getDimensions() {
        // Always reports standing-pose dimensions, whatever pose the panda is in.
        return this.getDimensions(Pose.STANDING);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Step height 1.0 lets the panda walk up full-block steps without jumping.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.SCALE, baseScale);
    }

    /**
     * 重写大小方法，使大小能够根据重量基因变化
     */
    @Override
    public double getEGScale() {
        // 获取基础大小
        double sizeValue = getBaseScale();

        // 如果有基因组，根据重量基因调整大小
        double weightFactor = 1.0;
        // getGenome builds the genome on demand, so this check only fails if initialisation still
        // leaves it null. The factor then stays 1.0.
        if (this.getGenome() != null) {
            // 从基因组获取重量基因的表型值
            weightFactor = this.getGenome().getPhenotypeValue(
                    com.evdetia.EcologicalGarden.common.genetics.GeneType.WEIGHT
            );

        }
        // For example, a base scale of 1.0 with a weight phenotype of 1.2 gives a size of 1.2.
        sizeValue *= weightFactor;
        // 最终大小
        return sizeValue;
    }

    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource damageSource) {
        // Always returns false, so the panda reports no fall damage from any height.
        return false;
    }

    // 移动系统初始化
    protected PathNavigation createNavigation(Level level) {
        PathNavigation pathNavigation = new GroundPathNavigation(this, level);
        // Lets paths cross water; FloatGoal keeps the panda at the surface while it swims.
        pathNavigation.setCanFloat(true);
        return pathNavigation;
    }

    @Override
    public boolean isInLove() {
        // All four must hold. An adult with breedCoolDown of -5, thirsty and hungry both 0 and not
        // drinking is in love; the same panda with hungry at 1 is not.
        return breedCoolDown <= 0 && // 繁殖冷却结束
                isAdult() &&// 基础条件
                (getThirsty() == 0 &&
                        getHungry() == 0 &&
                        getDataStateId() != STATE_DRINK);// 生存需求
    }

    @Override
    public String getGeneticInfo() {
        // The genetics report is returned as a placeholder when no genome exists.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth are rated against 1.2× and 0.8× their gene defaults. With a
        // default of 1.0, a speed of 1.3 reads 优秀, 0.7 reads 较差, and 1.0 reads 普通.
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (").append(speed > GeneType.SPEED.getDefaultValue()*1.2 ? "优秀" :
                        speed <GeneType.SPEED.getDefaultValue()* 0.8 ? "较差" : "普通")
                .append(")\n");

        // 重量
        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() *1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        // 耐饿能力
        float consumptionRate = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use the fixed bounds 1.15 and 0.95 rather than the gene
        // defaults.
        info.append("耐饿能力: ").append(String.format("%.2f", consumptionRate))
                .append(" (").append(consumptionRate > 1.15f ? "优秀" :
                        consumptionRate < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 水分保持
        float waterConsumption = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterConsumption))
                .append(" (").append(waterConsumption > 1.15f ? "优秀" :
                        waterConsumption < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 生长速率
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() *1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        // 适应性评分
        float fitness = getGenome().getFitness();
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);

    }

    // 按需初始化基因组
    @Override
    public Genome getGenome() {
        // Builds the genome on first use, or again if it is null, so callers receive a genome
        // without an explicit init call.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    /**
     * 设置基因组并应用遗传特征
     */
    @Override
    public void setGenome(Genome genome) {
        this.genome = genome;
        // The flag is set before traits are applied, so any getGenome call made during
        // applyGeneticTraits returns this genome instead of triggering initializeGenetics.
        this.setGeneticsInitialized(true);
        this.applyGeneticTraits();
    }

    @Override
    public EnvironmentType getPreferredEnvironment() { return PREFERRED_ENVIRONMENT; }

    @Override
    protected ItemLike getProductItemLike() { return product; }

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

    @Override
    public float getWeight() {
        return this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getSpeedFactor() { return SPEED_FACTOR; }

    @Override
    public float getHungerFactor() {
        return HUNGER_FACTOR;
    }
    @Override
    public float getWaterFactor() { return WATER_FACTOR; }

    @Override
    public void setDataStateId(int StateId) {
        this.entityData.set(DATA_STATE_ID, StateId);
    }

    // 获取状态ID
    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        this.entityData.set(DATA_HUNGER, hunger);
        // Recomputes the derived hungry value straight away so isInLove and the goals see it.
        // Unlike water, hunger is not clamped here.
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


    // 设置年龄数据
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
                // State id 7 stands for breeding. Clearing it writes 0, which overwrites whatever
                // state was set, not only the breeding state.
                this.entityData.set(DATA_STATE_ID, 7);
        } else {
            this.entityData.set(DATA_STATE_ID, 0);
        }

    }

    @Override
    public boolean getIsBreeding() {
        // True only while the state id is exactly 7.
        return ((int)this.entityData.get(DATA_STATE_ID)) == 7;
    }

    // 获取饥饿值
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
        // Clamps to 0..100, so 120 is stored as 100 and -5 as 0, before the thirsty value is
        // recomputed.
        int w = Math.min(getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, w);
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
        productCooldown = ProductCollDown;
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
        // Value scales linearly with weight, so a weight of 10 gives 23 × 10 = 230.
        float weight = this.entityData.get(DATA_WEIGHT);
        return BASE_ECONOMIC * weight;
    }


    @Override
    public List<Ingredient> getPreferFoods() { return preferFoods; }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is kept, so a player who leaves is not held in memory. A null player
        // clears it.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        if (carryingPlayerUUID != null && level != null) {
            // Resolves the UUID in the given level and yields null when that player is not present
            // there.
            return level.getPlayerByUUID(carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID uuid) {
        bornEcoZoneUUID = uuid;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.PANDA_AMBIENT;
    }




    @Override
    public void setTenSecTick(int tenSecTick) {
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }
}
