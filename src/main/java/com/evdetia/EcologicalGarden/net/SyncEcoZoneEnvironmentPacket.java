/*
 * Sends one eco zone's environment data to the client: a Double effective count and a Float
 * indicator value for each EnvironmentType. encode writes the zone UUID, then each map as an int
 * count followed by (enum ordinal, value) pairs, and decode reads them in the same order, turning
 * each ordinal back into a constant through EnvironmentType.values(). The ordinal is the only
 * identity sent, so both sides must have the same enum constant order. For clientbound flow, the
 * static handle queues work on the main thread that passes all three fields to
 * EcoZoneClientManager.updateEcoZoneEnvironment. A serverbound copy is only logged as a warning.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.client.EcoZoneClientManager;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;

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
 * 同步生态区环境数据到客户端
 * 包含有效计数和环境指标值
 */
public record SyncEcoZoneEnvironmentPacket(
    UUID ecoZoneId,
    Map<EnvironmentType, Double> effectiveCounts,
    Map<EnvironmentType, Float> environmentValues
) implements CustomPacketPayload {
    
    public static final Type<SyncEcoZoneEnvironmentPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "sync_eco_zone_environment"));
    
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncEcoZoneEnvironmentPacket> STREAM_CODEC = 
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
    public static void encode(FriendlyByteBuf buffer, SyncEcoZoneEnvironmentPacket packet) {
        // 写入生态区UUID
        buffer.writeUUID(packet.ecoZoneId);
        
        // 写入有效计数映射
        buffer.writeInt(packet.effectiveCounts.size());
        for (Map.Entry<EnvironmentType, Double> entry : packet.effectiveCounts.entrySet()) {
            // Reordering or inserting EnvironmentType constants changes which type each sent
            // ordinal means, so sender and receiver must share the same enum order.
            buffer.writeInt(entry.getKey().ordinal()); // 使用枚举序号
            buffer.writeDouble(entry.getValue());
        }
        
        // 写入环境指标值映射
        buffer.writeInt(packet.environmentValues.size());
        for (Map.Entry<EnvironmentType, Float> entry : packet.environmentValues.entrySet()) {
            buffer.writeInt(entry.getKey().ordinal()); // 使用枚举序号
            // Each value entry is 8 bytes (an int ordinal plus a four-byte float).
            buffer.writeFloat(entry.getValue());
        }
    }

    /**
     * 解码数据包
     */
    public static SyncEcoZoneEnvironmentPacket decode(FriendlyByteBuf buffer) {
        // 读取生态区UUID
        UUID ecoZoneId = buffer.readUUID();
        
        // 读取有效计数映射
        int countsSize = buffer.readInt();
        Map<EnvironmentType, Double> effectiveCounts = new HashMap<>();
        for (int i = 0; i < countsSize; i++) {
            // values() returns a fresh copy of the constants array on each call; the ordinal
            // indexes it directly. Example: ordinal 2 gives the third declared constant.
            EnvironmentType type = EnvironmentType.values()[buffer.readInt()];
            double count = buffer.readDouble();
            effectiveCounts.put(type, count);
        }
        
        // 读取环境指标值映射
        int valuesSize = buffer.readInt();
        Map<EnvironmentType, Float> environmentValues = new HashMap<>();
        for (int i = 0; i < valuesSize; i++) {
            // This map is decoded the same way as the counts map, but reads a float instead of a
            // double.
            EnvironmentType type = EnvironmentType.values()[buffer.readInt()];
            float value = buffer.readFloat();
            environmentValues.put(type, value);
        }
        
        return new SyncEcoZoneEnvironmentPacket(ecoZoneId, effectiveCounts, environmentValues);
    }

    /**
     * 处理器 - 仅处理客户端数据包
     */
    public static void handle(SyncEcoZoneEnvironmentPacket packet, IPayloadContext context) {
        // The direction is checked before queuing, so a serverbound copy never reaches
        // handleClient.
        if (context.flow().isClientbound()) {
            context.enqueueWork(() -> {
                try {
                    packet.handleClient();
                    LOGGER.debug("成功同步生态区环境数据: 生态区ID={}, 环境类型数量={}, 指标数量={}", 
                        packet.ecoZoneId, packet.effectiveCounts.size(), packet.environmentValues.size());
                } catch (Exception e) {
                    LOGGER.error("处理生态区环境数据同步数据包时发生错误", e);
                }
            });
        } else {
            LOGGER.warn("SyncEcoZoneEnvironmentPacket 在服务端收到，但应该在客户端处理");
        }
    }
    
    /**
     * 客户端处理逻辑
     */
    private void handleClient() {
        try {
            // 将数据传递给客户端的EcoZoneClientManager
            EcoZoneClientManager clientManager = EcoZoneClientManager.getInstance();
            // The zone id and both maps go to the manager in one call, so the manager receives
            // counts and values for this zone together.
            clientManager.updateEcoZoneEnvironment(ecoZoneId, effectiveCounts, environmentValues);
            
            // This guard skips walking both maps when debug logging is off.
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("生态区 {} 环境数据详情:", ecoZoneId);
                for (Map.Entry<EnvironmentType, Double> entry : effectiveCounts.entrySet()) {
                    LOGGER.debug("  {}: 有效计数={}", entry.getKey(), entry.getValue());
                }
                for (Map.Entry<EnvironmentType, Float> entry : environmentValues.entrySet()) {
                    LOGGER.debug("  {}: 指标值={}", entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            // The exception is passed as the last argument, so log4j prints its stack trace
            // alongside the zone id.
            LOGGER.error("更新生态区环境数据时发生错误: 生态区ID={}", ecoZoneId, e);
        }
    }
    
    /**
     * 处理方法（已弃用）
     * @deprecated 使用handle(packet, context)代替
     */
    @Deprecated
    public void handle() {
        // This call runs on whatever thread invokes it, with no clientbound check or main-thread
        // scheduling.
        handleClient();
    }
}
