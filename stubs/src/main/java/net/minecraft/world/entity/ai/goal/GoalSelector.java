// Stand-in for the host (Minecraft/NeoForge), written for this mod: runs a mob's goals each tick: stops those that cannot go on, starts usable ones whose flags are free
// (or held by an interruptable goal of a later priority), then ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> locks = new EnumMap<>(Goal.Flag.class);

    /**
     * Adding the same goal twice keeps both here; the game keeps one.
     */
    public void addGoal(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    private void stop(WrappedGoal w) {
        w.running = false;
        w.goal.stop();
        locks.values().removeIf(l -> l == w);
    }

    private boolean canStart(WrappedGoal w) {
        for (Goal.Flag f : w.goal.getFlags()) {
            WrappedGoal held = locks.get(f);
            if (held != null && (held.priority <= w.priority || !held.goal.isInterruptable())) return false;
        }
        return true;
    }

    public void tick() {
        for (WrappedGoal w : goals) if (w.running && !w.goal.canContinueToUse()) stop(w);
        for (WrappedGoal w : goals) {
            if (w.running || !canStart(w) || !w.goal.canUse()) continue;
            for (Goal.Flag f : w.goal.getFlags()) {
                WrappedGoal held = locks.get(f);
                if (held != null && held.running) stop(held);
                locks.put(f, w);
            }
            w.running = true;
            w.goal.start();
        }
        for (WrappedGoal w : goals) if (w.running) w.goal.tick();
    }

    private static final class WrappedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }
}
