/*
 * Sends the client two maps: eco zone id to display name, and a string chunk key to eco zone id.
 * encode writes the names block and then the chunk block, each as a four-byte count followed by
 * its entries, and decode must read them in that same order. The static handle, for clientbound
 * flow, queues work on the main thread that passes both maps to the EcoZoneClientManager
 * singleton, names first. Exceptions there are logged with their stack trace, and a serverbound
 * copy only produces a warning. The deprecated instance handle runs the same client logic
 * directly, with no flow check or scheduling.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.client.EcoZoneClientManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 同步生态区数据到客户端
 * 包含生态区名称映射和区块映射信息
 */
public record SyncEcoZoneDataPacket(
    Map<UUID, String> ecoZoneNames,
    Map<String, UUID> chunkToEcoZone
) implements CustomPacketPayload {
    
    public static final Type<SyncEcoZoneDataPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "sync_eco_zone_data"));
    
    /**
     * RegistryFriendlyByteBuf extends FriendlyByteBuf, so the cast always succeeds, and encode and
     * decode need nothing beyond plain buffer methods.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncEcoZoneDataPacket> STREAM_CODEC = 
        StreamCodec.of((buf, packet) -> encode((FriendlyByteBuf) buf, packet), 
                      buf -> decode((FriendlyByteBuf) buf));
    
    private static final org.apache.logging.log4j.Logger LOGGER = 
        org.apache.logging.log4j.LogManager.getLogger();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 编码数据包
     */
    public static void encode(FriendlyByteBuf buffer, SyncEcoZoneDataPacket packet) {
        // 写入生态区名称映射
        buffer.writeInt(packet.ecoZoneNames.size());
        for (Map.Entry<UUID, String> entry : packet.ecoZoneNames.entrySet()) {
            buffer.writeUUID(entry.getKey());
            // writeUtf without an explicit limit uses the buffer's default maximum length, and a
            // longer name makes encoding throw.
            buffer.writeUtf(entry.getValue());
        }
        
        // 写入区块映射
        buffer.writeInt(packet.chunkToEcoZone.size());
        for (Map.Entry<String, UUID> entry : packet.chunkToEcoZone.entrySet()) {
            // The chunk key is whatever string the sender put in the map; this codec passes it
            // through without parsing it.
            buffer.writeUtf(entry.getKey());
            buffer.writeUUID(entry.getValue());
        }
    }

    /**
     * 解码数据包
     */
    public static SyncEcoZoneDataPacket decode(FriendlyByteBuf buffer) {
        // 读取生态区名称映射
        int namesSize = buffer.readInt();
        Map<UUID, String> ecoZoneNames = new HashMap<>();
        for (int i = 0; i < namesSize; i++) {
            UUID id = buffer.readUUID();
            String name = buffer.readUtf();
            // Duplicate ids in the stream keep the last name read.
            ecoZoneNames.put(id, name);
        }
        
        // 读取区块映射
        int chunksSize = buffer.readInt();
        Map<String, UUID> chunkToEcoZone = new HashMap<>();
        for (int i = 0; i < chunksSize; i++) {
            String key = buffer.readUtf();
            UUID id = buffer.readUUID();
            chunkToEcoZone.put(key, id);
        }
        
        return new SyncEcoZoneDataPacket(ecoZoneNames, chunkToEcoZone);
    }

    /**
     * 处理器 - 仅处理客户端数据包
     */
    public static void handle(SyncEcoZoneDataPacket packet, IPayloadContext context) {
        // The direction is checked before anything is queued, so the warning for a serverbound
        // copy is logged right away on the receiving thread.
        if (context.flow().isClientbound()) {
            context.enqueueWork(() -> {
                try {
                    // If the names update throws inside handleClient, the chunk mapping update is
                    // skipped, and the catch below logs the failure.
                    packet.handleClient();
                    LOGGER.debug("成功同步生态区数据: {} 个生态区, {} 个区块映射", 
                        packet.ecoZoneNames.size(), packet.chunkToEcoZone.size());
                } catch (Exception e) {
                    LOGGER.error("处理生态区数据同步数据包时发生错误", e);
                }
            });
        } else {
            LOGGER.warn("SyncEcoZoneDataPacket 在服务端收到，但应该在客户端处理");
        }
    }
    
    /**
     * 客户端处理逻辑
     */
    private void handleClient() {
        // 将数据传递给客户端的EcoZoneClientManager
        EcoZoneClientManager manager = EcoZoneClientManager.getInstance();
        manager.updateEcoZoneNames(ecoZoneNames);
        manager.updateChunkToEcoZoneMapping(chunkToEcoZone);
        
        LOGGER.debug("客户端生态区数据已更新: {} 个生态区名称, {} 个区块映射", 
            ecoZoneNames.size(), chunkToEcoZone.size());
    }
    
    /**
     * 处理方法（已弃用）
     * @deprecated 使用handle(packet, context)代替
     */
    @Deprecated
    public void handle() {
        // This call runs on whatever thread invokes it, with no clientbound check, unlike the
        // static handle.
        handleClient();
    }
}
