// Stand-in for the host (Minecraft/NeoForge), written for this mod: the spawn category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, AMBIENT, MISC }
