// Stand-in for the host (Minecraft/NeoForge), written for this mod: the side that handles packets.
package net.minecraft.network;

/**
 * Declares nothing, unlike the game's listener.
 */
public interface PacketListener {
}
