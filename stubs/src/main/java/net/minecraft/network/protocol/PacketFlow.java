// Stand-in for the host (Minecraft/NeoForge), written for this mod: the direction a packet travels.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND, CLIENTBOUND;

    public boolean isServerbound() { return this == SERVERBOUND; }

    public boolean isClientbound() { return this == CLIENTBOUND; }

    public PacketFlow getOpposite() { return this == SERVERBOUND ? CLIENTBOUND : SERVERBOUND; }
}
