/*
 * Defines the shared base for the mod's ecological animals: a mob whose age, weight, hunger,
 * water, behaviour state, product readiness and genetic factors live in synchronized entity data,
 * so client and server see the same values. A random or saved genome sets speed, weight, hunger
 * and water factors. These factors then scale movement speed, model scale, growth per step and
 * resource loss. Each server tick advances counters that periodically drain hunger and water, deal
 * starvation damage, roll the idle state, age the mob and ripen a product that players or
 * collectors take. Player interaction feeds, waters, carries or harvests the mob, and two helpers
 * pick an eco-zone chunk to head for and a direction to it.
 */
package com.evdetia.EcologicalGarden.common.entities.type;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.genetics.Genome;
import com.evdetia.EcologicalGarden.common.items.CageItem;
import com.evdetia.EcologicalGarden.common.items.meats.EGMeat;
import com.evdetia.EcologicalGarden.init.ModItems;

import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.ApiStatus;

public abstract class EGMob extends Mob implements Leashable {
    /**
     * Values stored in DATA_STATE_ID; only idle and special are switched here, by
     * randomStateChangeForIdle, while the other states are only read through the isX checks.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_WALKING = 1;
    public static final int STATE_CHASING = 2;
    public static final int STATE_WALK_TO_EAT = 3;
    public static final int STATE_FIND = 4;
    public static final int STATE_DRINK = 5;
    public static final int STATE_SPECIAL = 6;
    public static final int STATE_BREED = 7;


    /**
     * Spans in ticks at twenty per second: hunger drops every 7200 ticks (six minutes) and water
     * every 8400 ticks (seven minutes).
     */
    public static final int HUNGER_DROP_TIME = 6 * 60 * 20;
    public static final int WATER_DROP_TIME = 7 * 60 * 20;
    /**
     * Age thresholds in units of age, which aged() adds in steps rather than per tick: adult at
     * 72000, old at 216000 and the default death age 360000. OLD_AGE is also the span over which
     * the weight formulas spread growth.
     */
    public static final float ADULT_AGE = 1 * 60 * 60 * 20;
    public static final float OLD_AGE = 3 * 60 * 60 * 20;
    public float DIE_AGE = 5 * 60 * 60 * 20;

    public float SPEED_FACTOR = 1.0F;
    public float HUNGER_FACTOR = 1.0F;
    public float WATER_FACTOR = 1.0F;
    public float WEIGHT_FACTOR = 1.0F;
    public final float BASE_HUNGER = 10.0F;
    public final float BASE_WATER = 10.0F;
    public final float BASE_WEIGHT = 10.0F;
    public final int BASE_GROW_SPEED = 2000;
    /**
     * Field initializers run in textual order, so WEIGHT_FACTOR is still 1.0 here and MAX_WEIGHT
     * is 50 whatever genome is applied later.
     */
    public final float MAX_WEIGHT = 50.0F * WEIGHT_FACTOR;
    /**
     * Weight gained per aged() call is (50 - 10) / 216000 * 200, about 0.037, so going from the
     * base weight to the cap takes roughly 1080 calls when WEIGHT_FACTOR is 1.
     */
    public final float INCREASE_WEIGHT = (MAX_WEIGHT - BASE_WEIGHT) / (OLD_AGE - 0.0F) * 200.0F;
    public final int BREEDING_COOLDOWN = 6000;

    /**
     * Counters advanced by serverTick: hungerTick and waterTick stop at their drop times and are
     * reset by reduceHunger and reduceWater, and tenSecTick triggers the ten-second step once it
     * passes 200.
     */
    public int hungerTick = 0;
    public int waterTick = 0;
    public int tenSecTick = 0;
    /**
     * A counter declared in this class, which within this class hides any inherited field of the
     * same name; both tick() and serverTick() add to it, and the damage check reads it.
     */
    public int tickCount = 0;

    // 哺乳动物产品相关常量（恒定值）
    public static final int PRODUCT_COOLDOWN_TIME = 500000;
    /**
     * The production timer must reach this count, with the cooldown run out, before a product
     * appears; harvesting restarts the cooldown from getBaseProductCooldownTime(), not from these
     * constants.
     */
    public static final int PRODUCT_PRODUCTION_INTERVAL = 500000;

    // 哺乳动物产品相关计时器
    private int productCooldown = 0;
    private int productProductionTimer = 0;

    /**
     * Takes the value of DIE_AGE when the object is built; spawning and loading then set the die
     * age through setDieAge.
     */
    protected float dieAge = DIE_AGE;
    public int hungry = 0;
    public int thirsty = 0;
    public int breedCoolDown = 0;
    public EGMob partner;

    // 基因相关字段
    protected Genome genome;
    protected boolean geneticsInitialized = false;

