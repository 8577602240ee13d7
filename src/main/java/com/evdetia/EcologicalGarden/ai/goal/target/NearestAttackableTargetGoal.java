/*
 * Chooses an attack target for a mob from a set of entity classes. Behind a random gate, it scans
 * a box around the mob sized by its follow range and a vertical range. It keeps the nearest
 * living, attackable, visible, non-baby entity, and start hands that entity to the mob. While the
 * target stays alive the goal keeps running, and on about 1 in 40 checks it rescans and switches
 * to whichever entity is now nearest. Two helpers look up the mob's eco zone from its chunk
 * through EcoZoneManager and search all of that zone's chunks for the nearest reachable target.
 */
package com.evdetia.EcologicalGarden.ai.goal.target;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.AABB;

public class NearestAttackableTargetGoal extends TargetGoal {
    /**
     * Each class is queried separately, and the nearest match across all of them wins.
     */
    private final Collection<Class<? extends LivingEntity>> targetTypes;
    private final int randomInterval;
    private final TargetingConditions targetConditions;
    private LivingEntity target;
    /**
     * Blocks added above and below the mob's bounding box when scanning; follow range is used on X
     * and Z instead.
     */
    private final double verticalRange;

    // Tracking variables
    private int lastCheckTime;
    private int lastEcoZoneCheckTime;
    private EcoZone currentEcoZone;

    // Check intervals (in ticks)
    private static final int RECHECK_INTERVAL = 20;        // 1 second
    private static final int ECOZONE_RECHECK_INTERVAL = 50; // 2.5 seconds

    public NearestAttackableTargetGoal(Mob mob, Collection<Class<? extends LivingEntity>> targetTypes,
                                       boolean mustSee, boolean mustReach) {
        // Defaults to a 1 in 60 start chance, no extra selector and 5 blocks of vertical reach.
        this(mob, targetTypes, 60, mustSee, mustReach, null, 5);
    }

    public NearestAttackableTargetGoal(Mob mob, Collection<Class<? extends LivingEntity>> targetTypes,
                                       int randomInterval, boolean mustSee, boolean mustReach,
                                       Predicate<LivingEntity> targetPredicate, double verticalRang) {
        super(mob, mustSee, mustReach);
        this.targetTypes = targetTypes;
        this.randomInterval = randomInterval;
        this.verticalRange = verticalRang;

        // Initialize tracking variables
        this.lastCheckTime = 0;
        this.lastEcoZoneCheckTime = 0;
        this.currentEcoZone = null;

        // Follow range is read once here, so a later change to the attribute does not change these
        // conditions; without mustSee they skip line of sight, though findNearestTarget still
        // demands it.
        if (!mustSee) {
            this.targetConditions = TargetingConditions.forCombat()
                .range(this.getFollowDistance())
                .ignoreLineOfSight()
                .selector(targetPredicate);
        } else {
            this.targetConditions = TargetingConditions.forCombat()
                .range(this.getFollowDistance())
                .selector(targetPredicate);
        }

        this.setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        // With the default 60 the search runs on about 1 in 60 calls; a value of zero or less
        // removes the gate.
        if (this.randomInterval > 0 && this.mob.getRandom().nextInt(this.randomInterval) != 0) {
            return false;
        }

        // findTarget ignores its argument and runs the full nearest search.
        this.findTarget(10);

        // The found entity must also pass the combat conditions, including the range fixed at
        // construction and any selector.
        return this.target != null && this.canAttack(this.target, this.targetConditions);
    }

    @Override
    public boolean canContinueToUse() {

        // Dropping the stored target here means a later canUse starts from a fresh search.
        if (!super.canContinueToUse()) {
            this.target = null;
            return false;
        }

        // Continuously check if current target is still valid
        if (this.target != null && this.target.isAlive()) {
            // Periodically recheck for better target
            if (this.mob.getRandom().nextInt(40) == 0) {
                // The rescan result is compared with the mob's current target, not the stored
                // field, so the mob is only retargeted when its actual target differs.
                LivingEntity originalTarget = this.mob.getTarget();
                LivingEntity newTarget = findNearestTarget();

                if (newTarget != null && newTarget != originalTarget) {
                    this.target = newTarget;
                    this.mob.setTarget(target);
                }
            }
            return true;
        }

        return false;
    }

