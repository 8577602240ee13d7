/*
 * Defines a snow hare mob on top of EGMob: most methods hand species constants to the base class,
 * such as nutrient thresholds, life-stage ages, attributes, product timing, size and preferred
 * food, and the base class reads them through these overrides. tick() runs the vanilla tick and
 * then, on the server only, serverTick, which advances the hunger, thirst, breeding and product
 * timers, calls the inherited nutrient and health routines, ages the animal about every ten
 * seconds, and raises the synced has-product flag once every production condition holds. Hunger,
 * water, weight, age, state id and the product flag live in synced entityData, while timers and
 * cooldowns are plain fields. The genome is created lazily by getGenome, and its weight gene
 * drives getEGScale.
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

public class SnowHare extends EGMob{
    /**
     * 雪兔
     * 显示名: 雪兔
     * 原型物种: 雪兔
     * 详细描述: 生活在雪原中的冬兔，有着白色的皮毛，食草，生长速度极快。
     * 物种定位: 食草动物
     * 有产物:是，皮毛
     */

// 1. 基础养分值

    private static final int HUNGER_LOW_VALUE = 30;
    /**
     * These thresholds reach the base class only through getHungerLowValue and getHungerHighValue.
     */
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    /**
     * WATER_HIGH_VALUE is also the ceiling in setDataWater, which keeps stored water within
     * 0..100.
     */
    private static final int WATER_HIGH_VALUE = 100;

// 2. 成长周期配置
    private static final float ADULT_AGE = 6000;    //成兔成长周期 5分钟
    /**
     * OLD_AGE is also the divisor in INCREASE_WEIGHT, so the adult weight gain is spread across
     * this span of ticks.
     */
    private static final float OLD_AGE = 37200;     //老龄化  31分钟
    /**
     * Only the starting value of the per-hare dieAge field; setDieAge can move an individual's
     * death age, while getBaseDieAge keeps returning this constant.
     */
    private static final float DIE_AGE = 44400;    //死亡时间  37分钟

