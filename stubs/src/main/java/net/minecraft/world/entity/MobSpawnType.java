// Stand-in for the host (Minecraft/NeoForge), written for this mod: why a mob is being spawned.
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, BREEDING, SPAWN_EGG, COMMAND }
