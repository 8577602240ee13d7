// Stand-in for the host (Minecraft/NeoForge), written for this mod: the leaf size of a bamboo stalk.
package net.minecraft.world.level.block.state.properties;

public enum BambooLeaves { NONE, SMALL, LARGE }
