// Stand-in for the host (Minecraft/NeoForge), written for this mod: sends payloads to the server or to players' clients.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    /** Chunks around a player that its client keeps loaded. */
    private static final int VIEW_DISTANCE = 10;

    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) { NetworkRegistry.sendToServer(payload); }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { NetworkRegistry.sendToPlayer(player, payload); }

    public static void sendToAllPlayers(CustomPacketPayload payload) {
        if (NetworkRegistry.getServer() == null) throw new IllegalStateException("Cannot send to all players: no server");
        for (ServerPlayer p : NetworkRegistry.getServer().getPlayerList().getPlayers()) sendToPlayer(p, payload);
    }

    public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos pos, CustomPacketPayload payload) {
        for (ServerPlayer p : level.players()) {
            ChunkPos c = new ChunkPos(p.blockPosition());
            // NeoForge sends to the players whose clients actually track the chunk, but this stub
            // takes each player within a fixed 10-chunk square of its current position.
            if (Math.abs(c.x - pos.x) <= VIEW_DISTANCE && Math.abs(c.z - pos.z) <= VIEW_DISTANCE) sendToPlayer(p, payload);
        }
    }
}
