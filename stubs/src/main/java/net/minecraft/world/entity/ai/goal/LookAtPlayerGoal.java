// Stand-in for the host (Minecraft/NeoForge), written for this mod: now and then a mob looks at the nearest entity of a type for a while.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;
    @Nullable protected LivingEntity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (mob.getRandom().nextFloat() >= 0.02F) return false;
        // Vanilla looks at the mob's current target when it has one; this stub always searches for
        // the nearest living entity of the type within range.
        lookAt = null;
        double best = lookDistance * lookDistance;
        for (LivingEntity e : mob.level().getEntitiesOfClass(lookAtType, mob.getBoundingBox().inflate(lookDistance, 3.0, lookDistance))) {
            double d = mob.distanceToSqr(e);
            if (e != mob && e.isAlive() && d <= best) { best = d; lookAt = e; }
        }
        return lookAt != null;
    }

    @Override
    public boolean canContinueToUse() {
        return lookAt != null && lookAt.isAlive() && mob.distanceToSqr(lookAt) <= lookDistance * lookDistance && lookTime > 0;
    }

    @Override
    public void start() { lookTime = 40 + mob.getRandom().nextInt(40); }

    @Override
    public void stop() { lookAt = null; }

    @Override
    public void tick() {
        if (lookAt == null) return;
        mob.getLookControl().setLookAt(lookAt, 10.0F, mob.getMaxHeadXRot());
        lookTime--;
    }
}
