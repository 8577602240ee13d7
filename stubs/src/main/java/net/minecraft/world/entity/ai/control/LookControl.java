// Stand-in for the host (Minecraft/NeoForge), written for this mod: turns a mob to face what it was told to look at.
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    @Nullable private Vec3 wanted;

    public LookControl(Mob mob) { this.mob = mob; }

    public void setLookAt(Vec3 v) { setLookAt(v.x, v.y, v.z); }

    /**
     * Turn limits are ignored; the mob snaps to face the point.
     */
    public void setLookAt(Entity e, float yMax, float xMax) { setLookAt(e.getX(), e.getY() + e.getBbHeight() * 0.85, e.getZ()); }

    public void setLookAt(double x, double y, double z) { wanted = new Vec3(x, y, z); }

    public void tick() {
        if (wanted == null) return;
        Vec3 d = wanted.subtract(mob.position().add(0, mob.getBbHeight() * 0.85, 0));
        if (d.horizontalDistanceSqr() > 1.0E-6) mob.setYRot((float) (Math.atan2(d.z, d.x) * 180.0 / Math.PI) - 90.0F);
        mob.setXRot((float) -(Math.atan2(d.y, d.horizontalDistance()) * 180.0 / Math.PI));
        wanted = null;
    }
}
