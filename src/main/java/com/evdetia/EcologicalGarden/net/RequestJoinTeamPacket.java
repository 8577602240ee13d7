/*
 * Carries a team UUID from client to server as a request to join that team. The static handler
 * accepts only serverbound traffic and queues the work onto the main thread. There, handleServer
 * uses the level's TeamManager to run a chain of checks. A player already in a team, or a team id
 * the manager does not know, is refused with a chat message. Otherwise the request is stored with
 * addJoinRequest and the owner is told if online. Every outcome reaches the sender only as a
 * system chat message, and failures are logged rather than thrown.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public record RequestJoinTeamPacket(UUID teamId) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<RequestJoinTeamPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "request_join_team"));

    /**
     * The wire form is the single UUID, written as two longs; the writer and reader must stay
     * symmetric or the id decodes wrong.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestJoinTeamPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> buf.writeUUID(packet.teamId),
                    (buf) -> new RequestJoinTeamPacket(buf.readUUID())
            );

    private static final Logger LOGGER = LogManager.getLogger();

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RequestJoinTeamPacket packet, IPayloadContext context) {
        if (context.flow().isServerbound()) {
            // Queued so TeamManager is used on the main thread; the try/catch logs anything the
            // deferred work throws, since it no longer runs inside this call.
            context.enqueueWork(() -> {
                try {
                    Player player = context.player();
                    if (player instanceof ServerPlayer) {
                        packet.handleServer((ServerPlayer) player);
                    } else {
                        LOGGER.warn("RequestJoinTeamPacket 处理失败：无法获取 ServerPlayer");
                    }
                } catch (Exception e) {
                    LOGGER.error("处理团队加入申请数据包时发生错误", e);
                }
            });
        } else {
            LOGGER.warn("RequestJoinTeamPacket 在客户端收到，但应该在服务端处理");
        }
    }

    private void handleServer(ServerPlayer player) {
        if (player == null) {
            LOGGER.warn("RequestJoinTeamPacket: player is null");
            return;
        }

        // 检查世界状态
        if (player.level() instanceof ServerLevel) {
            ServerLevel level = (ServerLevel) player.level();
            TeamManager teamManager = TeamManager.get(level);
            UUID playerId = player.getUUID();

            LOGGER.debug("处理团队加入申请: 玩家={}, 团队ID={}", player.getScoreboardName(), teamId);

            // 检查玩家是否已经在其他团队中
            if (teamManager.getPlayerTeam(playerId) != null) {
                player.sendSystemMessage(Component.literal("你已经在一个团队中了！"));
                LOGGER.debug("玩家 {} 已在团队中，拒绝重复申请", player.getScoreboardName());
                return;
            }

            // 获取目标团队
            Team targetTeam = teamManager.getTeam(teamId);
            if (targetTeam == null) {
                player.sendSystemMessage(Component.literal("目标团队不存在！"));
                LOGGER.warn("团队加入申请失败：团队ID {} 不存在", teamId);
                return;
            }

            // 添加加入申请
            if (teamManager.addJoinRequest(teamId, playerId)) {
                player.sendSystemMessage(Component.literal("申请已发送，等待团队所有者批准！"));
                LOGGER.debug("玩家 {} 成功向团队 {} 发送加入申请", player.getScoreboardName(), targetTeam.getTeamName());

                // 通知团队所有者（如果在线）
                ServerPlayer owner = player.getServer().getPlayerList().getPlayer(targetTeam.getOwner());
                if (owner != null) {
                    owner.sendSystemMessage(Component.literal("收到来自 " +
                            player.getDisplayName().getString() + " 的团队加入申请！"));
                    LOGGER.debug("已通知团队所有者 {} 有新申请", owner.getScoreboardName());
                } else {
                    LOGGER.debug("团队所有者 {} 不在线，无法通知", targetTeam.getOwner());
                }
            } else {
                player.sendSystemMessage(Component.literal("发送申请失败，请稍后重试！"));
                LOGGER.warn("团队加入申请失败：无法添加申请到团队 {}", teamId);
            }
        } else {
            LOGGER.warn("RequestJoinTeamPacket: player level is not ServerLevel");
            player.sendSystemMessage(Component.literal("申请失败：世界状态异常！"));
        }
    }

    /**
     * Forwards straight to handleServer, skipping both the serverbound check and the work queue,
     * so it runs on the caller's thread.
     */
    @Deprecated
    public void handle(ServerPlayer player) {
        handleServer(player);
    }
}
