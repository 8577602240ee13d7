/*
 * Defines a sheep mob for the ecological simulation. Every server tick it advances hunger, thirst,
 * the breeding cooldown and a wool timer, runs aging on a cycle of about ten seconds, and raises a
 * synced has-product flag once a well-fed adult is due. Its wool colour is a synced integer
 * holding the DyeColor ordinal. Dye interactions change it, NBT save and load keep it, and
 * generateProduct reads it to pick the matching wool. Goals are registered so that floating,
 * chasing, tempting, eating and drinking rank above birth, breeding, wandering and looking around.
 * The client side only reads synced data, for example to choose an animation from movement speed.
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

import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.PathType;

/**
 * 生态羊实体类
 * 
 * 特点：
 * - 羊，生态系统中的消费者
 * - 偏好草原环境
 * - 速度中等
 * - 以植物为食，偏爱小麦
 * - 可以跟随手持偏好食物的玩家
 * - 可用染料染色，产出对应颜色的羊毛
 */
public class EGSheep extends EGMob {

    // ==================== 羊专属常量 ====================

    // 饥饿度相关参数
    private static final int HUNGER_LOW_VALUE = 30;
    /**
     * Hunger thresholds exposed through getHungerLowValue and getHungerHighValue. HUNGER_LOW_VALUE
     * (30) is also the minimum hunger canProduceProduct requires before wool can be flagged.
     */
    private static final int HUNGER_HIGH_VALUE = 50;

    // 水分相关参数
    private static final int WATER_LOW_VALUE = 80;
    /**
     * Water thresholds exposed through getWaterLowValue and getWaterHighValue. WATER_HIGH_VALUE
     * (100) is also the upper clamp applied in setDataWater.
     */
    private static final int WATER_HIGH_VALUE = 100;


    /**
     * Life-stage ages compared against the synced age. dieAge starts from DIE_AGE and can be
     * replaced per instance through setDieAge, while getBaseDieAge keeps returning this constant.
     */
    private static final float ADULT_AGE = 9600f;
    private static final float OLD_AGE = 63600f;
    private static final float DIE_AGE = 73200f;

    /**
     * Base attributes registered in createAttributes and also returned by the getBase accessors
     * further down.
     */
    public static final double BASE_MAX_HEALTH = 8.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 2.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    // 羊特有基础属性
    public final float BASE_HUNGER = 16F;
    public final float BASE_WATER = 10.0F;
    public final float BASE_WEIGHT = 10F;
    public final int BASE_GROW_SPEED = 200; // 10秒
    public final float MAX_WEIGHT = 180.0f * WEIGHT_FACTOR; // 最大重量 180 * WEIGHT_FACTOR
    /**
     * Spreads the gain from BASE_WEIGHT to MAX_WEIGHT evenly over OLD_AGE / BASE_GROW_SPEED =
     * 63600 / 200 = 318 growth steps. With a WEIGHT_FACTOR of 1 that is (180 - 10) / 318 ≈ 0.535
     * per step. It relies on MAX_WEIGHT being declared above it, because instance field
     * initializers run in textual order.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED; // 计算每次增长的重量
    /**
     * Value handed out by getBreedingCooldown. The live countdown is the breedCoolDown counter,
     * which serverTick decrements every tick.
     */
    public final int BREEDING_COOLDOWN = 19200;
    /**
     * Per-instance death age, so one sheep's lifespan can change without touching the shared
     * DIE_AGE constant.
     */
    private float dieAge = DIE_AGE;

    // 产物生产冷却参数
    public static final int PRODUCT_COOLDOWN_TIME = 1200;// 产羊毛冷却时间每60秒
    /**
     * A product is flagged only after productProductionTimer reaches this interval and
     * productCooldown has run down to zero. PRODUCT_COOLDOWN_TIME is exposed through
     * getBaseProductCooldownTime.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 2400;// 产羊毛间隔时间每120秒

    // 产物独立冷却系统;
    private int productCooldown = 0;// 产物冷却时间
    // 产物生产定时器
    private int productProductionTimer = 0;

    /**
     * Item returned by getProductItemLike. generateProduct builds its stack from the synced colour
     * rather than from this field.
     */
    private final ItemLike product = Blocks.WHITE_WOOL;

