/*
 * Lets a grounded mob with no attack target wander between random points. canUse rolls a 1 in 120
 * chance when no point is held and the state id is not walking. On success it sets the walking
 * state and a budget, then picks a point; if a point is already held or the mob is already
 * walking, it admits the goal at once. start resets the budget to 40 to 119 ticks and sends the
 * first move order. tick and canContinueToUse pick a new point whenever navigation finishes early.
 * stop clears the point and leaves the state id at 0 or 2.
 */
package com.evdetia.EcologicalGarden.ai.goal;

import com.evdetia.EcologicalGarden.ai.util.EGHoverRandomPos;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class airRandomWalkGoal extends Goal {
    private final EGMob entity;

    private final double speedModifier;
    private int executionChance;
    private boolean mustUpdate;

    private static final int STATE_IDLE = 0 ;
    private static final int STATE_WALKING = 1;
    private static final int STATE_FLYING = 2;
    private static final int STATE_CHASING = 3;
    private int walkTimeRemaining = 0;
    private Vec3 targetPosition = null;
    private int failedPathFindingAttempts = 0;

    public airRandomWalkGoal(EGMob entity, double speedModifier) {
        this.entity = entity;
        this.speedModifier = speedModifier;
        this.executionChance = 120;

        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // A target or leaving the ground blocks the goal before any roll is made.
        if(this.entity.getTarget() != null || !this.entity.onGround()){return false;}
        // The roll also sets the walking state, so each later canUse takes the else branch and
        // returns true until stop changes the state.
        if(targetPosition == null && this.entity.getDataStateId() != STATE_WALKING ){
            if (this.entity.getRandom().nextInt(this.executionChance) == 0) {
                this.entity.setDataStateId(STATE_WALKING);//randomwalking 的代号
                this.walkTimeRemaining = 40 + this.entity.getRandom().nextInt(80);
                targetPosition = getPosition();//寻找目标点
                return targetPosition != null ;
            }
        }else{
            return true ;
        }


        return false;
    }

    @Nullable
    private Vec3 getPosition() {
        RandomSource random = entity.getRandom();
        Vec3 position;
        // A nextFloat of 0.7 or more, a 30% chance, uses the hover picker with the current x/z
        // velocity and a quarter-turn angle. Otherwise the pick is a plain box of ±8 horizontally
        // and ±3 vertically.
        if (random.nextFloat() >= (float)0.7) {
            position =  EGHoverRandomPos.getPos(entity, 10, 7, this.entity.getDeltaMovement().x,this.entity.getDeltaMovement().z, (float)(Math.PI / 2D), 3, 1 );
        } else {
            position =  this.getRandomPosition(this.entity, 8.0, 3);
        }

        if (position != null) {
            // 检查位置是否可导航或可行走
            if (isValidPosition(position)) {
                failedPathFindingAttempts = 0;
                return position;
            }
            else {
                // 位置无效，增加失败尝试次数
                failedPathFindingAttempts++;
                // 失败总次数达到上限时重置
                if (failedPathFindingAttempts >= 3) {
                    failedPathFindingAttempts = 0;
                    return null;
                }
            }
        }
        return null;
    }

    // 获取随机位置的辅助方法
    private Vec3 getRandomPosition(EGMob entity, double range, double verticalRange) {
        RandomSource random = entity.getRandom();
        double x = entity.getX() + (random.nextDouble() * 2.0 - 1.0) * range;
        double y = entity.getY() + (random.nextDouble() * 2.0 - 1.0) * verticalRange;
        double z = entity.getZ() + (random.nextDouble() * 2.0 - 1.0) * range;
        return new Vec3(x, y, z);
    }

    // 检查位置是否可导航或可行走
    private boolean isValidPosition(Vec3 pos) {
        // 这里可以添加更多的逻辑来检查位置是否可行走
        // 例如，检查是否有足够的空间，是否在水中等

        return true;
    }

    @Override
    public boolean canContinueToUse() {

        if (walkTimeRemaining <= 0) {
            return false;
        }
        if (this.entity.getNavigation().isDone()) {
            // When navigation has finished but the mob is still a block or more from its point, it
            // keeps going toward a fresh point; arriving within 1 block ends the goal.
            if (targetPosition != null && !this.entity.position().closerThan(targetPosition, 1.0)) {
                // 重新选择目标点
                targetPosition = getPosition();
                return targetPosition != null;
            } else {
                return false;
            }
        }
        return this.entity.getDataStateId() == STATE_WALKING;
    }

    @Override
    public void start() {
        super.start();
        this.entity.setDataStateId(STATE_WALKING);
        // This budget replaces the one set in canUse, while a point chosen there is kept.
        this.walkTimeRemaining = 40 + this.entity.getRandom().nextInt(80);
        if (targetPosition == null) {
            targetPosition = getPosition();
        }
        if (targetPosition != null) {
            this.entity.getNavigation().moveTo(targetPosition.x, targetPosition.y, targetPosition.z, this.speedModifier);
        }

    }

    @Override
    public void stop() {
        super.stop();
        this.entity.getNavigation().stop();
        targetPosition = null;
        // The two values are equally likely; in this class 2 is the STATE_FLYING constant.
        int z = this.entity.getRandom().nextBoolean() ? 0 : 2;
        this.entity.setDataStateId(z);

    }

    @Override
    public void tick() {
        this.walkTimeRemaining--;
        // A new point is picked only while budget remains, so the last ticks do not start fresh
        // paths.
        if ((this.targetPosition == null || this.entity.getNavigation().isDone()) && this.walkTimeRemaining > 0) {
            // 重新选择目标点
            this.targetPosition = getPosition();
            if (this.targetPosition != null) {
                this.entity.getNavigation().moveTo(this.targetPosition.x, this.targetPosition.y, this.targetPosition.z, this.speedModifier);
            }
        }

    }
}