// 3. 游戏内属性配置
    public static final double BASE_MAX_HEALTH = 8.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 2.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;
    /**
     * Starting hunger and water, passed to the base class through getBaseHunger and getBaseWater.
     */
    public final float BASE_HUNGER = 10.0f;
    public final float BASE_WATER = 10.0f;
    public final float BASE_WEIGHT = 1.0f;
    public final int BASE_GROW_SPEED = 200;  //成年后体重增加的频率（刻）
    /**
     * Seven times the inherited WEIGHT_FACTOR, so the adult weight cap scales with that factor.
     */
    public final float MAX_WEIGHT = 7 * WEIGHT_FACTOR;
    /**
     * Weight added per growth step: OLD_AGE / BASE_GROW_SPEED = 37200 / 200 = 186 steps, which
     * together add exactly MAX_WEIGHT - BASE_WEIGHT; if MAX_WEIGHT were 7, each step would add 6 /
     * 186 ≈ 0.032.
     */
    public final float INCREASE_WEIGHT = ((MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE) * BASE_GROW_SPEED;
    /**
     * 9600 ticks is eight minutes at 20 ticks per second; it is exposed through
     * getBreedingCooldown.
     */
    public final int BREEDING_COOLDOWN = 9600;

    /**
     * Per-instance death age, read by getDieAge and replaced by setDieAge.
     */
    private float dieAge = DIE_AGE;

// 4. 产物配置
    public static final int PRODUCT_COOLDOWN_TIME = 1200; // 产物生产冷却（1分钟 = 1200刻）
    public static final int PRODUCT_PRODUCTION_INTERVAL = 2400; // 产物生产间隔（2分钟 = 2400刻）
    private int productCooldown = 0; // 当前产物CD
    private int productProductionTimer = 0; // 产物计时器
    /**
     * Resolved from the registry once per hare at construction; getProductItemLike and
     * generateProduct both hand out this item.
     */
    private final ItemLike product = ModProducts.SNOW_HARE_WINTER_FUR.get();

    /**
     * getEconomic multiplies this by the synced weight, so a hare weighing 2.0 is worth 96.
     */
    private final double BASE_ECONOMIC = 48; //基础经济值，按体重放大

// 5. 维度与规模
    public static final float entityDimentionWidth = 0.6f;
    public static final float entityDimentionHeight = 0.5f;
    /**
     * Returned by getFactorForBabyDimension for the base class's baby sizing.
     */
    private final float factorForBabyDimension = 0.5F;
    public static final float baseScale = 1.0f; // 雪兔的基础比例因子

// 6. 物种特征常量
    public static final List<Ingredient> preferFoods = List.of(Ingredient.of(Items.CARROT));
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(); // 雪兔不攻击其他动物
    /**
     * Returned by getPreferredEnvironment.
     */
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.SNOW; // 雪兔偏好雪地环境





    /**
     * A malus of -1 makes a node type impassable, so paths avoid fire, water, cocoa and fences,
     * while 0 lets them run along water edges at normal cost; setPersistenceRequired stops the
     * hare from despawning.
     */
    public SnowHare(EntityType<? extends SnowHare> entityType, Level level) {
        super(entityType, level);
        // 设置路径寻路惩罚
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        this.setPersistenceRequired();
        this.dieAge = DIE_AGE;
    }

    /**
     * 获取当前动画状态字符串
     * @return 动画状态字符串
     */
    @Override
    public String getCurrentAnimationState() {
        float realSpeed = this.getCurrentRealMovementSpeed();
        // Drinking is checked first, so a drinking hare shows the drink animation whatever its
        // speed.
        if(this.isDrinking()){
            return "drink";
        }
        // Speed bands: above 0.005 up to 0.05 is walk, above 0.05 is chase, and 0.005 or less is
        // idle; for example, 0.03 gives walk and 0.08 gives chase.
        if(realSpeed > 0.005f && realSpeed <= 0.05f) {
            return "walk";
        }
        else if(realSpeed > 0.05f) {
            return "chase";
        }
        else if(realSpeed <= 0.005f) {
            return "idle";
        }
        else if(this.isBreeing()) {
            return "walk";
        }
        //其他情况
        if(this.isChase()) return "chase";
        if(this.isFind()) return "chase";//find情况下也播放追逐动画
        return "idle";
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence: floating comes first, chasing and carrot temptation share
        // priority 1, and then come eating crops, seeking water, seeking food, giving birth,
        // finding a partner, wandering and looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, preferFoods, false));
        
        // 集成植食性AI功能：添加寻找并吃草方块的目标
        // 雪兔可以吃胡萝卜（作物）
        Set<Block> edibleBlocks = Set.of(Blocks.CARROTS);
        // Carrots are the only block in the edible set, so this goal targets planted carrot crops
        // only.
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5, edibleBlocks));
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this,1.5));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this,1.5));
        this.goalSelector.addGoal(5, new BornBabyGoal(this,1.0D));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    /**
     * Berry-bush and cactus damage returns false before reaching the base class, so no damage is
     * applied; every other source goes to super.hurt.
     */
    @Override
    public boolean hurt(DamageSource damageSource, float damageAmount) {
        // 免疫植物伤害
        if (damageSource.is(DamageTypes.SWEET_BERRY_BUSH) || damageSource.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(damageSource, damageAmount);
    }

    /**
     * 雪兔实体的行为逻辑。此方法在服务端被调用
     */
    @Override
    protected void serverTick() {


        // Runs once per server tick from tick(); every counter here moves by one per call.
        tenSecTick++;
        //饥渴值变化
        if(hungerTick < 7200) hungerTick++;  //饥饿计时，上限7200刻
        // Both counters are capped: hunger at 7200 ticks and thirst at 8400 ticks.
        if(waterTick < 8400) waterTick++;   //口渴计时，上限8400刻
        // Counts down with no floor; isInLove treats any value at or below zero as ready to breed.
        breedCoolDown--;
        // Increments every tick and resets only when a product is flagged.
        productProductionTimer++;

        // The inherited hunger, water and health-damage routines run in this order on every server
        // tick.
        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();
        
        

        //检测产物cd

        if ( productCooldown > 0 ) {
            productCooldown--;
        }

        // The counter is reset only once it passes 200, so aged() runs on every 201st tick, about
        // ten seconds.
        if (tenSecTick > 200) {
            tenSecTick = 0;
            aged();
        }
        //检测和产物生产
        if (getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL
                && getProductCooldown() <= 0
                && !entityData.get(DATA_HAS_PRODUCT)
                && isAdult()
                && canProduceProduct()) {
            // For example, an adult with hunger 40, water 35, timer 2400 and cooldown 0 gets the
            // flag. While the flag is set, the timer keeps counting past the interval, so after
            // the flag is cleared the next product can appear as soon as the cooldown reaches
            // zero.
            entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }
    }

    /**
     * This species does no extra per-tick work on the client side.
     */
    @Override
    protected void clientTick() {
    }




    /**
     * Babies yield nothing (null); an adult yields a single-item stack of the configured fur.
     */
    @Override
    protected ItemStack generateProduct() {
        // 雪兔幼年时不能产出皮毛
        if (this.isBaby()) {
            return null;
        }
        return new ItemStack(getProductItemLike());
    }

    /**
     * 统一的Tick方法，按客户端/服务端分别调用clientTick或serverTick
     */
    @Override
    public void tick() {
        // The vanilla entity tick runs first, and then exactly one side-specific tick runs.
        super.tick();

        if(this.level().isClientSide()){
            this.clientTick();
        }
        else{
            this.serverTick();
        }
    }

    /**
     * Unlike getDieAge, this returns the species constant and ignores any per-hare change made
     * through setDieAge.
     */
    @Override
    public float getBaseDieAge()
    {
        return DIE_AGE;
    }
    /**
     * 获取产物生产冷却时间，1200刻 == 1分钟
     * @return 产物生产冷却时间（刻）
     */
    @Override
    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }

    @Override
    public void setDataHasProduct(boolean hasProduct) {
        entityData.set(DATA_HAS_PRODUCT, hasProduct);
    }



    /**
     * Reads the synced flag that serverTick raises.
     */
    @Override
    public boolean hasProduct() {
        return entityData.get(DATA_HAS_PRODUCT);
    }

    /**
     * 生产产物需要同时满足：非幼崽，饥饿值不低于30，水分值不低于30
     *
     * @return 是否可以生产采集产物
     */
    @Override
    protected boolean canProduceProduct() {
        // The thresholds are inclusive, so hunger 30 with water 30 passes, while water 29 fails;
        // serverTick also checks isAdult separately.
        return !isBaby() && getDataHunger() >= 30 && getDataWater() >= 30;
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

    /**
     * 获取实体的当前死亡年龄
     *
     * @return 当前死亡年龄
     */
    @Override
    public float getDieAge() {
        // The per-instance value, which can differ from getBaseDieAge after setDieAge.
        return this.dieAge;
    }

    /**
     * 设置实体的死亡年龄
     *
     * @param dieAge 新的死亡年龄
     */
    @Override
    public void setDieAge(float dieAge) {
        this.dieAge = dieAge;
    }

    /**
     * 获取实体的尺寸
     * @return 实体尺寸
     */
    @Override
    public EntityDimensions getDimensions() {
        // 始终返回站立姿势的尺寸
        return getDimensions(Pose.STANDING);
    }

    /**
     * Static attribute builder for this entity type; a step height of 1.0 lets the hare walk up
     * full blocks without jumping.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED) // 雪兔移动速度
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.SCALE, 1.0D);
    }


    /**
     * 根据基因表现计算缩放比例
     * 每次调用时获取最新的基因表现
     *
     * @return 基础比例乘以体重基因值
     */
    @Override
    public double getEGScale() {
        // The weight gene scales the hare's size: a phenotype of 1.2 with base scale 1.0 gives a
        // scale of 1.2; with no genome the factor stays 1.0.
        double weightFactor = 1.0;
        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        double baseScale = this.getBaseScale();

        double scale = baseScale * weightFactor;

        return scale;
    }


    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource damageSource) {
        return false; // 雪兔免疫摔落伤害
    }

    /**
     * setCanFloat lets planned paths cross water on the surface, which works together with
     * FloatGoal keeping the hare afloat.
     */
    protected PathNavigation createNavigation(Level level) {
        GroundPathNavigation groundpathnavigation = new GroundPathNavigation(this, level);
        groundpathnavigation.setCanFloat(true);
        return groundpathnavigation;
    }

    /**
     * 检查雪兔是否处于爱情状态
     */
    @Override
    public boolean isInLove() {
        // Every condition must hold: the breeding cooldown has expired, the hare is adult, both
        // the hungry and thirsty status values are 0, and it is not in the drink state.
        return (this.breedCoolDown <= 0 && this.isAdult() &&
               this.getThirsty()==0 && this.getHungry()==0 &&
               this.getDataStateId() != STATE_DRINK);
    }


    /**
     * 获取基因信息用于调试显示
     *
     * @return 基因信息字符串
     */
    @Override
    public String getGeneticInfo() {
        // Speed, weight and growth are rated against ±20% of each gene's default value; for
        // example, with a default of 1.0, 1.25 gets the top label and 0.75 the bottom one. Hunger
        // and thirst resistance use fixed bands above 1.15 and below 0.95 instead.
        if (getGenome() == null) {
            return "基因信息不可用";
        }


        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 基础物理属性
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed)).append(" (");
        info.append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                   speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通");
        info.append(")\n");


        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight)).append(" (");
        info.append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                   weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通");
        info.append(")\n");

        // 生存能力属性
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist)).append(" (");
        info.append(hungerResist > 1.15f ? "优秀" :
                   hungerResist < 0.95f ? "较差" : "普通");
        info.append(")\n");

        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention)).append(" (");
        info.append(waterRetention > 1.15f ? "优秀" :
                   waterRetention < 0.95f ? "较差" : "普通");
        info.append(")\n");




        // 生长特征
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate)).append(" (");
        info.append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                   growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通");
        info.append(")\n");



        // 适应性评分
        float fitness = getGenome().getFitness();
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    /**
     * 添加额外的保存数据
     * 交由父类保存
     *
     * @param compound 保存数据的NBT复合标签
     */
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
    }

    /**
     * 读取额外的保存数据
     * 交由父类读取
     *
     * @param compound 保存数据的NBT复合标签
     */
    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }

    // ==================== 基因系统方法实现 ====================

    /**
     * 获取实体的基因组
     * @return 实体的基因组，未初始化时会先初始化基因
     */
    @Override
    public Genome getGenome() {
        // Initialization runs if the flag is unset or the genome is missing, so the first read
        // builds it on demand.
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }


    /**
     * 设置实体的基因组
     * @param genome 要设置的基因组
     */
    @Override
    public void setGenome(Genome genome) {
        // The flag is set before applyGeneticTraits, so any getGenome call made while traits are
        // applied returns this genome instead of re-initializing.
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


    // ==================== 基础属性数据接口实现 ====================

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
        // Reads the same synced weight as getDataWeight.
        return entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getSpeedFactor() {
        // Returns the inherited constant, not the synced per-hare factor that getDataSpeedFacotr
        // reads.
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
        entityData.set(DATA_STATE_ID,state);
    }

    @Override
    public int getDataStateId() {
        return entityData.get(DATA_STATE_ID);
    }

    /**
     * Stores the value as given, then recalculates the hunger status through updateHungry.
     */
    @Override
    public void setDataHunger(int hungerValue) {

        entityData.set(DATA_HUNGER, hungerValue);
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

    /**
     * State id 7 marks breeding; passing false writes state 0, replacing whatever state was
     * current.
     */
    @Override
    public void setIsBreeding(boolean isBreed) {
        if (isBreed) {
            // 繁殖中
            entityData.set(DATA_STATE_ID, 7);
        } else {
            // 繁殖结束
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
    public void setDataWater(int waterValue) {
        // Clamped to 0..WATER_HIGH_VALUE before storing: 120 becomes 100 and -5 becomes 0, and
        // then the thirst status is refreshed.
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, waterValue));
        entityData.set(DATA_WATER, clampedWater);
        updateThirsty();
    }




    /**
     * 获取口渴状态
     * @return 口渴状态
     */
    @Override
    public int getThirsty() {
        return this.thirsty;
    }
    
    // ==================== 产物系统访问器 ====================
    
    /**
     * 获取产物生产计时器
     * @return 当前产物生产计时器值
     */
    @Override
    public int getProductProductionTimer() {
        return this.productProductionTimer;
    }
    
    /**
     * 获取产物冷却时间
     * @return 当前产物冷却时间
     */
    @Override
    public int getProductCooldown() {
        return this.productCooldown;
    }

    /**
     * 设置冷却时间
     */
    @Override
    protected void setProductCooldown(int productCooldown) {
        this.productCooldown = productCooldown;
    }

    /**
     * 设置生产时间
     */
    @Override
    protected void setProductProductionTimer(int productProductionTimer) {
        this.productProductionTimer = productProductionTimer;
    }


    // ==================== 基础属性值实现 ====================

    /**
     * 获取基础饥饿值（初始饥饿值）
     */
    @Override
    protected float getBaseHunger() {
        return BASE_HUNGER;
    }

    /**
     * 获取基础口渴值（初始水分值）
     */
    @Override
    protected float getBaseWater() {
        return BASE_WATER;
    }

    /**
     * 获取基础体重
     */
    @Override
    protected float getBaseWeight() {
        return BASE_WEIGHT;
    }

    /**
     * 获取繁殖冷却时间（游戏内刻数）
     */
    @Override
    public int getBreedingCooldown() {
        return BREEDING_COOLDOWN;
    }

    @Override
    public int getBreedCooldown() {
        return breedCoolDown;
    }

    /**
     * 返回生物的生长速度（成年后体重升高速度）
     */
    @Override
    protected int getBaseGrowSpeed() {
        return BASE_GROW_SPEED;
    }
    /**
     * 获取最大体重（成年后的最大体重）
     */
    @Override
    protected float getMaxWeight() {
        return MAX_WEIGHT;
    }

    @Override
    protected float getIncreaseWeight() {
        return INCREASE_WEIGHT;
    }

    @Override
    public int getBaseProductProductionInterval() {
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    /**
     * Value grows linearly with the current synced weight.
     */
    @Override
    public double getEconomic() {
        return BASE_ECONOMIC * entityData.get(DATA_WEIGHT);
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }



    /**
     * Only the UUID is kept, so the player is looked up again on each getCarryingPlayer call.
     */
    @Override
    public void setCarryingPlayer(@Nullable Player carryingPlayer) {
        // 存储携带者玩家的UUID
        this.carryingPlayerUUID = carryingPlayer != null ? carryingPlayer.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Returns null when no UUID is stored, when no level is given, or when the player is not
        // found in that level.
        if (this.carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(this.carryingPlayerUUID);
        }
        return null;
    }

    /**
     * 获取出生生态圈UUID
     * @return 出生生态圈的UUID，如果不存在则返回null
     */
    @Override
    public UUID getBornEcoZoneUUID() {
        return this.bornEcoZoneUUID;
    }

    /**
     * 设置出生生态圈UUID
     * @param uuid 要设置的生态圈UUID
     */
    @Override
    public void setBornEcoZoneUUID(UUID uuid) {
        this.bornEcoZoneUUID = uuid;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Species-specific ambient sound taken from the mod's sound registry.
        return ModSounds.SNOW_HARE_AMBIENT.get();
    }

    /**
     * 设置10秒计时器
     * @param tenSecTick 要设置的tick值
     */
    @Override
    public void setTenSecTick(int tenSecTick) {
        // Setting this close to 200 brings the next aged() call forward, because serverTick fires
        // aged() once the value passes 200.
        this.tenSecTick = tenSecTick;
    }

    /**
     * 获取10秒计时器值
     * @return 当前10秒计时器值
     */
    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }



}
