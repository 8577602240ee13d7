/*
 * Defines a bamboo-dwelling mob whose needs, growth, breeding and product output run on per-tick
 * counters and synced entity data owned by EGMob. Ticking splits by side, and only the server side
 * does work: serverTick advances the hunger, water, breeding and product timers, runs the health
 * check, ages the animal every 201 ticks, and raises the has-product flag once every production
 * condition holds. The genome is fetched lazily through getGenome, scales the body, and feeds a
 * readable trait report. Most of the remaining overrides hand fixed tuning constants, or fields
 * and synced values held by the base class, back to EGMob.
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

public class BambooRat extends EGMob {

    /**
     * Hunger and water thresholds reported to the base class. HUNGER_LOW_VALUE also gates
     * production in canProduceProduct, where it is used for both hunger and water.
     */
    private static final int HUNGER_LOW_VALUE=30;
    private static final int HUNGER_HIGH_VALUE=50;
    private static final int WATER_LOW_VALUE=80;
    private static final int WATER_HIGH_VALUE=100;

    /**
     * Age thresholds in the units that aged() advances: adult at 4800 and old at 33600. DIE_AGE,
     * 42000, is the default lifespan copied into dieAge.
     */
    private static final float ADULT_AGE=400*12;
    private static final float OLD_AGE=400*12*7;
    //最长寿命
    private static final float DIE_AGE=42000.0f;

    //最大生命值，移速，攻击力，寻路范围
    public static final double BASE_MAX_HEALTH =6.0;
    public static final double BASE_SPEED =0.15;
    public static final double BASE_ATTACK_DAMAGE =2.0;
    public static final double BASE_FOLLOW_RANGE =16.0;

    //基础饥饿值，口渴值，体重，成长速度,基因相关
    public final float BASE_HUNGER=10.0f;
    public final float BASE_WATER=10.0f;
    public final float BASE_WEIGHT=1.0f;
    public final int BASE_GROW_SPEED=200;
    public final float MAX_WEIGHT=6.0f*WEIGHT_FACTOR;
    /**
     * Weight gained per growth step, spreading the gain from BASE_WEIGHT to MAX_WEIGHT over
     * OLD_AGE in steps of BASE_GROW_SPEED. With a WEIGHT_FACTOR of 1.0 this is (6 - 1) / 33600 *
     * 200, about 0.0298. Both MAX_WEIGHT and this field read WEIGHT_FACTOR from the superclass
     * during field initialization.
     */
    public final float INCREASE_WEIGHT=(MAX_WEIGHT-BASE_WEIGHT)/OLD_AGE*BASE_GROW_SPEED;

    //繁殖倒计时
    public final int BREEDING_COOLDOWN=400*24;

    //死亡年龄
    private float dieAge=DIE_AGE;

    //竹鼠产物 破碎的竹丝

    public static final int PRODUCT_COOLDOWN_TIME=1200;
    /**
     * Production waits for 2400 ticks on productProductionTimer. PRODUCT_COOLDOWN_TIME, 1200
     * ticks, only reaches the base class through getBaseProductCooldownTime.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL=400*6;



    //产物冷却时间
    private int productCooldown=0;
    //产物生产时间
    private int productProductionTimer=0;

    /**
     * Resolved from the mod registry once per instance when the entity is built, so the registry
     * entry must already exist by then.
     */
    private final ItemLike product= ModProducts.BAMBOO_RAT_CHEWED_FIBERS.get();

    //经济基础值
    private final double BASE_ECONOMIC=53.0;

    //成熟时的实体大小
    public static final float entityDimentionWidth=0.8f;
    public static final float entityDimentionHeight=1.2f;

    /**
     * Handed to the base class through getFactorForBabyDimension, alongside the adult size of 0.8
     * wide by 1.2 high.
     */
    private final float factorForBabyDimension=0.5f;



    //基础缩放大小
    public static final float baseScale=1.0f;


    /**
     * Bamboo is the only tempting food. The same list feeds EGTemptGoal and getPreferFoods.
     */
    private static final List<Ingredient> preferFoods=List.of(
            Ingredient.of(Items.BAMBOO)
    );

    //会攻击的动物类型
    public static final List<Class<? extends LivingEntity>> attackAnimals=List.of();

    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.BAMBOO;

    public BambooRat(EntityType<? extends BambooRat> type, Level world) {
        super(type, world);
        //避开火、水、可可和栅栏
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);
        // Keeps the rat from despawning when no player is near.
        this.setPersistenceRequired();
        this.dieAge=DIE_AGE;
    }

    @Override
    public String getCurrentAnimationState() {
        // Drinking outranks every speed band. Otherwise the speed picks the clip: above 0.005 up
        // to 0.05 walks, above 0.05 chases, and 0.005 or less idles. For example, 0.03 gives
        // "walk" and 0.08 gives "chase".
        float realSpeed=getCurrentRealMovementSpeed();

        if(isDrinking()){
            return "drink";
        }
        if(realSpeed>0.005f&&realSpeed<=0.05f){
            return "walk";
        }else if(realSpeed>0.05f){
            return "chase";
        }
        else if(realSpeed<=0.005f){
            return "idle";
        }

        //breeing
        if (isBreeing()){
            return "walk";
        }

        //奔跑状态
        if (isChase()){
            return "chase";
        }
        if (isFind()){
            return "chase";
        }
        return "idle";

    }


    protected void registerGoals(){
        //游泳
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1,new ChasingGoal(this,2.0)); //打别人
        this.goalSelector.addGoal(1, new EGTemptGoal(this,1.25, preferFoods, false)); //诱惑
        // Only bamboo blocks count as grazeable for FindAndEatVegetables.
        Set<Block> edibleBlocks=Set.of(Blocks.BAMBOO);
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this,1.5,edibleBlocks)); //食草
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5)); //找水
        this.goalSelector.addGoal(4,new WalktoFindFoodGoal(this,1.5)); //找吃的
        this.goalSelector.addGoal(5,new BornBabyGoal(this,1.0)); //生育幼崽
        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this,1.3)); //找性伴侣
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this,0.8)); //随机漫步
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F)); //观察玩家
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this)); //观察其他地方

    }

    @Override
    public boolean hurt(DamageSource source, float amount) {//不受刺伤
        // Berry bush and cactus damage are swallowed and reported as not applied. Every other
        // source goes to the normal damage handling.
        if(source.is(DamageTypes.SWEET_BERRY_BUSH)){
            return false;
        }if(source.is(DamageTypes.CACTUS)){
            return false;
        }else {
            return super.hurt(source,amount);
        }
    }

    @Override
    protected void serverTick(){
        tenSecTick++;
        //不允许超过最大值上限
        if(hungerTick<7200){
            hungerTick++;
        }
        if(waterTick<8400){
            waterTick++;
        }

        // breedCoolDown keeps falling past zero, and isInLove only requires it to be zero or less.
        breedCoolDown--;
        // This timer keeps counting while other conditions fail. Once it passes 2400, the flag is
        // set on the first tick the rat is adult, fed, off cooldown and has no pending product.
        productProductionTimer++;

        //每秒 ticker +健康检测

        reduceHunger();
        reduceWater();

        checkAndApplyHealthDamage();
        if(productCooldown>0){
            productCooldown--;
        }

        // The check is greater-than, so aging fires when the counter reaches 201, that is every
        // 201 ticks rather than 200.
        if(tenSecTick>200) {
            tenSecTick=0;
            aged();
        }
        // All five conditions must hold at once. The flag goes into the entity's synced data, and
        // resetting the timer starts the next 2400-tick wait.
        if(getProductProductionTimer()>=PRODUCT_PRODUCTION_INTERVAL&&getProductCooldown()<=0&&!entityData.get(DATA_HAS_PRODUCT)&&isAdult()&&canProduceProduct()){
            //到达了产物生产时限，也没有产物，并且是成人，并且能够生产产物，
            entityData.set(DATA_HAS_PRODUCT,true);
            this.setProductProductionTimer(0);
        }
    }
    @Override
    protected void clientTick(){
    }

    @Override
    protected ItemStack generateProduct(){
        // Babies yield nothing, so callers receive null and must check for it.
        if(isBaby()){
            return null;
        }
        ItemLike Product=getProductItemLike();
        ItemStack productItemStack=new ItemStack(Product);

        return productItemStack;
    }

    @Override
    public void tick(){
        // Vanilla ticking runs first, then exactly one side-specific tick. The client tick is
        // empty, so all of this class's per-tick logic lives in serverTick.
        super.tick();
        if(this.level().isClientSide()){
            this.clientTick();
        }else {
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
    public void setDataHasProduct(boolean b) {
        this.entityData.set(DATA_HAS_PRODUCT, b);
    }

    @Override
    public boolean hasProduct(){
        return this.entityData.get(DATA_HAS_PRODUCT);
    }

    @Override
    protected boolean canProduceProduct(){
        // Requires a non-baby with hunger and water both at least 30, since HUNGER_LOW_VALUE is
        // compared against each.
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
        // The per-instance lifespan, which setDieAge may change. getBaseDieAge instead always
        // returns the fixed 42000.
        return dieAge;
    }

    @Override
    public void setDieAge(float newDieAge){
        this.dieAge=newDieAge;
    }

    @Override
    public EntityDimensions getDimensions() {
        // Ignores the current pose and always reports the standing dimensions.
        return getDimensions(Pose.STANDING);
    }

    public static  AttributeSupplier.Builder createAttributes(){
        // Builds on the EGMob attribute set. A step height of 1.0 lets the rat walk up full blocks
        // without jumping.
        return EGMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
                .add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT,1.0D)
                .add(Attributes.SCALE,1.0D);
    }

    @Override
    public double getEGScale(){
        // Falls back to a weight factor of 1.0 when no genome is available. For example, a weight
        // phenotype of 1.3 with base scale 1.0 gives a scale of 1.3.
        double weightFactor=1.0D;
        if(this.getGenome()!=null){
            weightFactor=this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        double baseScale = this.getBaseScale();

        double scale = baseScale * weightFactor;

        return scale;

    }

    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource damageSource) {
        // Always returns false, so falls never hurt the rat.
        return false; // 不受摔落伤害
    }
    @Override
    protected PathNavigation createNavigation(Level world) {
        GroundPathNavigation navigation=new GroundPathNavigation(this,world);
        // Allows the navigator to float, pairing with FloatGoal at priority 0.
        navigation.setCanFloat(true);
        return navigation;
    }

    @Override
    public boolean isInLove(){
        // Ready to breed only when all of these hold: the cooldown has run out, the rat is adult,
        // the thirsty and hungry values are both 0, and the state id is not 5.
        return breedCoolDown<=0&&isAdult()&&getThirsty()==0&&getHungry()==0&&(this.getDataStateId()!=5);
    }


    /**
     * 获取动物的基因信息报告
     * 提供人类可读的基因特征描述
     */
    @Override
    public String getGeneticInfo() {
        // Reading through getGenome may initialize the genome first, so null remains here only if
        // that initialization left it unset.
        if (this.getGenome() == null) {
            return "基因信息不可用";
        }
        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度特征
        float speed = this.getGenome().getPhenotypeValue(GeneType.SPEED);
        // Speed, weight and growth rate are rated against 20% above or below their gene defaults.
        // With a default of 1.0, a speed of 1.25 rates top and 0.75 rates bottom.
        info.append("速度: ").append(String.format("%.2f",speed)).append(" (")
                .append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" :
                        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通").append(")\n");

        // 重量特征
        float weight = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f",weight)).append(" (")
                .append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" :
                        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通").append(")\n");

        // 抗饥饿能力
        float hungerResist = this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        // Both resistances use fixed bounds instead: above 1.15 rates top, below 0.95 rates
        // bottom, and anything in between is average.
        info.append("耐饿能力: ").append(String.format("%.2f",hungerResist)).append(" (")
                .append(hungerResist > 1.15f ? "优秀" :
                        hungerResist < 0.95f ? "较差" : "普通").append(")\n");

        // 水分保持能力
        float waterRetention = this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f",waterRetention)).append(" (")
                .append(waterRetention > 1.15f ? "优秀" :
                        waterRetention < 0.95f ? "较差" : "普通").append(")\n");

        // 生长速度
        float growthRate = this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f",growthRate)).append(" (")
                .append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" :
                        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通").append(")\n");

        // 适应性评分
        float fitness = this.getGenome().getFitness();
        // Fitness is printed against a 10.0 scale.
        info.append("适应性评分: ").append(String.format("%.2f",fitness)).append("/10.0\n");

        return info.toString();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Adds no fields of its own, so saving and loading are left entirely to EGMob.
        super.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    public Genome getGenome() {
        // Builds the genome lazily on first access, or whenever it is null, so callers normally
        // get a non-null value.
        if (!this.geneticsInitialized || this.genome == null) {
            this.initializeGenetics();
        }
        return this.genome;
    }

    @Override
    public void setGenome(Genome genome) {
        // Setting the genome first means a later getGenome call returns it instead of building a
        // fresh one, as long as it is non-null.
        this.genome = genome;
        this.setGeneticsInitialized(true);
        applyGeneticTraits();
    }

    @Override
    public EnvironmentType getPreferredEnvironment() {
        return PREFERRED_ENVIRONMENT;
    }

    @Override
    protected ItemLike getProductItemLike(){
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
    public void setGeneticsInitialized(boolean inited) {
        this.geneticsInitialized=inited;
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
        // Returns the same synced value as getDataWeight.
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
    public void setDataStateId(int StateID) {
        this.entityData.set(DATA_STATE_ID,StateID);
    }

    @Override
    public int getDataStateId(){
        return this.entityData.get(DATA_STATE_ID);
    }

    @Override
    public void setDataHunger(int hunger) {
        this.entityData.set(DATA_HUNGER, hunger);
        // The value is stored unclamped, then updateHungry refreshes the hungry value that
        // isInLove reads.
        updateHungry();
    }

    @Override
    public int getDataHunger() {
        return this.entityData.get(DATA_HUNGER);
    }

    @Override
    public float getAge() {
        return entityData.get(DATA_AGE);
    }

    @Override
    public void setDataAge(float age) {
        this.entityData.set(DATA_AGE, age);
    }

    @Override
    public void setPartner(EGMob egMob) {
        this.partner=egMob;
    }

    @Override
    public EGMob getPartner() {
        return this.partner;
    }

    @Override
    public void setBreedCoolDown(int breedCoolDown){
        this.breedCoolDown=breedCoolDown;
    }

    @Override
    public void setIsBreeding(boolean b){
        // Breeding uses state id 7. Switching it off resets the state to 0, whatever state was set
        // before.
        if(b){
            entityData.set(DATA_STATE_ID,7);
        }else {
            entityData.set(DATA_STATE_ID,0);
        }
    }

    @Override
    public boolean getIsBreeding(){
        // True only while the state id is 7.
        return entityData.get(DATA_STATE_ID)==7;
    }

    @Override
    public int getHungry(){
        return this.hungry;
    }

    @Override
    public void setHungry(int h){
        this.hungry=h;
    }

    @Override
    public int  getDataWater() {
        return this.entityData.get(DATA_WATER);
    }

    @Override
    public float getDataWeight() {
        return entityData.get(DATA_WEIGHT);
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
    public void setDataWater(int water){

        // 限制范围在0到饮水上限之间
        water= Math.min(getWaterHighValue(), Math.max(0,water));
        this.entityData.set(DATA_WATER, water);
        updateThirsty();
    }

    @Override
    public int getThirsty(){
        return this.thirsty;
    }


    @Override
    public int getProductProductionTimer(){
        return this.productProductionTimer;
    }

    @Override
    public int getProductCooldown(){
        return this.productCooldown;
    }

    @Override
    protected void setProductCooldown(int ProductCollDown){
        this.productCooldown=ProductCollDown;
    }

    @Override
    protected void setProductProductionTimer(int productProductionTimer){
        this.productProductionTimer = productProductionTimer;
    }

    @Override
    protected float getBaseHunger(){
        return BASE_HUNGER;
    }

    @Override
    protected float getBaseWater(){
        return BASE_WATER;
    }

    @Override
    protected float getBaseWeight(){
        return BASE_WEIGHT;
    }

    @Override
    protected int getBaseGrowSpeed(){
        return BASE_GROW_SPEED;
    }

    @Override
    protected float getMaxWeight(){
        return MAX_WEIGHT;
    }

    @Override
    protected float getIncreaseWeight(){
        return INCREASE_WEIGHT;
    }

    @Override
    public int getBreedingCooldown() {
        return this.BREEDING_COOLDOWN;
    }

    @Override
    public int getBreedCooldown(){
        return this.breedCoolDown;
    }


    @Override
    public int getBaseProductProductionInterval(){
        return PRODUCT_PRODUCTION_INTERVAL;
    }

    @Override
    public double getEconomic() {
        // Economic value scales linearly with current weight, so a rat weighing 2.0 is worth 53 ×
        // 2.0 = 106.
        return this.BASE_ECONOMIC*this.entityData.get(DATA_WEIGHT);
    }


    @Override
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setCarryingPlayer(@Nullable Player player) {
        // Only the UUID is kept, and getCarryingPlayer looks the player up again on each call.
        this.carryingPlayerUUID = player != null ? player.getUUID() : null;
    }

    @Override
    @Nullable
    public Player getCarryingPlayer(Level level) {
        // Returns null when no UUID is stored or no level is given, and also when that player is
        // not found in the given level.
        if (this.carryingPlayerUUID != null && level != null) {
            return level.getPlayerByUUID(this.carryingPlayerUUID);
        }
        return null;
    }

    @Override
    public List<Ingredient> getPreferFoods(){
        return preferFoods;
    }

    @Override
    public UUID getBornEcoZoneUUID(){
        return this.bornEcoZoneUUID;
    }
    @Override
    public void setBornEcoZoneUUID(UUID bornEcoZoneUUID){
        this.bornEcoZoneUUID=bornEcoZoneUUID;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.BAMBOO_RAT_AMBIENT.get();
    }

    @Override
    public void setTenSecTick(int tenSecTick){
        this.tenSecTick=tenSecTick;
    }
    @Override
    public int getTenSecTick(){
        return this.tenSecTick;
    }
}
