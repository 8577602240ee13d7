/*
 * Sends the server's set of claimed chunk positions to a client, which hands it to
 * ChunkClaimClientManager on the main thread. Positions travel as packed longs behind a count. The
 * client side catches and logs any error from the update.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.client.ChunkClaimClientManager;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public record SyncChunkClaimsPacket(Set<ChunkPos> claimedChunks) implements CustomPacketPayload {

    private static final Logger LOGGER = LogManager.getLogger();

    public static final CustomPacketPayload.Type<SyncChunkClaimsPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "sync_chunk_claims"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncChunkClaimsPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {
                        // Layout is a 4-byte count followed by one 8-byte packed long per chunk;
                        // two chunks take 4 + 2 × 8 = 20 bytes.
                        buf.writeInt(packet.claimedChunks.size());
                        for (ChunkPos pos : packet.claimedChunks) {
                            buf.writeLong(pos.toLong());
                        }
                    },
                    (buf) -> {
                        // Decoding into a HashSet collapses duplicate longs; a count of zero or
                        // below skips the loop and yields an empty set.
                        Set<ChunkPos> claimedChunks = new HashSet<>();
                        int count = buf.readInt();
                        for (int i = 0; i < count; i++) {
                            long chunkLong = buf.readLong();
                            claimedChunks.add(new ChunkPos(chunkLong));
                        }
                        return new SyncChunkClaimsPacket(claimedChunks);
                    }
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    // 处理方法
    public static void handle(SyncChunkClaimsPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only clientbound packets update the client state; serverbound ones are ignored after
            // queueing.
            if (context.flow().isClientbound()) {
                packet.handle();
            }
        });
    }

    public void handle() {
        try {
            // 在客户端更新区块所有权数据
            ChunkClaimClientManager.updateClaimedChunks(claimedChunks);
        } catch (Exception e) {
            // Only the exception message is logged, without the stack trace.
            LOGGER.error("Error handling chunk claims sync: {}", e.getMessage());
        }
    }
}
