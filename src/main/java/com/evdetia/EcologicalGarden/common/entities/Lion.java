/*
 * Defines a grassland lion mob that lives on a server-side needs cycle. Each server tick advances
 * hunger, water, breeding-cooldown and product timers, then checks health, and every 201 ticks it
 * ages the animal. The lion periodically grows a product item that can be collected once it is an
 * adult and well fed and watered. Its size, speed and other traits come from a lazily built genome
 * whose phenotype values scale the base constants. Most other members hand the constants or the
 * synced entity data back to the shared mob logic, which drives the goals registered here.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;

public class Lion extends EGMob{

    /**
     * Hunger and water thresholds returned to the shared needs logic; both feed
     * canProduceProduct's minimum of 30.
     */
    private static final int HUNGER_LOW_VALUE = 30;
    private static final int HUNGER_HIGH_VALUE = 50;
    
    private static final int WATER_LOW_VALUE = 80;
    private static final int WATER_HIGH_VALUE = 100;
    
    //adult age as grow cativity is 13200
    private static final float ADULT_AGE = 13200f;

    //old age as grow cativity is 80400
    private static final float OLD_AGE = 80400f;

    //die age
    private static final float DIE_AGE = 90000f;

    //base attr
    public static final double BASE_MAX_HEALTH = 40.0;
    public static final double BASE_SPEED = 0.15;
    public static final double BASE_ATTACK_DAMAGE = 6.0;
    public static final double BASE_FOLLOW_RANGE = 16.0;

    //base attributes
    public final float BASE_HUNGER = 12f;
    public final float BASE_WATER = 10f;
    public final float BASE_WEIGHT = 10f;
    public final int BASE_GROW_SPEED = 200;
    
    /**
     * MAX_WEIGHT is scaled by the inherited WEIGHT_FACTOR, so the final adult weight depends on
     * that factor as well as on 167.
     */
    public final float MAX_WEIGHT = 167f * WEIGHT_FACTOR;
    /**
     * INCREASE_WEIGHT is the gain per BASE_GROW_SPEED units of age, so growing from BASE_WEIGHT
     * for OLD_AGE units reaches MAX_WEIGHT; with a factor of 1 it is (167 - 10) / 80400 * 200,
     * about 0.39 per step, over 402 steps.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE * BASE_GROW_SPEED;

    /**
     * Same value as the literal returned by getBreedingCooldown.
     */
    public final int BREEDING_COOLDOWN = 31680;

    //data do not need update
    private float dieAge = DIE_AGE;

    //Product cooldown time must set
    public static final int PRODUCT_COOLDOWN_TIME = 1200;
    //product production interval  must set
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600;
    /**
     * Both product counters live only in this instance: the cooldown counts down to 0 and the
     * timer counts up until it is reset by a new product.
     */
    private int productCooldown = 0;
    private int productProductionTimer = 0;

    /**
     * Resolved from the registry when the lion is constructed, so the registry entry must already
     * exist by then.
     */
    private final ItemLike product = ModProducts.LION_MANE_FLUFF.get();

    //economic value
    private final double BASE_ECONOMIC = 38.0;

    //entity dimension
    public static final float entityDimentionWidth = 0.7f;
    public static final float entityDimentionHeight = 1f;
    /**
     * Babies use half of the base width and height.
     */
    private final float factorForBabyDimension = 0.5f;
    /**
     * Multiplied by the weight phenotype in getEGScale, and returned by getBaseScale.
     */
    public static final float baseScale = 1.5f;

    //preferFoods
    public static final List<Ingredient> preferFoods = List.of(
        Ingredient.of(ModMeats.RAW_CAPYBARA_MEAT.get()),
        Ingredient.of(ModMeats.COOKED_CAPYBARA_MEAT.get()),
        Ingredient.of(ModMeats.RAW_FENNEC_FOX_MEAT.get()),
        Ingredient.of(ModMeats.COOKED_FENNEC_FOX_MEAT.get()),
        Ingredient.of(ModMeats.RAW_WOLF_MEAT.get()),
        Ingredient.of(ModMeats.COOKED_WOLF_MEAT.get()),
        Ingredient.of(Items.BEEF),
        Ingredient.of(Items.COOKED_BEEF),
        Ingredient.of(Items.MUTTON),
        Ingredient.of(Items.COOKED_MUTTON),
        Ingredient.of(Items.PORKCHOP),
        Ingredient.of(Items.COOKED_PORKCHOP)
    );

    //attack animals
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
        Capybara.class,
        EGCow.class,
        EGSheep.class,
        EGPig.class,
        EGWolf.class,
        FennecFox.class
    );

    //PREFERRED_ENVIRONMENT
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.GRASSLAND;

    /**
     * A malus of -1 makes the pathfinder treat fire, water, cocoa and fences as impassable, while
     * 0 lets it walk along water edges at no extra cost; the lion is also made persistent so it is
     * never despawned.
     */
    public Lion(EntityType<? extends Lion> type, Level world) {
        super(type, world);
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        this.setPersistenceRequired();
        this.dieAge = DIE_AGE; // 设置为基础死亡年龄
    }

    /**
     * 获取当前动画状态
     * 优先级：drink > walk/chase > idle
     */
    @Override
    public String getCurrentAnimationState() {
        // Measured speed decides the state: above 0.05 is chase and above 0.005 is walk, so 0.03
        // gives walk and 0.08 gives chase. Drinking takes priority over every speed.
        float realSpeed = this.getCurrentRealMovementSpeed();
        if (this.isDrinking()) {
            return "drink";
        }
        else if(realSpeed>0.005f && realSpeed<=0.05f){
            return "walk";
        }
        else if(realSpeed>0.05f){
            return "chase";
        }
        else if(realSpeed<=0.005f){
            return "idle";
        }
        if (this.isBreeing()) {
            return "walk";
        } else if (this.isChase()) {
            return "chase";
        } else if(this.isFind()){
            return "chase";
        }
        return "idle";
    }

    /**
     * Lower numbers take priority: chasing prey comes before being tempted by food, then looking
     * for water, food, giving birth, finding a partner and wandering. The target selector picks
     * the nearest animal of any class in attackAnimals.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ChasingGoal(this,2.0));
        this.goalSelector.addGoal(2, new EGTemptGoal(this,1.25,preferFoods,false));
        this.goalSelector.addGoal(3,new WalktoFindWaterGoal(this,1.5));
        this.goalSelector.addGoal(4,new WalktoFindFoodGoal(this,1.5));
        this.goalSelector.addGoal(5,new BornBabyGoal(this,1.0));
        this.goalSelector.addGoal(6,new WalktoFindPartnerGoal(this, 1.3));
        this.goalSelector.addGoal(7,new groundRandomWalkGoal(this, 0.8));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false,false));
    }

    /**
     * Berry bush and cactus damage is ignored completely, and returning false reports that no
     * damage was taken. All other sources go to the normal handling.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if( source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS) ) {
            return false;
        }
        return super.hurt(source, amount);
    }

    @Override
    protected void serverTick(){
        // tenSecTick is reset once it passes 200, so aging runs once every 201 ticks, about ten
        // seconds at 20 ticks per second.
        this.tenSecTick ++;
        // hungerTick and waterTick stop at 7200 and 8400 instead of growing without limit.
        if(hungerTick < 7200) hungerTick++;
        if(waterTick < 8400) waterTick++;
        
        // breedCoolDown is never floored here and can go below zero. isInLove only checks that it
        // is at most 0.
        breedCoolDown --;
        
        productProductionTimer ++;

        // Needs are updated before health is checked, so the health check sees this tick's hunger
        // and water.
        reduceHunger();
        reduceWater();
        checkAndApplyHealthDamage();

        if(productCooldown > 0) productCooldown--;
        
        if(tenSecTick > 200){
            this.tenSecTick = 0;
            //age and weight 
            this.aged();
        }

        //product
        if(getProductProductionTimer() >= getBaseProductProductionInterval()
            &&getProductCooldown() <= 0
            && !entityData.get(DATA_HAS_PRODUCT)
            && isAdult())
        {
            if(canProduceProduct()) {
                entityData.set(DATA_HAS_PRODUCT, true);
                setProductProductionTimer(0);
            }
        }
    }

    /**
     * 客户端tick
     */
    @Override
    protected void clientTick() {
    }

    @Override
    protected ItemStack generateProduct() {
        // Returns null for babies, so callers must handle a missing stack.
        if(this.isBaby()) return null;
        return new ItemStack(this.getProductItemLike());
    }

    /**
     * Splits every tick by side: the needs, aging and product logic runs only on the server, which
     * keeps the synced entity data authoritative.
     */
    @Override
    public void tick() {
        super.tick();
        if(this.level().isClientSide()){
            this.clientTick();
        }
        else{
            this.serverTick();
        }
    }

    /// 死亡年龄(获取和设定)
    @Override
    public float getBaseDieAge() {
        // Always returns the constant, while getDieAge returns the per-instance value that
        // setDieAge can change.
        return DIE_AGE;
    }
    /// Product
    /// cooldown时间(获取)
    @Override
    public int getBaseProductCooldownTime(){
        return PRODUCT_COOLDOWN_TIME;
    }
    /// 设置实体Product状态 
    @Override
    public void setDataHasProduct(boolean has) {
        this.entityData.set(DATA_HAS_PRODUCT, has);
    }

    /// 是否拥有产物
    /// 
    /// @return 是否拥有产物
    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    /**
     * @return 是否可以产出产物
    */
    @Override
    protected boolean canProduceProduct() {
        // Needs both hunger and water of at least 30: hunger 40 with water 25 returns false.
        if(this.isBaby()) return false;
        if(this.getDataHunger() < HUNGER_LOW_VALUE || this.getDataWater() < HUNGER_LOW_VALUE) return false;
        return true;
    }

    /// 饥饿状态(获取)
    @Override
    public int getHungerLowValue(){
        return HUNGER_LOW_VALUE;
    }

    @Override
    public int getHungerHighValue(){
        return HUNGER_HIGH_VALUE;
    }
    
    @Override
    public int getWaterLowValue(){
        return WATER_LOW_VALUE;
    }
    
    @Override
    public int getWaterHighValue(){
        return WATER_HIGH_VALUE;
    }

    /// 成年年龄
    /// @return 成年年龄
    @Override
    public float getAdultAge() {
        return ADULT_AGE;
    }

    /// 老龄年龄
    /// @return 老龄年龄
    @Override
    public float getOldAge() {
        return OLD_AGE;
    }

    /**
     * 获取死亡年龄
     * @return 死亡年龄
     */
    @Override
    public float getDieAge() {
        return dieAge;
    }
    
    /**
     * 设置死亡年龄
     * @param dieAge 死亡年龄
     */
    @Override
    public void setDieAge(float dieAge) {
        this.dieAge = dieAge;
    }
    
    /**
     * 实体尺寸
     * @return 实体尺寸
     */
    @Override
    public EntityDimensions getDimensions() {
        // Always uses the standing pose, whatever the current pose is.
        return this.getDimensions(Pose.STANDING);
    }
    
    /**
     * 创建动物属性供应器
     * @return 创建后的实体属性供应器
     */
    public static AttributeSupplier.Builder createAttributes(){
        // Health, speed, damage and follow range start from the base constants. Step height 1.0
        // lets the lion walk up full blocks, and the SCALE attribute starts at 1.0.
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
        // Falls back to a factor of 1.0 if the genome cannot be built. For example, a weight
        // phenotype of 1.2 gives 1.5 * 1.2 = 1.8.
        double weightFactor = 1.0;
        
        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        double baseScale = getBaseScale();
        double scale = baseScale * weightFactor;
        
        return scale;
    }

    /**
     * 造成跌落伤害
     * 重写此方法以免疫跌落伤害
     * @param fallDistance 跌落距离
     * @param damageMultiplier 伤害系数
     * @param source 伤害来源
     * @return 是否应用伤害
     */
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
            // Ignores every fall, whatever its distance, multiplier or source.
            return false; // 免疫所有跌落伤害
    }

    /**
     * Ground navigation with floating enabled, so the lion swims when it ends up in water even
     * though its paths avoid water.
     */
    protected PathNavigation createNavigation(Level world) {
            GroundPathNavigation navigation = new GroundPathNavigation(this, world);
            navigation.setCanFloat(true); // 允许游泳
            return navigation;
    }

    @Override
    public boolean isInLove(){
        // Ready to breed only when the cooldown has expired, it is adult, neither thirsty nor
        // hungry (both flags 0), and not in the drinking state.
        return breedCoolDown <= 0
        && this.isAdult()
        && this.getThirsty() == 0
        && this.getHungry() == 0
        && this.getDataStateId() != STATE_DRINK;
    }

    /**
     * 获取基因信息的文本描述
     */
    @Override
    public String getGeneticInfo() {
        // Each getGenome call below can build the genome if it is missing. Returns a fixed message
        // when the genome is still null.
        if (getGenome() == null) {
            return "基因信息不可用";
        }
        
        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");
        
        // 显示主要表型值
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate get a rating above 1.2 times or below 0.8 times the gene
        // default, so 1.3 times the default reads excellent. The two resistances use fixed limits
        // of 1.15 and 0.95 instead.
        info.append("速度: ").append(String.format("%.2f", speed)).append(" (")
        .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" : 
                speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通")
        .append(")\n");
        
        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight)).append(" (")
        .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" : 
                weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通")
        .append(")\n");
        
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist)).append(" (")
        .append(hungerResist > 1.15f ? "优秀" : 
                hungerResist < 0.95f ? "较差" : "普通")
        .append(")\n");
        
        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention)).append(" (")
        .append(waterRetention > 1.15f ? "优秀" : 
                waterRetention < 0.95f ? "较差" : "普通")
        .append(")\n");
        
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate)).append(" (")
        .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" : 
                growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通")
        .append(")\n");
        
        float fitness = getGenome().getFitness();
        // The fitness score is printed out of 10.
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");
        
        return info.toString();
    }

    //保存数据
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
    }

    //读取数据
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }
    
    /// 基因组（核心内容）
    @Override
    public Genome getGenome() {
        // Lazy: the genome is built on first access or whenever the flag is unset, so callers
        // never need to initialise it first.
        if (!this.geneticsInitialized || this.genome == null) {
            this.initializeGenetics();
        }
        return this.genome;
    }

    @Override
    public void setGenome(Genome genome) {
        // The flag is set before applyGeneticTraits, so any getGenome call made while the traits
        // are applied returns this genome instead of building a new one.
        this.genome = genome;
        this.setGeneticsInitialized(true);
        this.applyGeneticTraits();
    }

    /**
     * 获取偏好环境
     * @return 偏好环境类型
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
    public float getFactorForBabyDimension(){
        return factorForBabyDimension;
    }

    @Override
    public float getBaseDimensionWidth(){
        return entityDimentionWidth;
    }

    @Override
    public float getBaseDimensionHeight(){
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
    public double getBaseMaxHealth(){
        return BASE_MAX_HEALTH;
    }

    @Override
    public double getBaseSpeed(){
        return BASE_SPEED;
    }

    @Override
    public double getBaseAttackDamage(){
        return BASE_ATTACK_DAMAGE;
    }

    @Override
    public double getBaseFollowRange(){
        return BASE_FOLLOW_RANGE;
    }

    @Override
    public float getWeight(){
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
    public void setDataHunger(int hunger) {
        // Unlike setDataWater, hunger is not clamped here. updateHungry runs after the store so
        // the hungry flag matches the new value.
        this.entityData.set(DATA_HUNGER, hunger);
        updateHungry();
    }

    @Override
    public int getDataHunger() {
        return this.entityData.get(DATA_HUNGER);
    }

    @Override
    public float getAge(){
        return this.entityData.get(DATA_AGE);
    }
    
    @Override
    public void setDataAge(float age){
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
        if(isBreeding){
            // State 7 marks breeding. Clearing it always sets state 0, whatever the state was
            // before.
            this.entityData.set(DATA_STATE_ID, 7);
        }else{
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
    public float getDataWeight(){
        return this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public float getDataWeightFactor(){
        return this.entityData.get(DATA_WEIGHT_FACTOR);
    }

    @Override
    public float getDataWaterFactor(){
        return this.entityData.get(DATA_WATER_FACTOR);
    }

    @Override
    public float getDataSpeedFacotr(){
        return this.entityData.get(DATA_SPEED_FACTOR);
    }

    @Override
    public float getDataHungerFactor(){
        return this.entityData.get(DATA_HUNGER_FACTOR);
    }

    @Override
    public float getDataGrowthFactor(){
        return this.entityData.get(DATA_GROWTH_FACTOR);
    }

    @Override
    public void setDataWater(int water) {
        // Clamps water to 0..100, so 130 is stored as 100 and -5 as 0, then refreshes the thirsty
        // flag.
        int clampedWater = Math.min(getWaterHighValue(), Math.max(0, water));
        this.entityData.set(DATA_WATER, clampedWater);
        updateThirsty();
    }

    @Override
    public int getThirsty() {
        return this.thirsty;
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
        // Returns the literal, which matches BREEDING_COOLDOWN.
        return 31680;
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
        // Value grows linearly with current weight: a lion weighing 50 is worth 38 * 50 = 1900.
        return BASE_ECONOMIC * this.entityData.get(DATA_WEIGHT);
    }

    @Override
    public List<Ingredient> getPreferFoods() {
        return preferFoods;
    }

    @Override
    public float getBaseScale() {
        // Reads the static baseScale of 1.5.
        return this.baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Stores only the player's UUID, and passing null clears it.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(net.minecraft.world.level.Level level) {
        // Returns null when no player is recorded or no level is given. Otherwise looks the player
        // up by UUID in the given level, which gives null if that player is not in it.
        if (carryingPlayerUUID == null || level == null) {
            return null;
        }
        return level.getPlayerByUUID(carryingPlayerUUID);
    }

    @Override
    public UUID getBornEcoZoneUUID() {
        return this.bornEcoZoneUUID;
    }

    @Override
    public void setBornEcoZoneUUID(UUID ecoZoneUUID) {
        this.bornEcoZoneUUID = ecoZoneUUID;
    }

    protected SoundEvent getAmbientSound() {
        return ModSounds.LION_AMBIENT.get();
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
