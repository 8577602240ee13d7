// Stand-in for the host (Minecraft/NeoForge), written for this mod: which hand holds the item used.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
