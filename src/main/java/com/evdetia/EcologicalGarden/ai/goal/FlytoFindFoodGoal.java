/*
 * While the mob's hunger flag is 1 and its state id is not 3, flies it toward one random point and
 * marks the state as 4. start picks the point once, from EGHoverRandomPos with
 * EGAirAndWaterRandomPos as fallback, and tick keeps steering to it. The goal ends when navigation
 * is done, another goal changes the state, or hunger clears; stop then picks idle or walking at
 * random if the mob is no longer hungry, and otherwise leaves state 4.
 */
package com.evdetia.EcologicalGarden.ai.goal;

import com.evdetia.EcologicalGarden.ai.util.EGAirAndWaterRandomPos;
import com.evdetia.EcologicalGarden.ai.util.EGHoverRandomPos;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class FlytoFindFoodGoal extends Goal {
    private final EGMob entity;
    private final double speedModifier;
    private int executionChance;
    private boolean mustUpdate;

    private static final int STATE_IDLE = 0;
    private static final int STATE_WALKING = 1;
    private static final int STATE_FLYING = 2;
    private static final int STATE_CHASING = 3;
    /**
     * canContinueToUse requires state 4, so any other goal that writes a different state ends this
     * one.
     */
    private static final int STATE_FIND=4;

    Vec3 position = null;
    
    public FlytoFindFoodGoal(EGMob entity, double speedModifier) {
        this.entity = entity;
        this.speedModifier = speedModifier;
        this.executionChance = 120; // 默认概率
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    /**
     * State 3 is also the value FindAndEatVegetables sets while walking to food, so this goal will
     * not start during that walk.
     */
    @Override
    public boolean canUse() {
        // 饥饿且不处于状态3时执行此目标
        if (entity.getHungry() == 1&&entity.getDataStateId() != STATE_CHASING) {
            return true;
        }
    
        return false;
    }
    
    @Nullable
    private Vec3 getPosition() {
        entity.getRandom();
        // The current horizontal motion is passed to both point pickers; the result is null when
        // neither finds a point.
        Vec3 hover = EGHoverRandomPos.getPos(this.entity, 15, 5,
        entity.getDeltaMovement().x, entity.getDeltaMovement().z, (float) Math.PI /2 , 3, 1);
        if (hover != null)
            return hover;
        else return EGAirAndWaterRandomPos.getPos(this.entity, 8, 4, -2,
                entity.getDeltaMovement().x, entity.getDeltaMovement().z, (float) Math.PI /2 );

    }

    @Override
    public boolean canContinueToUse() {
        // 检查是否还处于允许继续的状态
        return !entity.getNavigation().isDone() && entity.getDataStateId() == STATE_FIND&& entity.getHungry() == 1;
    }

    @Override
    public void start() {
        super.start();
        entity.setDataStateId(STATE_FIND);
        // A fly time of 60 to 179 ticks is stored on the entity, where RandomFlyGoal's tick counts
        // it down.
        entity.setRandomFlyTime(60 + entity.getRandom().nextInt(120));
        this.position = this.getPosition();
    }

    @Override
    public void stop() {
        super.stop();
        if (entity.getHungry() == 0) {
            if (entity.getRandom().nextBoolean()) {
                entity.setDataStateId(STATE_IDLE);
            } else {
                entity.setDataStateId(STATE_WALKING);
            }
        }else
        entity.setDataStateId(STATE_FIND);
    }

    @Override
    public void tick() {
        // The same point is sent to navigation on every tick; with no point, each velocity axis
        // instead gets a random nudge in [-0.05, 0.05).
        if (this.position != null) {
            // 使用导航系统移动
            entity.getNavigation().moveTo(this.position.x, this.position.y, this.position.z, this.speedModifier);
        } else {
            // 使用简单的移动方法
            entity.setDeltaMovement(entity.getDeltaMovement().add((entity.getRandom().nextFloat() - 0.5F) * 0.1F, (entity.getRandom().nextFloat() - 0.5F) * 0.1F, (entity.getRandom().nextFloat() - 0.5F) * 0.1F));
        }
    }
}
