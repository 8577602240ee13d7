// Stand-in for the host (Minecraft/NeoForge), written for this mod: the buffer payloads are written to in play.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Carries no registry access, unlike the game's buffer.
 */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) { super(source); }
}
