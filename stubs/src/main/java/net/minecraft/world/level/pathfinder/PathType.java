// Stand-in for the host (Minecraft/NeoForge), written for this mod: the kinds of path node the mod sets costs for.
package net.minecraft.world.level.pathfinder;

public enum PathType { OPEN, WATER, WATER_BORDER, DANGER_FIRE, COCOA, FENCE }
