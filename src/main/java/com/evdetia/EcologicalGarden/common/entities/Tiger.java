/*
 * Defines a forest-preferring predator mob on top of EGMob. The constructor sets pathfinding
 * costs, and registerGoals wires up survival, breeding, tempting, chasing and targeting AI. tick
 * sends each server tick to serverTick, which advances the hunger, water, breeding and product
 * counters, ages the animal every 201 ticks, and raises the synced has-product flag once a fed
 * adult has waited long enough. Most other methods hand this species' constants to the base class
 * or read and write the base class's synced entity data. getGenome lazily initialises the genetics
 * that drive scale and the genetic report.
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
import com.evdetia.EcologicalGarden.init.ModSounds;

import java.util.List;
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
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;

/**
 * Counters and keys such as tenSecTick, hungerTick, breedCoolDown, genome, partner and the DATA_
 * keys are declared outside this class. This subclass adds the product timers, a per-instance
 * death age and its species constants.
 */
public class Tiger extends EGMob {

    /**
     * Hunger thresholds returned by the getters. canProduceProduct compares both hunger and water
     * against the low value of 30.
     */
    private static final int HUNGER_LOW_VALUE = 30;

    private static final int HUNGER_HIGH_VALUE = 50;

    /**
     * Water thresholds; the high value of 100 is also the ceiling that setDataWater clamps to.
     */
    private static final int WATER_LOW_VALUE = 80;

    private static final int WATER_HIGH_VALUE = 100;

    /**
     * Age thresholds compared with the synced age value: adult at 15 × 800 = 12000, old at 152 ×
     * 600 = 91200, death at 162 × 600 = 97200.
     */
    private static final float ADULT_AGE = 15 * 800;

    private static final float OLD_AGE = 152 * 600;

    private static final float DIE_AGE = 162 * 600;

    // 可调整的基础属性值
    public static final double BASE_MAX_HEALTH = 32.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 8.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    public final float BASE_HUNGER = 13;
    public final float BASE_WATER = 10;
    public final float BASE_WEIGHT = 10; //基础初始重量
    public final int BASE_GROW_SPEED = 200;
    
    // 计算后的最大重量和增长速度
    public final float MAX_WEIGHT = 214f * WEIGHT_FACTOR;
    /**
     * Spreads the gain from BASE_WEIGHT to MAX_WEIGHT across OLD_AGE in chunks of BASE_GROW_SPEED.
     * With a weight factor of 1 this gives (214 − 10) / 91200 × 200 ≈ 0.447. It reads MAX_WEIGHT,
     * so it must stay declared after it, because instance initialisers run in textual order.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED;
    public final int BREEDING_COOLDOWN = 36000;


    /**
     * Per-instance death age, starting at DIE_AGE and changeable through setDieAge; getBaseDieAge
     * still reports the constant.
     */
    private float dieAge = DIE_AGE;

    // 产品：老虎胡须
    public static final int PRODUCT_COOLDOWN_TIME = 1200;
    /**
     * productProductionTimer counts up each server tick and is reset to 0 when the product flag is
     * raised. PRODUCT_COOLDOWN_TIME is only reported through getBaseProductCooldownTime.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600;
    /**
     * Counts down by one per server tick until it reaches 0, and is set from outside through
     * setProductCooldown.
     */
    private int productCooldown = 0;
    private int productProductionTimer = 0;
    /**
     * Resolved once per instance when the tiger is constructed.
     */
    private final ItemLike product = ModProducts.TIGER_WHISKERS.get();

    /**
     * Multiplied by the synced weight in getEconomic.
     */
    private final double BASE_ECONOMIC = 31.0;

    public static final float entityDimentionWidth = 0.7f;
    public static final float entityDimentionHeight = 0.5f;