    // 实体经济贡献基数，乘以体重得到经济贡献
    private final double BASE_ECONOMIC = 6D;

    // 基本尺寸
    public static final float entityDimentionWidth = 1.0f;
    /**
     * Base hitbox size returned by getBaseDimensionWidth and getBaseDimensionHeight. The height
     * also sets STEP_HEIGHT in createAttributes.
     */
    public static final float entityDimentionHeight = 1.0f;
    // 幼体尺寸因子
    private final float factorForBabyDimension = 0.5f;
    // 基础显示缩放
    public static final float baseScale = 1.0f;

    // ==================== 生态偏好配置 ====================

    // 偏爱的食物（小麦）
    public static final List<Ingredient> preferFoods = List.of(Ingredient.of(Items.WHEAT));
    // 会攻击的生物（无）
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();

    // 偏好环境：草原
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.GRASSLAND;

    /*
     * 用于客户端羊的颜色渲染的颜色数字
     */
    private static final EntityDataAccessor<Integer> DATA_COLOR = SynchedEntityData.defineId(EGSheep.class,
            EntityDataSerializers.INT);

    // ==================== 构造函数 ====================

    /**
     * 构造函数
     * 
     * @param entityType 实体类型
     * @param world      游戏世界
     */
    public EGSheep(EntityType<? extends EGSheep> entityType, Level world) {
        super(entityType, world);
        // A malus of -1 marks a node type as impassable, so paths avoid fire, water, cocoa and
        // fences. A malus of 0 lets the sheep walk along water edges at no extra cost.
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        // Keeps the sheep from despawning when no player is nearby.
        setPersistenceRequired();
        this.dieAge = DIE_AGE;
    }

    /**
     * 定义同步数据
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        var dataBuilder = builder;
        // The parent's entries are defined first. DATA_COLOR then defaults to white's ordinal,
        // which is what getColor reports until a dye or saved data changes it.
        dataBuilder.define(DATA_COLOR, DyeColor.WHITE.ordinal());
    }

    /**
     * 获取当前动画状态
     */
    @Override
    public String getCurrentAnimationState() {

        // The measured speed picks the animation: above 0.005 and up to 0.05 plays walk, above
        // 0.05 plays chase. For example, 0.03 gives "walk" and 0.08 gives "chase". Drinking is
        // checked first, so it overrides any movement.
        float realSpeed = getCurrentRealMovementSpeed();
        // 检查各种状态并返回对应的动画
        if (isDrinking()) {
            return "drink";
        }
        if (realSpeed > 0.005F && realSpeed <= 0.05F) {
            // Once the sheep moves, a pending special state is reset to idle, so the one-shot
            // special animation does not resume after movement stops.
            if (getDataStateId() == STATE_SPECIAL) {
                setDataStateId(STATE_IDLE);
            }
            return "walk";
        } else if (realSpeed > 0.05F) {
            if (getDataStateId() == STATE_SPECIAL) {
                setDataStateId(STATE_IDLE);
            }
            return "chase";
        } else if (isSpecial()) {// 不移动的临时动画
            return "special";
        } else {// 近乎不移动的循环动画
            if (realSpeed <= 0.005F) {
                return "idle";
            }
            if (isBreeing()) {
                return "walk";
            }
            if (isChase()) {
                return "chase";
            }
            if (isFind()) {
                return "chase";
            }
            return "idle";
        }
    }

    // ==================== AI行为系统注册 ====================

