/*
 * Pairs two mobs that are in love and drives them together until one of them may give birth.
 * canUse finds a free partner and links both mobs to each other as partners, with the breeding
 * flag set on both. tick checks that the link is still mutual, may switch to a closer free
 * partner, and steers both mobs toward each other. It counts ticks spent close together and calls
 * breed once enough have passed. The birth roll, the offspring genome and the mutation rate are
 * all scaled by the eco zone's value for the mob's preferred environment. stop clears only the
 * links that still point at this pairing.
 */
package com.evdetia.EcologicalGarden.ai.goal;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentCalculator;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import com.evdetia.EcologicalGarden.common.genetics.GeneticsSystem;
import com.evdetia.EcologicalGarden.common.genetics.Genome;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BornBabyGoal extends Goal {
    /**
     * Non-combat search that ignores line of sight and limits candidates to within 8 blocks of the
     * mob.
     */
    private static final TargetingConditions PARTNER_TARGETING;
    protected final EGMob animal;
    private final Class<? extends EGMob> partnerClass;
    protected final Level level;
    @Nullable
    protected EGMob partner;
    /**
     * Ticks spent within reach of the partner; breeding starts at 60, and canContinueToUse ends
     * the goal at 120.
     */
    private int loveTime;
    private final double speedModifier;

    /**
     * Counts down once per canUse call, so the partner search runs once every 41 calls.
     */
    private int goalCoolDown;

    /**
     * Same 41-tick rhythm for the search for a closer partner inside tick.
     */
    private int closerCheckCoolDown;

    private int ecoZoneCheckCoolDown;

    /**
     * Ticks until both mobs are pathed toward each other again; start sets it to 0 so the first
     * tick moves at once.
     */
    private int lastMoveToNow;

    public BornBabyGoal(EGMob animal, double speedModifier) {
        // With no class given, candidates must share the mob's own runtime class.
        this(animal, speedModifier, animal.getClass());
    }

    public BornBabyGoal(EGMob animal, double speedModifier, Class<? extends EGMob> partnerClass) {
        this.loveTime = 0;
        this.animal = animal;
        this.level = animal.level();
        this.partnerClass = partnerClass;
        this.speedModifier = speedModifier;
        // MOVE and LOOK keep goals that need the same flags from running alongside this one.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        this.goalCoolDown=40;
        this.ecoZoneCheckCoolDown=200;
        this.closerCheckCoolDown=40;
        this.lastMoveToNow=0;
    }

    public boolean canUse() {
        // Each call while the counter is above zero only decrements it. From 40, the 41st call
        // does the real check and resets it.
        if(this.goalCoolDown>0)
        {
            goalCoolDown--;
            return false;
        }
        this.goalCoolDown=40;
        // A mob already breeding or already holding a partner is left alone, so a link made by the
        // other mob's goal is not overwritten here.
        if (!this.animal.isInLove() || this.animal.getIsBreeding()||this.animal.getPartner()!=null) {
            return false;
        } else {
            // getFreePartner already links both sides and sets both breeding flags before start
            // runs.
            this.partner=getFreePartner(10);
            return this.partner!=null;
        }
    }

    public boolean canContinueToUse() {
        if (this.partner==null||!this.partner.isAlive()||!this.animal.isAlive()) return false;
        // All of these must hold: both mobs breeding and in love, fewer than 120 ticks together,
        // and a link that still points both ways.
        boolean canContinue = this.animal.getPartner().isBreeing()&&this.animal.isBreeing()&&this.animal.partner.isInLove()&&this.animal.isInLove()&& this.loveTime < 120 &&this.animal.getPartner()==this.partner&&this.partner.getPartner()==this.animal;
        return canContinue;
    }

    public void start() {
        // Restores the two-way link if one side was changed between canUse and start.
        if(this.partner.getPartner()!=this.animal||this.animal.getPartner()!=this.partner){this.partner.setPartner(this.animal);this.animal.setPartner(this.partner);}
        this.lastMoveToNow = 0;
    }

    public void stop() {
        // 动物自身状态重置
        if (this.animal.isAlive()) {
            this.animal.setIsBreeding(false);
            // The mob's link is cleared only if it still points at this partner, so a newer
            // pairing is kept.
            if (this.animal.getPartner() == this.partner) {
                this.animal.setPartner(null);
            }
        }

        // 伴侣状态重置
        if (this.partner != null && this.partner.isAlive() && this.partner.getPartner() == this.animal) {
            this.partner.setIsBreeding(false);
            this.partner.setPartner(null);
        }

        // 实体行为重置
        this.animal.getNavigation().stop();

        this.partner = null;
        this.loveTime = 0;
        this.lastMoveToNow = 0;
    }
    /**
     * True only when the partner is alive and each mob's getPartner returns the other.
     */
    private boolean validatePartnership() {
        if (partner == null || !partner.isAlive()) return false;

        // 双向状态验证
        boolean partnershipValid = animal.getPartner() == partner &&
                partner.getPartner() == animal;

        return partnershipValid;
    }

    public void tick() {
        // 伴侣绑定校验
        if (!validatePartnership()) {
            stop();
            return;
        }
        // Every 41 ticks a strictly closer free mob replaces the partner, and switchToNewPartner
        // resets loveTime to 0.
        if(this.closerCheckCoolDown<=0){
            EGMob newPartner = findCloserPartner();
            if (newPartner != null) {
                switchToNewPartner(newPartner);
            }
            this.closerCheckCoolDown=40;
        }else{
            this.closerCheckCoolDown--;
        }
        // 每隔一段时间双方互相靠近
        if (this.lastMoveToNow <= 0) {
            this.animal.getLookControl().setLookAt(this.partner, 10.0F, this.animal.getMaxHeadXRot());
            this.animal.getNavigation().moveTo(this.partner, this.speedModifier);
            // The partner is steered too, but only while it still points back at this mob.
            if(this.partner.getPartner()==this.animal){
                this.partner.getLookControl().setLookAt(this.animal, 10.0F, this.partner.getMaxHeadXRot());
                this.partner.getNavigation().moveTo(this.animal, this.speedModifier);
            }
            this.lastMoveToNow = 40;
        } else {
            this.lastMoveToNow--;
        }

        // 足够接近时累计求爱时间
        if (this.animal.distanceToSqr(this.partner) < (this.animal.getDimensions().width() + 1.5) * (this.animal.getDimensions().width() + 1.5)) {
            this.loveTime++;
            // This fires on every close tick from 60 onward, until canContinueToUse fails.
            if (this.loveTime >= 60) {
                this.breed();
            }
        }
    }
    @Nullable
    private EGMob getFreePartner(int ecoZoneCheckChance) {
    // One lock shared by every instance, so two goals cannot claim the same candidate in the same
    // pass.
    synchronized (BornBabyGoal.class) { // 类级别的锁，确保所有实例之间的同步
        // The box reaches 8 blocks past the bounding box, and PARTNER_TARGETING also excludes this
        // mob itself.
        List<? extends EGMob> nearAnimals = this.level.getNearbyEntities(
        this.partnerClass,
        PARTNER_TARGETING,
        this.animal,
        this.animal.getBoundingBox().inflate(8.0));


        for (EGMob possiblePartner : nearAnimals) {
            // The first candidate in list order that passes wins, not the nearest.
            // isPartnerAlreadyTaken skips anyone another nearby mob already points at.
            if ((possiblePartner != null) &&
                this.animal.canMate(possiblePartner) &&
                possiblePartner.isInLove() &&
                !possiblePartner.getIsBreeding() &&
                possiblePartner.getPartner() == null &&
                !isPartnerAlreadyTaken(possiblePartner, nearAnimals)) {
                // 找到第一个可用的伴侣就立即配对
                possiblePartner.setIsBreeding(true);
                // Both sides are linked inside the lock, so the next goal scanning sees this
                // candidate as taken.
                possiblePartner.setPartner(this.animal);
                this.animal.setIsBreeding(true);
                this.animal.setPartner(possiblePartner);
                // Also stored here so this.partner is set even before canUse assigns the return
                // value.
                this.partner = possiblePartner;

                return possiblePartner;

            }
        }

        return null;
    }
}

    /**
     * Runs only on the server with eco zone data loaded. It returns the nearest reachable free
     * mate anywhere in the zone near the mob's chunk, already linked both ways, or null.
     */
    @Nullable
    private EGMob findPartnerInEcoZone() {
        Level level = animal.level();

        if (!(level instanceof ServerLevel)) {
            return null;
        }

        if (!EcoZoneManager.isEcoZoneDataAvailable()) {
            return null;
        }

        // 获取当前区块位置
        ChunkPos currentChunk = new ChunkPos(animal.blockPosition());

        // 检查当前区块附近是否有生态区域
        EcoZone nearbyEcoZone = EcoZoneManager.getNearbyEcoZone(currentChunk);

        if (nearbyEcoZone == null) {
            return null;
        }

        // 获取生态区域中的所有区块
        Set<ChunkPos> ecoZoneChunks = nearbyEcoZone.getChunks();
        // 在生态区域内寻找可配对的个体
        EGMob nearestPartner = null;
        double nearestDistance = Double.MAX_VALUE;
        for (ChunkPos chunkPos : ecoZoneChunks) {
            int animalY = animal.blockPosition().getY();
            // Each chunk is probed around its centre at the mob's height. A one-block box grown by
            // 16 on every side covers 33 blocks on each axis.
            BlockPos chunkCenter = chunkPos.getWorldPosition().offset(8, animalY, 8);

            // 在区块中心附近寻找可配对的个体
            List<? extends EGMob> potentialPartners = level.getNearbyEntities(
            partnerClass,
            TargetingConditions.forNonCombat().range(16.0).ignoreLineOfSight(),
            null,
            new AABB(chunkCenter).inflate(16.0, 16.0, 16.0)
            );

            for (EGMob potentialPartner : potentialPartners) {
                if (potentialPartner != null && potentialPartner != animal &&
                    animal.canMate(potentialPartner) &&
                    potentialPartner.isInLove() &&
                    !potentialPartner.getIsBreeding()&&
                    potentialPartner.getPartner() == null &&
                    isPartnerReachable(potentialPartner)) {

                    // 计算距离
                    double distance = animal.distanceToSqr(potentialPartner);
                    // Neighbouring chunk boxes overlap and can return the same mob twice; keeping
                    // only a strictly smaller distance makes repeats harmless.
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearestPartner = potentialPartner;
                    }
                }
            }
        }

        // 如果找到伴侣，立即标记为正在繁殖并返回
        if (nearestPartner != null) {
            // Linking happens only after the full scan, so only the nearest candidate is claimed.
            nearestPartner.setIsBreeding(true);
            nearestPartner.setPartner(this.animal);
            this.animal.setIsBreeding(true);
            this.animal.setPartner(nearestPartner);
        }

        return nearestPartner;
    }

    /**
     * 检查伴侣是否可以到达
     */
    private boolean isPartnerReachable(EGMob partner) {
        // 检查是否有路径可以到达伴侣
        return this.animal.getNavigation().createPath(partner, 1) != null;
    }

    /**
     * Returns a free, reachable mate strictly closer than the current partner, or null. Ties keep
     * the current partner.
     */
    @Nullable
    private EGMob findCloserPartner() {
        if (this.partner == null) {
            return null;
        }

        double currentDistance = this.animal.distanceToSqr(this.partner);
        EGMob closerPartner = null;
        double closestDistance = currentDistance;

        // The box spans 16 blocks, but PARTNER_TARGETING still rejects candidates beyond its
        // 8-block range.
        List<? extends EGMob> nearAnimals = this.level.getNearbyEntities(
        this.partnerClass,
        PARTNER_TARGETING,
        this.animal,
        this.animal.getBoundingBox().inflate(16.0) // 扩大搜索范围以找到更好的选择
        );

        for (EGMob possiblePartner : nearAnimals) {
            if ((possiblePartner != null) && (possiblePartner != this.partner) &&
            (possiblePartner != this.animal) &&
            this.animal.canMate(possiblePartner) &&
            possiblePartner.isInLove() &&
            !possiblePartner.getIsBreeding() &&
            possiblePartner.getPartner() == null) {

                // 检查这个替代伴侣是否可以到达
                if (isPartnerReachable(possiblePartner)) {
                    double distance = this.animal.distanceToSqr(possiblePartner);
                    // closestDistance starts at the current partner's squared distance, so only a
                    // better match replaces it.
                    if (distance < closestDistance) {
                        closestDistance = distance;
                        closerPartner = possiblePartner;
                    }
                }
            }
        }

        return closerPartner;
    }

    /**
     * The old partner is released only if it still points back here. This mob's breeding flag
     * stays set because it is already true while paired.
     */
    private void switchToNewPartner(EGMob newPartner) {
        // 重置原伴侣状态
        if (this.partner != null && this.partner.isAlive() && this.partner.getPartner() == this.animal) {
            this.partner.setIsBreeding(false);
            this.partner.setPartner(null);
        }

        // 设置新伴侣
        newPartner.setIsBreeding(true);
        newPartner.setPartner(this.animal);
        this.animal.setPartner(newPartner);
        this.partner = newPartner;
        this.loveTime = 0; // 重置求爱时间
    }

    /**
     * True if any mob in the list other than this one already has the candidate as its partner.
     */
    private boolean isPartnerAlreadyTaken(EGMob partner, List<? extends EGMob> nearAnimals) {
        // 检查这个伴侣是否已经被其他个体选中
        for (EGMob otherAnimal : nearAnimals) {
            if (otherAnimal != this.animal && otherAnimal.getPartner() == partner) {
                return true;
            }
        }
        return false;
    }

    protected void breed() {

        // The cast assumes server-side execution.
        this.spawnChildFromBreeding((ServerLevel) this.level, this.partner);

    }


    /**
     * Rolls the birth chance. On failure both parents get a cooldown and no baby appears. On
     * success it creates a baby of the partner's entity type near the partner, with a mixed
     * genome, then starts the full cooldown on both parents and shows hearts.
     */
    protected void spawnChildFromBreeding(Level level, EGMob partner) {
        if (!(level instanceof ServerLevel)) {
            return;
        }
        ServerLevel serverLevel = (ServerLevel) level;
        EcoZoneManager.get(serverLevel);
        ChunkPos chunkPos = new ChunkPos(this.animal.blockPosition());
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(chunkPos);

        float breedingChance = calculateBreedingChance(serverLevel);

        // A failed roll with a chance of 0.4 sets the full cooldown; with a chance of 0.7 it sets
        // half of it.
        if (serverLevel.random.nextFloat() > breedingChance) {
            int cooldownTime = breedingChance < 0.5F ? this.animal.getBreedingCooldown() : this.animal.getBreedingCooldown() / 2;
            this.animal.setBreedCoolDown(cooldownTime);
            this.partner.setBreedCoolDown(cooldownTime);
            return;
        }

        // The baby's type comes from the partner, which can differ from this mob when partnerClass
        // is broader.
        EntityType<EGMob> sonType=(EntityType<EGMob>) partner.getType();
        EGMob baby = sonType.create(serverLevel);
        if (baby == null) {
            return;
        }
        Vec3 parentPos = partner.position();
        // 随机偏移位置以避免幼崽重叠
        double offsetX = serverLevel.random.nextDouble() * 1.6 - 0.8;
        double offsetZ = serverLevel.random.nextDouble() * 1.6 - 0.8;

        baby.setPos(parentPos.x + offsetX, parentPos.y, parentPos.z + offsetZ);

        Genome parent1Genome = this.animal.getGenome();
        Genome parent2Genome = this.partner.getGenome();

        // A missing genome is replaced by a default one built for that parent's class, so the
        // crossover always gets two genomes.
        if (parent1Genome == null) {
            parent1Genome = GeneticsSystem.createDefaultGenome(this.animal.getClass());
        }
        if (parent2Genome == null) {
            parent2Genome = GeneticsSystem.createDefaultGenome(this.partner.getClass());
        }

        float baseMutationRate = 0.1F;
        // 计算生态区域环境值对突变率的影响
        float environmentMutationModifier = calculateEnvironmentMutationModifier();
        // With an environment value of 30 the modifier is 1.5, so the rate becomes 0.1 × 1.5 =
        // 0.15.
        float finalMutationRate = baseMutationRate * environmentMutationModifier;

        Random random = new Random();
        // The seed comes from the level's random source, so the genetics draw follows that source.
        random.setSeed(serverLevel.random.nextLong());
        Genome offspringGenome = GeneticsSystem.createOffspringGenome(parent1Genome, parent2Genome, random, finalMutationRate);

        baby.setGenome(offspringGenome);
        baby.setGeneticsInitialized(true);
        baby.applyGeneticTraits();

        baby.setDataAge(0.0F);

        baby.setPersistenceRequired();

        // Babies born outside any eco zone keep a null zone id.
        baby.setBornEcoZoneUUID(ecoZone==null?null:ecoZone.getZoneId());

        // Called after the genome is applied and before the hunger is set, so that value replaces
        // the one finalizeSpawn gives.
        baby.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(baby.blockPosition()), MobSpawnType.BREEDING, null);

        // Set after finalizeSpawn, which gives every spawn a random hunger. The starting hunger is
        // 80, 90 or 100, because nextInt's upper bound is exclusive.
        baby.setDataHunger(serverLevel.random.nextInt(8,11)*10);

        serverLevel.addFreshEntity(baby);
        // Both parents get the cooldown read from this mob, not from the partner.
        this.animal.setBreedCoolDown(this.animal.getBreedingCooldown());
        this.partner.setBreedCoolDown(this.animal.getBreedingCooldown());

        spawnHeartParticles(serverLevel, this.animal);
        spawnHeartParticles(serverLevel, this.partner);
    }

    /**
     * Sends five heart particles spread across the mob's width, starting at half its height and
     * rising up to 0.4 more.
     */
    private void spawnHeartParticles(ServerLevel serverLevel, EGMob animal) {
        Vec3 pos = animal.position();
        for (int i = 0; i < 5; ++i) {
            double particleX = pos.x + (serverLevel.random.nextDouble() - 0.5) * animal.getBbWidth();
            double particleY = pos.y + animal.getBbHeight() / 2.0F + serverLevel.random.nextDouble() * 0.4;
            double particleZ = pos.z + (serverLevel.random.nextDouble() - 0.5) * animal.getBbWidth();
            serverLevel.sendParticles(ParticleTypes.HEART, particleX, particleY, particleZ, 1, 0.02, 0.02, 0.02, 0.0);
        }
    }

    /**
     * Chance is 0.1 outside any zone and 1.0 when the mob has no preferred environment. Otherwise
     * it scales linearly with the zone's value for that environment, reaching 1.0 at 60.
     */
    private float calculateBreedingChance(ServerLevel level) {
        EcoZoneManager.get(level);
        ChunkPos chunkPos = new ChunkPos(this.animal.blockPosition());
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(chunkPos);

        if (ecoZone == null) {
            return 0.1F;
        }

        // Environment values are computed here before they are read. The mutation modifier later
        // reads the same zone in the same birth.
        EnvironmentCalculator.calculateEnvironment(level, ecoZone);

        EnvironmentType suitableEnvironment = this.animal.getPreferredEnvironment();
        if (suitableEnvironment == null) {
            return 1.0F;
        }

        int environmentValue = ecoZone.getEnvironment().getEnvironmentValue(suitableEnvironment);

        float breedingChance;
        if (environmentValue >= 60) {
            breedingChance = 1.0F;
        } else {
            // A value of 30 gives 0.1 + 0.5 × 0.9 = 0.55, and a value of 0 gives 0.1.
            breedingChance = 0.1F + (environmentValue / 60.0F) * 0.9F;
        }

        // The clamp keeps the result within [0.1, 1.0], so a negative value still gives 0.1.
        return Math.min(1.0F, Math.max(0.1F, breedingChance));
    }

    /**
     * Maps the preferred environment's value in the mob's zone to a multiplier: 80 or more gives
     * 0.5, 50 or more gives 1.0, 20 or more gives 1.5, and anything lower gives 2.0. It returns
     * 1.0 when there is no zone or no preference.
     */
    private float calculateEnvironmentMutationModifier() {
        ServerLevel serverLevel = (ServerLevel) this.animal.level();
        EcoZoneManager.get(serverLevel);
        ChunkPos chunkPos = new ChunkPos(this.animal.blockPosition());
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(chunkPos);

        if (ecoZone == null) {
            return 1.0F;
        }

        EnvironmentType suitableEnvironment = this.animal.getPreferredEnvironment();
        if (suitableEnvironment == null) {
            return 1.0F;
        }

        int environmentValue = ecoZone.getEnvironment().getEnvironmentValue(suitableEnvironment);

        float mutationModifier;
        if (environmentValue >= 80) {
            mutationModifier = 0.5F;
        } else if (environmentValue >= 50) {
            mutationModifier = 1.0F;
        } else if (environmentValue >= 20) {
            mutationModifier = 1.5F;
        } else {
            mutationModifier = 2.0F;
        }

        return mutationModifier;
    }

    static {
        PARTNER_TARGETING = TargetingConditions.forNonCombat().range(8.0).ignoreLineOfSight();
    }
}
