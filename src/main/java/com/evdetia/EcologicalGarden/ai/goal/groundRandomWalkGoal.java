/*
 * Drives idle ground wandering for an EGMob while it has no attack target and is not breeding. Now
 * and then it sets the mob's shared data state to walking, picks a random nearby point and sends
 * the mob's navigation there. canUse and start set the walk timer and the point. tick picks a new
 * point when navigation has finished, checking at most once every 41 ticks. canContinueToUse ends
 * the walk when the timer runs out, when navigation stops with no new point, or when the data
 * state stops being walking.
 */
package com.evdetia.EcologicalGarden.ai.goal;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class groundRandomWalkGoal extends Goal {

    private final EGMob entity;
    private final double speedModifier;
    private int executionChance;
    private boolean mustUpdate;
    private static final int STATE_IDLE = 0;
    private static final int STATE_WALKING = 1;
    private static final int STATE_FLYING = 2;
    private static final int STATE_CHASING = 3;
    /**
     * Counts down once per tick; canUse seeds it with 100 to 179, but start overwrites it with 40
     * to 119 ticks, so the start value limits each walk.
     */
    private int walkTimeRemaining = 0;
    private Vec3 targetPosition = null;
    private int failedPathFindingAttempts = 0;

    private final float toTargetFactor = 0.1f;
    /**
     * Ticks until tick may check navigation again; it is reset to 40 after each check, so checks
     * fall on every 41st tick, and start and stop zero it so the first tick checks at once.
     */
    private int lastMoveToNow;

    public groundRandomWalkGoal(EGMob entity, double speedModifier) {
        this.entity = entity;
        this.speedModifier = speedModifier;
        this.executionChance = 160;
        this.lastMoveToNow = 0;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * A held point or a walking state resumes the walk at once; otherwise it fires on about 1 in
     * 160 calls (nextInt(160) == 0) and sets the state and the point here.
     */
    public boolean canUse() {
        if (this.entity.getTarget() == null && !this.entity.getIsBreeding()) {
            if (this.targetPosition == null && this.entity.getDataStateId() != STATE_WALKING) {
                if (this.entity.getRandom().nextInt(this.executionChance) == 0) {
                    this.entity.setDataStateId(STATE_WALKING);
                    this.walkTimeRemaining = 100 + this.entity.getRandom().nextInt(80);
                    this.targetPosition = this.getPosition();
                    return this.targetPosition != null;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Samples one point up to 12 blocks off on X and Z and 3 on Y, e.g. a mob at (0, 64, 0) may
     * get (-7.5, 65.2, 11.0); null comes back only when isValidPosition rejects it.
     */
    @Nullable
    private Vec3 getPosition() {
        RandomSource random = this.entity.getRandom();

            Vec3 candidatePosition = getRandomPosition(this.entity, 12, 3);
            if (candidatePosition != null){
                if (this.isValidPosition(candidatePosition)) {
                    this.failedPathFindingAttempts = 0;
                    return candidatePosition;
                } else {
                    this.failedPathFindingAttempts+=1;
                    if (this.failedPathFindingAttempts < 3) {
                        return null;
                    }else {
                        this.failedPathFindingAttempts = 0;
                    }
                }
            }
            return null;
    }

    private Vec3 getRandomPosition(EGMob entity, double horizontalRange, double verticalRange) {
        RandomSource random = entity.getRandom();
        double randomX = entity.getX() + (random.nextDouble() * 2 - 1) * horizontalRange;
        double randomY = entity.getY() + (random.nextDouble() * 2 - 1) * verticalRange;
        double randomZ = entity.getZ() + (random.nextDouble() * 2 - 1) * horizontalRange;

        return new Vec3(randomX, randomY, randomZ);
    }

    private boolean isValidPosition(Vec3 pos) {
        return true;
    }

    /**
     * If navigation finishes more than 1 block short of the point, a fresh point keeps the walk
     * alive, and tick issues the move on its next check since navigation is done.
     */
    public boolean canContinueToUse() {
        if (this.walkTimeRemaining <= 0) {
            return false;
        }

        if (this.entity.getNavigation().isDone()) {
            if (this.targetPosition != null && !this.entity.position().closerThan(this.targetPosition, 1.0)) {
                // 导航结束但未到达目标时，重新选择新目标继续walk
                this.targetPosition = this.getPosition();
                return this.targetPosition != null;
            }
            return false;
        }

        return this.entity.getDataStateId() == STATE_WALKING;
    }

    @Override
    public void start() {
        super.start();
        this.lastMoveToNow = 0;
        this.entity.setDataStateId(STATE_WALKING);
        this.walkTimeRemaining = 40 + this.entity.getRandom().nextInt(80);
        // Keeps the point chosen in canUse, so the first move heads where the chance roll picked.
        if (this.targetPosition == null) {
            this.targetPosition = this.getPosition();
        }
        if (this.targetPosition != null) {
            this.entity.getNavigation().moveTo(
                    this.targetPosition.x,
                    this.targetPosition.y,
                    this.targetPosition.z,
                    this.speedModifier);
        }
    }

    @Override
    public void stop() {
        super.stop();
        this.entity.getNavigation().stop();
        // Clearing both the point and the walking state makes the next canUse roll the 1 in 160
        // chance again instead of resuming.
        this.targetPosition = null;
        this.lastMoveToNow = 0;
        this.entity.setDataStateId(STATE_IDLE);
    }

    @Override
    public void tick() {
        this.walkTimeRemaining--;

        if (lastMoveToNow<=0){
            if (this.targetPosition == null || this.entity.getNavigation().isDone()) {
                // 如果没有目标位置或者导航完成，选择新的目标
                if (this.walkTimeRemaining > 0) {
                    this.targetPosition = this.getPosition();
                    if (this.targetPosition != null) {
                        this.entity.getNavigation().moveTo(
                                this.targetPosition.x,
                                this.targetPosition.y,
                                this.targetPosition.z,
                                this.speedModifier);
                        this.entity.getLookControl().setLookAt(this.targetPosition);
                    }
                }
            }
            this.lastMoveToNow = 40;
        } else {
            this.lastMoveToNow--;
        }
    }
}
