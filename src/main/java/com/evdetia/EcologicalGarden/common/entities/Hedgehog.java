/*
 * Hedgehog mob built on EGMob: each tick runs the base entity tick, then only on the server side
 * advances the counters for hunger, water, breeding, aging and a periodic spine product. Most live
 * state is in inherited fields and synced entityData keys, which the getters and setters here read
 * and write. registerGoals ranks survival, feeding, breeding and wandering goals, and a separate
 * target selector hunts BambooRat. Genetics load lazily through getGenome or are injected by
 * setGenome. The genome's weight value scales the model and adds to economic value.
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
import com.evdetia.EcologicalGarden.init.ModSounds;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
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

/**
 * 刺猬实体类
 */
public class Hedgehog extends EGMob {
    // ========== 饥饿相关配置 ==========
    /**
     * 饥饿值阈值
     */
    private static final int HUNGER_LOW_VALUE = 30;
    /**
     * Returned through getHungerHighValue. The low value of 30 is also the bar for both hunger and
     * water in canProduceProduct.
     */
    private static final int HUNGER_HIGH_VALUE = 50;
    // ========== 饥饿相关配置 ==========

    // ========== 水分相关配置 ==========
    /**
     * 水分值阈值
     */
    private static final int WATER_LOW_VALUE = 80;
    /**
     * Upper clamp for stored water in setDataWater: setDataWater(130) stores 100, and
     * setDataWater(-5) stores 0.
     */
    private static final int WATER_HIGH_VALUE = 100;
    // ========== 水分相关配置 ==========

    // =========== 年龄相关配置 ==========
    /**
     * 成长期基准年龄值
     *
     */
    private static final float ADULT_AGE = 7200.0F;

    /**
     * 老年期基准年龄值
     */
    private static final float OLD_AGE = 38400.0F;

    /**
     * 死亡基准年龄值
     */
    private static final float DIE_AGE = OLD_AGE * 1.125F;
    // =========== 年龄相关配置 ==========

    // ========== 基础属性配置 ==========
    /** 基础最大生命值 */
    public static final double BASE_MAX_HEALTH = 12.0;

    /** 基础移动速度 */
    public static final double BASE_SPEED = 0.15D;

    /** 基础攻击伤害 */
    public static final double BASE_ATTACK_DAMAGE = 3.0D;

    /** 基础跟随范围 */
    public static final double BASE_FOLLOW_RANGE = 16.0D;
    // ========== 基础属性配置 ==========

    // ========== 大小相关配置 ==========
    /** 基础饥饿值 */
    public final float BASE_HUNGER = 10.0F;

    /** 基础水分值 */
    public final float BASE_WATER = 10.0F;

    /** 基础重量值 */
    public final float BASE_WEIGHT = 4.0F;

    /** 基础成长速度 */
    public final int BASE_GROW_SPEED = 200;

    /** 最大重量基准值 */
    public final float MAX_WEIGHT = 16.0F * WEIGHT_FACTOR;

    /**
     * Weight gained for each BASE_GROW_SPEED block of age, so that the whole span of OLD_AGE adds
     * MAX_WEIGHT minus BASE_WEIGHT. With a WEIGHT_FACTOR of 1: (16 - 4) / 38400 * 200 = 0.0625,
     * and 38400 / 200 = 192 steps * 0.0625 = 12. Instance initializers run in textual order, so
     * MAX_WEIGHT and BASE_WEIGHT must stay declared above this line.
     */
    public final float INCREASE_WEIGHT = ((this.MAX_WEIGHT - this.BASE_WEIGHT) / OLD_AGE) * this.BASE_GROW_SPEED;
    // ========== 大小相关配置 ==========

    /**
     * 繁衍的冷却时间
     */
    public final int BREEDING_COOLDOWN = 9600;

    /**
     * 死亡年龄值
     */
    private float dieAge = DIE_AGE;
    // ========== 基础属性Fin ==========

    // ========== 产品系统 ========= //
    /**
     * 产物冷却计时器（以刻为单位）初始值为 0
     */
    private int productCooldown = 0;

    /**
     * 产物生产时间计时器
     */
    private int productProductionTimer = 0;

    /**
     * 1200 ticks, one minute at 20 ticks per second. Exposed only through
     * getBaseProductCooldownTime.
     */
    public static final int PRODUCT_COOLDOWN_TIME = 20 * 60;

