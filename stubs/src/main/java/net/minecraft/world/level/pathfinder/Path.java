// Stand-in for the host (Minecraft/NeoForge), written for this mod: a found route; here always the straight line to the target.
package net.minecraft.world.level.pathfinder;

/**
 * Holds no nodes, unlike Minecraft's Path, which lists the route's nodes.
 */
public class Path {}
