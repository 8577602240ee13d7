// Stand-in for the host (Minecraft/NeoForge), written for this mod: a packet for a listener.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

/**
 * Declares nothing, unlike the game's Packet, which has handle and type.
 */
public interface Packet<T extends PacketListener> {
}