    /**
     * 3600 ticks, three minutes. serverTick compares productProductionTimer against this before
     * flagging a new product.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3 * 60 * 20;

    /**
     * Resolved from the registry supplier once for each instance at construction. generateProduct
     * wraps it in a new stack.
     */
    private final ItemLike product = (ItemLike) ModProducts.HEDGEHOG_SOFT_SPINE_MOLTING.get();
    // ========== 产品系统 ========== //

    // ========== 经济属性配置 ==========
    private final double BASE_ECONOMIC = 23.0D;
    // ========== 经济属性配置 ==========

    public static final float entityDimentionWidth = 0.8f;
    public static final float entityDimentionHeight = 0.5f;
    /**
     * Handed to the superclass through getFactorForBabyDimension for sizing babies.
     */
    private final float factorForBabyDimension = 0.5f;

    // ========== 外观相关配置 ==========
    /**
     * 基础缩放比例
     */
    public static final float baseScale = 1.1f;
    // ========== 外观相关配置 ==========

    // ========== 复杂行为相关 ==========
    /**
     * 属性的声明
     */
    public static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(ModMeats.RAW_BAMBOO_RAT_MEAT.get()),
            Ingredient.of(ModMeats.COOKED_BAMBOO_RAT_MEAT.get()),
            Ingredient.of(Items.SWEET_BERRIES));

    /**
     * Passed as is to NearestAttackableTargetGoal in registerGoals, so adding a class here widens
     * the prey.
     */
    public static final List<Class<? extends net.minecraft.world.entity.LivingEntity>> attackAnimals = List
            .of(BambooRat.class);
    // ========== 复杂行为相关 ==========

    // 刺猬的首选生态环境 - 森林
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FOREST;

    /**
     * 构造函数
     */
    public Hedgehog(EntityType<? extends Hedgehog> entityType, Level level) {
        super(entityType, level);
        // A negative malus makes the navigator treat fire danger, water, cocoa and fences as
        // impassable. WATER_BORDER at 0 lets paths hug the shoreline at no extra cost.
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        // Keeps the mob from despawning naturally.
        this.setPersistenceRequired(); // 禁止自然消失
        // Resets the instance death age to the species constant of 38400 * 1.125 = 43200.
        // setDieAge can change it later.
        this.dieAge = Hedgehog.DIE_AGE;
    }
    
    /**
     * 获取当前动画状态
     * @return 动画状态字符串
     * 覆盖父类方法
     */
    @Override
    public String getCurrentAnimationState() {
        // 检查特殊动画状态
        float realSpeed = getCurrentRealMovementSpeed();
        
        // 检查饮水动画（最高优先级）
        if (isDrinking()) {
            // Drinking is checked before speed, so a drinking hedgehog that is sliding still shows
            // the drink animation.
            return "drink";
        }
        // 检查走路动画
        if (realSpeed > 0.005f && realSpeed <= 0.05f) {
            // A speed of 0.03 falls in (0.005, 0.05] and gives walk.
            return "walk";
        }
        // 检查跑动动画
        if (realSpeed > 0.05f) {
            // A speed of 0.08 gives chase.
            return "chase";
        }
        // 如果已停止，返回待机状态
        if (realSpeed <= 0.005f) {
            // Any speed of 0.005 or less, including zero, gives idle.
            return "idle";
        }
        if (isBreeing()) {
            return "walk";
        }
        // 检查其他动画状态
        if (isChase()) {
            return "chase";
        }
        if (isFind()) {
            return "chase";
        }
        
        return "idle";
    }

    /**
     * 注册AI目标，定义实体的行为
     */
    @Override
    protected void registerGoals() {
        // 生存本能 (第0击优先级)
        goalSelector.addGoal(0, new FloatGoal(this));

        // 生存技能 / 急迫反应 (第1击优先级)
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));
        // Lower numbers take precedence in the goal selector. Chasing and tempting share priority
        // 1, so neither interrupts the other, and both can override feeding and breeding.
        this.goalSelector.addGoal(1, new EGTemptGoal<Hedgehog>(this, 1.25D, preferFoods, false));

        // 获取食物与水 (第2、3、4击优先级)
        Set<net.minecraft.world.level.block.Block> edibleBlocks = Set.of(
                net.minecraft.world.level.block.Blocks.SWEET_BERRY_BUSH);
        // Only sweet berry bushes count as edible blocks, which pairs with hurt ignoring
        // berry-bush damage while it feeds.
        goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5D, edibleBlocks));

        // Water searching outranks food searching, so a thirsty and hungry hedgehog heads for
        // water first.
        goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));
        goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));
        // 繁衍 (第5、6击优先级)
        goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));
        // Breeding goals sit below every survival need, so a hungry or thirsty animal will not be
        // pulled away to breed.
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));

        // 基础活动
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));
        // Idle looking ranks lowest and runs only when no higher goal needs the look control.
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));

        // 狩猎 (第2击优先级)
        this.targetSelector.addGoal(2,
                new NearestAttackableTargetGoal(this, attackAnimals, false,
                        false));
    }

    /*---------- 实体状态 ----------*/

    /**
     * 如果实体免疫特定伤害源则返回false
     * 刺猬不受到甜浆果丛和仙人掌的伤害
     */
    public boolean hurt(DamageSource source, float amount) {
        // Returning false means the damage was not taken, so berry bushes and cacti never hurt the
        // hedgehog. All other sources go to the superclass.
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    /**
     * 服务器端刻
     */
    @Override
    protected void serverTick() {
        // 每tick执行的事件
        tenSecTick++;
        // Hunger and water tick counters stop at 7200 and 8400 instead of growing without limit.
        if (hungerTick < 7200) {
            hungerTick++;
        }
        if (waterTick < 8400) {
            waterTick++;
        }
        // Decrements every tick with no lower bound, so it goes negative once it expires. isInLove
        // only checks for zero or below.
        breedCoolDown--;
        // Keeps counting past the interval while production is blocked. It is reset only when a
        // product is actually flagged.
        productProductionTimer++;
        // Hunger and water are reduced before health is checked, so the health step sees this
        // tick's values.
        this.reduceHunger();// 减少饥饿值
        this.reduceWater();// 减少水分值
        this.checkAndApplyHealthDamage();// 应用生命值伤害及恢复

        // Floors at zero, so getProductCooldown never goes negative from this loop.
        if (productCooldown > 0) {
            productCooldown--;
        }

        // The counter reaches 201 before this test passes, so aged() runs once every 201 ticks and
        // the counter restarts at 0.
        if (this.tenSecTick > 200) {
            this.tenSecTick = 0;
            aged();
        }

        // 生产产物
        if (this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL
                && this.getProductCooldown() <= 0
                && !this.entityData.get(DATA_HAS_PRODUCT)
                && this.isAdult()
                && this.canProduceProduct()) {
            // All five gates must hold: the timer is at least 3600, the cooldown is zero or below,
            // no product is pending, the hedgehog is adult, and canProduceProduct passes. Because
            // the flag is synced entity data, clients see the pending product.
            this.entityData.set(DATA_HAS_PRODUCT, true);
            // Resetting here starts the next three-minute wait only after this product is flagged.
            this.setProductProductionTimer(0);
        }
    }

    /**
     * 客户端刻
     */
    @Override
    protected void clientTick() {
    }

    // ============= 产品系统 ============== //

    /**
     * 产品生成：
     */
    @Override
    protected ItemStack generateProduct() {
        if (this.isBaby()) {
            // Callers must handle null here, since babies yield nothing.
            return null;
        }
        // A one-item stack of the spine product resolved at construction.
        return new ItemStack(this.getProductItemLike());
    }

    // ============= 产品系统 ============== //

    /**
     * 每次tick调用
     */
    @Override
    public void tick() {
        // The base entity tick runs first, then exactly one of the client or server branches,
        // chosen by level side. clientTick is empty, so all hedgehog logic is server-only.
        super.tick(); // 调用父类的tick方法
        // level为世界对象，isClientSide，如果是客户端则为true，用于判断是否在客户端运行。
        if (this.level().isClientSide()) {
            this.clientTick(); // 在客户端执行客户端逻辑
        } else {
            this.serverTick(); // 在服务器端执行服务器端逻辑
        }
    }

    /**
     * 计算刺猬寿命
     */
    @Override
    public float getBaseDieAge() {
        // The species constant of 43200, unlike getDieAge, which returns the instance field that
        // setDieAge can change.
        return DIE_AGE; // 从常量获取刺猬寿命计算
    }

    /**
     * 基础产物冷却时间（以刻为单位）
     */
    @Override
    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }

    @Override
    public void setDataHasProduct(boolean hasProduct) {
        entityData.set(DATA_HAS_PRODUCT, hasProduct);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() {
        // Both hunger and water must reach 30 and the hedgehog must not be a baby. For example,
        // hunger 40 with water 25 returns false.
        if (!this.isBaby() && this.getDataHunger() >= HUNGER_LOW_VALUE && this.getDataWater() >= HUNGER_LOW_VALUE) {
            return true;
        }
        return false;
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
        return dieAge;
    }

    @Override
    public void setDieAge(float dieAge) {
        this.dieAge = dieAge;
    }

    @Override
    public net.minecraft.world.entity.EntityDimensions getDimensions() {
        // 以站立姿态获取尺寸
        return getDimensions(net.minecraft.world.entity.Pose.STANDING);
    }

    // ========== 基础属性定义 ==========
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createAttributes() {
        // Starts from the shared EGMob attributes and overrides them with the hedgehog bases. A
        // step height of 1 lets it walk up full blocks. The SCALE attribute stays 1.0, apart from
        // the value getEGScale computes.
        return EGMob.createMobAttributes()
                .add(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH, BASE_MAX_HEALTH)// 最大生命值
                .add(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED, BASE_SPEED)// 移动速度
                .add(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)// 攻击伤害
                .add(net.minecraft.world.entity.ai.attributes.Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)// 跟随范围
                .add(net.minecraft.world.entity.ai.attributes.Attributes.STEP_HEIGHT, 1.0F) // 步高 - 1 格
                .add(Attributes.SCALE, 1.0F); // 缩放 - 1.0x
    }

    @Override
    public double getEGScale() {
        // 获取权重基因值，默认为1.0
        double weightFactor = 1.0;
        // getGenome initializes lazily, so this guard only matters if initialization leaves the
        // genome null. In that case the weight factor stays 1.0.
        if (this.getGenome() != null) {
            weightFactor = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        // 获取基础缩放值
        double baseScale = this.getBaseScale();
        // Base scale 1.1 times the weight phenotype. A phenotype of 1.2 gives 1.32, and the
        // default of 1.0 gives 1.1.
        double scale = baseScale * weightFactor;
        return scale;
    }

    /**
     * 是否指定无摔落伤害。
     * 
     * @param fallDistance     摔落距离
     * @param damageMultiplier 伤害乘数
     * @param source           伤害来源
     * @return 是否指定无摔落伤害
     */
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Always false, so the hedgehog never takes fall damage from any height.
        return false;
    }

    /**
     * 创建寻路导航器，配置地面行走能力
     */
    protected PathNavigation createNavigation(Level level) {
        // 创建地面寻路导航器，支持刺猬的地面移动方式
        PathNavigation navigation = new GroundPathNavigation(this, level);
        // Lets the navigator keep paths going through water, alongside the priority-0 FloatGoal
        // that keeps it at the surface.
        navigation.setCanFloat(true); // 允许在浅水中游泳
        return navigation;
    }

    public boolean isInLove() {
        // Every condition must hold: the breeding cooldown has run out, the hedgehog is adult, the
        // thirsty and hungry status values are both zero, and the state is not drinking.
        if (this.breedCoolDown <= 0 && this.isAdult() && this.getThirsty() == 0 && getHungry() == 0
                && this.getDataStateId() != STATE_DRINK) {
            return true;
        }
        return false;
    }

    /**
     * 获取基因信息字符串（覆盖父类方法）
     * 
     * @return 基因信息字符串
     */
    @Override
    public String getGeneticInfo() {
        // Reached only if lazy initialization fails to produce a genome. The same localized text
        // is returned in place of the report.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度基因
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed)).append(" (");
        // Speed, weight and growth are rated relative to their gene defaults, with the upper band
        // above 120% and the lower band below 80%. With a default of 1.0, a value of 1.25 rates
        // high, 0.75 rates low, and 1.1 rates normal.
        if (speed > GeneType.SPEED.getDefaultValue() * 1.2) {
            info.append("优秀");
        } else if (speed < GeneType.SPEED.getDefaultValue() * 0.8) {
            info.append("较差");
        } else {
            info.append("普通");
        }
        info.append(")\n");

        // 体型基因
        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight)).append(" (");
        if (weight > GeneType.WEIGHT.getDefaultValue() * 1.2) {
            info.append("重型");
        } else if (weight < GeneType.WEIGHT.getDefaultValue() * 0.8) {
            info.append("轻型");
        } else {
            info.append("普通");
        }
        info.append(")\n");

        // 饥饿抗性基因
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist)).append(" (");
        // Both resistance genes use fixed bands instead: above 1.15 is high, below 0.95 is low,
        // and anything between, such as 1.0, is normal.
        if (hungerResist > 1.15f) {
            info.append("优秀");
        } else if (hungerResist < 0.95f) {
            info.append("较差");
        } else {
            info.append("普通");
        }
        info.append(")\n");

        // 干渴抗性基因
        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention)).append(" (");
        if (waterRetention > 1.15f) {
            info.append("优秀");
        } else if (waterRetention < 0.95f) {
            info.append("较差");
        } else {
            info.append("普通");
        }
        info.append(")\n");

        // 生长基因
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate)).append(" (");
        if (growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2) {
            info.append("快速");
        } else if (growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8) {
            info.append("缓慢");
        } else {
            info.append("普通");
        }
        info.append(")\n");

        // 适应性评分
        float fitness = getGenome().getFitness();
        // Fitness is shown against a scale of 10 with two decimals.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0").append("\n");

        return info.toString();
    }

    /**
     * 添加额外的保存数据
     */
    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        // Writes no hedgehog-specific keys of its own. All saved state comes from the superclass.
        super.addAdditionalSaveData(nbt);
    }

    /**
     * 读取额外的保存数据
     */
    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        // Reads only what the superclass reads back.
        super.readAdditionalSaveData(nbt);
    }

    /**
     * 获取基因组
     */
    @Override
    public Genome getGenome() {
        // 懒加载：如果基因组尚未初始化，则现在初始化
        if (!geneticsInitialized || genome == null) {
            // Initializes when the flag is unset or the genome is null, so the first caller from
            // any path triggers genetics setup.
            initializeGenetics();
        }
        return genome;
    }

    /**
     * 注入基因组（用于繁殖系统）
     */
    @Override
    public void setGenome(Genome genome) {
        // The flag is set before traits are applied, so any getGenome call during
        // applyGeneticTraits returns this injected genome instead of initializing a fresh one.
        this.genome = genome;
        this.setGeneticsInitialized(true);
        this.applyGeneticTraits();
    }

    /**
     * 获取刺猬的首选生态环境
     */
    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }

    /**
     * 获取产物物品
     */
    @Override
    protected ItemLike getProductItemLike() {
        // The same instance item captured in the field initializer, never re-resolved.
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
    public void setGeneticsInitialized(boolean geneticsInitialized2) {
        this.geneticsInitialized = geneticsInitialized2;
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
        // Same synced value as getDataWeight. It reflects the current weight, not the base weight.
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

    /**
     * 设置数据模式
     */
    @Override
    public void setDataStateId(int stateId) {
        this.entityData.set(DATA_STATE_ID, stateId);
    }

    /**
     * 获取数据模式
     */
    @Override
    public int getDataStateId() {
        // Compared with STATE_DRINK in isInLove and with 7 for breeding.
        return this.entityData.get(DATA_STATE_ID);
    }

    /**
     * 设置数据饥饿值
     */
    @Override
    public void setDataHunger(int hunger) {
        this.entityData.set(DATA_HUNGER, hunger);
        // Stores the value as given, then recomputes the hungry status that isInLove reads.
        this.updateHungry();
    }

    /**
     * 获取数据饥饿值
     */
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
    public void setBreedCoolDown(int coolDown) {
        this.breedCoolDown = coolDown;
    }

    @Override
    public void setIsBreeding(boolean isBreeding) {
        if (isBreeding) {
            // State id 7 marks breeding. Clearing sets the state to 0 whatever it held before,
            // which also ends drinking.
            this.entityData.set(DATA_STATE_ID, 7);
        } else {
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        // True only while the state id is exactly 7, so any other state set later ends breeding.
        return this.entityData.get(DATA_STATE_ID) == 7;
    }

    @Override
    public int getHungry() {
        return this.hungry;
    }

    @Override
    public void setHungry(int value) {
        this.hungry = value;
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
        // Clamp to valid range
        int clampedWater = Math.min(this.getWaterHighValue(), Math.max(0, water));
        // Clamped into 0 to 100 before syncing, then the thirsty status is recomputed from the
        // stored value.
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
        // Price scales with the current synced weight: 23 * 4 gives 92 at base weight.
        return BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Stores only the UUID, so the player object is looked up again on each use.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Returns null when no one is carrying it, when no level is given, or when that player is
        // not in the given level.
        if (carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return this.bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID bornEcoZoneUUID) {
        this.bornEcoZoneUUID = bornEcoZoneUUID;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.HEDGEHOG_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        // The same counter serverTick uses to trigger aged(), so setting it near 200 brings the
        // next aging step forward.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }
}
