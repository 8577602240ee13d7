/*
 * A pig-like mob built on EGMob that keeps its own hunger, water, age, weight, breeding and
 * fur-product state, much of it as synced entity data read through the getters below. The
 * constructor sets pathfinding costs, and registerGoals gives the AI a priority order in which
 * floating, chasing, tempting and eating come before wandering. Each server tick, tick hands off
 * to serverTick, which advances the counters, drains hunger and water, applies health damage, ages
 * the animal about every 200 ticks and flags a product once the timers and its condition allow it.
 * The many small overrides hand this class's constants and fields back to the base class.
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

public class EGPig extends EGMob {
	/**
	 * Hunger and water bands handed to the base class through the getters below; canProduceProduct
	 * also compares both stats against HUNGER_LOW_VALUE.
	 */
	private static final int HUNGER_LOW_VALUE = 30;
	private static final int HUNGER_HIGH_VALUE = 50;
	private static final int WATER_LOW_VALUE = 80;
	private static final int WATER_HIGH_VALUE = 100;
	/**
	 * Age thresholds compared against the synced DATA_AGE value, which aged() advances each time
	 * tenSecTick passes 200.
	 */
	private static final float ADULT_AGE = 9600.0f;
    private static final float OLD_AGE = 67200.0f;
    private static final float DIE_AGE = 80400.0f;
    public static final double BASE_MAX_HEALTH = 12.0;     // 基础最大生命值
    public static final double BASE_SPEED = 0.15;          // 基础移动速度
    public static final double BASE_ATTACK_DAMAGE = 2.0;   // 基础攻击伤害
    public static final double BASE_FOLLOW_RANGE = 16.0;   // 基础跟随距离
    /**
     * These instance constants are initialised in declaration order, so MAX_WEIGHT and BASE_WEIGHT
     * are ready before INCREASE_WEIGHT reads them.
     */
    public final float BASE_HUNGER = 10.0f;//初始最低饥饿值
    public final float BASE_WATER = 10.0f;//初始最低水分值
    public final float BASE_WEIGHT = 9.0f;//初始重量
    public final int BASE_GROW_SPEED = 200;	//生长速度
    public final float MAX_WEIGHT = 423.0f * WEIGHT_FACTOR;	//最大体重	
    /**
     * Weight gained per growth step, so a pig grows from BASE_WEIGHT to MAX_WEIGHT by OLD_AGE;
     * with a WEIGHT_FACTOR of 1.0 this is (423 − 9) / 67200 × 200 ≈ 1.23.
     */
    public final float INCREASE_WEIGHT = ((MAX_WEIGHT - BASE_WEIGHT) / OLD_AGE) * (float)BASE_GROW_SPEED;
    public final int BREEDING_COOLDOWN = 28800;
    /**
     * Per-animal death age; it starts at DIE_AGE but setDieAge can move it, while getBaseDieAge
     * always reports the constant.
     */
    private float dieAge = DIE_AGE;     //死亡年龄时间
    public static final int PRODUCT_COOLDOWN_TIME = 1200; //初始绒毛产品冷却时间
    /**
     * At 20 ticks per second, 3600 ticks is three minutes and the 1200-tick cooldown is one
     * minute.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 3600; // 3分钟一个绒毛
    private int productCooldown = 0;
    private int productProductionTimer = 0; // 产品生产计时器
    /**
     * The fur item is taken from the registry supplier when the entity is constructed, so the item
     * must already be registered.
     */
    private final ItemLike product = ModProducts.PIG_FUR.get();
    private final double BASE_ECONOMIC = 1.0;//基础经济价值
    public static final float entityDimentionWidth = 0.8f;
    public static final float entityDimentionHeight = 1f;
    private final float factorForBabyDimension = 0.5f;
    public static final float baseScale = 1.0f;//基础外观尺寸因子
    
    /**
     * Carrots both tempt the pig (EGTemptGoal) and are reported as its preferred food through
     * getPreferFoods.
     */
    private static final List<Ingredient> preferFoods = List.of(
    		Ingredient.of(Items.CARROT)
    		);
    
    public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
    );
    
    private static final EnvironmentType PREFERRED_ENVIRONMENT = EnvironmentType.GRASSLAND;
    
    public EGPig(EntityType<? extends EGPig> type, Level world) {
        super(type, world);
        
        // 设置路径寻找惩罚
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0f);
        // A malus of -1 makes fire, water, cocoa and fence cells unwalkable for the path finder,
        // while a 0 on the water border lets the pig walk along shorelines at no extra cost.
        this.setPathfindingMalus(PathType.WATER, -1.0f);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0f);
        this.setPathfindingMalus(PathType.COCOA, -1.0F);
        this.setPathfindingMalus(PathType.FENCE, -1.0F);

        // 设置实体持久化，防止被意外删除
        this.setPersistenceRequired();
        dieAge = DIE_AGE;
    }

    /**
     * Picks the animation name mostly from measured movement speed: drinking wins outright, 0.005
     * to 0.05 plays walk and above 0.05 plays chase, so a speed of 0.03 gives "walk". Either
     * moving band resets a special state to idle, which keeps a special animation from resuming
     * once the pig moves. When still, the special flag is checked before falling back to idle.
     */
    @Override
    public String getCurrentAnimationState() {
    	float realSpeed = getCurrentRealMovementSpeed();
    	
    	if(this.isDrinking()) {
    		return "drink";
    	}else if(realSpeed > 0.005f && realSpeed <= 0.05f) {
    		if(this.getDataStateId() == STATE_SPECIAL) {
    			this.setDataStateId(STATE_IDLE);
    		}
    		return "walk";
    	}else if(realSpeed > 0.05f) {
    		if(this.getDataStateId() == STATE_SPECIAL) {
    			this.setDataStateId(STATE_IDLE);
    		}
    		return "chase";
    	}else if(this.isSpecial()) {
    		return "special";
    	}else if(realSpeed <= 0.005f) {
	        return "idle";
    	}else if(this.isBreeing()) {
    		return "walk";
    	}else if(this.isChase()) {
    		return "chase";
    	}else if(isFind()) {
    		return "chase";
    	} else {
	        return "idle";
	    }
    }
    
    /**
     * Lower numbers win in the goal selector, so floating beats everything, chasing and tempting
     * share top priority, and finding carrots, water, food and a partner all come before random
     * walking and looking around.
     */
    @Override
    protected void registerGoals() {
        // 游泳AI，防止溺水
        this.goalSelector.addGoal(0, new FloatGoal(this));
        
        this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0));

        // 诱惑AI，优先级低于游泳
        this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25, preferFoods, false));
        
        // Only carrot crop blocks count as edible for FindAndEatVegetables.
        Set<Block> edibleBlocks = Set.of(Blocks.CARROTS);
        this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5, edibleBlocks));
        
        this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5));

        this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5));
    
        //繁殖行为
        this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.00D));

        this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3));
    
        this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));
        
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));

        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
    	// Returning false for berry-bush and cactus damage skips the base damage handling, so
    	// those sources never hurt the pig.
    	if(source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS) ){
    		return  false;
    	}
        return super.hurt(source, amount);
    }
    
    /**
     * Runs once per server tick from tick. hungerTick stops at 7200 and waterTick at 8400, while
     * breedCoolDown keeps falling below zero, which is all isInLove needs.
     */
    @Override
    protected void serverTick() {
    	tenSecTick += 1;
    	if(hungerTick < 7200) {
    		hungerTick += 1;
    	}
    	if(waterTick < 8400) {
    		waterTick += 1;
    	}
    	breedCoolDown -= 1;
    	productProductionTimer += 1;
    	
    	reduceHunger();
    	reduceWater();
    	checkAndApplyHealthDamage();
    	
        if (productCooldown > 0) {
            productCooldown-=1;
        }
    	
    	// tenSecTick counts 1 to 201 and then resets, so aged() runs once every 201 ticks.
    	if(tenSecTick > 200) {
    		tenSecTick = 0;
    		aged();
    	}
    	// 处理产品生产计时器
        if (this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && 
            this.getProductCooldown() <= 0 && 
            !this.entityData.get(EGMob.DATA_HAS_PRODUCT) &&
            this.isAdult() && canProduceProduct()) {
            this.entityData.set(EGMob.DATA_HAS_PRODUCT, true);
            this.setProductProductionTimer(0); // 重置生产计时器
        }
    }
    
    @Override
    protected void clientTick()
    {
    }
    
    @Override
    protected ItemStack generateProduct() {
    	// Babies yield null rather than an empty stack, so callers must check for null before
    	// using the result.
    	if(this.isBaby())return null;
    	return new ItemStack(getProductItemLike());
    }
    
    @Override
    public double getEconomic() {
    	// Economic value scales linearly with current weight; with a base of 1.0 a pig weighing
    	// 120 is worth 120.
    	return BASE_ECONOMIC * this.entityData.get(EGMob.DATA_WEIGHT);
    }
    
    @Override
    public List<Ingredient> getPreferFoods() {
    	return preferFoods;
    }
    
    @Override
    public void tick() {
        super.tick();
        // Need-draining, ageing and product logic run only on the logical server; the client side
        // does nothing here.
        if (!this.level().isClientSide) {
            serverTick();
        } else {
            clientTick();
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
        this.entityData.set(DATA_HAS_PRODUCT, has);
    }

    @Override
    public boolean hasProduct() {
        return this.entityData.get(DATA_HAS_PRODUCT);
    }
    
    @Override
    protected boolean canProduceProduct() {
    	// Requires an adult with hunger and water both at least 30, so hunger 45 with water 20
    	// produces nothing.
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
		return this.dieAge;
	}
    
    @Override
    public void setDieAge(float newDieAge) {
    	this.dieAge = newDieAge;
    }
    
    /**
     * Always reports standing-pose dimensions whatever the current pose.
     */
    @Override
    public EntityDimensions getDimensions() {
    	return getDimensions(Pose.STANDING);
    }
    
    /**
     * Attribute defaults for registering this entity type; a step height of 1.0 lets the pig walk
     * up full blocks without jumping.
     */
    public static AttributeSupplier.Builder createAttributes() {
    	return EGMob.createMobAttributes()
    			.add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
    			.add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
    			.add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
    			.add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
                .add(Attributes.STEP_HEIGHT, 1.0f)  // 设置生物的台阶高度
                .add(Attributes.SCALE, baseScale);
    }
    
    /**
     * 根据DNA和体重调节大小，覆盖父类方法
     */
    @Override
    public double getEGScale() {
        // 如果有基因组，使用基因组中的重量表型
        double weightFactor = 1.0;
        // getGenome initialises genetics on demand, so this usually gets a genome; the scale is
        // the base scale times the WEIGHT phenotype, so a phenotype of 1.2 with base 1.0 gives
        // 1.2.
        if (this.getGenome() != null) {
            weightFactor = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }
        
        double baseScale = getBaseScale();
        // 综合考虑各因素对缩放的影响
        double scale = baseScale * weightFactor;
        
        return scale;
    }
    
    // 禁用摔落伤害
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
        // Returning false skips all fall damage whatever the height.
        return false; // 直接返回false，表示不受摔落伤害
    }
    
    protected PathNavigation createNavigation(Level world) {
    	PathNavigation navigation = new GroundPathNavigation(this, world);
    	
    	// Floating lets the navigation keep the pig at the surface if it ends up in water, even
    	// though water cells are blocked for planned paths.
    	navigation.setCanFloat(true);// 启用液体漂浮
    	return navigation;
    }
    
    @Override
    public boolean isInLove() {
    	// Ready to breed only when the cooldown has run out, the pig is adult, both hungry and
    	// thirsty levels are zero and it is not in the drinking state.
    	return breedCoolDown <= 0 && this.isAdult() && this.getThirsty() == 0 && this.getHungry() == 0 && this.getDataStateId() != STATE_DRINK;
    }
    
    @Override
    public String getGeneticInfo() {
        // Builds a readable report. Speed, weight and growth rate are graded against 1.2× and 0.8×
        // their gene's default, while hunger and thirst resistance use fixed bounds of 1.15 and
        // 0.95; with a default of 1.0, a speed of 1.25 is graded excellent.
        if (getGenome() == null) {
            return "基因信息不可用";
        }
        
        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");
        
        // 显示主要表型特征
        float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed))
            .append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" : speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通").append(")\n");
        
        float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight))
            .append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" : weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通").append(")\n");
        
        float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
            .append(" (").append(hungerResist > 1.15f ? "优秀" : hungerResist < 0.95f ? "较差" : "普通").append(")\n");
        
        float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
            .append(" (").append(waterRetention > 1.15f ? "优秀" : waterRetention < 0.95f ? "较差" : "普通").append(")\n");
        
        float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate))
            .append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" : growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通").append(")\n");
        
        float fitness = getGenome().getFitness();
        info.append("适应性评分: ").append(String.format("%.2f", fitness))
            .append("/10.0\n");
        
        return info.toString();
    }
    
    /**
     * Both save hooks only delegate, so any persisted state comes from the base class.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }
    
    @Override
    public Genome getGenome() {
    	// 确保基因组已初始化
        if (!geneticsInitialized || genome == null) {
            initializeGenetics();
        }
        return genome;
    }
    
    @Override
    public void setGenome(Genome genome) {
    	this.genome = genome;
        // Setting the flag before applyGeneticTraits means a getGenome call made after it returns
        // the new, non-null genome instead of initializing genetics again.
        this.setGeneticsInitialized(true);
        this.applyGeneticTraits();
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
    	return this.factorForBabyDimension;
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
    	return this.entityData.get(EGMob.DATA_WEIGHT);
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
    	this.entityData.set(EGMob.DATA_STATE_ID, state);
    }
    
    @Override  
    public int getDataStateId() {
    	return this.entityData.get(EGMob.DATA_STATE_ID);
    }
    
    @Override
    public void setDataHunger(int hunger) {
    	this.entityData.set(EGMob.DATA_HUNGER, hunger);
    	updateHungry();
    }
    
    @Override
    public int getDataHunger() {
    	return this.entityData.get(EGMob.DATA_HUNGER);
    }
    
    @Override  
    public float getAge() {
    	return this.entityData.get(EGMob.DATA_AGE);
    }
    
    @Override
    public void setDataAge(float age) {
    	this.entityData.set(EGMob.DATA_AGE, age);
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
    
    /**
     * Breeding is state 7 in DATA_STATE_ID; clearing it always writes 0, replacing any other state
     * set in the meantime.
     */
    @Override
    public void setIsBreeding(boolean isBreeding) {
    	if(isBreeding) {
    		this.entityData.set(EGMob.DATA_STATE_ID, 7);
    	}else {
    		this.entityData.set(EGMob.DATA_STATE_ID, 0);
    	}
    }
    
    @Override
    public boolean getIsBreeding() {
    	if(this.entityData.get(EGMob.DATA_STATE_ID) == 7) {
    		return true;
    	}else {
    		return false;
    	}    	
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
    	return this.entityData.get(EGMob.DATA_WATER);
    }
    
    @Override
    public float getDataWeight() {
    	return this.entityData.get(EGMob.DATA_WEIGHT);
    }
    
    @Override
    public float getDataWeightFactor() {
    	return this.entityData.get(EGMob.DATA_WEIGHT_FACTOR);
    }
    
    @Override
    public float getDataWaterFactor() {
    	return this.entityData.get(EGMob.DATA_WATER_FACTOR);
    }
    
    @Override
    public float getDataSpeedFacotr() {
    	return this.entityData.get(EGMob.DATA_SPEED_FACTOR);
    }
    
    @Override
    public float getDataHungerFactor() {
    	return this.entityData.get(EGMob.DATA_HUNGER_FACTOR);
    }
    
    @Override
    public float getDataGrowthFactor() {
    	return this.entityData.get(EGMob.DATA_GROWTH_FACTOR);
    }
    
    @Override
    public void setDataWater(int water) {
    	// Water is clamped to 0 to WATER_HIGH_VALUE before storing, so 130 becomes 100 and -5
    	// becomes 0, and updateThirsty then refreshes the thirsty level.
    	int clampedWater = Math.min(this.getWaterHighValue(), Math.max(0, water));
    	this.entityData.set(EGMob.DATA_WATER, clampedWater);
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
    	return this.BREEDING_COOLDOWN;
    }
    
    @Override
    public int getBreedCooldown() {
    	return this.breedCoolDown;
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
		// Only the player's UUID is kept, so the carrier is looked up again in whichever level is
		// passed in.
		this.carryingPlayerUUID = player != null ? player.getUUID() : null;
	}

    @Override
	@Nullable
	public Player getCarryingPlayer(Level level) {
		// A null UUID, a null level, or a player not present in that level all give null.
		if (this.carryingPlayerUUID == null || level == null) {
			return null;
		}
		return level.getPlayerByUUID(this.carryingPlayerUUID);
	}
    
    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.PIG_AMBIENT;
    }
    
    @Override
    public UUID getBornEcoZoneUUID() {
    	return bornEcoZoneUUID;
    }
    
    @Override
    public void setBornEcoZoneUUID(UUID ecoZoneUUID) {
    	this.bornEcoZoneUUID = ecoZoneUUID;
    }

    /**
     * Changing tenSecTick shifts the next aged() call; setting it to 190 makes aged() run 11 ticks
     * later.
     */
    @Override
    public void setTenSecTick(int tenSecTick) {
    	this.tenSecTick = tenSecTick;
    }
    
    @Override
    public int getTenSecTick() {
    	return this.tenSecTick;
    }
 }
