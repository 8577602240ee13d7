/*
 * Defines a mob built on EGMob. The constructor sets pathfinding costs, registerGoals sets up
 * eating, drinking, breeding and wandering, and tick sends each server-side tick to serverTick.
 * serverTick advances the hunger, water, breeding, ageing and production counters, and sets the
 * synced DATA_HAS_PRODUCT flag once a healthy adult has waited out the production interval. Most
 * other methods are overrides that expose this class's constants and synced entity data through
 * the accessors EGMob declares. Genetics are created lazily in getGenome, and the genome then
 * feeds the render scale and the text built by getGeneticInfo.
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

public class Raccoon extends EGMob {
    // 动物属性
    private static final int HUNGER_LOW_VALUE = 30; // 饥饿值下限
    private static final int HUNGER_HIGH_VALUE = 50; // 饥饿值上限
    private static final int WATER_LOW_VALUE = 80; // 水分值下限
    private static final int WATER_HIGH_VALUE = 100; // 水分值上限
    /**
     * Age thresholds compared against the synced DATA_AGE value, in increasing order: adult at
     * 8400, old at 75600, death at 86400.
     */
    private static final float ADULT_AGE = 8400f; // 成年岁数
    private static final float OLD_AGE = 75600f; // 老年岁数
    private static final float DIE_AGE = 86400f;
    public static final double BASE_MAX_HEALTH = 20f;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 3.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;
    public final float BASE_HUNGER = 10; // 每次最大饥饿减少量
    public final float BASE_WATER = 10; // 每次最大水分减少量
    public final float BASE_WEIGHT = 5f;
    public final int BASE_GROW_SPEED = 200; // 基础生长速度
    /**
     * Per-instance weight ceiling: 26 multiplied by the inherited WEIGHT_FACTOR.
     */
    public final float MAX_WEIGHT = 26 * WEIGHT_FACTOR;
    /**
     * Weight gained per growth step, spreading the range from BASE_WEIGHT to MAX_WEIGHT over the
     * span up to OLD_AGE. That span is 75600 / 200 = 378 steps, so each step adds (MAX_WEIGHT - 5)
     * / 378.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED;
    public final int BREEDING_COOLDOWN = 19200; // 繁殖冷却
    /**
     * Mutable death age. It starts at DIE_AGE but setDieAge can move it, while getBaseDieAge keeps
     * returning the constant.
     */
    private float dieAge = DIE_AGE; // 死亡岁数
    public static final int PRODUCT_COOLDOWN_TIME = 1200; // 生产冷却
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600; // 生产间隔
    /**
     * Ticks remaining before another product may be flagged. serverTick counts it down to zero and
     * never below.
     */
    private int productCooldown = 0; // 生产冷却计时器
    /**
     * Ticks since the last product was flagged. serverTick increments it on every server tick and
     * resets it only when it sets the flag.
     */
    private int productProductionTimer = 0; // 生产计时器
    /**
     * The registry supplier is resolved when each instance is constructed, so the product item
     * must already be registered by then.
     */
    private final ItemLike product = ModProducts.RACCOON_SHINING_STONE.get();
    private final double BASE_ECONOMIC = 37;

    // 动物基础尺寸
    public static final float entityDimentionWidth = 0.7F;
    public static final float entityDimentionHeight = 0.5F;
    /**
     * Multiplier applied to the base width and height while the mob is a baby.
     */
    private final float factorForBabyDimension = 0.5F; // 幼体尺寸修正因子
    public static final float baseScale = 1.2F;

    // 偏爱的食物
    public static final List<Ingredient> preferFoods = List.of(
            Ingredient.of(Items.SWEET_BERRIES));
    // 攻击的动物类型
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();

    // 动物栖息地
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FOREST;

    public Raccoon(EntityType<? extends Raccoon> type, Level world) {
        super(type, world);
        // A malus of -1 makes the pathfinder treat fire, water, cocoa and fences as impassable.
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        // Water edges cost nothing extra, so paths can run along the shore even though open water
        // is excluded above.
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        // Marks the entity as persistent so it is not despawned with ordinary mobs.
        this.setPersistenceRequired();

        // Re-applies the death age after super() so each new instance starts at DIE_AGE.
        this.dieAge = DIE_AGE;
    }

    @Override
    public String getCurrentAnimationState() {
        // Drinking is checked first so the drink animation wins even when the mob is moving.
        float realSpeed = getCurrentRealMovementSpeed();
        if (isDrinking()) {
            return "drink";
        }
        // Speed bands: above 0.05 gives chase, 0.005 to 0.05 gives walk, and up to 0.005 gives
        // idle. For example, 0.02 returns walk, 0.1 returns chase and 0.001 returns idle.
        if (realSpeed > 5e-3f && realSpeed <= 5e-2f) {
            return "walk";
        }
        if (realSpeed > 5e-2f) {
            return "chase";
        }
        if (realSpeed <= 5e-3f) {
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
        } else {
            return "idle";
        }
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence in the goal selector, so floating comes first and looking
        // around comes last.
        this.goalSelector.addGoal(0, new FloatGoal(this)); // 漂浮
        // Chasing and tempting share priority 1, so neither interrupts the other once it is
        // running.
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0f));

        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, preferFoods, false)); // 诱惑
        // Sweet berry bushes are the only blocks FindAndEatVegetables will target for this mob.
        Set<Block> edibleBlocks = Set.of(Blocks.SWEET_BERRY_BUSH);// 可食用的方块集合
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5, edibleBlocks));// 寻找农作物并食用
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5)); // 按需喝水
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5)); // 按需索食
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0)); // 繁殖
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3)); // 寻找配偶过程
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8)); // 随机移动
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F)); // 看着玩家 , 优先级较低
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this)); // 随机看看 , 优先级较低
    }

    /**
     * 防止被浆果丛攻击而死
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Damage from berry bushes and cacti is rejected by returning false before the inherited
        // hurt logic runs. This lets the mob feed in bushes without losing health.
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick() { // 服务端动物数据管理
        tenSecTick++;
        // Hunger and water tick counters stop at 7200 and 8400 rather than growing without limit.
        if (this.hungerTick < 7200)
            this.hungerTick++;

        if (this.waterTick < 8400)
            this.waterTick++;
        // The breeding cooldown is decremented every tick with no floor. isInLove only requires it
        // to be at or below zero.
        this.breedCoolDown--;

        productProductionTimer++;

        // Needs are reduced after the counters advance, and health damage is applied after both,
        // so damage sees the values updated this tick.
        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();

        if (productCooldown > 0) {
            productCooldown--;
        }

        // The counter must exceed 200 before resetting to 0, so after a reset aged() runs once
        // every 201 server ticks.
        if (tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }

        // 定时器检查和产品生产
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && getProductCooldown() <= 0
                && !entityData.get(DATA_HAS_PRODUCT) &&
                this.isAdult() && canProduceProduct()) { // 检查产品冷却时间
            // The production timer keeps counting while the flag is set and is reset only here.
            // Once the flag clears and the cooldown is zero, the check can pass again straight
            // away.
            entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0); // 重置定时器
        }
    }

    @Override
    protected void clientTick() {
        // 客户端的数据管理
    }

    @Override
    protected ItemStack generateProduct() {
        // Babies yield no item and callers receive null.
        if (isBaby()) {
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    @Override
    public void tick() {
        // The inherited tick runs first, then work is split by side so the needs counters only
        // change on the server.
        super.tick();
        if (level().isClientSide()) {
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
    public void setDataHasProduct(boolean has) {
        entityData.set(DATA_HAS_PRODUCT, has);
    }

    @Override
    public boolean hasProduct() {
        return entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() { // 修改生产条件，添加水分状态检查
        // 只有在没有负面状态时才能生产产品
        return !isBaby() && this.getDataHunger() >= HUNGER_LOW_VALUE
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
        return dieAge;
    }

    @Override
    public void setDieAge(float newDieAge) {
        dieAge = newDieAge;
    }

    @Override
    public EntityDimensions getDimensions() {
        // The size used for the standing pose is returned regardless of the current pose.
        return getDimensions(Pose.STANDING);
    }

    /**
     * 浣熊的基础属性
     */
    public static AttributeSupplier.Builder createAttributes() {
        // Step height 1 lets the mob walk up full blocks, and scale starts at 1 until genetics
        // adjust it.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1)
                .add(Attributes.SCALE, 1);
    }

    @Override
    public double getEGScale() {
        // Without a genome the weight factor stays at 1.0, so the scale equals baseScale (1.2).
        double weightFactor = 1.0;
        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        double baseScale = getBaseScale();
        // For example, a weight phenotype of 1.1 gives 1.2 × 1.1 = 1.32.
        double scale = baseScale * weightFactor; // 越大的体长可能导致生物在某个方块的高度无法进入
        return scale;

    }

    /**
     * 不受摔落伤害
     */
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Returning false skips the inherited fall-damage handling entirely, so falls never hurt
        // this mob.
        return false;
    }

    /**
     * 设置能进入水中
     */
    @Override
    protected PathNavigation createNavigation(Level world) {
        PathNavigation navigation = new GroundPathNavigation(this, world);
        // Floating lets the ground navigator keep paths that cross water, which works with
        // FloatGoal so the mob swims instead of sinking.
        navigation.setCanFloat(true);
        return navigation;
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID ecoZoneUUID) {
        bornEcoZoneUUID = ecoZoneUUID;
    }

    @Override
    protected SoundEvent getAmbientSound() {

        return ModSounds.RACCOON_AMBIENT.get();
    }

    @Override
    public boolean isInLove() {
        // Ready to breed only when the cooldown has run out, the mob is adult, not thirsty, not
        // hungry, and not currently in the drink state.
        return breedCoolDown <= 0 && isAdult() && getThirsty() == 0 && getHungry() == 0
                && this.getDataStateId() != STATE_DRINK;
    }

    /**
     * 获取动物的基因信息文本（用于在GUI中显示）
     * 
     * @return 基因信息的文本描述
     */
    @Override
    public String getGeneticInfo() {
        // getGenome tries to initialize genetics first, so this branch covers the case where a
        // genome still could not be produced.
        if (this.getGenome() == null) {
            return "基因信息不可用";
        }
        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");
        // 速度基因
        float speed = this.getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are graded relative to each gene's default: above 1.2× is
        // high, below 0.8× is low, and anything else is normal.
        info.append("速度: ").append(String.format("%.2f", speed)).append(" (")
                .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀"
                        : speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");
        // 重量基因
        float weight = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight)).append(" (")
                .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型"
                        : weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");
        // 饥饿抗性基因
        float hungerResist = this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Hunger and thirst resistance use fixed limits instead: above 1.15 is good, below 0.95 is
        // poor. For example, 1.0 is graded normal.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist)).append(" (")
                .append(hungerResist > 1.15f ? "优秀" : hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");
        // 渴水抗性基因
        float waterRetention = this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention)).append(" (")
                .append(waterRetention > 1.15f ? "优秀" : waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");
        // 生长速度基因
        float growthRate = this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate)).append(" (")
                .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速"
                        : growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");
        // 综合适应性评分
        float fitness = this.getGenome().getFitness();
        // The fitness value is printed with a fixed "/10.0" suffix, whatever its actual range.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");
        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only the inherited fields are saved; this class writes nothing of its own.
        super.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    public Genome getGenome() {
        // 确保遗传信息已初始化
        if (!geneticsInitialized || this.genome == null) {
            initializeGenetics();
        }

        return this.genome;
    }

    /**
     * 设置动物的基因组
     * 
     * @param genome 要设置的基因组
     */
    @Override
    public void setGenome(Genome genome) {
        // The genome is assigned before the flag is set and traits are applied, so
        // applyGeneticTraits reads the new genome and a later getGenome does not replace it.
        this.genome = genome;
        this.setGeneticsInitialized(true); // 标记遗传信息已初始化
        this.applyGeneticTraits(); // 应用基因特征以更新动物属性
    }

    /**
     * 获取动物偏好的生息地
     * 
     * @return 偏好的环境类型
     */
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

    @Override
    public void setDataHunger(int hunger) {
        // The hunger value is stored without clamping, then the derived hungry state is recomputed
        // from it.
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
        return partner;
    }

    @Override
    public void setBreedCoolDown(int breedCoolDown) {
        this.breedCoolDown = breedCoolDown;

    }

    @Override
    public void setIsBreeding(boolean isBreeding) {
        // Breeding is encoded as state id 7. Clearing it writes 0 whatever state was active
        // before.
        if (isBreeding) {
            entityData.set(DATA_STATE_ID, 7);
        } else {
            entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        return entityData.get(DATA_STATE_ID) == 7;
    }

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

    @Override
    public void setDataWater(int water) {
        // Water is clamped to the range 0 to WATER_HIGH_VALUE (100) before the thirsty state is
        // recomputed. For example, 120 is stored as 100 and -5 as 0.
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
        entityData.set(DATA_WATER, clampedWater);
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
        // Value grows linearly with the synced weight. For example, a weight of 10 gives 37 × 10 =
        // 370.
        return BASE_ECONOMIC * entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is stored, so the carrier is looked up again each time and no player
        // object is kept alive.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        if (carryingPlayerUUID != null && level != null) {
            // Returns null when that player is not present in the given level.
            return level.getPlayerByUUID(carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public List<Ingredient> getPreferFoods() {

        return preferFoods;
    }

    @Override
    public void setTenSecTick(int tenSecTick) {
        // Overwriting the counter moves the next aged() call, which fires once the value exceeds
        // 200.
        this.tenSecTick = tenSecTick;

    }

    @Override
    public int getTenSecTick() {

        return tenSecTick;
    }
}
