// Stand-in for the host (Minecraft/NeoForge), written for this mod: what a mob can see: blocked only by solid blocks on the straight line between the eyes.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) { this.mob = mob; }

    /**
     * This stub works it out again on every call; the game caches the result each tick.
     */
    public boolean hasLineOfSight(Entity e) {
        if (e.level() != mob.level()) return false;
        Vec3 from = mob.position().add(0, mob.getBbHeight() * 0.85, 0), to = e.position().add(0, e.getBbHeight() * 0.85, 0);
        int steps = (int) Math.ceil(from.distanceTo(to) * 4);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.add(to.subtract(from).scale((double) i / steps));
            if (mob.level().getBlockState(BlockPos.containing(p)).isSolid()) return false;
        }
        return true;
    }
}
