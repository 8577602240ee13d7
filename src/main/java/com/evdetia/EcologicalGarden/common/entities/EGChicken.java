/*
 * A breedable chicken mob that supplies EGMob with species constants, wires its AI goals and runs
 * its own per-tick bookkeeping. Each tick, tick() sends server-side work to serverTick(), which
 * advances the hunger, water, breeding, product and ageing counters and raises the egg flag when
 * the timers and needs allow it. aiStep() slows falls and moves the synced state id into and out
 * of 6, while getCurrentAnimationState() maps drinking, special and movement speed to an animation
 * name. The genome is created lazily through getGenome(), and setGenome() marks it as initialized
 * before reapplying the gene-driven attributes.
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
import net.minecraft.world.phys.Vec3;

public class EGChicken extends EGMob{
	//食物状态
	private final static int HUNGER_LOW_VALUE = 30;
	private final static int HUNGER_HIGH_VALUE = 50;
	private final static int WATER_LOW_VALUE = 80;
	/**
	 * These thresholds reach EGMob through getHungerLowValue() and its sibling getters;
	 * WATER_HIGH_VALUE is also the upper bound that setDataWater clamps to.
	 */
	private final static int WATER_HIGH_VALUE = 100;
	//年龄
	private final static float ADULT_AGE = 6000.0F;//MC的时间系统 一天20分钟 5分钟时间流逝鸡就长大
	private final static float OLD_AGE = 33600.0F;
	private final static float DIE_AGE = 38400.0F;
	//鸡基础能力值
	public static final double BASE_MAX_HEALTH = 8.0D;
	public static final double BASE_SPEED = 0.15D;
	public static final double BASE_ATTACK_DAMAGE = 2.0D;
	public static final double BASE_FOLLOW_RANGE = 16.0D;
	public final float BASE_HUNGER = 10; //基础饥饿值
	public final float BASE_WATER = 10; //基础口渴值
	public final float BASE_WEIGHT = 1; //基础重量值 1000g
	public final int BASE_GROW_SPEED = 200; //基础生长速度 
	public final float MAX_WEIGHT = 6*WEIGHT_FACTOR; //最大重量6kg
	/**
	 * Weight gain per growth step spreads the range MAX_WEIGHT minus BASE_WEIGHT over OLD_AGE in
	 * steps of BASE_GROW_SPEED, giving (6·WEIGHT_FACTOR − 1) / 168 per step.
	 */
	public final float INCREASE_WEIGHT = (MAX_WEIGHT-BASE_WEIGHT)/OLD_AGE*BASE_GROW_SPEED; //28分钟后 鸡重量到达最大值
	
	public final int BREEDING_COOLDOWN = 9600; //繁殖冷却
	
	/**
	 * This is the per-instance death age that setDieAge() may change, while getBaseDieAge() always
	 * returns the DIE_AGE constant.
	 */
	private float dieAge = DIE_AGE; //老死的年龄
	
	public static final int PRODUCT_COOLDOWN_TIME = 1200;//产物能力
	public static final int PRODUCT_PRODUCTION_INTERVAL = 2400;
	
	/**
	 * productCooldown counts down by one each server tick until it reaches zero, and
	 * productProductionTimer counts up until an egg is flagged, when it is reset to 0.
	 */
	private int productCooldown = 0;
	private int productProductionTimer = 0;
	
	private final ItemLike product = Items.EGG;
	/**
	 * getEconomic() multiplies this value by the synced weight.
	 */
	private final double BASE_ECONOMIC = 68;
	
	public static final float entityDimentionWidth = 0.8f;
	public static final float entityDimentionHeight = 0.8F;
	private final float factorForBabyDimension = 0.8f; //小鸡系数
	public static final float baseScale = 1.0F;
	
	/**
	 * This shared list is given to EGTemptGoal and is also returned by getPreferFoods().
	 */
	private static final List<Ingredient> preferFoods = List.of(Ingredient.of(Items.WHEAT_SEEDS),
			Ingredient.of(ModMeats.RAW_GUINEA_PIG_MEAT.get()),
			Ingredient.of(ModMeats.COOKED_GUINEA_PIG_MEAT.get()),
			Ingredient.of(ModMeats.RAW_MARMOT_MEAT.get()),
			Ingredient.of(ModMeats.COOKED_MARMOT_MEAT.get()));
	
	/**
	 * These classes are the prey that the NearestAttackableTargetGoal in registerGoals() will
	 * target.
	 */
	public static final List<Class<? extends LivingEntity>> attackAnimals = List.of(
			GuineaPig.class,
			Marmot.class
			);
	
	private static final EnvironmentType PREFERRED_ENVIRONMENT = 
	        EnvironmentType.GRASSLAND;

	/**
	 * A malus of −1 makes fire, water, cocoa and fences untraversable for pathfinding, while a
	 * malus of 0 leaves water edges free to walk. setPersistenceRequired() keeps the chicken from
	 * despawning naturally.
	 */
	public EGChicken(EntityType<? extends EGChicken> type, Level world) {
		super(type, world);
		this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0f);
        this.setPathfindingMalus(PathType.WATER, -1.0f);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0f);
        this.setPathfindingMalus(PathType.COCOA, -1.0f);
        this.setPathfindingMalus(PathType.FENCE, -1.0f);
        this.setPersistenceRequired();
        this.dieAge = DIE_AGE;
	}

	/**
	 * Drinking and special take precedence; after that the measured speed decides: up to 0.005
	 * gives idle, above 0.005 up to 0.05 gives walk, and above 0.05 gives chase. For example, a
	 * speed of 0.03 returns walk, and if the state was STATE_SPECIAL it is reset to STATE_IDLE
	 * first, so moving ends the special state.
	 */
	@Override
	public String getCurrentAnimationState() {
		float realSpeed = getCurrentRealMovementSpeed();
	    if(isDrinking()) {
	    	return "drink";
	    }
	    if(isSpecial()) {
	    	return "special";
	    }
	    if (realSpeed > 0.005f && realSpeed <= 0.05f) {
	    	//切换下落动画
	    	if((int)entityData.get(DATA_STATE_ID) == STATE_SPECIAL) {
	    		setDataStateId(STATE_IDLE);
	    	}
	        return "walk";
	    } else if (realSpeed > 0.05f) {
	    	//切换下落动画
	    	if((int)entityData.get(DATA_STATE_ID) == STATE_SPECIAL) {
	    		setDataStateId(STATE_IDLE);
	    	}
	    	return "chase";
	    }else if (realSpeed <= 0.005f) {
	    	return "idle";
	    } else if(isBreeing()) {
	    	return "walk";
	    } else if(isChase()) {
        	return "chase";
	    } else if(isFind()) {
	    	return "chase";
	    } else {
	        return "idle";
	    }
	}

	/**
	 * A lower priority number wins, so floating (0) preempts everything, and chasing and tempting
	 * share priority 1. The target selector picks prey separately from the movement goals.
	 */
	@Override
	protected void registerGoals() {
		/* 优先级0：漂浮 */
		this.goalSelector.addGoal(0, new FloatGoal(this));
		/* 优先级1：追踪 */
		this.goalSelector.addGoal(1, new ChasingGoal(this, 2.0D));
		/* 优先级1：诱惑 */
		this.goalSelector.addGoal(1, new EGTemptGoal(this, 1.25D, preferFoods, false));
		/* 优先级2：觅食 */
		
		Set<Block> edibleBlocks = Set.of(
			    Blocks.WHEAT
		);
		
		// Wheat is the only block this goal is given to look for.
		this.goalSelector.addGoal(2, new FindAndEatVegetables(this, 1.5D, edibleBlocks));
		/* 找水 */
		this.goalSelector.addGoal(3, new WalktoFindWaterGoal(this, 1.5D));
		/* 找吃的 */
		this.goalSelector.addGoal(4, new WalktoFindFoodGoal(this, 1.5D));
		/* 出生动画 */
		this.goalSelector.addGoal(5, new BornBabyGoal(this, 1.0D));
		/* 找partner */
		this.goalSelector.addGoal(6, new WalktoFindPartnerGoal(this, 1.3D));
		/* 优先级7：随机散步 */
		this.goalSelector.addGoal(7, new groundRandomWalkGoal(this, 0.8D));
		/* 优先级8：看玩家 */
		this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
		/* 优先级9：随机看 */
		this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
		/* 优先级2：攻击鼠鼠! */
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, attackAnimals, false, false));
	}
	
	/**
	 * Returning false for sweet berry bush and cactus damage means the chicken takes no damage
	 * from them; all other damage goes through EGMob.
	 */
	@Override
	public boolean hurt(DamageSource source, float amount) {
	    if (source.is(DamageTypes.SWEET_BERRY_BUSH) || source.is(DamageTypes.CACTUS)) {
	        return false;
	    }
	    return super.hurt(source, amount);
	}
	
	/**
	 * Runs only on the server, once per tick, from tick().
	 */
	@Override
	protected void serverTick() {
		tenSecTick++;
		// hungerTick is capped at 7200 and waterTick at 8400, so neither counter grows past its
		// cap.
		if(hungerTick < 2*60*60) {
			hungerTick++;
		}
		if(waterTick < 8400) {
			waterTick++;
		}
		
		// breedCoolDown is never floored and keeps falling below zero, which is why isInLove()
		// treats any value of 0 or less as ready.
		breedCoolDown--;
		productProductionTimer++;
		
		reduceHunger();
		reduceWater();
		
		checkAndApplyHealthDamage();
		
		if(productCooldown > 0) {
			productCooldown--;
		}
		
		// tenSecTick resets only once it exceeds 200, so aged() runs on every 201st tick.
		if(tenSecTick > 200) {
			tenSecTick=0;
			aged();
		}
		
		// An egg is flagged only when all of these hold: the timer has reached 2400, the cooldown
		// is at or below 0, no egg is already pending, the chicken is adult, and its hunger and
		// water both allow it. The timer restarts from 0 only when the flag is set.
		if((getProductProductionTimer()>=PRODUCT_PRODUCTION_INTERVAL) && getProductCooldown() <= 0 &&
		        !this.entityData.get(DATA_HAS_PRODUCT) && isAdult() && canProduceProduct() == true) {
			this.entityData.set(DATA_HAS_PRODUCT, true);
			this.setProductProductionTimer(0);
		}
	}
	
	@Override
	protected void clientTick() {
		
	}

	@Override
	protected ItemStack generateProduct() {
		// A baby yields null rather than an egg stack.
		if(this.isBaby()) return null;
		return new ItemStack(getProductItemLike());
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide()) {
	        this.clientTick();
	    } else {
	        this.serverTick();
	    }
	}
	
	@Override
	public void aiStep() {
		super.aiStep();
		Vec3 delta = this.getDeltaMovement();
		// 空中下落时减缓下落速度并切换到下落状态
	    if (!this.onGround() && delta.y < 0D) {
	    	entityData.set(DATA_STATE_ID, 6);
	        this.setDeltaMovement(delta.multiply(1D, 0.6D, 1D));
	    }else if((int)entityData.get(DATA_STATE_ID)==6) {
	    	entityData.set(DATA_STATE_ID, 0);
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
		this.entityData.set(DATA_HAS_PRODUCT, hasProduct);
	}

	@Override
	public boolean hasProduct() {
		return this.entityData.get(DATA_HAS_PRODUCT);
	}

	@Override
	protected boolean canProduceProduct() {
		if(this.isBaby()) return false;
		if(this.getDataHunger() >= 30 && 
				this.getDataWater() >= 30) return true;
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
	public void setDieAge(float newDieAge) {
		dieAge = newDieAge;
	}
	
	@Override
	public EntityDimensions getDimensions() {
		return this.getDimensions(Pose.STANDING);
	}
	
	/**
	 * Builds on EGMob's attribute set. A step height of 1.0 lets the chicken walk up full-block
	 * steps without jumping.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return EGMob.createMobAttributes()
				.add(Attributes.MAX_HEALTH, BASE_MAX_HEALTH)
				.add(Attributes.MOVEMENT_SPEED, BASE_SPEED)
				.add(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE)
				.add(Attributes.FOLLOW_RANGE, BASE_FOLLOW_RANGE)
				.add(Attributes.STEP_HEIGHT, 1.0D)
				.add(Attributes.SCALE, 1.0D);
	}
	
	@Override
	public double getEGScale() {
	    double weightFactor = 1.0D;
	    if (getGenome() != null) {
	        weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
	    }
	    // 正确计算：base_scale * weight_factor
	    double baseScale = getBaseScale();
	    double scale = baseScale * (weightFactor);
	    return scale;
	}
	
	/**
	 * Always returns false, so falls never hurt the chicken; aiStep() also slows its descent.
	 */
	public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
	    // 鸡不受摔落伤害
	    return false;
	}
	
	protected PathNavigation createNavigation(Level world) {
		// setCanFloat(true) lets the ground navigator keep steering while the chicken is in water.
		GroundPathNavigation gpn = new GroundPathNavigation(this, world);
		gpn.setCanFloat(true);
		return gpn;
	}
	
	@Override
	public boolean isInLove() {
		return breedCoolDown <= 0 && this.isAdult() && getThirsty()==0 && this.getHungry()==0 && entityData.get(DATA_STATE_ID) != 5;
	}
	
	/**
	 * 获取遗传信息（用于调试和显示）
	 */
	@Override
	public String getGeneticInfo() {
	    if (getGenome() == null) {
	        return "基因信息不可用";
	    }
	    
	    StringBuilder info = new StringBuilder();
	    info.append("=== 基因信息 ===\n");
	    
	    // 速度基因
	    float speed = getGenome().getPhenotypeValue(GeneType.SPEED);
	    info.append("速度: ").append(String.format("%.2f", speed));
	    info.append(" (").append(speed > GeneType.SPEED.getDefaultValue() * 1.2 ? "优秀" : 
	        speed < GeneType.SPEED.getDefaultValue() * 0.8 ? "较差" : "普通").append(")\n");
	    
	    // 重量基因
	    float weight = getGenome().getPhenotypeValue(GeneType.WEIGHT);
	    info.append("重量: ").append(String.format("%.2f", weight));
	    info.append(" (").append(weight > GeneType.WEIGHT.getDefaultValue() * 1.2 ? "重型" : 
	        weight < GeneType.WEIGHT.getDefaultValue() * 0.8 ? "轻型" : "普通").append(")\n");
	    
	    // 耐饿能力
	    float hungerResist = getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
	    info.append("耐饿能力: ").append(String.format("%.2f", hungerResist));
	    info.append(" (").append(hungerResist > 1.15f ? "优秀" : 
	        hungerResist < 0.95f ? "较差" : "普通").append(")\n");
	    
	    // 水分保持
	    float waterRetention = getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
	    info.append("水分保持: ").append(String.format("%.2f", waterRetention));
	    info.append(" (").append(waterRetention > 1.15f ? "优秀" : 
	        waterRetention < 0.95f ? "较差" : "普通").append(")\n");
	    
	    // 生长速度
	    float growthRate = getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
	    info.append("生长速度: ").append(String.format("%.2f", growthRate));
	    info.append(" (").append(growthRate > GeneType.GROWTH_RATE.getDefaultValue() * 1.2 ? "快速" : 
	        growthRate < GeneType.GROWTH_RATE.getDefaultValue() * 0.8 ? "缓慢" : "普通").append(")\n");
	    
	    // 适应性
	    float fitness = getGenome().getFitness();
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
	    // 基因组尚未初始化时先初始化
	    if (!geneticsInitialized || genome == null) {
	        initializeGenetics();
	    }
	    return genome;
	}
	
	/**
	 * 设置基因组，同步更新所有动态属性
	 */
	@Override
	public void setGenome(Genome genome) {
	    // Marking the genome as initialized stops the next getGenome() call from replacing it, and
	    // applyGeneticTraits() then recomputes the gene-based attributes from the new genome.
	    this.genome = genome;
	    setGeneticsInitialized(true);
	    
	    // 重新计算所有基于基因的属性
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
		this.entityData.set(DATA_HUNGER, hunger);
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
		if(isBreeding) {
			entityData.set(DATA_STATE_ID, 7);
		}else {
			entityData.set(DATA_STATE_ID, 0);
		}
	}

	@Override
	public boolean getIsBreeding() {
		return entityData.get(DATA_STATE_ID)==7;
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
		// Water is clamped to the range 0..getWaterHighValue(), so 120 becomes 100 and −5 becomes
		// 0, before updateThirsty() recomputes thirst.
		water = Math.min(getWaterHighValue(), Math.max(0, water));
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
		return this.breedCoolDown;
	}

	@Override
	public int getBaseProductProductionInterval() {
		return PRODUCT_PRODUCTION_INTERVAL;
	}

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
	
	@Override
	public void setCarryingPlayer(@Nullable Player player) {
	    this.carryingPlayerUUID = player != null ? player.getUUID() : null;
	}

	@Override
	@Nullable
	public Player getCarryingPlayer(Level level) {
	    if (carryingPlayerUUID != null && level != null) {
	        return level.getPlayerByUUID(carryingPlayerUUID);
	    }
	    return null;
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
        return SoundEvents.CHICKEN_AMBIENT;
    }

	@Override
	public void setTenSecTick(int tenSecTick) {
		this.tenSecTick = tenSecTick;
	}

	@Override
	public int getTenSecTick() {
		return tenSecTick;
	}
}