    // Finds the nearest visible, attackable, non-baby target within follow range
    private LivingEntity findNearestTarget() {
        // Distances stay squared, which keeps the same order as true distances; an entity matching
        // several listed classes is just checked more than once.
        double followRange = this.getFollowDistance();
        AABB searchAABB = this.mob.getBoundingBox()
            .inflate(followRange, this.verticalRange, followRange);

        LivingEntity nearestTarget = null;
        double nearestDistance = Double.MAX_VALUE;

        for (Class<? extends LivingEntity> targetType : this.targetTypes) {
            List<? extends LivingEntity> targetEntities = this.mob.level().getEntitiesOfClass(targetType,
                searchAABB, (entity) -> {
                return entity != null
                    && entity != this.mob
                    && entity.isAlive()
                    && this.mob.canAttack(entity)
                    && this.mob.getSensing().hasLineOfSight(entity)
                    && !entity.isBaby();
            });

            for (LivingEntity entity : targetEntities) {
                double distance = this.mob.distanceToSqr(entity);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestTarget = entity;
                }
            }
        }

        return nearestTarget;
    }

    protected void findTarget(int recheckInterval) {
            this.target = findNearestTarget();
    }

    /**
     * Works only on a server level; elsewhere it returns null.
     */
    private EcoZone findCurrentEcoZone() {
        if (this.mob.level() instanceof ServerLevel serverLevel) {
            BlockPos mobPos = this.mob.blockPosition();
            ChunkPos chunkPos = new ChunkPos(mobPos);
            EcoZoneManager ecoZoneManager = EcoZoneManager.get(serverLevel);
            return ecoZoneManager.getEcoZoneByChunk(chunkPos);
        }
        return null;
    }

    /**
     * Needs currentEcoZone set beforehand; each zone chunk is searched between heights 40 and 180,
     * and an entity counts only if navigation can build a path to it with accuracy 1 and the mob
     * can attack its type.
     */
    private LivingEntity findTargetInEcoZone() {
        if (this.currentEcoZone == null || !(this.mob.level() instanceof ServerLevel)) {
            return null;
        }

        Set<ChunkPos> ecoZoneChunks = this.currentEcoZone.getChunks();
        LivingEntity nearestTarget = null;
        double nearestDistance = Double.MAX_VALUE;

        for (ChunkPos chunkPos : ecoZoneChunks) {
            AABB chunkAABB = new AABB(
                chunkPos.getMinBlockX(), 40, chunkPos.getMinBlockZ(),
                chunkPos.getMaxBlockX(), 180, chunkPos.getMaxBlockZ()
            );

            for (Class<? extends LivingEntity> targetType : this.targetTypes) {
                List<? extends LivingEntity> targetEntities = this.mob.level().getEntitiesOfClass(
                    targetType, chunkAABB, entity ->
                            entity != null &&
                            entity.isAlive() &&
                            this.mob.getNavigation().createPath(entity, 1) != null &&
                            this.mob.canAttackType(entity.getType())
                );

                for (LivingEntity entity : targetEntities) {
                    double distance = this.mob.distanceToSqr(entity);
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearestTarget = entity;
                    }
                }
            }
        }

        return nearestTarget;
    }

    @Override
    public void start() {
        // The mob's target is set before the base start, so the base class begins from the entity
        // chosen in canUse.
        this.mob.setTarget(this.target);
        super.start();
    }

    @Override
    public void stop() {
        this.target = null;
        this.lastCheckTime = 0;
        super.stop();
    }

    protected double getFollowDistance() {
        // Read from the mob's FOLLOW_RANGE attribute; it sets both the scan box and the combat
        // range.
        return this.mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }
}
