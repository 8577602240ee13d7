// Stand-in for the host (Minecraft/NeoForge), written for this mod: the sound category.
package net.minecraft.sounds;

/**
 * Lacks some of Minecraft's categories, so ordinals differ.
 */
public enum SoundSource { MASTER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT }
