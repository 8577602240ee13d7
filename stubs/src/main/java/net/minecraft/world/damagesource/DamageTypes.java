// Stand-in for the host (Minecraft/NeoForge), written for this mod: the keys of the vanilla damage kinds the mod names or deals.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("damage_type"));
    ResourceKey<DamageType> STARVE = key("starve"), CACTUS = key("cactus"), SWEET_BERRY_BUSH = key("sweet_berry_bush"),
            MOB_ATTACK = key("mob_attack"), GENERIC_KILL = key("generic_kill");

    private static ResourceKey<DamageType> key(String name) { return ResourceKey.create(REGISTRY, ResourceLocation.withDefaultNamespace(name)); }
}
