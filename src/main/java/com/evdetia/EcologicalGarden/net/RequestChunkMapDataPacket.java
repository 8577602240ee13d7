/*
 * Carries a client's request for chunk map data, described by a centre and a radius, and answers
 * it on the server. The codec writes and reads the three ints in the same fixed order. Handling
 * asks ChunkMapManager for per-block integer values grouped by chunk, then sends them back in a
 * single SyncChunkMapDataPacket.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.ChunkMapManager;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

public record RequestChunkMapDataPacket(int centerX, int centerZ, int radius) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RequestChunkMapDataPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden",
                    "request_chunk_map_data_packet"));

    public static final StreamCodec<RegistryFriendlyByteBuf, RequestChunkMapDataPacket> STREAM_CODEC =
            StreamCodec.of((buffer, packet) -> {
                buffer.writeInt(packet.centerX());
                buffer.writeInt(packet.centerZ());
                buffer.writeInt(packet.radius());
            }, (buffer) -> {
                int centerX = buffer.readInt();
                int centerZ = buffer.readInt();
                int radius = buffer.readInt();
                return new RequestChunkMapDataPacket(centerX, centerZ, radius);
            });

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(ServerPlayer player) {
        // A null player gets no response at all rather than an error.
        if (player != null) {
            Map<ChunkPos, Map<BlockPos, Integer>> chunkData =
                ChunkMapManager.getPlayerChunkData(player, radius);

            SyncChunkMapDataPacket responsePacket = new SyncChunkMapDataPacket(chunkData);
            // The response goes only to the player who made the request.
            NetworkHandler.sendToPlayer(responsePacket, player);
        }
    }
}
