/*
 * Makes a hungry mob walk to its target and strike it at close range. When the chase ends with the
 * target already cleared, it raises the mob's hunger value. canUse needs hunger, a target, no
 * breeding and no walk to food. tick repaths every six ticks while out of reach and attacks every
 * nine ticks once in reach. stop restores hunger, then sets the state id to searching or idle.
 */
package com.evdetia.EcologicalGarden.ai.goal;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class ChasingGoal extends Goal {

    private final EGMob entity;
    private double SPEED = 1.0D;
    private int attackCooldown = 0;
    private int attackInterval = 8;
    /**
     * Hunger gained when a chase ends with the target cleared.
     */
    private int HungryValueInAEntity = 10;
    /**
     * State ids written to the mob's data; 4 marks a hungry mob still searching for food.
     */
    private final static int STATE_FIND = 4;
    private final static int STATE_IDLE = 0;
    private int lastMoveToNow;

    public ChasingGoal(EGMob entity,double SPEED) {
        this.entity = entity;
        this.SPEED = SPEED;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        this.lastMoveToNow=0;
    }

    @Override
    //处于饥饿状态或饱食度未满，且有目标、不在繁殖、也没有走向食物时，允许追逐目标
    public boolean canUse() {
        return (this.entity.getHungry() == 1||this.entity.getDataHunger() < this.entity.getHungerHighValue()) && this.entity.getTarget() != null&&!this.entity.getIsBreeding()&&!this.entity.isWalkToEat();
    }

    @Override
    public boolean canContinueToUse() {
        // Only the target's life is checked here, so hunger and breeding are not rechecked once
        // the chase runs.
        if (this.entity.getTarget() != null&&this.entity.getTarget().isAlive()) {
            return true;
        }
        return false;
    }

    @Override
    public void start() {
        super.start();
        this.entity.setDataStateId(EGMob.STATE_CHASING);
        this.lastMoveToNow=0;
    }

    @Override
    public void stop() {
        super.stop();

        // 目标已清空时视为捕食完成，恢复饱食度
        if(this.entity.getTarget() == null) {
            // With hunger 85 and a high value of 90, the sum of 95 is capped to 90, and the hungry
            // flag is cleared because 95 ≥ 90.
            int hungryvalue = this.entity.getDataHunger() + HungryValueInAEntity;
            this.entity.setDataHunger(Math.min(hungryvalue, this.entity.getHungerHighValue()));
            if(hungryvalue >= this.entity.getHungerHighValue()) {
                this.entity.setHungry(0);
            }
            // 捕食完成
            this.entity.setDataStateId(STATE_IDLE);
        }
        
        this.entity.getNavigation().stop();
        this.entity.setTarget(null);
        
        // This final choice overrides the idle state set above, so a mob still hungry goes back to
        // searching.
        if(this.entity.getHungry() == 1) {
            this.entity.setDataStateId(STATE_FIND);
        } else {
            this.entity.setDataStateId(STATE_IDLE);
        }
        
        this.lastMoveToNow=0;
    }

    @Override
    public void tick() {
        LivingEntity target = entity.getTarget();
        if (target == null) return;

        entity.getLookControl().setLookAt(target, 10.0F, 10.0F);
        double distance = entity.distanceTo(target);

        // Reach is the two widths plus one block; widths of 0.6 and 0.9 give 2.5 blocks.
        if (distance > entity.getDimensions().width() + target.getDimensions(Pose.STANDING).width() + 1.0F) {

            if(this.lastMoveToNow<=0) {
                entity.getNavigation().moveTo(target, SPEED);
                // From 5, the counter gives five quiet ticks, then a new moveTo on the sixth.
                this.lastMoveToNow=5;
            }else{
                this.lastMoveToNow--;
            }

        } else if (attackCooldown <= 0) {
            target.hurt(entity.damageSources().mobAttack(entity),
            (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE));
            // The next hit comes after eight ticks of countdown, so attacks land every ninth tick
            // while in reach.
            attackCooldown = attackInterval;
        } else {
            attackCooldown--;
        }
    }

}
