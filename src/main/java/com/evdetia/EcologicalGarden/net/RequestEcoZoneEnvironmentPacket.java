/*
 * Serves a client's request for an eco zone's environment readings. The request names either a
 * zone id or, when the id is null, a block position whose chunk selects the zone; the codec marks
 * which case applies with a boolean. On the server the sender must belong to a team, the zone must
 * exist, and that team must own it. Each failed check sends a chat message and stops. Otherwise
 * the effective count and indicator value for every EnvironmentType are copied into two maps and
 * returned in a SyncEcoZoneEnvironmentPacket.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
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

public record RequestEcoZoneEnvironmentPacket(BlockPos position, UUID ecoZoneId) implements CustomPacketPayload {
    private static final Logger LOGGER = LogManager.getLogger();

    public static final Type<RequestEcoZoneEnvironmentPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "request_eco_zone_environment"));

    public static final StreamCodec<RegistryFriendlyByteBuf, RequestEcoZoneEnvironmentPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buffer, packet) -> {
                        buffer.writeBlockPos(packet.position);
                        // 写入生态区ID（可能为null）
                        buffer.writeBoolean(packet.ecoZoneId != null);
                        if (packet.ecoZoneId != null) {
                            buffer.writeUUID(packet.ecoZoneId);
                        }
                    },
                    buffer -> {
                        BlockPos blockPos = buffer.readBlockPos();
                        boolean hasEcoZoneId = buffer.readBoolean();
                        // The UUID is read only when the flag was true, so the read order mirrors
                        // the write order exactly.
                        UUID ecoZoneId = hasEcoZoneId ? buffer.readUUID() : null;
                        return new RequestEcoZoneEnvironmentPacket(blockPos, ecoZoneId);
                    }
            );

    /**
     * The position-only form sends a null id, which makes the server fall back to locating the
     * zone by chunk.
     */
    public RequestEcoZoneEnvironmentPacket(BlockPos position) {
        this(position, null);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RequestEcoZoneEnvironmentPacket packet, IPayloadContext context) {
        if (!context.flow().isServerbound()) {
            LOGGER.warn("RequestEcoZoneEnvironmentPacket received on client side, ignoring");
            return;
        }

        context.enqueueWork(() -> {
            ServerPlayer serverPlayer = (ServerPlayer) context.player();
            packet.handleOnServer(serverPlayer);
        }).exceptionally(e -> {
            LOGGER.error("Error handling RequestEcoZoneEnvironmentPacket", e);
            return null;
        });
    }

    private void handleOnServer(ServerPlayer player) {
        if (player == null) {
            LOGGER.warn("RequestEcoZoneEnvironmentPacket received but player is null");
            return;
        }

        TeamManager teamManager = TeamManager.get(player.serverLevel());
        UUID playerTeamId = teamManager.getPlayerTeamId(player.getUUID());

        // Team membership is checked before any zone lookup, so a player without a team is refused
        // even if the zone exists.
        if (playerTeamId == null) {
            player.sendSystemMessage(Component.literal("请先点击团队信息，并加入团队后再操作"));
            LOGGER.warn("Player {} attempted to request eco zone environment without being in a team", player.getName().getString());
            return;
        }

        EcoZoneManager manager = EcoZoneManager.get(player.serverLevel());
        EcoZone ecoZone = null;

        // An explicit id takes priority over the position; when an id is given, the position is
        // carried but not used for the lookup.
        if (ecoZoneId != null) {
            ecoZone = manager.getEcoZoneById(ecoZoneId);
            LOGGER.info("接收到环境数据请求，使用指定生态区ID: {}", ecoZoneId);
        } else {
            // A ChunkPos built from a block position is the chunk that contains it. Block
            // coordinates are floored to multiples of 16, so block x 35 maps to chunk 2 and block
            // x -1 maps to chunk -1.
            ChunkPos chunkPos = new ChunkPos(this.position);
            ecoZone = EcoZoneManager.getEcoZoneByChunk(chunkPos);
            LOGGER.info("接收到环境数据请求，使用位置: ({}, {})", chunkPos.x, chunkPos.z);
        }

        if (ecoZone == null) {
            player.sendSystemMessage(Component.literal("未找到指定生态区"));
            LOGGER.warn("Player {} requested environment for non-existent eco zone", player.getName().getString());
            return;
        }

        // Ownership compares the zone's team id with the sender's, so existing zones that belong
        // to other teams are refused.
        if (!ecoZone.getTeamId().equals(playerTeamId)) {
            player.sendSystemMessage(Component.literal("无权查看其他团队的生态区环境数据"));
            LOGGER.warn("Player {} attempted to access eco zone environment without permission for team {}", player.getName().getString(), ecoZone.getTeamId());
            return;
        }

        Map<EnvironmentType, Double> effectiveCounts = new HashMap<>();
        Map<EnvironmentType, Float> environmentValues = new HashMap<>();

        // If the zone has no environment object, both maps stay empty, but a response is still
        // sent so the client always gets an answer.
        if (ecoZone.getEnvironment() != null) {
            // Every enum constant gets an entry in both maps, so the two maps have the same size,
            // equal to the number of environment types.
            for (EnvironmentType type : EnvironmentType.values()) {
                double count = ecoZone.getEnvironment().getEffectiveCount(type);
                float value = ecoZone.getEnvironment().getEnvironmentValue(type);
                effectiveCounts.put(type, count);
                environmentValues.put(type, value);
                LOGGER.debug("EcoZone {} - {}: 有效方块计数={}, 指标值={}",
                           ecoZone.getZoneId(), type.name(), count, value);
            }
            LOGGER.info("为生态区 {} 准备了环境数据，共包含 {} 个环境指标",
                       ecoZone.getZoneId(), environmentValues.size());
        } else {
            LOGGER.warn("生态区 {} 没有环境数据", ecoZone.getZoneId());
        }

        SyncEcoZoneEnvironmentPacket responsePacket = new SyncEcoZoneEnvironmentPacket(ecoZone.getZoneId(), effectiveCounts, environmentValues);
        LOGGER.info("发送环境数据响应包给玩家 {}", player.getName().getString());
        NetworkHandler.sendToPlayer(responsePacket, player);
    }
}