    private final float factorForBabyDimension = 0.5f;
    /**
     * getEGScale multiplies this by the genome's weight phenotype.
     */
    public static final float baseScale = 2.9f;
    /**
     * Built once when the class is initialised. It is shared by EGTemptGoal and getPreferFoods.
     */
    public static final List<Ingredient> preferFoods = List.of(
        Ingredient.of(ModMeats.RAW_RED_FOX_MEAT.get()),
        Ingredient.of(ModMeats.COOKED_RED_FOX_MEAT.get()),
        Ingredient.of(ModMeats.RAW_RACCOON_DOG_MEAT.get()),
        Ingredient.of(ModMeats.COOKED_RACCOON_DOG_MEAT.get()),
        Ingredient.of(ModMeats.RAW_WOMBAT_MEAT.get()),
        Ingredient.of(ModMeats.COOKED_WOMBAT_MEAT.get()),
        Ingredient.of(ModMeats.RAW_ARCTIC_FOX_MEAT.get()),
        Ingredient.of(ModMeats.COOKED_ARCTIC_FOX_MEAT.get())
    );
    
    /**
     * Prey classes handed to NearestAttackableTargetGoal in registerGoals.
     */
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
        RedFox.class,
        RaccoonDog.class,
        Wombat.class,
        ArcticFox.class
    );
    // 该实体首选的环境类型
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FOREST;
    
    public Tiger(EntityType<? extends Tiger> entityType, Level world) {
        super(entityType, world);
        // In vanilla pathfinding a negative malus makes that node type impassable, so routes avoid
        // fire, water, cocoa and fences. A zero malus on water borders still lets the tiger reach
        // shorelines.
        setPathfindingMalus(PathType.DANGER_FIRE, -1.0f);   // 避开火焰危险区域
        setPathfindingMalus(PathType.WATER, -1.0f);          // 避免下到水中
        setPathfindingMalus(PathType.WATER_BORDER, 0.0f);    // 允许到水边缘
        setPathfindingMalus(PathType.COCOA, -1.0f);          // 避免可可树
        setPathfindingMalus(PathType.FENCE, -1.0f);
        // Marks the mob as persistent, so it is not removed by natural despawning.
        this.setPersistenceRequired();

        this.dieAge = DIE_AGE;   // 给这只老虎分配一个死亡时间
    }

    @Override
    public String getCurrentAnimationState() {
        // Drinking overrides movement. Otherwise measured speed picks the clip: above 0.005 up to
        // 0.05 walks, above 0.05 chases, and 0.005 or less idles. For example, 0.03 gives walk and
        // 0.08 gives chase.
        float realSpeed = getCurrentRealMovementSpeed();
        if (isDrinking()) {
            return "drink";
        } else if (realSpeed > 0.005f&&  realSpeed <= 0.05f) {
            return "walk";
        } else if (realSpeed > 0.05f) {
            return "chase";
        } else if (realSpeed <= 0.005f) {
            return "idle";
        }
        if (isBreeing()) {
            return "walk";
        } else if (isChase()) {
            return "chase";
        } else if (isFind()) {
            return "chase";
        } else {
            return "idle";
        }
    }

    @Override
    protected void registerGoals() {
        // 基础行为
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Lower numbers take precedence, so chasing and tempting outrank needs. The needs are
        // ordered water, food, giving birth, finding a partner, then wandering, with looking
        // around last.
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));
        // 被喜爱的食物吸引
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, this.preferFoods, false));
        // 需求
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8));
        // 探索目标
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));

        // 目标选择器
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false, false));
    }

    @Override
    public boolean hurt(DamageSource pSource, float pAmount) {
        // Sweet berry bush and cactus damage is refused outright. Returning false reports that no
        // damage was taken, and super.hurt never sees it.
        if (!pSource.is(DamageTypes.SWEET_BERRY_BUSH) && !pSource.is(DamageTypes.CACTUS)) {
            return super.hurt(pSource, pAmount);
        } else {
            return false;
        }
    }

    @Override
    protected void serverTick() {
        this.tenSecTick++;

        // The hunger and water tick counters stop at 7200 and 8400 ticks, which is six and seven
        // minutes at 20 ticks per second.
        if (this.hungerTick < 60 * 20 * 6) {
            this.hungerTick++;
        }
        if (this.waterTick < 60 * 20 * 7) {
            this.waterTick++;
        }
        // breedCoolDown has no floor here; isInLove treats any value at or below zero as ready.
        this.breedCoolDown--;
        this.productProductionTimer++;

        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();

        if (this.productCooldown > 0) {
            this.productCooldown--;
        }

        
        // The counter is incremented before this test, so aging runs once every 201 server ticks.
        if (this.tenSecTick > 200) {
            this.tenSecTick = 0;
            aged(); // 更新年龄状态
        }

        // The production timer keeps counting while the other conditions fail. Once an adult is
        // fed and watered after a long wait, the product appears on the next tick. Example: an
        // adult with cooldown 0, hunger and water at least 30 and no product gets whiskers on the
        // tick the timer reaches 3600.
        if (this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL // 时间足够
            && this.getProductCooldown() <= 0 // 采集冷却结束
            && !this.entityData.get(DATA_HAS_PRODUCT) // 没有可采集的产品
            && this.isAdult() // 成年
            && canProduceProduct() // 满足其他要求
            ) {
            
            // Raising the synced flag and zeroing the timer together means the next item needs
            // another full 3600 ticks, and it cannot appear until the flag is cleared.
            this.entityData.set(DATA_HAS_PRODUCT, true);
            this.setProductProductionTimer(0);
        }
    }

    @Override
    protected void clientTick() {

    }

    @Override
    protected ItemStack generateProduct() {
        // Babies yield null rather than an empty stack, so callers must check for null.
        if (this.isBaby()) {
            return null;
        }
        return new ItemStack(this.getProductItemLike());
    }

    @Override
    public void tick() {
        // super.tick runs first, then exactly one of clientTick or serverTick depending on the
        // side. All counters in serverTick therefore advance only on the server.
        super.tick();

        if (this.level().isClientSide()) {
            this.clientTick();
        } else {
            this.serverTick();
        }
    }
    
    @Override
    public float getBaseDieAge() {
        // Returns the species constant, unlike getDieAge, which returns the per-instance value.
        return this.DIE_AGE;
    }

    @Override
    public int getBaseProductCooldownTime() {
        return this.PRODUCT_COOLDOWN_TIME;
    }

    @Override
    public void setDataHasProduct(boolean b) {
        this.entityData.set(DATA_HAS_PRODUCT, b);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() {
        // Requires a non-baby with hunger and water each at least 30. For example, hunger 40 with
        // water 25 fails.
        if (!isBaby() && this.getDataHunger() >= HUNGER_LOW_VALUE && this.getDataWater() >= HUNGER_LOW_VALUE) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public int getHungerLowValue() {
        return this.HUNGER_LOW_VALUE;
    }

    @Override
    public int getHungerHighValue() {
        return this.HUNGER_HIGH_VALUE ;
    }

    @Override
    public int getWaterLowValue() {
        return this.WATER_LOW_VALUE;
    }

    @Override
    public int getWaterHighValue() {
        return this.WATER_HIGH_VALUE;
    }

    @Override
    public float getAdultAge() {
        return this.ADULT_AGE;
    }
    
    @Override
    public float getOldAge() {
        return this.OLD_AGE;
    }
    
    @Override
    public float getDieAge() {
        return this.dieAge;
    }

    @Override
    public void setDieAge(float age) {
        this.dieAge = age;
    }
    /**
     * Always reports the standing-pose size, whatever the current pose.
     */
    @Override
    public EntityDimensions getDimensions() {
        return this.getDimensions(Pose.STANDING);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Extends the base class's attribute builder. STEP_HEIGHT 1 lets the tiger walk up full
        // blocks without jumping.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1)
                .add(Attributes.SCALE, 1.0);
    }

    @Override
    public double getEGScale() {
        // Scale is baseScale times the genome's weight phenotype, falling back to a factor of 1.0
        // when no genome exists. For example, phenotype 1.1 gives 2.9 × 1.1 = 3.19. Calling
        // getGenome may trigger lazy initialisation.
        double weightFactor = 1.0;
        if (this.getGenome() != null) {
            weightFactor = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        double baseScale = this.getBaseScale();
        double scale = baseScale * weightFactor;
        return scale;
    }
    
    @Override
    public boolean causeFallDamage(float distance, float damageMultiplier, DamageSource source) {
        // Returning false means fall damage is never applied.
        return false;
    }

    @Override
    protected PathNavigation createNavigation(Level world) {
        PathNavigation navigation = new GroundPathNavigation(this, world);
        // Ground navigation with floating enabled, matching the FloatGoal registered at top
        // priority.
        navigation.setCanFloat(true);
        return navigation;
    }
    
    @Override
    public boolean isInLove() {

        // Ready to breed only when the cooldown has run out, the tiger is adult, neither the
        // thirsty nor the hungry value is set, and it is not in the drink state. For example, a
        // fed adult that is still drinking returns false.
        return this.breedCoolDown <= 0
        && this.isAdult() // 必须成年
        && this.getThirsty() == 0 // 没有口渴和饥饿状态
        && this.getHungry() == 0
        && this.getDataStateId() != STATE_DRINK;
    }

    
    @Override
    public String getGeneticInfo() {
        // If getGenome's lazy initialisation still leaves no genome, a fixed unavailable message
        // is returned.
        if (this.getGenome() == null) {
            return "基因信息不可用";
        }
        
        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");
        
        // 速度基因
        float speed = this.getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth are rated against 1.2 and 0.8 times their gene default, while
        // the two resistance traits use fixed bounds of 1.15 and 0.95. For example, with a default
        // of 1.0, a speed of 1.25 gets the top label.
        info.append("速度: ").append(String.format("%.2f", speed))
            .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" : speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
            .append(")\n");
        
        // 重量基因
        float weight = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
            .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" : weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
            .append(")\n");
        
        // 耐饿能力
        float hungerResist = this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
            .append(" (").append(hungerResist > 1.15F ? "优秀" : hungerResist < 0.95F ? "较差" : "普通")
            .append(")\n");
        
        // 水分保持
        float waterRetention = this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
            .append(" (").append(waterRetention > 1.15F ? "优秀" : waterRetention < 0.95F ? "较差" : "普通")
            .append(")\n");
        
        // 生长速度
        float growthRate = this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
            .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" : growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
            .append(")\n");
        
        // 适应性评分
        float fitness = this.getGenome().getFitness();
        // Fitness is printed against a scale of 10.
        info.append("适应性评分: ").append(String.format("%.2f", fitness))
            .append("/10.0\n");
        
        return info.toString();
    }
    
    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        // Adds no tiger-specific fields; all persisted data comes from the base class's save and
        // load.
        super.addAdditionalSaveData(nbt);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
    }

    @Override
    public Genome getGenome() {
        // Initialises on first access whenever the flag is false or the genome is null, so callers
        // need not initialise genetics themselves.
        if (!this.geneticsInitialized || this.genome ==null) {
            // 如果基因组未初始化，尝试重新初始化
            initializeGenetics();
        }
        return this.genome;
    }
    
    @Override
    public void setGenome(Genome genome) {
        this.genome = genome;
        // The flag is set before applyGeneticTraits, so any getGenome call made while traits are
        // applied returns this genome instead of reinitialising.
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
    public void setGeneticsInitialized(boolean b) {
        this.geneticsInitialized = b;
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

    /**
     * Reads the same synced weight as getDataWeight.
     */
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
    public void setDataStateId(int id) { 
        this.entityData.set(DATA_STATE_ID, id);
    }

    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        // Unlike setDataWater, hunger is stored unclamped; updateHungry then recomputes the hungry
        // value from it.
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
    public void setBreedCoolDown(int time){
        this.breedCoolDown = time;
    }

    @Override
    public void setIsBreeding(boolean isBreeding) {
        // State id 7 marks breeding. Clearing writes 0 unconditionally, overwriting whatever state
        // was current, including drinking.
        if (isBreeding) {
            this.entityData.set(DATA_STATE_ID, 7);
        } else{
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
        // Clamped to 0..100, so 120 stores 100 and -5 stores 0. updateThirsty then refreshes the
        // thirsty value.
        water = Math.min(getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, water);
        updateThirsty();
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
        // Counted down by serverTick; production waits until it reaches 0.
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
        // Value scales with the synced weight: a weight of 100 gives 31 × 100 = 3100.
        return BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }


    @Override
    public float getBaseScale() {
        return this.baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is kept, so the player is looked up again on each getCarryingPlayer call.
        this.carryingPlayerUUID = (player != null) ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Returns null when no UUID is stored, no level is given, or that level has no player with
        // the UUID.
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
    public void setBornEcoZoneUUID(UUID uuid) {
        this.bornEcoZoneUUID = uuid;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.TIGER_AMBIENT.get();
    }
    

    @Override
    public void setTenSecTick(int tenSecTick) {
        // Writing this counter shifts when serverTick next calls aged(), since aging fires once
        // the value passes 200.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick() {
        return this.tenSecTick;
    }
    
}
