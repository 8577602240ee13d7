/*
 * Carries a map from chunk position to owner UUID from server to client. The codec writes a VarInt
 * entry count, then for each entry the chunk's x and z as ints and the owner as a UUID string of
 * at most 36 characters; the decoder reads them back in the same order. fromUUIDMap builds a
 * packet from a caller's map that may be null, dropping entries with a null owner so the encoder
 * never calls toString on null. On receipt, the static handle queues work on the main thread and,
 * for clientbound flow only, passes the map to ChunkClaimClientManager.updateChunkOwners.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.client.ChunkClaimClientManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 同步区块声明数据和所有者的数据包
 */
public record SyncChunkClaimsWithOwnersPacket(Map<ChunkPos, UUID> chunkOwners) implements CustomPacketPayload {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final Type<SyncChunkClaimsWithOwnersPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "sync_chunk_claims_with_owners"));
    
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncChunkClaimsWithOwnersPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                // 编码区块和所有者信息
                buf.writeVarInt(packet.chunkOwners.size());
                for (Map.Entry<ChunkPos, UUID> entry : packet.chunkOwners.entrySet()) {
                    buf.writeInt(entry.getKey().x);
                    buf.writeInt(entry.getKey().z);
                    // UUID.toString always gives the 36-character hyphenated form, so the 36 limit
                    // fits exactly; writeUtf throws on longer strings.
                    buf.writeUtf(entry.getValue().toString(), 36);
                }
            },
            buf -> {
                // 解码区块和所有者信息
                Map<ChunkPos, UUID> chunkOwners = new HashMap<>();
                // The entries land in a HashMap, so their order on the wire does not matter, and
                // if a position repeats, the last owner read wins.
                int size = buf.readVarInt();
                for (int i = 0; i < size; i++) {
                    int x = buf.readInt();
                    int z = buf.readInt();
                    ChunkPos pos = new ChunkPos(x, z);
                    // This is read with the same 36 cap as the writer. A longer string makes
                    // readUtf throw, and malformed text makes UUID.fromString throw, so one bad
                    // entry fails the whole decode.
                    String ownerId = buf.readUtf(36);
                    chunkOwners.put(pos, UUID.fromString(ownerId));
                }
                return new SyncChunkClaimsWithOwnersPacket(chunkOwners);
            }
    );
    
    /**
     * 从Map<ChunkPos, UUID>创建数据包
     */
    public static SyncChunkClaimsWithOwnersPacket fromUUIDMap(Map<ChunkPos, UUID> owners) {
        // The pairs are copied into a new HashMap, so the packet does not hold the caller's map,
        // and later changes to that map are not sent.
        Map<ChunkPos, UUID> chunkOwners = new HashMap<>();
        // A null map yields an empty packet, which encodes as a single zero count.
        if (owners != null) {
            for (Map.Entry<ChunkPos, UUID> entry : owners.entrySet()) {
                if (entry.getValue() != null) {
                    chunkOwners.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return new SyncChunkClaimsWithOwnersPacket(chunkOwners);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncChunkClaimsWithOwnersPacket packet, IPayloadContext context) {
        // The flow check runs inside the queued task, so a serverbound copy is still queued but
        // then dropped without a log line.
        context.enqueueWork(() -> {
            if (context.flow().isClientbound()) {
                packet.handle();
            }
        });
    }
    
    /**
     * 处理接收到的数据包（仅在客户端）
     */
    public void handle() {
        // Any exception from the manager is caught here, and only its message is logged, without a
        // stack trace.
        try {
            // 更新客户端管理器中的区块所有者数据
            ChunkClaimClientManager.updateChunkOwners(chunkOwners);
        } catch (Exception e) {
            LOGGER.error("Error handling chunk owners sync: {}", e.getMessage());
        }
    }
}
