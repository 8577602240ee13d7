/*
 * Lets a mob with no target wander through the air. canUse either keeps an existing flying state
 * (2) or enters it with a 1-in-10 chance per call, and start picks one random hover or
 * air-and-water point for tick to steer toward. A fly time held on the entity, set to 60 to 179
 * ticks, gates movement: tick does nothing once getRandomFlyTimeThenReduce reports zero or less.
 * The goal ends when navigation finishes or the state leaves 2, and stop drops the mob to idle or
 * walking with equal odds.
 */
package com.evdetia.EcologicalGarden.ai.goal;

import com.evdetia.EcologicalGarden.ai.util.EGAirAndWaterRandomPos;
import com.evdetia.EcologicalGarden.ai.util.EGHoverRandomPos;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RandomFlyGoal extends Goal {
    private final EGMob entity;
    private final double speedModifier;
    private int executionChance;
    private boolean mustUpdate;

    private static final int STATE_IDLE = 0;
    private static final int STATE_WALKING = 1;
    private static final int STATE_FLYING = 2;
    private static final int STATE_CHASING = 3;

    Vec3 position = null;

    public RandomFlyGoal(EGMob entity, double speedModifier) {
        this.entity = entity;
        this.speedModifier = speedModifier;
        this.executionChance = 120; // 默认概率
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    /**
     * A mob with a target never starts this goal, but one already in state 2 starts again without
     * the random roll; after stop sets idle or walking, starting again needs the roll.
     */
    @Override
    public boolean canUse() {
        // 若当前有目标，则不执行此目标
        if (this.entity.getTarget() != null) {
            return false;
        }

        // 检查是否处于飞行状态
        if (entity.getDataStateId()==STATE_FLYING) {
            return true;
        }
    
        if (entity.getRandom().nextInt(10) == 0) {
            entity.setDataStateId(STATE_FLYING);
            // The fly time set here is drawn again in start, so the value in effect comes from
            // start's draw.
            entity.setRandomFlyTime(60 + entity.getRandom().nextInt(120));
            return true;
        }
    
        return false;
    }
    
    @Nullable
    private Vec3 getPosition() {
        entity.getRandom();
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
        return !entity.getNavigation().isDone() && entity.getDataStateId() == STATE_FLYING;
    }

    @Override
    public void start() {
        super.start();
        entity.setDataStateId(STATE_FLYING);
        entity.setRandomFlyTime(60 + entity.getRandom().nextInt(120));
        this.position = this.getPosition();
    }

    @Override
    public void stop() {
        super.stop();
        if (entity.getRandom().nextBoolean()) {
            entity.setDataStateId(STATE_IDLE);
        } else {
            entity.setDataStateId(STATE_WALKING);
        }
    }

    @Override
    public void tick() {
        // Once the fly time runs out the mob is no longer steered, though the goal stays active
        // until navigation is done or the state changes.
        if (entity.getRandomFlyTimeThenReduce() <= 0)
            return;
        // The point is sent to navigation again on every tick; with none, velocity gets a random
        // nudge of up to 0.05 per axis.
        if (this.position != null) {
            // 使用导航系统移动
            entity.getNavigation().moveTo(this.position.x, this.position.y, this.position.z, this.speedModifier);
        } else {
            // 使用简单的移动方法
            entity.setDeltaMovement(entity.getDeltaMovement().add((entity.getRandom().nextFloat() - 0.5F) * 0.1F, (entity.getRandom().nextFloat() - 0.5F) * 0.1F, (entity.getRandom().nextFloat() - 0.5F) * 0.1F));
        }
    }
}
