// Stand-in for the host (Minecraft/NeoForge), written for this mod: the places a living entity holds or wears items.
package net.minecraft.world.entity;

/**
 * There is no BODY slot here, unlike the game.
 */
public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }
