// Stand-in for the host (Minecraft/NeoForge), written for this mod: which entities count as targets: alive, not the attacker, within range, passing the selector, and (for combat) attackable and seen.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    @Nullable private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) { this.isCombat = isCombat; }

    public static TargetingConditions forCombat() { return new TargetingConditions(true); }

    public static TargetingConditions forNonCombat() { return new TargetingConditions(false); }

    public TargetingConditions range(double r) { range = r; return this; }

    public TargetingConditions ignoreLineOfSight() { checkLineOfSight = false; return this; }

    public TargetingConditions selector(@Nullable Predicate<LivingEntity> s) { selector = s; return this; }

    public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.isAlive()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (attacker == null) return !isCombat || target.canBeSeenAsEnemy();
        if (isCombat && (!attacker.canAttack(target) || !attacker.canAttackType(target.getType()))) return false;
        // Vanilla scales the range by how visible the target is and never lets it fall below 2
        // blocks; here the plain range is used.
        if (range > 0 && attacker.distanceToSqr(target) > range * range) return false;
        return !(isCombat && checkLineOfSight && attacker instanceof Mob mob && !mob.getSensing().hasLineOfSight(target));
    }
}
