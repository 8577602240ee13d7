/*
 * Defines the deer mob: an EGMob with its own tuning constants, goals, pathfinding rules and
 * animation choice, while hunger, water, ageing and genetics are driven by helpers it inherits.
 * Each server tick advances counters, may raise the synced has-product flag, then calls the
 * inherited reduceHunger, reduceWater and health checks, and ages the deer every 201 ticks. Most
 * getters and setters read or write synced entityData keys such as DATA_STATE_ID, DATA_HUNGER,
 * DATA_WATER and DATA_WEIGHT, so other code sees one shared state. The genome is created lazily on
 * first access, and setGenome applies its traits right away.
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

public class Deer extends EGMob {
    /**
     * Hunger level at or above which canProduceProduct allows a product; it is also returned as
     * the hunger low value.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;
    /**
     * Age thresholds are compared against the float age in DATA_AGE; dieAge copies DIE_AGE per
     * instance so setDieAge can change one deer's lifespan.
     */
    private static final float ADULT_AGE = 15600.0F, OLD_AGE = 94800, DIE_AGE = 103200.0F;
    public static final double BASE_MAX_HEALTH = 16, BASE_SPEED = 0.15, BASE_ATTACK_DAMAGE = 3, BASE_FOLLOW_RANGE = 16;
    public final float BASE_HUNGER = 10.0F, BASE_WATER = 10.0F, BASE_WEIGHT = 6.0F;
    public final int BASE_GROW_SPEED = 200;
    /**
     * Weight gain per growth step: (MAX_WEIGHT - BASE_WEIGHT) spread evenly over OLD_AGE, then
     * multiplied by BASE_GROW_SPEED (200).
     */
    public final float MAX_WEIGHT = 68.0F * WEIGHT_FACTOR, INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED;
    /**
     * 24000 ticks is one Minecraft day at 20 ticks per second.
     */
    public final int BREEDING_COOLDOWN = 24000;
    private float dieAge = DIE_AGE;
    /**
     * Product cooldown and production interval are in ticks: 1200 is one minute and 3600 is three
     * minutes at 20 ticks per second.
     */
    public static final int PRODUCT_COOLDOWN_TIME = 1200;//产品冷却时间
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600;
    private int productCooldown = 0;
    private int productProductionTimer = 0;
    private final ItemLike product = ModProducts.DEER_HORN.get();
    private final double BASE_ECONOMIC = 16.0D;
    /**
     * These fields are static and not final, so a change to width or height applies to every deer
     * at once.
     */
    public static float entityDimentionWidth = 1.3f, entityDimentionHeight = 1.3f;
    private final float factorForBabyDimension = 0.8f;
    public static final float baseScale = 1.0f;
    /**
     * Sweet berries are both the tempt item for EGTemptGoal and the list returned by
     * getPreferFoods.
     */
    private static final List<Ingredient> preferFoods = List.of(Ingredient.of(Items.SWEET_BERRIES));
    /**
     * Empty list, so no animal class is listed as attack prey for deer.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of();

    // 定义偏好环境 - 花田
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FLOWER_FIELD;

    public Deer(EntityType<? extends EGMob> entityType, Level world) {
        super(entityType, world);
        // A malus of -1 makes a node type impassable to the pathfinder, so fire, water, cocoa and
        // fences are avoided, while water borders cost nothing extra and stay walkable.
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        // Marks the deer persistent, so it is not despawned when far from players.
        this.setPersistenceRequired();
        this.dieAge = DIE_AGE;
    }

    /**
     * 获取当前动画状态
     */
    @Override
    public String getCurrentAnimationState() {
        // Speed is read once and used by every check below. Drinking wins over movement, and
        // movement wins over the special state.
        float currentRealSpeed = getCurrentRealMovementSpeed();

        // 优先检查饮水状态
        if (isDrinking()) {
            return "drink";
        }

        // 直接根据真实速度判断状态
        if (currentRealSpeed > 0.005F && currentRealSpeed <= 0.05F) {
            // 中等移动速度
            if (this.getDataStateId() == STATE_SPECIAL) {
                this.setDataStateId(STATE_IDLE);
            }
            return "walk";
        }

        if (currentRealSpeed > 0.05F) {
            // 高速移动
            if (this.getDataStateId() == STATE_SPECIAL) {
                this.setDataStateId(STATE_IDLE);
            }
            return "chase";
        }

        // 特殊状态
        if (this.isSpecial()) {
            return "special";
        }

        // 如果没有明显移动，强制设为idle状态
        if (currentRealSpeed <= 0.005F) {
            return "idle";
        }

        // 其他情况使用原有逻辑
        if (this.isBreeing()) {
            return "walk";
        } else if (this.isChase()) {
            return "chase";
        } else if (this.isFind()) {
            return "chase";
        } else {
            return "idle";
        }
    }

    protected void registerGoals() {
        // A lower number means higher priority. Chasing and tempting share priority 1, and both
        // outrank eating, drinking, breeding and wandering. FloatGoal at 0 keeps the deer afloat
        // in water before anything else runs.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25d, preferFoods, false));
        // Only sweet berry bushes count as edible blocks for FindAndEatVegetables.
        Set<Block> edibleBlocks = Set.of(
                Blocks.SWEET_BERRY_BUSH
        );
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5D, edibleBlocks));
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // 免疫浆果丛和仙人掌伤害
        if (source.is(DamageTypes.SWEET_BERRY_BUSH) ||
                source.is(DamageTypes.CACTUS)) {
            return false;
        }

        return super.hurt(source, amount);
    }

    // ==================== 2. Tick方法 ====================

    /**
     * 服务器端Tick - 处理所有逻辑
     */
    @Override
    protected void serverTick() {
        // 基础计时器
        tenSecTick++;
        // The hunger and water tick counters stop at 7200 and 8400. breedCoolDown keeps falling
        // below zero, which still satisfies the <= 0 test in isInLove.
        if (hungerTick < 7200) hungerTick++;
        if (waterTick < 8400) waterTick++;
        breedCoolDown--;
        productProductionTimer++;
        if (productCooldown > 0) productCooldown--;
        // 产品生产判断
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && getProductCooldown() <= 0 &&
                !entityData.get(DATA_HAS_PRODUCT) && this.isAdult() && canProduceProduct()) {
            this.entityData.set(DATA_HAS_PRODUCT, true);
            this.setProductProductionTimer(0);
        }

        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();
        // tenSecTick is incremented before this check, so aged() runs once every 201 ticks, and
        // the counter restarts from zero.
        if (tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }
    }

    /**
     * 客户端Tick
     */
    @Override
    protected void clientTick() {
        // 所有逻辑都由服务器端处理
    }

    @Override
    protected ItemStack generateProduct() {
        // Returns null rather than an empty stack for a baby, so callers must handle null.
        if (isBaby()) {
            // baby Deer can't product product
            return null;
        }

        return new ItemStack(this.getProductItemLike());
    }

    /**
     * 主Tick方法 - 分发到客户端或服务器端
     */
    @Override
    public void tick() {
        // Vanilla entity logic runs first, then the side-specific logic. Only the server branch
        // changes hunger, water, age or product state.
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
        entityData.set(DATA_HAS_PRODUCT, hasProduct);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() {
        // Requires a non-baby deer with hunger of at least 30 and water of at least 30; both
        // values are compared against HUNGER_LOW_VALUE.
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
    public float getDieAge() {
        return dieAge;
    }

    @Override
    public void setDieAge(float dieAge) {
        this.dieAge = dieAge;
    }

    @Override
    public EntityDimensions getDimensions() {
        // Always uses the standing pose's dimensions, whatever the current pose.
        return getDimensions(Pose.STANDING);
    }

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
        // Falls back to a weight factor of 1.0 when no genome exists. Example: a weight phenotype
        // of 1.2 with base scale 1.0 gives a scale of 1.2. Note that getGenome may create the
        // genome as a side effect.
        double weight = 1.0F;
        if (this.getGenome() != null) {
            weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        double baseScale = this.getBaseScale();
        double scale = baseScale * weight;
        return scale;
    }

    protected PathNavigation createNavigation(Level world) {
        GroundPathNavigation groundpathnavigation = new GroundPathNavigation(this, world);
        // Lets paths cross water surfaces, which works together with FloatGoal even though plain
        // water nodes are marked impassable.
        groundpathnavigation.setCanFloat(true);
        return groundpathnavigation;
    }

    @Override
    public boolean isInLove() {
        // Ready to breed only when the breeding cooldown has run out, the deer is adult, it is
        // neither thirsty nor hungry, and it is not in the drink state.
        return this.breedCoolDown <= 0 && this.isAdult() && this.getThirsty() == 0 && this.getHungry() == 0 && this.getDataStateId() != STATE_DRINK;
    }

    /**
     * 获取基因详细信息
     */
    @Override
    public String getGeneticInfo() {
        if (this.getGenome() == null) {
            // Returns a short unavailable message instead of building a report when there is no
            // genome.
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 鹿的基因信息 ===\n");

        // 速度基因
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are rated against their gene default: above 1.2 times the
        // default is the top label, below 0.8 times is the bottom label, and anything else is
        // ordinary. Example: with a default of 1.0, a value of 1.25 rates top.
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
                .append(")\n");

        // 重量基因
        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
                .append(")\n");

        // 耐饿能力
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // The resistance genes use fixed bounds instead: above 1.15 is excellent, below 0.95 is
        // poor.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (").append(hungerResist > 1.15f ? "优秀" :
                        hungerResist < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 水分保持
        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (").append(waterRetention > 1.15f ? "优秀" :
                        waterRetention < 0.95f ? "较差" : "普通")
                .append(")\n");

        // 生长速度
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
                .append(")\n");

        // 适应性评分
        float fitness = getGenome().getFitness();
        // Fitness is printed on a 0 to 10 scale.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        // Only delegates to EGMob; no deer-specific fields are written here.
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }

    /**
     * 获取基因组
     */
    @Override
    public Genome getGenome() {
        // Creates the genome on first access, and again if the flag is false or the genome is
        // null, so callers normally get one without calling initializeGenetics themselves.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }

    /**
     * 设置基因组
     */
    @Override
    public void setGenome(Genome genome) {
        this.genome = genome;
        // The flag is set before traits are applied, so getGenome will not replace the supplied
        // genome with a freshly generated one.
        setGeneticsInitialized(true);

        // 应用基因特征
        applyGeneticTraits();
    }

    @Override
    public double getEconomic() {
        // Value scales linearly with synced weight: a weight of 10 gives 16 × 10 = 160.
        return BASE_ECONOMIC * entityData.get(DATA_WEIGHT).floatValue();
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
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
    public void setDataStateId(int Id) {
        this.entityData.set(DATA_STATE_ID, Id);
    }

    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        this.entityData.set(DATA_HUNGER, hunger);
        // The hunger value is stored unclamped, and then the hungry level is recomputed from it.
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
        if (isBreeding) {
            // State id 7 marks breeding. Clearing it sets the state to 0, whatever state the deer
            // had before breeding.
            this.entityData.set(DATA_STATE_ID, 7);
        } else {
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    /**
     * 获取偏好的生态环境类型
     * 鹿偏好在花田中生活
     */
    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }

    @Override
    public boolean getIsBreeding() {
        // Uses the same id 7 that setIsBreeding writes.
        return this.entityData.get(DATA_STATE_ID) == 7;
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
        // Water is clamped to 0..getWaterHighValue() (100) before storing. For example, 120
        // becomes 100 and -5 becomes 0. The thirsty level is then recomputed.
        water = Math.min(this.getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, water);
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
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Stores only the player's UUID, so the player is looked up again on every
        // getCarryingPlayer call.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Returns null when no UUID is stored, when level is null, or when the level has no player
        // with that UUID.
        if (this.carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(this.carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID ecoZoneUUID) {
        this.bornEcoZoneUUID = ecoZoneUUID;
    }

    protected SoundEvent getAmbientSound() {
        return ModSounds.DEER_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tick) {
        // Lets other code reset or restore the counter that decides when aged() runs in
        // serverTick.
        this.tenSecTick = tick;
    }

    @Override
    public int getTenSecTick() {
        return tenSecTick;
    }
}
