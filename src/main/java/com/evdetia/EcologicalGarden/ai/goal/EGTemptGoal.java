/*
 * Lets a mob walk after the closest player holding a matching ingredient. canUse picks that player
 * and stores it in player. start records the player's position and sets the walking state.
 * canContinueToUse checks the scare rule against that recorded spot and then reruns canUse, so the
 * target can switch to a nearer player mid-run. tick steers the mob, and stop clears the target
 * and arms calmDown.
 */
package com.evdetia.EcologicalGarden.ai.goal;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Follows the nearest player within 10 blocks who holds one of the mob's preferred foods in either
 * hand. Never starts over a chase, a drink or breeding. With canScare, a player who moves quickly
 * while close makes the mob give up. After each run the goal rests for 100 ticks.
 */
public class EGTemptGoal<T extends EGMob> extends Goal {
    private static final double RANGE = 10.0D;
    private final T mob;
    private final double speed;
    private final List<Ingredient> items;
    private final boolean canScare;
    @Nullable
    private Player player;
    /**
     * Spot the scare check measures from. It is refreshed on each continue check while canScare is
     * off or the player is beyond 6 blocks, and it stays frozen while the player is inside 6
     * blocks.
     */
    private double px, py, pz;
    private int calmDown;

    public EGTemptGoal(T mob, double speed, List<Ingredient> items, boolean canScare) {
        this.mob = mob;
        this.speed = speed;
        this.items = items;
        this.canScare = canScare;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    private boolean isTempting(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (Ingredient ingredient : items) if (ingredient.test(stack)) return true;
        return false;
    }

    @Override
    public boolean canUse() {
        // Counts down once per call, so after stop() the next 100 calls refuse to start.
        if (calmDown > 0) { calmDown--; return false; }
        int state = mob.getDataStateId();
        if (state == EGMob.STATE_CHASING || state == EGMob.STATE_DRINK || state == EGMob.STATE_BREED
                || mob.getIsBreeding() || mob.getTarget() != null) return false;
        Player best = null;
        // Squared, to compare with distanceToSqr. This also drops the corners of the cubic search
        // box. On a tie the later player in the list wins.
        double bestDist = RANGE * RANGE;
        for (Player p : mob.level().getEntitiesOfClass(Player.class, mob.getBoundingBox().inflate(RANGE))) {
            double d = mob.distanceToSqr(p);
            if (p.isAlive() && d <= bestDist
                    && (isTempting(p.getMainHandItem()) || isTempting(p.getOffhandItem()))) {
                best = p;
                bestDist = d;
            }
        }
        player = best;
        return best != null;
    }

    @Override
    public boolean canContinueToUse() {
        // 36 is 6 blocks squared and 0.01 is 0.1 block squared. Within 6 blocks, a move of more
        // than 0.1 block from the frozen spot ends the goal.
        if (canScare && player != null && mob.distanceToSqr(player) < 36.0D) {
            if (player.distanceToSqr(px, py, pz) > 0.01D) return false;
        } else if (player != null) {
            px = player.getX(); py = player.getY(); pz = player.getZ();
        }
        return canUse();
    }

    @Override
    public void start() {
        px = player.getX(); py = player.getY(); pz = player.getZ();
        mob.setDataStateId(EGMob.STATE_WALKING);
    }

    @Override
    public void stop() {
        player = null;
        mob.getNavigation().stop();
        calmDown = 100;
        if (mob.getDataStateId() == EGMob.STATE_WALKING) mob.setDataStateId(EGMob.STATE_IDLE);
    }

    @Override
    public void tick() {
        if (player == null) return;
        mob.getLookControl().setLookAt(player, 10.0F, 10.0F);
        // 6.25 is 2.5 blocks squared; closer than that the mob stands still and only looks.
        if (mob.distanceToSqr(player) < 6.25D) mob.getNavigation().stop();
        else mob.getNavigation().moveTo(player, speed);
    }
}
