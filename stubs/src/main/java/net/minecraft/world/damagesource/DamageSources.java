// Stand-in for the host (Minecraft/NeoForge), written for this mod: makes the damage sources the mod deals.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    private DamageSource of(ResourceKey<DamageType> k) { return new DamageSource(k, null, null); }

    public DamageSource starve() { return of(DamageTypes.STARVE); }

    public DamageSource genericKill() { return of(DamageTypes.GENERIC_KILL); }

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob); }
}
