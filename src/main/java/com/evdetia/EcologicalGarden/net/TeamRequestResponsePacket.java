/*
 * Carries a team owner's decision on one join request from the client to the server. The codec
 * writes the team id, the applicant id and the accept flag, in that order. handle queues work on
 * the main thread and passes only serverbound packets from a ServerPlayer to handle(ServerPlayer).
 * That method uses the level's TeamManager to check that the sender owns the team, then adds the
 * applicant or removes the request. It messages both sides and sends a SyncPlayerTeamPacket to
 * each online member.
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

public record TeamRequestResponsePacket(UUID teamId, UUID playerId, boolean accepted) implements CustomPacketPayload {

    public static final Type<TeamRequestResponsePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "team_request_response"));

    public static final StreamCodec<RegistryFriendlyByteBuf, TeamRequestResponsePacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {
                        // Both fields are UUIDs, so only this order tells them apart; the decoder
                        // reads teamId first and playerId second.
                        buf.writeUUID(packet.teamId);
                        buf.writeUUID(packet.playerId);
                        buf.writeBoolean(packet.accepted);
                    },
                    buf -> new TeamRequestResponsePacket(buf.readUUID(), buf.readUUID(), buf.readBoolean())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(TeamRequestResponsePacket packet, IPayloadContext context) {
        // 使用enqueueWork来确保在正确的线程上执行
        context.enqueueWork(() -> {
            // The flow check runs inside the queued task, so clientbound copies are queued but do
            // nothing.
            if (context.flow().isServerbound()) {
                Player contextPlayer = context.player();
                if (contextPlayer instanceof ServerPlayer serverPlayer) {
                    packet.handle(serverPlayer);
                }
            }
        });
    }

    public void handle(ServerPlayer player) {
        // A ServerLevel is needed to look up the TeamManager, and the pattern binds it for the
        // rest of the method.
        if (player == null || !(player.level() instanceof ServerLevel serverLevel))
            return;

        TeamManager teamManager = TeamManager.get(serverLevel);
        UUID ownerId = player.getUUID();
        Team team = teamManager.getTeam(teamId);

        // 检查是否为团队领队
        if (team != null && team.getOwner().equals(ownerId)) {
            if (accepted) {
                // 接受申请 - 添加玩家到团队
                if (teamManager.addPlayerToTeam(teamId, playerId)) {
                    player.sendSystemMessage(Component.literal("已同意玩家加入团队！"));

                    // 通知被批准的玩家
                    ServerPlayer joinedPlayer = player.getServer().getPlayerList().getPlayer(playerId);
                    if (joinedPlayer != null) {
                        joinedPlayer.sendSystemMessage(Component.literal("你的申请已被接受，成功加入团队：" + team.getTeamName()));
                        // 同步团队信息给新成员
                        NetworkHandler.sendToPlayer(new SyncPlayerTeamPacket(team), joinedPlayer);
                    }
                } else {
                    player.sendSystemMessage(Component.literal("添加玩家到团队失败！"));
                }
            } else {
                // 拒绝申请 - 仅从申请列表中移除玩家
                teamManager.removeTeamJoinRequest(teamId, playerId);
                player.sendSystemMessage(Component.literal("已拒绝玩家加入团队！"));

                // 通知被拒绝的玩家
                ServerPlayer rejectedPlayer = player.getServer().getPlayerList().getPlayer(playerId);
                if (rejectedPlayer != null) {
                    rejectedPlayer.sendSystemMessage(Component.literal("你的团队加入申请已被拒绝。"));
                }
            }

            // 同步更新团队信息给团队成员
            if (team != null) {
                for (UUID memberId : team.getMembers()) {
                    ServerPlayer member = serverLevel.getServer().getPlayerList().getPlayer(memberId);
                    if (member != null) {
                        NetworkHandler.sendToPlayer(new SyncPlayerTeamPacket(team), member);
                    }
                }
            }

        } else {
            player.sendSystemMessage(Component.literal("你没有权限处理团队申请！"));
        }
    }
}
