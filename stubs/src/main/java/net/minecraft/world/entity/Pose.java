// Stand-in for the host (Minecraft/NeoForge), written for this mod: an entity's body pose.
package net.minecraft.world.entity;

public enum Pose { STANDING, CROUCHING, DYING }
