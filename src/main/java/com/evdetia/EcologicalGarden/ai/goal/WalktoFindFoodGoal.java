/*
 * Steers a hungry or thirsty mob toward one random point near it while it searches for food.
 * canUse admits the goal only when the hunger or thirst flag is 1 and the shared state id is not
 * chasing, drinking or breeding. start writes the find state, picks the point and sets a walk
 * budget of 100 to 179 ticks. tick spends that budget and reissues the move order at most once
 * every 41 ticks, and canContinueToUse ends the run once the budget is spent, navigation finishes,
 * the state id changes or a partner is set. stop then hands the state id over to breeding, idle or
 * find.
 */
package com.evdetia.EcologicalGarden.ai.goal;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class WalktoFindFoodGoal extends Goal {

    private final EGMob entity;

    private final double speedModifier;
    private int executionChance;
    private boolean mustUpdate;

    private static final int STATE_IDLE = 0 ;
    private static final int STATE_WALKING = 1;
    private static final int STATE_CHASING = 2;
    private static final int STATE_FIND = 4;
    private static final int STATE_BREED = 7;
    private int walkTimeRemaining = 0;
    private Vec3 targetPosition = null;
    private int failedPathFindingAttempts = 0;
    private int lastMoveToNow;
    Vec3 position = null;

    public WalktoFindFoodGoal(EGMob entity, double speedModifier) {
        this.entity = entity;
        this.speedModifier = speedModifier;
        this.executionChance = 20;

        this.lastMoveToNow = 0;

        this.setFlags(EnumSet.of(Flag.MOVE,Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Runs only while hungry or thirsty, and never over the chasing, drinking or breeding
        // states, so those behaviours are not interrupted.
        if(this.entity.getHungry() == 1 || this.entity.getThirsty() == 1){
            return this.entity.getDataStateId() != STATE_CHASING && this.entity.getDataStateId() != EGMob.STATE_DRINK && this.entity.getDataStateId() != STATE_BREED;
        }else{
            return false;
        }
    }

    @Nullable
    private Vec3 getPosition() {

        RandomSource random = entity.getRandom();
        // 获取一个随机位置，水平范围12，垂直范围3
        Vec3 position = getRandomPosition(entity, 12.0, 3.0);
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
        // Each axis offset is (nextDouble*2-1)*range, which falls in [-range, range); for example
        // nextDouble 0.75 with range 12 gives +6 blocks. The vertical axis uses the smaller range
        // of 3.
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

        // The budget is checked first, so the goal ends on time even while navigation is still
        // running.
        if (walkTimeRemaining <= 0) {
            return false;
        }

        // All four checks must hold; once a partner is assigned, the food search gives way.
        return (!this.entity.getNavigation().isDone()
                && this.entity.getDataStateId() == STATE_FIND
                && (this.entity.getHungry() == 1 ||
                    this.entity.getThirsty() == 1) && this.entity.partner == null) ;


    }

    @Override
    public void start() {
        super.start();
        this.lastMoveToNow = 0;

        this.entity.setDataStateId(STATE_FIND);
        position = getPosition();

        this.walkTimeRemaining = 100 + this.entity.getRandom().nextInt(80);
    }

    @Override
    public void stop() {
        super.stop();

        // A living partner wins over everything else: the state becomes breed, and the return
        // skips the counter resets, which start redoes on the next run anyway.
        if(this.entity.getPartner() != null && this.entity.getPartner().isAlive()){
            this.entity.setDataStateId(STATE_BREED);
            return;
        }

        // Only the hunger flag decides between idle and find here; thirst is not consulted.
        if(this.entity.getHungry() == 0 ) {

            this.entity.setDataStateId(STATE_IDLE);
        }else{
            this.entity.setDataStateId(STATE_FIND);
        }
        this.lastMoveToNow = 0;
        this.walkTimeRemaining = 100 + this.entity.getRandom().nextInt(80);
    }

    @Override
    public void tick() {
        this.walkTimeRemaining--;
        // A move order is sent when the counter is 0 and the counter is then set to 40, so orders
        // go out on ticks 1, 42, 83 and so on.
        if(this.lastMoveToNow <= 0){

            if(this.position != null) {
                this.entity.getNavigation().moveTo(this.position.x, this.position.y, this.position.z, this.speedModifier);
                this.entity.getLookControl().setLookAt(position);
            }else{
                // With no target point, the mob gets a small random push instead: each velocity
                // axis changes by (nextFloat-0.5)*0.1, within ±0.05. For example, nextFloat 0.8
                // adds 0.03.
                this.entity.setDeltaMovement(entity.getDeltaMovement().add((entity.getRandom().nextFloat() - 0.5F) * 0.1F, (entity.getRandom().nextFloat() - 0.5F) * 0.1F, (entity.getRandom().nextFloat() - 0.5F) * 0.1F));

            }
            this.lastMoveToNow = 40;
        }else{
            this.lastMoveToNow--;

        }
    }
}
