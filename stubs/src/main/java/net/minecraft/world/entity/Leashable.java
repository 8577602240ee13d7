// Stand-in for the host (Minecraft/NeoForge), written for this mod: marks an entity that can be leashed (leads are not modelled).
package net.minecraft.world.entity;

public interface Leashable {}