    /**
     * 配置羊的AI行为 使用标准的Minecraft AI目标系统
     */
    @Override
    protected void registerGoals() {
        // 优先级0：漂浮（始终水平漂浮）
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // 优先级1：追逐
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));
        // 优先级1：跟随带有偏好食物玩家
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false));

        // 优先级2：搜索可食用的方块（小麦）
        Set<Block> edibleBlocks = Set.<Block>of(Blocks.WHEAT);
        // Only the wheat crop block counts as edible for this goal, matching the wheat item in
        // preferFoods.
        this.goalSelector.addGoal(2,
                new FindAndEatVegetables(this, 1.5D, edibleBlocks));

        // Seeking water (priority 3) outranks seeking food (priority 4), and both outrank giving
        // birth and finding a partner.
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));

        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));

        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));

        // 优先级6：寻求配偶
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));
        // 优先级7：散步
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));
        // 优先级8：看向玩家
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // 优先级9：随机看向周围
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    // ==================== 伤害处理 ====================

    // 羊不受仙人掌和甜浆果丛伤害
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returning false before super.hurt means these two sources deal no damage and skip all of
        // the parent's hurt handling.
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS))
            return false;
        return super.hurt(source, amount);
    }

    /**
     * Called only on the logical server, from tick. Counters advance first, then hunger and water
     * drain, then health damage is checked, so damage is judged on the values just reduced.
     */
    @Override
    protected void serverTick() {
        tenSecTick++;
        // hungerTick and waterTick stop at 7200 and 8400 ticks, which is six and seven minutes at
        // 20 ticks a second, instead of growing without bound.
        if (hungerTick < 20 * 60 * 6) {
            hungerTick++;
        }
        if (waterTick < 20 * 60 * 7) {
            waterTick++;
        }

        // breedCoolDown is decremented with no floor. isInLove only tests whether it is at or
        // below zero.
        breedCoolDown--;
        // The production timer keeps counting while production is blocked. A sheep that was too
        // hungry at the 2400 mark is therefore flagged on the first tick the other conditions
        // hold.
        productProductionTimer++;

        // 减少hunger 和water
        reduceHunger();
        reduceWater();

        // 检查饥饿和口渴状态
        checkAndApplyHealthDamage();

        // 减少冷却时间
        if (productCooldown > 0)
            productCooldown--;
        // 每10秒执行一次，所有定时一起执行
        if (tenSecTick > 200) {
            // The test is strictly greater than 200, so the reset happens on the 201st increment
            // and aged() runs once every 201 ticks.
            tenSecTick = 0;
            aged();
        }
        // 产物判定机制
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL &&
                getProductCooldown() <= 0 &&
                !entityData.get(DATA_HAS_PRODUCT) &&
                // 幼体不会产物
                isAdult() &&
                // 产物必须在水分和饱食度均超过指定最小值后才能生产产物
                canProduceProduct()) {
            // While the flag is set, no new product is scheduled. It stays set until
            // setDataHasProduct clears it, and the timer restarts from 0 here.
            entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0); // 重置计时器
        }
    }

    @Override
    protected void clientTick() {
    }

    /**
     * Returns null for babies, so callers must accept a missing stack. Otherwise it returns one
     * wool block of the synced colour; for example, a sheep dyed red yields one red wool. The
     * switch names every DyeColor constant.
     */
    @Override
    protected ItemStack generateProduct() {
        // 幼体无法生产
        if (isBaby()) {
            return null;
        }
        // 根据羊的颜色获得对应颜色的羊毛
        DyeColor color = DyeColor.byId(entityData.get(DATA_COLOR));
        ItemStack product = switch (color) {
            case WHITE -> new ItemStack(Items.WHITE_WOOL, 1);
            case ORANGE -> new ItemStack(Items.ORANGE_WOOL, 1);
            case MAGENTA -> new ItemStack(Items.MAGENTA_WOOL, 1);
            case LIGHT_BLUE -> new ItemStack(Items.LIGHT_BLUE_WOOL, 1);
            case YELLOW -> new ItemStack(Items.YELLOW_WOOL, 1);
            case LIME -> new ItemStack(Items.LIME_WOOL, 1);
            case PINK -> new ItemStack(Items.PINK_WOOL, 1);
            case GRAY -> new ItemStack(Items.GRAY_WOOL, 1);
            case LIGHT_GRAY -> new ItemStack(Items.LIGHT_GRAY_WOOL, 1);
            case CYAN -> new ItemStack(Items.CYAN_WOOL, 1);
            case PURPLE -> new ItemStack(Items.PURPLE_WOOL, 1);
            case BLUE -> new ItemStack(Items.BLUE_WOOL, 1);
            case BROWN -> new ItemStack(Items.BROWN_WOOL, 1);
            case GREEN -> new ItemStack(Items.GREEN_WOOL, 1);
            case RED -> new ItemStack(Items.RED_WOOL, 1);
            case BLACK -> new ItemStack(Items.BLACK_WOOL, 1);
        };

        return product;
    }

    /**
     * The parent tick runs first, then exactly one side handler. clientTick is empty, so all
     * per-tick simulation happens on the server.
     */
    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide()) {
            clientTick();
        } else {
            serverTick();
        }
    }

    /**
     * 获取基础死亡年龄
     * 
     * @return 基础死亡年龄
     */
    @Override
    public float getBaseDieAge() {
        return DIE_AGE;
    }

    /**
     * 获取基础冷却时间
     * 
     */
    @Override
    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }

    @Override
    public void setDataHasProduct(boolean hasProduct) {
        // Writing the synced flag lets clients see whether wool is ready. Passing false lets
        // serverTick schedule the next product.
        this.entityData.set(DATA_HAS_PRODUCT, hasProduct);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    /**
     * Last condition checked in serverTick's product test. Returns false for babies, or when
     * hunger or water is below 30.
     */
    @Override
    protected boolean canProduceProduct() {
        // 产物必须在水分和饱食度均超过指定最小值后才能生产产物
        // 幼体无法生产
        if (isBaby() ||
                getDataHunger() < HUNGER_LOW_VALUE ||
                getDataWater() < HUNGER_LOW_VALUE) {
            return false;
        }
        return true;
    }

    /**
     * 获取饥饿度的最低参数，判断标准
     * 
     * @return
     */
    @Override
    public int getHungerLowValue() {
        return HUNGER_LOW_VALUE;
    }

    /**
     * 获取饥饿度的最高参数，判断标准
     * 
     * @return
     */
    @Override
    public int getHungerHighValue() {
        return HUNGER_HIGH_VALUE;

    }

    /**
     * 获取含水率的最低参数，判断标准
     * 
     * @return
     */
    @Override
    public int getWaterLowValue() {
        return WATER_LOW_VALUE;
    }

    /**
     * 获取含水率的最高参数，判断标准
     * 
     * @return
     */
    @Override
    public int getWaterHighValue() {
        return WATER_HIGH_VALUE;
    }

    // ==================== 公共接口 ====================

    /**
     * 获取成年时间
     * 
     * @return
     */
    @Override
    public float getAdultAge() {
        return ADULT_AGE;
    }

    /**
     * 获取老年年龄
     * 
     * @return
     */
    @Override
    public float getOldAge() {
        return OLD_AGE;
    }

    /**
     * 获取当前死亡年龄
     * 
     * @return
     */
    @Override
    public float getDieAge() {
        return dieAge;
    }

    /**
     * 设置死亡年龄
     * 
     * @param dieAge 新的死亡年龄
     */
    @Override
    public void setDieAge(float dieAge) {
        this.dieAge = dieAge;
    }

    /**
     * 获取实体尺寸（站立姿势）
     * 
     * @return 实体尺寸
     * 
     */
    @Override
    public EntityDimensions getDimensions() {
        // Always reports the standing-pose dimensions, whatever the current pose.
        return getDimensions(Pose.STANDING);
    }

    /**
     * 注册属性
     * 
     * @return
     */
    public static AttributeSupplier.Builder createAttributes() {
        // Step height equals the 1.0 base height, so the sheep can walk up one-block ledges
        // without jumping. SCALE starts at baseScale.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                // 步高取实体基础高度
                .add(Attributes.STEP_HEIGHT, entityDimentionHeight)
                .add(Attributes.SCALE, baseScale);
    }

    /**
     * 根据基因中的体重表型计算显示缩放倍率
     * 
     * @return 基础缩放乘以体重表型值
     */
    @Override
    public double getEGScale() {
        // Falls back to a factor of 1.0 when no genome is available, leaving just the base scale.
        // For example, a weight phenotype of 1.2 gives 1.0 × 1.2 = 1.2. getGenome may initialize
        // genetics lazily during this call.
        double weightFactor = 1.0;
        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        double baseScale = getBaseScale();
        double scale = baseScale * weightFactor;
        return scale;
    }

    /**
     * 坠落伤害
     * 
     * @param fallDistance     坠落距离
     * @param damageMultiplier 坠落伤害乘数
     * @param damageSource     坠落伤害来源
     * @return 是否造成了坠落伤害
     */
    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier,
            DamageSource damageSource) {
        // 羊不受坠落伤害
        return false;
    }

    /**
     * 创建地面路径导航
     * 
     * @param worldIn
     * @return
     */
    @Override
    protected PathNavigation createNavigation(Level worldIn) {
        GroundPathNavigation pathnavigateground = new GroundPathNavigation(this, worldIn);
        /**
         * 是否可以通过水方块进行寻路
         * 如果为false，就不能通过和进入水方块
         */
        pathnavigateground.setCanFloat(true); // 设置为true允许在水中漂浮
        return pathnavigateground;
    }

    /**
     * 重写发情状态，添加判定冷却逻辑
     * 
     * @return
     */
    @Override
    public boolean isInLove() {
        // 1. 冷却完毕(<=0)
        // 2. 必须处于成年期
        // 3. 不能处于口渴状态
        // 4. 不能处于饥饿状态
        // 5. 状态ID不能为5
        return breedCoolDown <= 0 && isAdult() && getThirsty() == 0 && getHungry() == 0 && getDataStateId() != STATE_DRINK;
    }

    /**
     * 获取详细的基因信息
     */
    @Override
    public String getGeneticInfo() {
        // getGenome initializes genetics on demand, so this text appears only if that still leaves
        // the genome null.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // Speed, weight and growth rate are graded against ±20% of their gene defaults. With a
        // default of 1.0, a value above 1.2 reads as high, below 0.8 as low, and anything else as
        // normal.
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀"
                        : speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型"
                        : weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        // Hunger and thirst resistance use fixed cut-offs of 1.15 and 0.95 rather than the gene
        // default. So 1.10 reads as normal and 0.90 as poor.
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (").append(hungerResist > 1.15f ? "优秀"
                        : hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");

        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (").append(waterRetention > 1.15f ? "优秀"
                        : waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");

        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速"
                        : growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        float fitness = getGenome().getFitness();
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    /**
     * 保存额外数据
     */
    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        // The colour is stored as the DyeColor ordinal, so the saved number depends on that enum's
        // constant order.
        super.addAdditionalSaveData(nbt);
        // 保存羊的颜色
        nbt.putInt("Color", getColor().ordinal());
    }

    /**
     * 读取额外数据
     */
    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        // Without a Color key, the synced default (white) is kept. An out-of-range index such as
        // 99 falls back to white instead of throwing.
        if (nbt.contains("Color")) {
            int colorIndex = nbt.getInt("Color");
            DyeColor[] colors = DyeColor.values();
            if (colorIndex >= 0 && colorIndex < colors.length) {
                setColor(colors[colorIndex]);
            } else {
                setColor(DyeColor.WHITE);
            }
        }
    }

    // ==================== 基因系统接口实现 ====================

    /**
     * 获取基因组
     * 如果基因组未初始化，会立即初始化
     */
    @Override
    public Genome getGenome() {
        // Initializes lazily on first access, and again whenever the genome field is null.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    /**
     * 设置基因组
     * 同时应用基因特征到实体属性
     */
    @Override
    public void setGenome(Genome genome) {
        // The flag is set before traits are applied, so a later getGenome returns this genome
        // instead of generating a fresh one. Passing null leaves the field null, and the next
        // getGenome initializes again.
        this.genome = genome;
        this.setGeneticsInitialized(true);
        this.applyGeneticTraits();
    }

    // ==================== EGMob 抽象方法实现 ====================

    /**
     * 获取生物的经济学贡献指数
     * 按基础经济值乘以体重计算。
     * 
     * @return 该单位的经济贡献
     */
    @Override
    public double getEconomic() {
        // Scales with the synced weight; for example, a weight of 50 gives 6 × 50 = 300.
        return BASE_ECONOMIC * entityData.get(DATA_WEIGHT);
    }

    /**
     * 获取偏爱食物列表
     * 
     * @return 读取静态常量值
     */
    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }

    /**
     * 获取偏好环境
     * 
     * @return 偏好的地形
     */
    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        // Any dye in hand is handled here and never reaches the parent. A different colour
        // recolours the sheep and consumes one dye outside creative mode. The same colour returns
        // PASS and consumes nothing.
        if (itemstack.getItem() instanceof DyeItem) {
            DyeItem dyeitem = (DyeItem) itemstack.getItem();
            DyeColor dyecolor = dyeitem.getDyeColor();
            if (this.getColor() != dyecolor) {
                this.setColor(dyecolor);
                if (!player.isCreative()) {
                    itemstack.shrink(1);
                }
                // sidedSuccess reports SUCCESS on the client, which plays the arm swing, and
                // CONSUME on the server.
                return InteractionResult.sidedSuccess(this.level().isClientSide);
            } else {
                return InteractionResult.PASS;
            }
        } else {
            return super.mobInteract(player, hand);
        }
    }

    /**
     * 获取产物对应的物品
     * 
     * @return
     */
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
    public void setGeneticsInitialized(boolean flag) {
        geneticsInitialized = flag;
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
        // Reads the same synced weight as getDataWeight and getEconomic.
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
    public void setDataStateId(int id) {
        entityData.set(DATA_STATE_ID, id);
    }

    @Override
    public int getDataStateId() {
        return entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        // Stored without clamping, unlike setDataWater. The hungry level is then recomputed so
        // getHungry matches the new value.
        entityData.set(DATA_HUNGER, hunger);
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
    public void setBreedCoolDown(int newCoolDown) {
        this.breedCoolDown = newCoolDown;
    }

    @Override
    public void setIsBreeding(boolean newBreed) {
        // Breeding is encoded as state id 7. Clearing it writes 0, which replaces whatever state
        // was current rather than restoring the previous one.
        if (newBreed) {
            entityData.set(DATA_STATE_ID, 7);
        } else {
            entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        // True only while the state id is exactly 7, as written by setIsBreeding.
        return entityData.get(DATA_STATE_ID) == 7;
    }

    /**
     * 获取饥饿状态
     * 
     * @return 饥饿状态 【0无饥饿，1有点饿，2非常饿】
     */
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

    // ==================== 水分系统方法 ====================

    /**
     * 设置水分，并限制范围在0-100之间
     * 
     * @param water 水分值
     */
    @Override
    public void setDataWater(int water) {
        // 限制水分值在有效范围内
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
        // The value was clamped to 0..getWaterHighValue() just above, so 130 becomes 100 and -5
        // becomes 0. The thirsty level is refreshed after storing.
        entityData.set(DATA_WATER, clampedWater);
        // 每次水分变化时更新口渴状态
        updateThirsty();
    }

    /**
     * 获取口渴状态
     * 
     * @return 口渴状态 【0无口渴，1有点渴，2非常渴】
     */
    @Override
    public int getThirsty() {
        return this.thirsty;
    }

    /**
     * 获取产物生产定时器数值
     * 
     * @return 产物生产定时器数
     */
    @Override
    public int getProductProductionTimer() {
        return this.productProductionTimer;
    }

    /**
     * 获取产物生产冷却时间
     * 冷却时间记录在每个单独的动物身上
     * 
     * @return
     */
    @Override
    public int getProductCooldown() {
        return this.productCooldown;
    }

    /**
     * 设置产物生产冷却时间
     * 
     * @param ProductCollDown 冷却时间
     */
    @Override
    protected void setProductCooldown(int ProductCollDown) {
        // Counted down by one per server tick in serverTick. Production stays blocked while it is
        // above zero.
        this.productCooldown = ProductCollDown;
    }

    /**
     * 设置产物生产定时器的数值
     * 
     * @param productProductionTimer 要设定的数值
     * 
     */
    @Override
    protected void setProductProductionTimer(int productProductionTimer) {
        this.productProductionTimer = productProductionTimer;
    }

    /**
     * 获取基础饥饿度参数
     * 
     * @return 基础饥饿度
     */
    @Override
    protected float getBaseHunger() {
        return BASE_HUNGER;
    }

    /**
     * 获取基础水分参数
     * 
     * @return 基础水分
     */
    @Override
    protected float getBaseWater() {
        return BASE_WATER;
    }

    /**
     * 获取基础体重参数
     * 
     * @return 基础体重
     */
    @Override
    protected float getBaseWeight() {
        return BASE_WEIGHT;
    }

    /**
     * 获取基础生长速度
     * 
     * @return
     */
    @Override
    protected int getBaseGrowSpeed() {
        return BASE_GROW_SPEED;
    }

    /**
     * 获取最大重量
     * 
     * @return
     */
    @Override
    protected float getMaxWeight() {
        return MAX_WEIGHT;
    }

    /**
     * 获取重量增长单位
     * 
     * @return
     */
    @Override
    protected float getIncreaseWeight() {
        return INCREASE_WEIGHT;
    }

    /**
     * 获取发情冷却值
     * 
     * @return
     */
    @Override
    public int getBreedingCooldown() {
        return BREEDING_COOLDOWN;
    }

    /**
     * 繁殖冷却时间
     * 
     * @return
     */
    @Override
    public int getBreedCooldown() {
        return breedCoolDown;
    }

    /**
     * 获取产物生产间隔属性初始值
     * 
     * @return
     */
    @Override
    public int getBaseProductProductionInterval() {
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    public DyeColor getColor() {
        // Reads the synced ordinal and maps any index outside the enum to white, so a bad value
        // never throws.
        int colorIndex = entityData.get(DATA_COLOR);
        DyeColor[] colors = DyeColor.values();
        if (colorIndex >= 0 && colorIndex < colors.length) {
            return colors[colorIndex];
        }
        return DyeColor.WHITE;
    }

    public void setColor(DyeColor color) {
        // Writing synced data sends the colour to clients for rendering. The argument must not be
        // null, because ordinal() is called on it.
        entityData.set(DATA_COLOR, color.ordinal());
    }

    /**
     * 设置携带该实体的玩家
     * 
     * @param player 携带实体的玩家（可以为null）
     */
    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is kept, not the Player object. Passing null clears the link.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    /**
     * 获取携带该实体的玩家
     * 
     * @param level 用于查找玩家的世界
     * @return 携带实体的玩家，如果玩家不在线或UUID为null则返回null
     */
    @Override
    @Nullable
    public Player getCarryingPlayer(@Nullable Level level) {
        // Returns null when no carrier is recorded or no level is given. It also returns null when
        // the player is not present in that level.
        if (carryingPlayerUUID == null || level == null) {
            return null;
        }
        return level.getPlayerByUUID(carryingPlayerUUID);
    }

    /**
     * 获取出生地生态区UUID
     * 
     * @return
     */
    @Override
    public UUID getBornEcoZoneUUID() {
        return this.bornEcoZoneUUID;
    }

    /**
     * 设置出生地UUID
     * 
     * @param uuid 生态区的UUID
     */
    @Override
    public void setBornEcoZoneUUID(UUID uuid) {
        this.bornEcoZoneUUID = uuid;
    }

    /**
     * 返回环境音效
     * 
     * @return 绵羊的环境音效
     */
    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SHEEP_AMBIENT;
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        // Sets where the cycle stands. serverTick runs aged() once the value exceeds 200, then
        // resets it to 0.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return tenSecTick;
    }

}
