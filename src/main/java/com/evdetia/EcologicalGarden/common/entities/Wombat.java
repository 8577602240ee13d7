/*
 * Defines a wombat creature on top of the shared EGMob base. It supplies species constants (need
 * thresholds, life-stage ages, body size, product timing, preferred foods and prey) and hands them
 * to the base class through the overrides below. On the server, each tick advances the hunger,
 * thirst, breeding and product counters, applies need-related damage, and ages the animal about
 * every ten seconds. Once an adult has waited long enough while fed and watered, it raises a
 * synced has-product flag. The goal list turns those needs into behavior, and most state lives in
 * the base class's synced entity data, which the getters and setters here read and write directly.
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

public class Wombat extends EGMob {

    /**
     * Need thresholds reach the base class through the getters below; water lives on a 0 to 100
     * scale because setDataWater clamps to WATER_HIGH_VALUE.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;

    /**
     * Life-stage ages use the same units as DATA_AGE; OLD_AGE also sets the weight-gain slope in
     * INCREASE_WEIGHT, and DIE_AGE seeds dieAge.
     */
    private static final float ADULT_AGE = 16800f;
    private static final float OLD_AGE = 100800f;
    private static final float DIE_AGE = 111600f;

    //基础属性
    public static final double BASE_MAX_HEALTH = 20.0;
    public static final double BASE_SPEED = 0.15;//受基因影响
    public static final double BASE_ATTACK_DAMAGE = 3.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    //基础体重相关属性(不受基因影响)
    public final float BASE_HUNGER = 5f;//基础饥饿值，饥饿系数为1时的基础饥饿值
    public final float BASE_WATER = 10f;//基础饥渴值，饥渴系数为1时的基础饥渴值
    public final float BASE_WEIGHT = 8f;//基础体重，体重系数为1时的基础体重值

    public final int BASE_GROW_SPEED = 200;//基础成长时间
    /**
     * WEIGHT_FACTOR comes from the base class and is read during field initialization, which runs
     * after the parent constructor.
     */
    public final float MAX_WEIGHT = 40f * WEIGHT_FACTOR;//最大体重
    /**
     * Weight added per growth step, so that an animal starting at BASE_WEIGHT reaches MAX_WEIGHT
     * at OLD_AGE; with a weight factor of 1 this is (40 - 8) / 100800 * 200, about 0.0635 per
     * step.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED;//增重


    /**
     * Returned by getBreedingCooldown; the live countdown is breedCoolDown, which serverTick
     * lowers by one every tick.
     */
    public final int BREEDING_COOLDOWN = 36000;//繁殖冷却
    /**
     * Per-instance death age that starts at DIE_AGE; setDieAge can move it, while getBaseDieAge
     * keeps returning the species constant.
     */
    private float dieAge = DIE_AGE;


    public static final int PRODUCT_COOLDOWN_TIME = 1200;//产品冷却时间
    public static final int PRODUCT_PRODUCTION_INTERVAL = 4800;//产品生成间隔
    private int productCooldown = 0;
    /**
     * Counts ticks since the last product appeared; serverTick adds one every tick and resets it
     * only when the has-product flag is raised.
     */
    private int productProductionTimer = 0;
    /**
     * Item wrapped into a new stack by generateProduct; it is resolved from the registry once per
     * entity at construction.
     */
    private final ItemLike product = ModProducts.WOMBAT_CUBE_FECES.get();//产品掉落物

    /**
     * Multiplied by the current weight in getEconomic.
     */
    private final double BASE_ECONOMIC = 52;//经济价值

    public static final float entityDimentionWidth = 0.7f;
    public static final float entityDimentionHeight = 0.5f;
    /**
     * Applied to the base width and height while the animal is a baby, halving them.
     */
    private final float factorForBabyDimension = 0.5f;
    /**
     * Multiplied by the WEIGHT gene phenotype in getEGScale to get the rendered size.
     */
    public static final float baseScale = 2.0f;//体型缩放

    //优选食物
    public static final List<Ingredient> preferFoods = List.of(Ingredient.of(ModMeats.RAW_RED_FOX_MEAT.get()), Ingredient.of(ModMeats.COOKED_RED_FOX_MEAT.get()), Ingredient.of(ModMeats.RAW_RACCOON_DOG_MEAT.get()), Ingredient.of(ModMeats.COOKED_RACCOON_DOG_MEAT.get()), Ingredient.of(Items.PUMPKIN));
    //攻击对象
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(RedFox.class, RaccoonDog.class);

    // 物种特有的环境偏好配置
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.FOREST;

    /**
     * A malus of -1 closes fire, water, cocoa and fence nodes to the pathfinder, while water
     * borders cost nothing, so routes may run along shorelines.
     */
    public Wombat(EntityType<? extends Wombat> type, Level world) {
        super(type, world);
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        // Keeps the mob from despawning when no player is near.
        this.setPersistenceRequired();

        this.dieAge = DIE_AGE;
    }

    @Override
    public String getCurrentAnimationState() {
        // Drinking takes priority over motion; otherwise the measured speed picks the clip. For
        // example, 0.03 falls in (0.005, 0.05] and gives walk, 0.08 gives chase, and 0.004 gives
        // idle.
        float realSpeed = this.getCurrentRealMovementSpeed();
        if(isDrinking()){
            return "drink";
        } else if(realSpeed > 0.005f && realSpeed <= 0.05f){
            return "walk";
        }else if(realSpeed > 0.05f){
            return "chase";
        }else if(realSpeed <= 0.005f){
            return "idle";
        }else if(isBreeing()){
            return "walk";
        }else if(isChase()){
            return "chase";
        }else if(isFind()){
            return "chase";
        }else{
            return "idle";
        }
    }
    @Override
    protected void registerGoals() {
        // Lower numbers win when goals compete, so floating comes first, then chasing prey and
        // tempting food at 1. Next come melon eating, water, food, birth, partner search,
        // wandering and looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0));
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, preferFoods, false));
        // Melon blocks are the only block food; held-item food is covered separately by
        // preferFoods in the tempt goal.
        Set<Block> edibleBlocks = Set.of(Blocks.MELON); // 只包含西瓜
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this,1.5, edibleBlocks));
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5));
        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5));
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0));
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));

        // Candidate targets are drawn only from the attackAnimals classes.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this,attackAnimals, false, false));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Berry bushes and cactus never hurt a wombat; returning false reports the hit as not
        // taken, and the base class never sees it.
        if(source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick() {
        // Runs once per server tick, called from tick; the hunger and water counters stop at 7200
        // and 8400 instead of growing forever.
        this.tenSecTick++;// 十秒计时
        if (this.hungerTick < 7200) {
            this.hungerTick++;
        }
        if (this.waterTick < 8400) {
            this.waterTick++;
        }
        // Not floored at zero, so it keeps going negative; isInLove treats any value at or below
        // zero as ready.
        this.breedCoolDown--;
        this.productProductionTimer++;

        this.reduceHunger();
        this.reduceWater();
        this.checkAndApplyHealthDamage();
        // 产品冷却与生成
        if(productCooldown > 0) {
            productCooldown--;
        }
        // Fires once every 201 ticks, about ten seconds at 20 ticks per second, because the
        // counter must pass 200 before it resets to 0.
        if(tenSecTick > 10 * 20) {
            tenSecTick = 0;
            this.aged();
        }
        // All five conditions must hold. The timer keeps counting while any of them fails, so a
        // baby that has waited past 4800 ticks gets its flag on the first tick it counts as an
        // adult and can produce. While the flag stays set, no further product is queued.
        if (this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && this.getProductCooldown() <= 0 && !this.entityData.get(DATA_HAS_PRODUCT) && this.isAdult() && this.canProduceProduct()) {
            this.entityData.set(DATA_HAS_PRODUCT, true);
            setProductProductionTimer(0);
        }
    }

    @Override
    protected void clientTick() {

    }

    @Override
    protected ItemStack generateProduct() {
        // Babies yield no stack, so callers receive null rather than an empty stack.
        if(isBaby()) {
            return null;
        }else {
            return new ItemStack(getProductItemLike());
        }
    }

    @Override
    public void tick() {
        // Base entity logic runs first, then exactly one side-specific hook; clientTick is empty,
        // so all need, age and product logic runs only on the server.
        super.tick();

        if (this.level().isClientSide()) {
            this.clientTick();
        } else {
            this.serverTick();
        }
    }

    @Override
    public float getBaseDieAge() {
        // Fixed species value, unlike getDieAge, which returns the per-instance value that
        // setDieAge may have changed.
        return DIE_AGE;
    }

    @Override
    public int getBaseProductCooldownTime() {
        return PRODUCT_COOLDOWN_TIME;
    }

    @Override
    public void setDataHasProduct(boolean result) {
        this.entityData.set(DATA_HAS_PRODUCT, result);
    }
    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct() {
        // Checked by serverTick as the last gate before raising the has-product flag; levels below
        // the threshold block a new product.
        return !isBaby() && getDataHunger() >= HUNGER_LOW_VALUE && getDataWater() >= HUNGER_LOW_VALUE;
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
    public void setDieAge(float newDieAge){
        this.dieAge = newDieAge;
    }

    @Override
    public EntityDimensions getDimensions() {
        return getDimensions(Pose.STANDING);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starting attribute values, matching the constants the base getters return; STEP_HEIGHT
        // 1.0 lets the wombat walk up full blocks without jumping.
        return createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0F)
                .add(Attributes.SCALE, 1.0)  // 添加基础大小属性
                ;
    }
    // 使用基因体重计算缩放
    @Override
    public double getEGScale(){
        // Stays at 1.0 only if the genome is still null after getGenome tries to initialize it;
        // for example, base scale 2.0 with a weight phenotype of 1.2 gives 2.4.
        double weightFactor = 1.0;
        if(this.getGenome() != null){
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        // 获取基础缩放值
        double baseScale = getBaseScale();
        // 应用基因体重因子
        double scale = baseScale * weightFactor;

        return scale;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource damageSource) {
        // No fall damage is applied, whatever the distance.
        return false;
    }

    @Override
    protected PathNavigation createNavigation(Level world) {
        PathNavigation navigation = new GroundPathNavigation(this, world);
        // Works with FloatGoal at priority 0 so the mob keeps itself afloat when it ends up in
        // water.
        navigation.setCanFloat(true);
        return navigation;
    }

    @Override
    public boolean isInLove() {
        // Ready to breed only when every gate clears: cooldown spent, adult, thirsty and hungry
        // flags both 0, and not in the drinking state. A wombat at cooldown -50 with hungry set to
        // 1 is still not in love.
        return this.breedCoolDown <=0 && this.isAdult() && this.getThirsty() == 0 && this.getHungry() == 0 && this.getDataStateId() != STATE_DRINK;
    }

    @Override
    public String getGeneticInfo() {
        // getGenome initializes on demand, so this branch covers only a genome that stays null
        // after that attempt.
        if (getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度与体重基因
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are rated against their gene defaults: above 1.2 times the
        // default earns the top label, and below 0.8 times earns the bottom one. With a default of
        // 1.0, a speed of 1.25 rates excellent and 0.75 poor.
        info.append("速度: ").append(String.format("%.2f", speed))
                .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通").append(")\n");

        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
                .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通").append(")\n");

        // 抗性基因
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // The two resistance genes use fixed cutoffs instead: above 1.15 is good and below 0.95 is
        // poor, so 1.10 counts as ordinary.
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (").append(hungerResist > 1.15f ? "优秀" :
                        hungerResist < 0.95f ? "较差" : "普通").append(")\n");

        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (").append(waterRetention > 1.15f ? "优秀" :
                        waterRetention < 0.95f ? "较差" : "普通").append(")\n");
        // 显示生长速度基因
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
                .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通").append(")\n");
        // 显示适应性
        float fitness = getGenome().getFitness();
        // Fitness is printed as returned, shown against a 10.0 scale.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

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
        // Lazy initialization: a null genome or a cleared flag triggers initializeGenetics, so
        // callers can use the genome without setting up genetics first.
        if (!this.geneticsInitialized || this.genome == null) {
            this.initializeGenetics();
        }
        return this.genome;
    }

    @Override
    public void setGenome(Genome genome) {
        // The flag is set before traits are applied, so a getGenome call made during
        // applyGeneticTraits returns this genome instead of generating a new one.
        this.genome = genome;
        this.setGeneticsInitialized(true);
        this.applyGeneticTraits();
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
        // Reads the same synced value as getDataWeight.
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
    public void setDataStateId(int stateId) {
        this.entityData.set(DATA_STATE_ID, stateId);
    }

    @Override
    public int getDataStateId() {
        return this.entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        this.entityData.set(DATA_HUNGER, hunger);
        // Setting hunger refreshes the derived hungry flag that isInLove reads; unlike
        // setDataWater, no clamping is applied here.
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
        this.entityData.set(DATA_AGE,age);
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
        if(isBreeding){
            // State 7 marks breeding; clearing writes 0 regardless of which state was set before.
            this.entityData.set(DATA_STATE_ID, 7);
        }else{
            this.entityData.set(DATA_STATE_ID, 0);
        }
    }

    @Override
    public boolean getIsBreeding() {
        // Breeding is derived from the synced state id rather than kept in a separate field, so it
        // is visible to both sides.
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
        // Clamped to the range 0 to WATER_HIGH_VALUE before syncing, so 130 becomes 100 and -5
        // becomes 0; updateThirsty then recomputes the thirsty flag.
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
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
    protected void  setProductProductionTimer(int productProductionTimer) {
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
        // Value scales linearly with current weight: a wombat weighing 10 is worth 52 * 10 = 520.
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
        // Only the UUID is kept, so the player is looked up afresh on each read instead of holding
        // an entity reference.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }
    @Nullable
    @Override
    public Player getCarryingPlayer(Level level) {
        // Returns null when nobody is carrying, no level is given, or the player is not present in
        // that level.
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
    public void setBornEcoZoneUUID(UUID ecoZoneUUID) {
        this.bornEcoZoneUUID = ecoZoneUUID;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.WOMBAT_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tenSecTick){
        // Lets other code reset or restore the counter that serverTick uses to call aged about
        // every ten seconds.
        this.tenSecTick = tenSecTick;
    }

    @Override
    public int getTenSecTick(){
        return this.tenSecTick;
    }
}
