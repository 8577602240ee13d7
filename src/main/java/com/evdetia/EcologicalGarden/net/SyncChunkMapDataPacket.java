/*
 * Carries per-chunk block color maps to the client, but sends them in reduced form. encodeToBuffer
 * collapses each chunk's map to its single most frequent color and writes one NBT compound with a
 * "chunks" list of {x, z, color} entries. decodeFromBuffer rebuilds a map in which each chunk
 * holds at most one entry, keyed by the chunk's middle block at Y 64. Block positions and all
 * other colors are therefore not carried across. handle passes the decoded map to
 * ChunkMapClientManager.updateChunkColors and does no thread or flow check itself.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.client.ChunkMapClientManager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;

/**
 * 用于同步区块地图数据的数据包
 */
public record SyncChunkMapDataPacket(Map<ChunkPos, Map<BlockPos, Integer>> chunkData) implements CustomPacketPayload {
    
    public static final CustomPacketPayload.Type<SyncChunkMapDataPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "sync_chunk_map_data"));
    
    /**
     * This codec works on a plain FriendlyByteBuf and just forwards to the instance encoder and
     * the static decoder below.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncChunkMapDataPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> packet.encodeToBuffer(buf), 
            buf -> decodeFromBuffer(buf)
    );
    
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    /**
     * This method does no scheduling or direction check, so the caller decides on which thread and
     * side it runs.
     */
    public void handle() {
        ChunkMapClientManager.getInstance().updateChunkColors(chunkData);
    }

    public void encodeToBuffer(FriendlyByteBuf buf) {
        CompoundTag tag = new CompoundTag();
        ListTag chunkList = new ListTag();
        for (Map.Entry<ChunkPos, Map<BlockPos, Integer>> entry : chunkData.entrySet()) {
            CompoundTag chunkTag = new CompoundTag();
            chunkTag.putInt("x", entry.getKey().x);
            chunkTag.putInt("z", entry.getKey().z);

            // 简化处理：提取区块的主要颜色
            Map<Integer, Integer> colorCounts = new HashMap<>();
            for (Integer color : entry.getValue().values()) {
                colorCounts.put(color, colorCounts.getOrDefault(color, 0) + 1);
            }

            // 找到最常见的颜色
            int dominantColor = 0xFF808080; // 默认灰色
            int maxCount = 0;
            for (Map.Entry<Integer, Integer> colorEntry : colorCounts.entrySet()) {
                // The strict > means a tie goes to whichever color the HashMap iterates first, not
                // to a fixed choice.
                if (colorEntry.getValue() > maxCount) {
                    maxCount = colorEntry.getValue();
                    dominantColor = colorEntry.getKey();
                }
            }

            chunkTag.putInt("color", dominantColor);
            chunkList.add(chunkTag);
        }
        tag.put("chunks", chunkList);
        // The whole list travels as one NBT compound, which readNbt reads back on the other side.
        buf.writeNbt(tag);
    }

    public static SyncChunkMapDataPacket decodeFromBuffer(FriendlyByteBuf buf) {
        Map<ChunkPos, Map<BlockPos, Integer>> result = new HashMap<>();
        CompoundTag tag = buf.readNbt();

        // A null tag or a tag with no "chunks" list yields an empty map instead of an error.
        if (tag != null && tag.contains("chunks")) {
            // If the stored list holds a different tag type, getList returns an empty list, so no
            // chunks are read.
            ListTag chunkList = tag.getList("chunks", 10); // 10 = CompoundTag type
            for (int i = 0; i < chunkList.size(); i++) {
                CompoundTag chunkTag = chunkList.getCompound(i);
                // getInt returns 0 for a missing key, so an entry without coordinates maps to
                // chunk (0, 0).
                ChunkPos chunkPos = new ChunkPos(chunkTag.getInt("x"), chunkTag.getInt("z"));

                // 创建一个包含单个颜色的映射
                Map<BlockPos, Integer> blockColors = new HashMap<>();
                // A chunk entry with no color still goes into the result, but with an empty block
                // map.
                if (chunkTag.contains("color")) {
                    int dominantColor = chunkTag.getInt("color");
                    // 使用区块中心位置作为代表
                    BlockPos representativePos = new BlockPos(
                            chunkPos.getMiddleBlockX(), 64, chunkPos.getMiddleBlockZ()
                    );
                    blockColors.put(representativePos, dominantColor);
                }

                result.put(chunkPos, blockColors);
            }
        }

        return new SyncChunkMapDataPacket(result);
    }
}
