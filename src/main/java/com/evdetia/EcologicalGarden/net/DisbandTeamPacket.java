/*
 * Asks the server to disband the sender's team, identified by UUID. The static handle processes
 * only serverbound packets on the server thread and logs exceptions. handleServer requires that
 * the sender is in a team, that the sent ID equals that team, and that the sender owns it, then
 * calls TeamManager.disbandTeam. Afterwards every online player is told, and the team's members
 * also get a SyncPlayerTeamPacket carrying null to clear their client-side team.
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

/**
 * 解散团队数据包
 * 客户端向服务端发送解散团队请求
 */
public record DisbandTeamPacket(UUID teamId) implements CustomPacketPayload {
    
    public static final Type<DisbandTeamPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "disband_team")
    );
    
    /**
     * The payload is only the team UUID.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DisbandTeamPacket> STREAM_CODEC = StreamCodec.of(
        (buf, packet) -> buf.writeUUID(packet.teamId),
        (buf) -> new DisbandTeamPacket(buf.readUUID())
    );
    
    private static final Logger LOGGER = LogManager.getLogger();
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 服务端处理方法
     * 只在服务端执行，处理客户端发来的解散团队请求
     */
    public static void handle(final DisbandTeamPacket packet, final IPayloadContext context) {
        // 检查网络流方向，只在服务端处理
        if (context.flow().isServerbound()) {
            // Queued on the server thread; any exception from the disband path is caught and
            // logged rather than thrown.
            context.enqueueWork(() -> {
                try {
                    Player player = context.player();
                    if (player instanceof ServerPlayer serverPlayer) {
                        packet.handleServer(serverPlayer);
                    } else {
                        LOGGER.warn("DisbandTeamPacket 处理失败：无法获取 ServerPlayer");
                    }
                } catch (Exception e) {
                    LOGGER.error("处理团队解散数据包时发生错误", e);
                }
            });
        } else {
            LOGGER.warn("DisbandTeamPacket 在客户端收到，但应该在服务端处理");
        }
    }

    /**
     * 服务端处理数据包请求
     */
    private void handleServer(ServerPlayer player) {
        if (player == null) {
            LOGGER.warn("DisbandTeamPacket: player is null");
            return;
        }

        // 确保操作在服务端世界中执行
        if (player.level() instanceof ServerLevel serverLevel) {
            TeamManager teamManager = TeamManager.get(serverLevel);
            UUID playerId = player.getUUID();
            
            LOGGER.debug("处理团队解散请求: 玩家={}, 团队ID={}", player.getScoreboardName(), teamId);
            
            // 检查玩家是否在团队中
            Team team = teamManager.getPlayerTeam(playerId);
            if (team == null) {
                player.sendSystemMessage(Component.literal("你不在任何团队中！"));
                LOGGER.debug("玩家 {} 不在任何团队中，无法解散", player.getScoreboardName());
                return;
            }
            
            // 检查是否是正确的团队
            if (!team.getTeamId().equals(teamId)) {
                // A request whose ID differs from the sender's current team is refused, and
                // nothing is disbanded.
                player.sendSystemMessage(Component.literal("团队信息不匹配！"));
                LOGGER.warn("团队ID不匹配: 请求ID={}, 实际ID={}", teamId, team.getTeamId());
                return;
            }
            
            // 检查是否是团队所有者
            if (!team.isOwner(playerId)) {
                // Ordinary members are refused; only the owner may disband.
                player.sendSystemMessage(Component.literal("只有团队所有者可以解散团队！"));
                LOGGER.warn("玩家 {} 不是团队所有者，无权解散团队", player.getScoreboardName());
                return;
            }
            
            // 获取团队名称用于日志记录（在解散前）
            String teamName = team.getTeamName();
            // Name and member set are read before disbandTeam runs because both are used
            // afterwards, for the broadcast and for choosing who gets their team cleared.
            java.util.Set<UUID> members = team.getMembers();
            
            LOGGER.info("开始解散团队: {} (ID: {})，所有者: {}", teamName, teamId, player.getScoreboardName());
            
            // 解散团队
            teamManager.disbandTeam(teamId, serverLevel);
            
            // 通知所有在线玩家
            player.getServer().getPlayerList().getPlayers().forEach(serverPlayer -> {
                // Every online player on the server gets the notice, not only those in this level;
                // only the players in the members set also receive the clearing packet.
                serverPlayer.sendSystemMessage(Component.literal("团队 [" + teamName + "] 已被解散！"));
                
                // 清空该团队成员客户端的团队数据
                if (members.contains(serverPlayer.getUUID())) NetworkHandler.sendToPlayer(new SyncPlayerTeamPacket(null), serverPlayer);
            });
            
            LOGGER.info("团队 {} 已成功解散，通知所有在线成员", teamName);
        } else {
            // Reached when the player's level is not a ServerLevel; nothing is disbanded.
            LOGGER.warn("DisbandTeamPacket: player level is not ServerLevel");
            player.sendSystemMessage(Component.literal("解散团队失败：世界状态异常！"));
        }
    }

    /**
     * 服务端处理方法（已弃用）
     * @deprecated 使用 handleServer 方法替代
     */
    @Deprecated
    public void handle(ServerPlayer player) {
        handleServer(player);
    }
}
