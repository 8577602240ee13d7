/*
 * Lets a client ask the server to recompute an eco zone's environment metrics and receive the
 * results. The zone is picked by UUID when one is sent, otherwise by the chunk holding the given
 * position, and the player's team must own it. After EnvironmentCalculator updates the zone, each
 * EnvironmentType's effective count and value is copied into maps and sent to the requester in a
 * SyncEcoZoneEnvironmentPacket. Each failed check ends with a chat message or log line and skips
 * the recalculation.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentCalculator;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 请求重新计算生态区环境指标数据包
 * 客户端发送到服务端，服务端重新计算生态区的环境数据
 */
public record RecalculateEcoZoneEnvironmentPacket(
        BlockPos position,
        UUID ecoZoneId) implements CustomPacketPayload {
    public static final Type<RecalculateEcoZoneEnvironmentPacket> TYPE = new Type<>(ResourceLocation
            .fromNamespaceAndPath("ecologicalgarden", "recalculate_eco_zone_environment"));

    /**
     * The codec delegates to encode and decode, passing the buffer as a FriendlyByteBuf.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RecalculateEcoZoneEnvironmentPacket> STREAM_CODEC = StreamCodec
            .of(
                    (buf, packet) -> encode((FriendlyByteBuf) buf, packet),
                    (buf) -> decode((FriendlyByteBuf) buf));

    private static final Logger LOGGER = LogManager.getLogger();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 编码数据包数据
     */
    public static void encode(FriendlyByteBuf buffer, RecalculateEcoZoneEnvironmentPacket packet) {
        buffer.writeBlockPos(packet.position);
        // A presence flag precedes the optional UUID; e.g. a null ID writes the position then
        // false, and no UUID follows.
        buffer.writeBoolean(packet.ecoZoneId != null);
        if (packet.ecoZoneId != null) {
            buffer.writeUUID(packet.ecoZoneId);
        }
    }

    /**
     * 解码数据包数据
     */
    public static RecalculateEcoZoneEnvironmentPacket decode(FriendlyByteBuf buffer) {
        BlockPos position = buffer.readBlockPos();
        // Reads mirror the write order: position, flag, then the UUID only when the flag is true.
        UUID ecoZoneId = buffer.readBoolean() ? buffer.readUUID() : null;
        return new RecalculateEcoZoneEnvironmentPacket(position, ecoZoneId);
    }

    public static void handle(RecalculateEcoZoneEnvironmentPacket packet,
            IPayloadContext context) {
        // Clientbound deliveries are logged and never queued.
        if (context.flow().isServerbound()) {
            context.enqueueWork(() -> {
                // Exceptions thrown during handling are caught and logged here, so a failed
                // recalculation does not propagate out of the queued work.
                try {
                    if (context.player() instanceof ServerPlayer serverPlayer) {
                        packet.handleServer(serverPlayer);
                    } else {
                        LOGGER.warn("RecalculateEcoZoneEnvironmentPacket 处理失败：无法获取 ServerPlayer");
                    }
                } catch (Exception e) {
                    LOGGER.error("处理生态区环境重新计算数据包时发生错误", e);
                }
            });
        } else {
            LOGGER.warn("RecalculateEcoZoneEnvironmentPacket 在客户端收到，但应该在服务端处理");
        }
    }

    /**
     * 服务端处理逻辑
     */
    private void handleServer(ServerPlayer player) {
        if (player == null) {
            LOGGER.warn("RecalculateEcoZoneEnvironmentPacket: player is null");
            return;
        }

        // 检查服务端世界
        if (player.serverLevel() == null) {
            LOGGER.warn("RecalculateEcoZoneEnvironmentPacket: server level is null");
            player.sendSystemMessage(Component.literal("重新计算失败：世界状态异常！"));
            return;
        }

        // 验证玩家是否加入团队
        TeamManager teamManager = TeamManager.get(player.serverLevel());
        // Only the team ID is needed, for the ownership comparison further down.
        UUID playerTeamId = teamManager.getPlayerTeamId(player.getUUID());

        if (playerTeamId == null) {
            player.sendSystemMessage(Component.literal("请先点击团队信息，并加入团队后再操作"));
            LOGGER.debug("玩家 {} 未加入团队，无法重新计算环境指标", player.getScoreboardName());
            return;
        }

        // 获取生态区
        EcoZoneManager manager = EcoZoneManager.get(player.serverLevel());
        EcoZone ecoZone;

        // 如果指定了生态区ID，直接使用；否则使用位置查找
        if (ecoZoneId != null) {
            ecoZone = manager.getEcoZoneById(ecoZoneId);
            LOGGER.debug("使用指定生态区ID查找: {}", ecoZoneId);
        } else {
            // A ChunkPos built from a BlockPos divides x and z by 16 rounding down; e.g. block
            // (-1, 64, 17) lies in chunk (-1, 1).
            ChunkPos chunkPos = new ChunkPos(position);
            // This lookup is a static call on EcoZoneManager, unlike the instance lookup by ID
            // above.
            ecoZone = EcoZoneManager.getEcoZoneByChunk(chunkPos);
            LOGGER.debug("使用位置查找生态区: 位置={}, 区块={}", position, chunkPos);
        }

        // 检查生态区是否存在且属于玩家的团队
        if (ecoZone == null) {
            player.sendSystemMessage(Component.literal("未找到指定生态区"));
            LOGGER.warn("未找到生态区: 位置={}, 生态区ID={}", position, ecoZoneId);
            return;
        }

        // Ownership is decided by comparing team UUIDs; a zone owned by another team is refused
        // before any calculation.
        if (!ecoZone.getTeamId().equals(playerTeamId)) {
            player.sendSystemMessage(Component.literal("无权重新计算其他团队的生态区环境指标"));
            LOGGER.warn("玩家 {} 无权操作团队 {} 的生态区",
                    player.getScoreboardName(), ecoZone.getTeamId());
            return;
        }

        // 服务端重新计算生态区环境指标
        LOGGER.info("开始重新计算生态区环境指标: 生态区ID={}, 玩家={}",
                ecoZone.getZoneId(), player.getScoreboardName());

        // 调用环境计算器重新计算生态区环境数据
        EnvironmentCalculator.calculateEnvironment(
                player.serverLevel(), ecoZone);

        // 环境计算完成，准备发送结果
        Map<EnvironmentType, Double> effectiveCounts = new HashMap<>();
        Map<EnvironmentType, Float> environmentValues = new HashMap<>();

        // If the zone still has no environment object after calculation, nothing is sent and the
        // player gets a failure message.
        if (ecoZone.getEnvironment() != null) {
            // Every enum constant gets an entry in both maps, so the two maps always share the
            // same keys.
            for (EnvironmentType type : EnvironmentType.values()) {
                double count = ecoZone.getEnvironment().getEffectiveCount(type);
                float value = ecoZone.getEnvironment().getEnvironmentValue(type);
                effectiveCounts.put(type, count);
                environmentValues.put(type, value);
            }

            LOGGER.debug("生态区 {} 环境数据计算完成: {} 个环境类型",
                    ecoZone.getZoneId(), EnvironmentType.values().length);

            // 立即发送响应数据包给客户端
            SyncEcoZoneEnvironmentPacket responsePacket = new SyncEcoZoneEnvironmentPacket(
                    ecoZone.getZoneId(),
                    effectiveCounts,
                    environmentValues);

            // The response goes only to the requesting player and is sent before the chat
            // confirmation.
            NetworkHandler.sendToPlayer(responsePacket, player);
            player.sendSystemMessage(Component.literal("生态区环境指标重新计算完成！"));

            LOGGER.info("生态区 {} 环境指标重新计算完成，数据已发送给玩家 {}",
                    ecoZone.getZoneId(), player.getScoreboardName());
        } else {
            LOGGER.warn("生态区 {} 没有环境数据", ecoZone.getZoneId());
            player.sendSystemMessage(Component.literal("生态区环境数据计算失败"));
        }
    }

    /**
     * 旧方法 - 保持向后兼容
     * 
     * @deprecated 使用 handle 方法
     */
    @Deprecated
    public void handle(ServerPlayer player) {
        // 委托给新的服务端处理方法
        handleServer(player);
    }
}