    //同步数据
    protected static final EntityDataAccessor<Integer> DATA_STATE_ID = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.INT);
    /**
     * Hunger and water are integer scores that start at 100; feeding and drinking cap them at the
     * subclass high values, and the periodic drops floor them at 0.
     */
    protected static final EntityDataAccessor<Integer> DATA_HUNGER = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.INT);
    protected static final EntityDataAccessor<Float> DATA_AGE = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.FLOAT);
    protected static final EntityDataAccessor<Integer> DATA_WATER = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.INT);
    protected static final EntityDataAccessor<Float> DATA_WEIGHT = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.FLOAT);

    /**
     * Whether a product is ready to collect; serverTick sets it, and interactForProduct or
     * getProduct clears it.
     */
    protected static final EntityDataAccessor<Boolean> DATA_HAS_PRODUCT = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.BOOLEAN);

    //基因因子同步数据
    protected static final EntityDataAccessor<Float> DATA_SPEED_FACTOR = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.FLOAT);
    protected static final EntityDataAccessor<Float> DATA_HUNGER_FACTOR = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.FLOAT);
    protected static final EntityDataAccessor<Float> DATA_WATER_FACTOR = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.FLOAT);
    protected static final EntityDataAccessor<Float> DATA_WEIGHT_FACTOR = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.FLOAT);
    /**
     * Grow period is 1 while young and is set to 2 by aged() when the mob becomes adult; any
     * change makes both sides recompute dimensions.
     */
    protected static final EntityDataAccessor<Integer> DATA_GROW_PERIOD = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.INT);
    protected static final EntityDataAccessor<Float> DATA_GROWTH_FACTOR = SynchedEntityData.defineId(EGMob.class,
            EntityDataSerializers.FLOAT);

    // 载人相关字段
    protected UUID carryingPlayerUUID;

    // 生态区相关字段
    protected UUID bornEcoZoneUUID = null; // 记录生成时所在的生态区UUID

    /**
     * Timers are zeroed here; finalizeSpawn or readAdditionalSaveData later gives them spawn-time
     * or saved values.
     */
    public EGMob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        initTimers();
    }

    private void initTimers() {
        hungerTick = 0;
        waterTick = 0;
        tenSecTick = 0;
    }

    // 基因相关方法

    protected void initializeGenetics() {
        // Runs only on the server and only once per mob; a mob already flagged as initialized
        // keeps its genome, and a new genome is applied to the factors and speed at once.
        if (!this.level().isClientSide && !this.getGeneticsInitialized()) {
            this.setGenome(Genome.createRandomGenome(new Random()));
            this.setGeneticsInitialized(true);
            // 应用基因表型到属性
            applyGeneticTraits();
        }
    }

    public abstract Genome getGenome();

    public abstract void setGenome(Genome genome);

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder dataBuilder) {
        super.defineSynchedData(dataBuilder);
        // Starting values the mob has until finalizeSpawn or a save overwrites them: idle state,
        // hunger and water 100, weight 10, every factor 1 and grow period 1.
        dataBuilder.define(DATA_STATE_ID, STATE_IDLE);
        dataBuilder.define(DATA_HUNGER, 100);
        dataBuilder.define(DATA_AGE, 0.0F);
        dataBuilder.define(DATA_WATER, 100);
        dataBuilder.define(DATA_WEIGHT, 10.0F);
        dataBuilder.define(DATA_HAS_PRODUCT, false);
        dataBuilder.define(DATA_WEIGHT_FACTOR, 1.0F);
        dataBuilder.define(DATA_SPEED_FACTOR, 1.0F);
        dataBuilder.define(DATA_WATER_FACTOR, 1.0F);
        dataBuilder.define(DATA_HUNGER_FACTOR, 1.0F);
        dataBuilder.define(DATA_GROWTH_FACTOR, 1.0F);
        dataBuilder.define(DATA_GROW_PERIOD, 1);
    }


    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> data) {
        // Grow period changes when the mob becomes adult; refreshing here lets the client resize
        // the hitbox when the synced value arrives, not only the server.
        if (DATA_GROW_PERIOD.equals(data)) {
            this.refreshDimensions();
        }
        super.onSyncedDataUpdated(data);
    }

    // 这两个方法必须覆盖
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Each key written here is read back in readAdditionalSaveData under the same name; the
        // genome, carrying player and birth zone are written only when present.
        super.addAdditionalSaveData(tag);

        tag.putInt("HungerValue", this.entityData.get(DATA_HUNGER));
        tag.putFloat("Age", this.entityData.get(DATA_AGE));
        tag.putFloat("Weight", this.entityData.get(DATA_WEIGHT));
        tag.putInt("BreedCoolDown", this.getBreedCooldown());
        tag.putInt("WaterValue", this.entityData.get(DATA_WATER));
        tag.putInt("ProductCooldown", this.getProductCooldown()); // 保存哺乳动物产品冷却时间
        tag.putInt("ProductProductionTimer", this.getProductProductionTimer()); // 保存哺乳动物产品生产计时器
        tag.putBoolean("HasProduct", this.entityData.get(DATA_HAS_PRODUCT));
        tag.putFloat("DieAge", this.getDieAge());
        tag.putInt("GrowPeriod", this.entityData.get(DATA_GROW_PERIOD));
        tag.putInt("TenSecTick", this.getTenSecTick());
        tag.putInt("HungerDropTick", this.hungerTick);
        tag.putInt("WaterDropTick", this.waterTick);
        // 添加基因保存
        if (this.getGenome() != null) {
            tag.put("Genome", this.getGenome().toNBT());
        }
        // 保存载人信息
        if (this.carryingPlayerUUID != null) {
            tag.putUUID("CarryingPlayer", this.carryingPlayerUUID);
        }
        // 保存出生生态区UUID
        if (this.getBornEcoZoneUUID() != null) {
            tag.putUUID("bornEcoZoneUUID", this.getBornEcoZoneUUID());
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Behaviour state is not saved, so every loaded mob restarts idle. Missing integer and
        // float keys read as 0, so a save without these keys comes back with zero hunger and
        // water.
        this.entityData.set(DATA_STATE_ID, STATE_IDLE);
        this.entityData.set(DATA_HUNGER, tag.getInt("HungerValue"));
        this.entityData.set(DATA_AGE, tag.getFloat("Age"));
        this.entityData.set(DATA_WEIGHT, tag.getFloat("Weight"));
        this.setBreedCoolDown(tag.getInt("BreedCoolDown"));
        this.entityData.set(DATA_WATER, tag.getInt("WaterValue"));
        this.setProductCooldown(tag.getInt("ProductCooldown")); // 读取哺乳动物产品冷却时间
        this.setProductProductionTimer(tag.getInt("ProductProductionTimer")); // 读取哺乳动物产品生产计时器
        this.entityData.set(DATA_HAS_PRODUCT, tag.getBoolean("HasProduct"));
        this.entityData.set(DATA_GROW_PERIOD, tag.getInt("GrowPeriod"));
        this.setTenSecTick(tag.getInt("TenSecTick"));
        this.hungerTick = tag.getInt("HungerDropTick");
        this.waterTick = tag.getInt("WaterDropTick");
        // A save without a DieAge key falls back to the species base die age.
        setDieAge(tag.contains("DieAge") ? tag.getFloat("DieAge") : getBaseDieAge());

        // 读取基因，如果没有基因则生成基础基因
        if (tag.contains("Genome")) {
            // A saved genome is restored and its traits are applied; without one,
            // initializeGenetics rolls a random genome.
            this.setGenome(Genome.fromNBT(tag.getCompound("Genome")));
            this.setGeneticsInitialized(true);
            // 应用基因表型到属性（旧数据加载时重新计算）
            applyGeneticTraits();
        } else {
            this.initializeGenetics();
        }

        // 将基因表型同步到 DataTracker
        this.entityData.set(DATA_WEIGHT_FACTOR, getGenome().getPhenotypeValue(GeneType.WEIGHT));
        // Pushes the phenotype values into synced data again after either genome branch, so
        // getGenome() must be non-null at this point.
        this.entityData.set(DATA_SPEED_FACTOR, getGenome().getPhenotypeValue(GeneType.SPEED));
        this.entityData.set(DATA_WATER_FACTOR, getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE));
        this.entityData.set(DATA_HUNGER_FACTOR, getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE));
        this.entityData.set(DATA_GROWTH_FACTOR, getGenome().getPhenotypeValue(GeneType.GROWTH_RATE));

        // 在基因设置完成后调用，确保 SPEED_FACTOR 等值已更新
        updateHungry();
        // Runs after the genome so that updateThirsty sets movement speed from the new
        // SPEED_FACTOR; its 0.15 * factor replaces the value that applyGeneticTraits multiplied,
        // e.g. a factor of 1.2 gives 0.18.
        updateThirsty();
        refreshDimensions();

        // 读取载人信息
        if (tag.hasUUID("CarryingPlayer")) {
            this.carryingPlayerUUID = tag.getUUID("CarryingPlayer");
        }

        // 加载出生生态区UUID
        if (tag.hasUUID("bornEcoZoneUUID")) {
            this.setBornEcoZoneUUID(tag.getUUID("bornEcoZoneUUID"));
        }
        // Scale is set last because isBaby reads the age restored above; an adult with base scale
        // 1.0 and weight factor 1.2 gets scale 1.2.
        Objects.requireNonNull(this.getAttribute(Attributes.SCALE)).setBaseValue(this.getEGScale());
    }

    @Override
    @Deprecated
    @Nullable
    @ApiStatus.OverrideOnly
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {

        // Genetics come first, so the factor fields and synced factors are ready before speed and
        // scale are computed below.
        this.initializeGenetics();

        // Non-breeding spawns get a random age below 60% of the old age (under 129600 when the old
        // age is 216000) and no birth eco-zone; bred mobs keep whatever age and zone were set
        // before this call.
        if (spawnType != MobSpawnType.BREEDING) {
            this.entityData.set(DATA_AGE, random.nextFloat() * (getOldAge() * 0.6f));
            this.setBornEcoZoneUUID(null);
        }
        this.entityData.set(DATA_STATE_ID, STATE_IDLE);
        // nextInt excludes its upper bound, so hunger starts between the low value and one below
        // the high value; the low value must be below the high value or the call throws.
        this.entityData.set(DATA_HUNGER, random.nextInt(getHungerLowValue(), getHungerHighValue()));
        // Water starts at 70, 80 or 90.
        this.entityData.set(DATA_WATER, random.nextInt(7, 10) * 10);
        // Weight grows linearly with age from base to max over OLD_AGE; with the defaults, an age
        // of 108000 gives 10 + 40 * 0.5 = 30.
        this.entityData.set(DATA_WEIGHT, getBaseWeight() + (getMaxWeight() - getBaseWeight()) / OLD_AGE * this.entityData.get(DATA_AGE));

        // 初始化哺乳动物产品相关数据
        this.setProductCooldown((int) (random.nextFloat() * 800.0F));
        // Product timers start staggered: the cooldown under 800 ticks and the production timer
        // under 2400.
        this.setProductProductionTimer((int) (random.nextFloat() * 2400.0F));

        // The die age always restarts from the species base on spawn, bred or not.
        this.setDieAge(getBaseDieAge());
        this.setDataHasProduct(false);
        // 使用实时计算的 Scale
        this.getAttribute(Attributes.SCALE).setBaseValue(this.getEGScale());

        // Random offsets for the ten-second step and the hunger and water drops spread out mobs
        // spawned together, so their drains and ageing do not all land on the same tick.
        this.setTenSecTick((int) (random.nextFloat() * 200));
        this.setBreedCoolDown(0);

        hungerTick = random.nextInt(HUNGER_DROP_TIME);
        waterTick = random.nextInt(WATER_DROP_TIME);

        // As in loading, updateThirsty runs after genetics and resets movement speed to 0.15 *
        // SPEED_FACTOR.
        updateHungry();
        updateThirsty();
        refreshDimensions();

        // The inherited finalizeSpawn runs last, after every value above is set.
        return super.finalizeSpawn(level, difficulty, spawnType, spawnData);
    }

    /**
     * Scale follows the WEIGHT phenotype with no clamp and uses factor 1 without a genome; for a
     * baby with base scale 1.0, baby factor 0.5 and weight factor 1.2, the result is 0.6.
     */
    public double getEGScale() {
        double weightFactor = 1.0;

        if (getGenome() != null) {
            weightFactor = getGenome().getPhenotypeValue(GeneType.WEIGHT);
            // 不限制范围，允许 Scale 在极端范围内变化
        }

        double baseScale = this.isBaby() ? (this.getFactorForBabyDimension() * this.getBaseScale()) : this.getBaseScale();

        // 根据基因动态调整 Scale
        double scale = baseScale * weightFactor;

        return scale;
    }

    @Override
    public void tick() {
        super.tick();
        this.tickCount++;
    }

    protected void clientTick() {
        // 客户端载人逻辑 - 确保载人关系在客户端也能正常显示
        if (this.carryingPlayerUUID != null && !this.isPassenger()) {
            // Puts this mob back onto the remembered player on the client whenever it has come
            // off; startRiding with force set makes the mob the passenger of the player, so it
            // renders on them.
            Player player = this.getCarryingPlayer(this.level());
            if (player != null && player.isAlive()) {
                // 客户端重新同步载人关系，确保渲染正确
                this.startRiding(player, true);
            }
        }
    }

    protected void serverTick() {
        // Each call counts as one server tick: counters advance, a product may ripen, hunger and
        // water may drop, damage is checked, and every 201 calls the state is rolled and the mob
        // ages.
        tenSecTick++;
        // The drop counters stop at their drop times, so reduceHunger and reduceWater can test for
        // equality.
        if (hungerTick < HUNGER_DROP_TIME) {
            hungerTick++;
        }
        if (waterTick < WATER_DROP_TIME) {
            waterTick++;
        }
        // The breeding cooldown keeps falling below zero; isInLove only asks whether it is at or
        // below 0.
        breedCoolDown--;

        // 更新哺乳动物产品相关数据
        productProductionTimer++;
        if (productCooldown > 0) {
            productCooldown--;
        }

        // 检查是否应该生产产品
        if (this.getProductProductionTimer() >= PRODUCT_PRODUCTION_INTERVAL && 
            this.getProductCooldown() <= 0 &&
            !this.hasProduct() &&
            this.isAdult() &&
            this.canProduceProduct()) {
            // 无产品状态且没有等待拿取的产品，开始生产
            this.setDataHasProduct(true);
            // Production needs the timer at 500000, no cooldown left, no product waiting, an adult
            // (not old) mob and the subclass's permission; the timer then restarts from 0.
            this.entityData.set(DATA_HAS_PRODUCT, true);
            this.productProductionTimer = 0; // 重置生产计时器
        }

        this.tickCount++;

        // 调用饥饿和口渴减少方法
        reduceHunger();
        reduceWater();

        // 检查并应用健康值损失
        checkAndApplyHealthDamage();

        // tenSecTick reaches 201 before this fires, about ten seconds at 20 ticks per second.
        if (tenSecTick > 200) {
            tenSecTick = 0;
            randomStateChangeForIdle();
            aged();
        }
    }

    public void playAmbientSound() {

    }

    public boolean isChase() {
        return this.entityData.get(DATA_STATE_ID) == STATE_CHASING;
    }

    public boolean isWalkToEat() {
        return this.entityData.get(DATA_STATE_ID) == STATE_WALK_TO_EAT;
    }

    public boolean isIdle() {
        return this.entityData.get(DATA_STATE_ID) == STATE_IDLE;
    }

    public boolean isWalk() {
        return this.entityData.get(DATA_STATE_ID) == STATE_WALKING;
    }

    public boolean isFind() {
        return this.entityData.get(DATA_STATE_ID) == STATE_FIND;
    }

    public boolean isSpecial() {
        return this.entityData.get(DATA_STATE_ID) == STATE_SPECIAL;
    }

    public boolean isDrinking() {
        return this.entityData.get(DATA_STATE_ID) == STATE_DRINK;
    }

    public boolean isBreeing() {
        return this.entityData.get(DATA_STATE_ID) == STATE_BREED;
    }

    public void reduceHunger() {
        // Fires only on the tick when hungerTick reaches its cap. The loss is base * (2 - factor):
        // a factor of 1.2 removes 10 * 0.8 = 8, a factor of 0.5 removes 15, and a factor above 2
        // makes the loss negative, so hunger rises.
        if (!this.level().isClientSide && hungerTick == HUNGER_DROP_TIME) {
            hungerTick = 0;
            // 饥饿值损失：基础损失值 * (2 - 动物代谢因子)
            float hungerReduction = this.getBaseHunger() * (2.0f - this.getHungerFactor());
            // The cast after max truncates, so 100 - 8.5 becomes 91.
            int newHunger = (int) Math.max(0, this.entityData.get(DATA_HUNGER) - hungerReduction);
            this.entityData.set(DATA_HUNGER, newHunger);
            updateHungry();
        }
    }

    public void reduceWater() {
        // Same scheme as hunger on an 8400-tick cycle: a factor of 1.0 removes 10 water per cycle,
        // so a mob at 100 reaches 0 after ten cycles without drinking.
        if (!this.level().isClientSide && waterTick == WATER_DROP_TIME) {
            waterTick = 0;
            // 干渴值损失：基础损失值 * (2 - 动物代谢因子)
            float waterReduction = this.getBaseWater() * (2.0f - this.getWaterFactor());
            int newWaterValue = (int) Math.max(0, this.entityData.get(DATA_WATER) - waterReduction);
            this.entityData.set(DATA_WATER, newWaterValue);
            updateThirsty();
        }
    }

    /**
     * 检查并应用健康值损失
     * 当满足以下条件时，每秒损失1点生命值：
     * - 年龄超过死亡年龄
     * - 缺水 (dataWater <= 0)
     * - 饥饿 (dataHunger <= 0)
     */
    protected void checkAndApplyHealthDamage() {
        // The checks form an else-if chain, so at most one reason applies and old age is checked
        // first; 1 damage from the starvation source is then dealt whenever the counter is a
        // multiple of 20, once a second.
        boolean shouldTakeDamage = false;
        String damageReason = "";

        // 检查年龄
        if (this.getAge() >= this.getDieAge()) {
            shouldTakeDamage = true;
            damageReason = "年龄过大";
        }
        // 检查缺水
        else if (this.getDataWater() <= 0) {
            shouldTakeDamage = true;
            damageReason = "缺水";
        }
        // 检查饥饿
        else if (this.getDataHunger() <= 0) {
            shouldTakeDamage = true;
            damageReason = "饥饿";
        }

        // 如果需要扣血，每20 tick 扣一次
        if (shouldTakeDamage && this.tickCount % 20 == 0) {
            // 每秒扣血1点
            float damageAmount = 1.0f;

            // 使用 DamageSource 造成伤害
            // 使用 starve 作为伤害类型，水也是消耗的一部分
            this.hurt(this.damageSources().starve(), damageAmount);
        }
    }

    protected void updateHungry() {
        // hungry becomes 1 only strictly below the low value, so a mob exactly at the low value
        // counts as fed.
        this.hungry = this.entityData.get(DATA_HUNGER) < getHungerLowValue() ? 1 : 0;
    }

    protected void updateThirsty() {
        // Also resets movement speed on every call: a flat 0.1 at zero water, otherwise 0.15 times
        // SPEED_FACTOR, which overrides any speed set earlier by applyGeneticTraits.
        this.thirsty = this.entityData.get(DATA_WATER) < getWaterLowValue() ? 1 : 0;
        // 缺水时移动速度降低
        if (this.entityData.get(DATA_WATER) <= 0) {
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
        } else {
            // 基因影响移动速度
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.15 * SPEED_FACTOR);
        }
    }

    public void aged() {
        // Called once per ten-second step. Age grows by 2000 * (0.7 + 0.6 * growth rate): a growth
        // rate of 1.0 adds 2600, 0.5 adds 2000, and a mob without a genome adds 2000.
        float priorAge = this.entityData.get(DATA_AGE);
        float ageIncrease = getBaseGrowSpeed();

        // 生长速度受成长率基因影响
        if (this.getGenome() != null) {
            float growthRate = this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
            ageIncrease *= (0.7f + (growthRate * 0.6f));
        }

        this.entityData.set(DATA_AGE, priorAge + ageIncrease);

        // Weight rises by INCREASE_WEIGHT times WEIGHT_FACTOR each step and is capped at
        // getMaxWeight(); a factor of 1.5 adds about 0.056 per step.
        float priorWeight = this.entityData.get(DATA_WEIGHT);
        float newWeight = priorWeight + getIncreaseWeight() * WEIGHT_FACTOR;
        // The adult check below compares the age before and after this step, so scale and grow
        // period change once, on the step that crosses the adult age; a mob loaded as an adult
        // skips it and keeps the scale set at load.
        this.entityData.set(DATA_WEIGHT, Math.min(newWeight, getMaxWeight()));

        // 检查是否成长到成年阶段，只有在真正从baby变成adult时才更新scale
        if (this.entityData.get(DATA_AGE) >= getAdultAge() && priorAge < getAdultAge()) {
            // 从baby成长到adult，更新scale确保体积正确
            this.getAttribute(Attributes.SCALE).setBaseValue(this.getEGScale());
            // 触发成长更新，通知客户端
            this.entityData.set(DATA_GROW_PERIOD, 2);
            // 强制刷新实体尺寸，确保在客户端也能立即更新
            this.refreshDimensions();
        }
    }

    protected void randomStateChangeForIdle() {
        // Only idle and special mobs are rerolled, with even odds each way; other states are left
        // as they are.
        if (this.entityData.get(DATA_STATE_ID) == STATE_IDLE || this.entityData.get(DATA_STATE_ID) == STATE_SPECIAL) {
            if (random.nextInt(2) == 0) {
                this.entityData.set(DATA_STATE_ID, STATE_IDLE);
            } else {
                this.entityData.set(DATA_STATE_ID, STATE_SPECIAL);
            }
        }
    }

    public boolean isInLove() {
        // Ready to breed only with the cooldown at or below 0, adult (not old), neither hungry nor
        // thirsty, and not drinking.
        return this.breedCoolDown <= 0 && this.isAdult() && this.getThirsty() == 0 && this.getHungry() == 0 && this.getDataStateId() != STATE_DRINK;
    }

    public boolean canMate(EGMob partner) {
        // Requires the exact same runtime class, so two different subclasses never pair; only the
        // partner's readiness is checked here, not this mob's.
        return partner.getClass() == this.getClass() && partner.isInLove();
    }

    public void setBaby(boolean isBaby) {
        // Baby means age 0; grown means exactly the adult age, which isAdult accepts because its
        // lower bound is inclusive.
        if (isBaby) {
            this.entityData.set(DATA_AGE, 0.0F);
        } else {
            this.entityData.set(DATA_AGE, getAdultAge());
        }
        this.refreshDimensions();
    }

    public float getCurrentRealMovementSpeed() {
        // Horizontal speed only: motion (0.3, y, 0.4) gives 0.5 whatever y is.
        Vec3 motion = this.getDeltaMovement();
        if (motion == null) {
            return 0.0F;
        }
        double speedSquared = motion.x * motion.x + motion.z * motion.z;
        return (float) Math.sqrt(speedSquared);
    }

    public abstract void setGeneticsInitialized(boolean initialized);

    public abstract boolean getGeneticsInitialized();

    public abstract float getWeight();

    public abstract float getSpeedFactor();

    public abstract float getHungerFactor();

    public abstract float getWaterFactor();

    public abstract int getBaseProductProductionInterval();

    @Override
    public boolean isBaby() {
        // Age bands: baby below the adult age, adult from the adult age up to the old age, old
        // from the old age up to the die age, and dying strictly above the die age.
        return this.entityData.get(DATA_AGE) < getAdultAge();
    }

    // 检查是否是成年动物
    public boolean isAdult() {
        return this.entityData.get(DATA_AGE) >= getAdultAge() && this.entityData.get(DATA_AGE) < getOldAge();
    }

    // 检查是否是老年动物
    public boolean isOld() {
        return this.entityData.get(DATA_AGE) >= getOldAge() && this.entityData.get(DATA_AGE) < getDieAge();
    }

    // 检查是否即将死亡
    public boolean isDying() {
        return this.entityData.get(DATA_AGE) > getDieAge();
    }

    //状态
    public abstract void setDataStateId(int stateId);

    public abstract int getDataStateId();

    //饥饿度
    public abstract void setDataHunger(int hunger);

    public abstract int getDataHunger();

    public abstract float getAge();

    public abstract void setDataAge(float age);

    //配偶
    public abstract void setPartner(EGMob partner);

    public abstract EGMob getPartner();

    public abstract void setBreedCoolDown(int cooldown);

    public abstract void setIsBreeding(boolean breeding);

    public abstract boolean getIsBreeding();

    public abstract int getHungry();

    public abstract void setHungry(int hungry);

    public abstract int getDataWater();

    public abstract float getDataWeight();

    public abstract float getDataWeightFactor();

    public abstract float getDataWaterFactor();

    public abstract float getDataSpeedFacotr();

    public abstract float getDataHungerFactor();

    public abstract float getDataGrowthFactor();

    public abstract void setDataWater(int water);

    public abstract int getThirsty();

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Never removed for distance from players, and kept across unloads by custom persistence.
        return false;
    }

    public boolean requiresCustomPersistence() {
        return true;
    }

    public float getWalkTargetValue(BlockPos pos) {
        // The base walk target value is 0 for every position; subclasses override the two-argument
        // form, and checkSpawnRules accepts any spot scoring 0 or more.
        return this.getWalkTargetValue(pos, this.level());
    }

    public float getWalkTargetValue(BlockPos pos, LevelReader level) {
        return 0.0F;
    }

    public boolean checkSpawnRules(LevelAccessor level, MobSpawnType spawnType) {
        return this.getWalkTargetValue(this.blockPosition(), level) >= 0.0F;
    }

    public boolean isPathFinding() {
        // True while navigation still has a path to follow.
        return !this.getNavigation().isDone();
    }

    /**
     * The fly-time hooks return 0 and ignore writes in this class.
     */
    public int getRandomFlyTime() {
        return 0;
    }

    public void setRandomFlyTime(int randomFlyTime) {
    }

    public int getRandomFlyTimeThenReduce() {
        return 0;
    }

    public double getTick(Object object) {
        // Ignores its argument and returns this class's tick counter as a double.
        return this.tickCount;
    }

    protected boolean shouldStayCloseToLeashHolder() {
        return true;
    }

    protected double followLeashSpeed() {
        return 1.0;
    }

    protected void onLeashDistance(float distance) {
    }

    /**
     * 获取基因信息文本，用于调试和显示
     *
     * @return 基因信息字符串
     */
    public String getGeneticInfo() {
        // Builds multi-line text of phenotype values to two decimals; hunger and water resistance
        // also get a rating: above 1.15 is excellent, below 0.95 is poor and anything else is
        // normal, so 1.10 rates normal.
        if (this.getGenome() == null) {
            return "基因信息不可用";
        }

        StringBuilder info = new StringBuilder();
        info.append("=== 基因信息 ===\n");

        // 速度基因
        float speed = this.getGenome().getPhenotypeValue(GeneType.SPEED);
        info.append("速度: ").append(String.format("%.2f", speed)).append("\n");

        // 重量基因
        float weight = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        info.append("重量: ").append(String.format("%.2f", weight)).append("\n");

        // 耐饿基因
        float hungerResist = this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        info.append("耐饿能力: ").append(String.format("%.2f", hungerResist))
                .append(" (").append(hungerResist > 1.15f ? "优秀" : hungerResist < 0.95f ? "较差" : "普通").append(")\n");

        // 抗渴基因
        float waterRetention = this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);
        info.append("水分保持: ").append(String.format("%.2f", waterRetention))
                .append(" (").append(waterRetention > 1.15f ? "优秀" : waterRetention < 0.95f ? "较差" : "普通").append(")\n");

        // 成长率基因
        float growthRate = this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE);
        info.append("生长速度: ").append(String.format("%.2f", growthRate)).append("\n");

        // 适应性评分
        float fitness = this.getGenome().getFitness();
        info.append("适应性评分: ").append(String.format("%.2f", fitness)).append("/10.0\n");

        return info.toString();
    }

    public void applyGeneticTraits() {
        // Without a genome nothing changes, and every factor stays at 1.
        if (this.getGenome() == null) return;

        // 1. 更新 EGMob 基础因子 (作为参考，主要依赖 getter 方法)
        SPEED_FACTOR = this.getGenome().getPhenotypeValue(GeneType.SPEED);
        // Copies the phenotypes into the public factor fields that updateThirsty and aged() read.
        WEIGHT_FACTOR = this.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        HUNGER_FACTOR = this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE);
        WATER_FACTOR = this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE);

        // 2. 更新移动速度属性
        if (this.getAttribute(Attributes.MOVEMENT_SPEED) != null) {
            // Multiplies whatever base speed is current, so repeated calls compound: 0.15 with
            // factor 1.2 becomes 0.18, then 0.216. Loading and spawning call updateThirsty
            // afterwards, which sets it back to 0.15 times the factor.
            double baseSpeed = this.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue();
            double modifiedSpeed = baseSpeed * SPEED_FACTOR;
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(modifiedSpeed);
        }

        // 3. 更新同步数据，供客户端 AI 和逻辑使用
        this.entityData.set(DATA_WEIGHT_FACTOR, this.getGenome().getPhenotypeValue(GeneType.WEIGHT));
        // The synced copies let the client read the factors without holding the genome.
        this.entityData.set(DATA_SPEED_FACTOR, this.getGenome().getPhenotypeValue(GeneType.SPEED));
        this.entityData.set(DATA_WATER_FACTOR, this.getGenome().getPhenotypeValue(GeneType.THIRST_RESISTANCE));
        this.entityData.set(DATA_HUNGER_FACTOR, this.getGenome().getPhenotypeValue(GeneType.HUNGER_RESISTANCE));
        this.entityData.set(DATA_GROWTH_FACTOR, this.getGenome().getPhenotypeValue(GeneType.GROWTH_RATE));
    }

    /**
     * 获取动物偏好的环境类型
     * 不同物种返回不同的环境偏好
     * 返回null表示无特殊偏好
     */
    public abstract EnvironmentType getPreferredEnvironment();

    /**
     * 获取动物应该前往的目标区块位置
     * 在附近生态区内选择区块
     * @return 目标区块位置，如果没有合适的区块则返回null
     */
    @Nullable
    public ChunkPos getTargetChunkPosition() {
        // Only the server holds eco-zone data; clients get null.
        if (this.level().isClientSide || !(this.level() instanceof ServerLevel)) {
            return null;
        }

        ServerLevel serverLevel = (ServerLevel) this.level();
        // The zone lookup below is a static call on the manager class, while the best-chunk search
        // goes through this level's manager instance.
        EcoZoneManager ecoZoneManager = EcoZoneManager.get(serverLevel);

        // 获取当前位置的区块
        ChunkPos currentChunk = new ChunkPos(this.blockPosition());

        // 获取当前所在的生态区
        EcoZone nearbyEcoZone = EcoZoneManager.getNearbyEcoZone(currentChunk);
        // A mob outside every eco-zone gets no target.
        if (nearbyEcoZone == null) {
            return null; // 不属于任何生态区，不进行自动移动
        }

        EnvironmentType preferredEnv = this.getPreferredEnvironment();

        if (preferredEnv == null) {
            // 无特定偏好，从生态区中随机选择一个区块
            Set<ChunkPos> chunks = nearbyEcoZone.getChunks();
            if (chunks.isEmpty()) {
                return null;
            }
            // Picks a uniformly random chunk by skipping index entries in the set's iteration
            // order; e.g. with 5 chunks, index 3 yields the fourth.
            int index = new Random().nextInt(chunks.size());
            return chunks.stream().skip(index).findFirst().orElse(null);
        } else {
            // 有特定偏好，使用 getBestChunkForEnvironment
            return ecoZoneManager.getBestChunkForEnvironment(nearbyEcoZone, preferredEnv);
        }
    }

    /**
     * 获取从当前位置到目标区块的移动方向向量（简化版）
     * @param targetChunk 目标区块
     * @return 移动方向向量，如果无法计算则返回null
     */
    @Nullable
    public Vec3 getDirectionToTargetChunk(ChunkPos targetChunk) {
        // No chunk gives no direction.
        if (targetChunk == null) {
            return null;
        }

        // 获取目标区块中心的世界坐标
        BlockPos targetPos = new BlockPos(
            targetChunk.getMinBlockX() + 8,
            (int) this.getY(), // 保持当前Y坐标
            targetChunk.getMinBlockZ() + 8
        );

        // 获取当前位置
        Vec3 currentPos = this.position();

        // 计算目标方向
        Vec3 direction = new Vec3(
            targetPos.getX() - currentPos.x,
            0, // 不考虑Y轴移动
            targetPos.getZ() - currentPos.z
        );

        // Aims at the chunk's centre block (minimum corner plus 8 on x and z) at the mob's own
        // height and drops the vertical part; chunk (1, 0) targets x 24, z 8. Normalizing gives a
        // unit vector, or a zero vector when the mob is already almost at that point.
        return direction.normalize();
    }


    public abstract float getFactorForBabyDimension();

    public abstract double getBaseMaxHealth();

    public abstract double getBaseSpeed();

    public abstract double getBaseAttackDamage();

    public abstract double getBaseFollowRange();

    /**
     * 获取当前动画状态
     * 供客户端动画控制器使用
     * 子类返回特定的动画状态
     * @return 动画状态字符串
     */
    public abstract String getCurrentAnimationState();

    public abstract int getHungerLowValue();

    public abstract int getHungerHighValue();

    public abstract int getWaterLowValue();

    public abstract int getWaterHighValue();

    public abstract float getAdultAge();

    public abstract float getOldAge();

    public abstract float getDieAge();

    public abstract void setDieAge(float dieAge);

    protected abstract void setProductCooldown(int productCooldown);

    protected abstract void setProductProductionTimer(int productProductionTimer);

    public abstract float getBaseDieAge();

    public abstract EntityDimensions getDimensions();

    /**
     * Per-species defaults; subclasses override these getters to change hunger and water loss,
     * weights, growth and weight gain.
     */
    protected float getBaseHunger() {
        return BASE_HUNGER;
    }

    protected float getBaseWater() {
        return BASE_WATER;
    }

    protected float getBaseWeight() {
        return BASE_WEIGHT;
    }

    protected int getBaseGrowSpeed() {
        return BASE_GROW_SPEED;
    }

    protected float getMaxWeight() {
        return MAX_WEIGHT;
    }

    protected float getIncreaseWeight() {
        return INCREASE_WEIGHT;
    }

    public abstract void setTenSecTick(int tenSecTick);

    public abstract int getTenSecTick();

    public abstract int getBreedCooldown();

    public abstract int getBreedingCooldown();

    public abstract void setDataHasProduct(boolean hasProduct);

    protected abstract boolean canProduceProduct();

    /**
     * 处理玩家与哺乳动物的交互
     * 优先级：1. 客户端处理 2. 特殊物品 3. 载人逻辑 4. 喂食逻辑 5. 补水逻辑 6. 产品采集 7. 默认交互
     */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Handlers run in order and the first that applies returns, so an item that counts as food
        // never reaches the water or product steps.
        ItemStack stack = player.getItemInHand(hand);
        
        // 1. 客户端逻辑
        if (this.level().isClientSide()) {
            // The client side only gives quick feedback for sneak-clicks and the two tools; the
            // state changes are made by the server branch below.
            if (player.isShiftKeyDown() && hand == InteractionHand.MAIN_HAND) {
                // 客户端潜行交互预处理
                if (player.getItemInHand(InteractionHand.MAIN_HAND).is(ModItems.GENETIC_ANALYZER.get())
                        || player.getItemInHand(InteractionHand.MAIN_HAND).is(ModItems.BREEDING_ADVISOR.get())) {
                    return InteractionResult.SUCCESS;
                }
                
                // 客户端快速反馈
                if (!player.getPassengers().isEmpty()) {
                    player.ejectPassengers();
                    return InteractionResult.SUCCESS;
                }

                if (startRiding(player, true)) {
                    return InteractionResult.SUCCESS;
                }
            }
            
            // Non-baby mobs report success on the client for any other click, and babies fall
            // through to the default.
            if (!this.isBaby()) {
                return InteractionResult.SUCCESS;
            }
            return super.mobInteract(player, hand);
        }
        
        // --- 服务器端逻辑开始 ---

        // 2. 特殊物品检查优先 (笼子不处理交互)
        if (stack.getItem() instanceof CageItem) {
            // Cages and the two analysis tools return PASS so that the item's own use handles the
            // mob; the tool check reads the main hand even when the off hand triggered this call.
            return InteractionResult.PASS;
        }
        if (player.getItemInHand(InteractionHand.MAIN_HAND).is(ModItems.GENETIC_ANALYZER.get())
                || player.getItemInHand(InteractionHand.MAIN_HAND).is(ModItems.BREEDING_ADVISOR.get())) {
            return InteractionResult.PASS;
        }

        // 3. 载人逻辑 (潜行右键)
        if (player.isShiftKeyDown() && hand == InteractionHand.MAIN_HAND) {
            // Sneaking with the main hand toggles carrying: a player already carrying passengers
            // ejects them; otherwise this mob mounts the player, and the player is recorded so
            // that clientTick and saves can restore the link.
            if (!player.getPassengers().isEmpty()) {
                player.ejectPassengers();
                return InteractionResult.SUCCESS;
            }
            if (startRiding(player, true)) {
                this.setCarryingPlayer(player); // 确保 UUID 设置
                return InteractionResult.SUCCESS;
            }
        }

        // 4. 喂食逻辑
        List<Ingredient> preferFoods = this.getPreferFoods();
        // Feeding needs a non-empty hand and a non-empty preferred-food list from the subclass.
        if (preferFoods != null && !preferFoods.isEmpty() && !stack.isEmpty()) {
            boolean isPreferFood = false;
            boolean isCookedCounterpart = false;

            // 检查原版食物材料
            for (Ingredient ingredient : preferFoods) {
                if (ingredient.test(stack)) {
                    isPreferFood = true;
                    break;
                }
            }

            // 如果不是偏好食物，检查是否是熟肉的生肉版本
            if (!isPreferFood && stack.getItem() instanceof EGMeat meatItem && meatItem.isCooked()) {
                // A cooked meat from this mod also counts as food when its raw version matches a
                // preferred ingredient.
                ItemStack rawCounterpart = meatItem.getRawCounterpart();
                if (!rawCounterpart.isEmpty()) {
                    for (Ingredient ingredient : preferFoods) {
                        if (ingredient.test(rawCounterpart)) {
                            isPreferFood = true;
                            isCookedCounterpart = true;
                            break;
                        }
                    }
                }
            }

            if (isPreferFood) {
                // Restores twice the item's nutrition, or 6 when it has no food component, capped
                // at the high value; e.g. hunger 90 with nutrition 8 and a high value of 100 gives
                // 100.
                FoodProperties foodProperties = stack.get(DataComponents.FOOD);
                int nutrition = 3; // 默认回复量
                if (foodProperties != null) {
                    // 只使用 nutrition，忽略 saturation（饱和度）
                    nutrition = foodProperties.nutrition();
                }

                // 将回复量乘以 2 恢复食量
                int hungerRestore = nutrition * 2;

                int newHunger = Math.min(this.getDataHunger() + hungerRestore, this.getHungerHighValue());
                this.setDataHunger(newHunger);

                // Creative players keep the item; in survival, one is taken from the stack.
                if (!player.isCreative()) {
                    stack.shrink(1);
                }
                level().playSound(null, this.getX(), this.getY(), this.getZ(),
                        SoundEvents.GENERIC_EAT, this.getSoundSource(), 1.0F, 1.0F);
                return InteractionResult.SUCCESS;
            }
        }

        // 5. 补水逻辑
        if (!stack.isEmpty()) {
            // A water bucket restores 50 and returns an empty bucket; a water potion restores 20
            // and returns a glass bottle; any other item restores 0 and falls through.
            int waterRestore = 0;
            ItemStack resultStack = ItemStack.EMPTY;

            if (stack.getItem() == Items.WATER_BUCKET) {
                waterRestore = 50;
                resultStack = new ItemStack(Items.BUCKET);
            } else if (stack.getItem() == Items.POTION && stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).is(Potions.WATER)) {
                waterRestore = 20;
                resultStack = new ItemStack(Items.GLASS_BOTTLE);
            }

            if (waterRestore > 0) {
                // Capped at the high value; e.g. water 60 plus a bucket, with a high value of 100,
                // gives 100.
                int newWater = Math.min(this.getDataWater() + waterRestore, this.getWaterHighValue());
                this.setDataWater(newWater);

                if (!player.isCreative()) {
                    stack.shrink(1);
                    // The empty container goes into the inventory, or is dropped at the player
                    // when the inventory is full; creative players keep the full item and get no
                    // container.
                    if (!resultStack.isEmpty() && !player.getInventory().add(resultStack)) {
                        player.drop(resultStack, false);
                    }
                }
                level().playSound(null, this.getX(), this.getY(), this.getZ(),
                        SoundEvents.GENERIC_DRINK, getSoundSource(), 1.0F, 1.0F);
                return InteractionResult.SUCCESS;
            }
        }

        // 6. 产品采集逻辑
        if (!this.isBaby()) {
            // Adult and old mobs try to hand over a product; CONSUME marks the click as used when
            // one was given, and otherwise the default interaction runs.
            boolean success = this.interactForProduct(player);
            if (success) {
                return InteractionResult.CONSUME;
            }
        }

        // 7. 默认交互
        return super.mobInteract(player, hand);
    }

    /**
     * 与家畜交互，获得产品
     * @param player 交互的玩家
     * @return 交互是否成功
     */
    public boolean interactForProduct(Player player) {
        // Needs the synced ready flag and an expired cooldown. After a non-empty product is given,
        // the flag clears, the cooldown restarts at the species value and the production timer
        // returns to 0. A null or empty product leaves everything unchanged and reports false.
        if (this.entityData.get(DATA_HAS_PRODUCT) && this.getProductCooldown() <= 0) {
            ItemStack productStack = this.generateProduct();
            if (productStack != null && !productStack.isEmpty()) {
                // 只有存在玩家时才给予物品
                if (player != null) {
                    // A full inventory drops the product at the player instead of losing it.
                    if (!player.getInventory().add(productStack)) {
                        player.drop(productStack, false);
                    }
                }
                // 重置产品状态
                this.entityData.set(DATA_HAS_PRODUCT, false);
                // 开始长期冷却
                this.setProductCooldown(this.getBaseProductCooldownTime());
                this.setProductProductionTimer(0); // 重置生产计时器

                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 获取动物生产的产品
     * 返回产品ItemStack，如果没有产品则返回null
     * 此方法由产品采集器调用，不依赖玩家交互
     * @return 产品ItemStack，如果没有产品或冷却时间未结束则返回null
     */
    @Nullable
    public ItemStack getProduct() {
        // Same reset as interactForProduct but with no player: the product is returned to the
        // caller, which must place it, and null means nothing was ready.
        if (this.hasProduct() && this.getProductCooldown() <= 0) {
            ItemStack productStack = this.generateProduct();
            if (productStack != null && !productStack.isEmpty()) {
                // 重置产品状态
                this.entityData.set(DATA_HAS_PRODUCT, false);
                // 开始长期冷却
                this.setProductCooldown(this.getBaseProductCooldownTime());
                this.setProductProductionTimer(0); // 重置生产计时器

                return productStack;
            }
        }
        return null;
    }





    /**
     * 生成动物产品的具体实现
     * 子类需要根据具体产品实现此方法
     * @return 产品ItemStack，如果无法生成则返回null
     */
    @Nullable
    protected abstract ItemStack generateProduct();

    public abstract double getEconomic();

    public abstract List<Ingredient> getPreferFoods();

    public abstract int getProductCooldown();

    public abstract int getProductProductionTimer();

    public abstract int getBaseProductCooldownTime();


    protected abstract ItemLike getProductItemLike();

    public abstract float getBaseDimensionWidth();

    public abstract float getBaseDimensionHeight();

    public abstract UUID getBornEcoZoneUUID();

    public abstract void setBornEcoZoneUUID(UUID bornEcoZoneUUID);

    public abstract boolean hasProduct();

    /**
     * 获取生产计时进度
     * 用于渲染层显示进度条
     */
    public float getProductProductionProgress() {
        // Fraction of the production interval elapsed, read from the private timer: 250000 ticks
        // gives 0.5. The timer keeps counting while the other production conditions fail, so the
        // value can exceed 1.
        return (float) this.productProductionTimer / PRODUCT_PRODUCTION_INTERVAL;
    }


    public abstract float getBaseScale();

    public abstract void setCarryingPlayer(@Nullable Player player);

    @Nullable
    public abstract Player getCarryingPlayer(Level level);
}
