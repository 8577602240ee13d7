// Stand-in for the host (Minecraft/NeoForge), written for this mod: moves a mob straight toward a point or an entity, a step each tick (movement speed times the speed modifier);
// no path search and no obstacles. The path counts as stuck when the mob makes no progress for 60 ticks.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable private Vec3 target;
    @Nullable private Entity targetEntity;
    @Nullable private Path path;
    private double speedModifier;
    private int stuckTicks;
    private double lastDistance;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** Whether the walk is in the horizontal plane (ground) or in all three axes. */
    protected abstract boolean horizontalOnly();

    @Nullable
    public Path createPath(double x, double y, double z, int accuracy) {
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE) + accuracy + 16;
        return mob.distanceToSqr(x, y, z) > range * range ? null : new Path();
    }

    @Nullable
    public Path createPath(BlockPos pos, int accuracy) { return createPath(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, accuracy); }

    @Nullable
    public Path createPath(Entity entity, int accuracy) { return createPath(entity.getX(), entity.getY(), entity.getZ(), accuracy); }

    public boolean moveTo(double x, double y, double z, double speed) {
        targetEntity = null;
        return start(createPath(x, y, z, 1), new Vec3(x, y, z), speed);
    }

    public boolean moveTo(Entity entity, double speed) {
        boolean ok = start(createPath(entity, 1), entity.position(), speed);
        // Here the walk keeps following the entity as it moves; in the game the path leads to
        // where it stood.
        if (ok) targetEntity = entity;
        return ok;
    }

    private boolean start(@Nullable Path p, Vec3 to, double speed) {
        if (p == null) return false;
        path = p;
        target = to;
        speedModifier = speed;
        stuckTicks = 0;
        lastDistance = Double.MAX_VALUE;
        return true;
    }

    /** Lets a path search cross water; the straight walk goes anywhere, so nothing changes. */
    public void setCanFloat(boolean canFloat) {}

    public void recomputePath() {
        if (target != null) start(createPath(target.x, target.y, target.z, 1), target, speedModifier);
    }

    public boolean isDone() { return path == null; }

    public boolean isStuck() { return stuckTicks >= 60; }

    public void stop() {
        path = null;
        target = null;
        targetEntity = null;
    }

    public void tick() {
        if (path == null) return;
        if (targetEntity != null) {
            if (!targetEntity.isAlive()) { stop(); return; }
            target = targetEntity.position();
        }
        Vec3 to = target.subtract(mob.position());
        if (horizontalOnly()) to = new Vec3(to.x, 0.0, to.z);
        double dist = to.length(), reach = Math.max(0.5, mob.getBbWidth() / 2.0);
        if (dist <= reach) { stop(); return; }
        stuckTicks = dist < lastDistance - 0.01 ? 0 : stuckTicks + 1;
        lastDistance = Math.min(lastDistance, dist);
        double step = Math.min(dist, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier);
        // The mob moves by delta movement here, not through its move control as in the game.
        mob.setDeltaMovement(to.scale(step / dist));
        mob.setYRot((float) (Math.atan2(to.z, to.x) * 180.0 / Math.PI) - 90.0F);
    }
}
