/*
 * Carries a team UUID from client to server so the sending player can leave that team. The static
 * handler acts only on serverbound packets, queuing the work and logging any exception the queued
 * task raises. On the server, the request is refused with a chat message unless the player's
 * current team matches the packet's UUID and the player is not its owner. After TeamManager
 * reports a successful removal, the owner is told if online, each online member listed by the team
 * gets a fresh team sync, and the leaver gets a sync carrying null.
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
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 客户端请求离开团队的数据包
 */
public record LeaveTeamPacket(UUID teamId) implements CustomPacketPayload {
    
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Payload identifier under the ecologicalgarden namespace, returned by type() so the network
     * layer can route this payload to its codec and handler.
     */
    public static final Type<LeaveTeamPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "leave_team"));
    
    /**
     * Wire format is the UUID alone, written and read in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LeaveTeamPacket> STREAM_CODEC =
        StreamCodec.of(
            (buf, packet) -> buf.writeUUID(packet.teamId),
            (buf) -> new LeaveTeamPacket(buf.readUUID())
        );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    /**
     * 直接处理离开团队请求
     */
    public static void handle(LeaveTeamPacket packet, IPayloadContext context) {
        // Only serverbound packets are acted on; a clientbound copy is logged and dropped.
        if (context.flow().isServerbound()) {
            context.enqueueWork(() -> {
                // The cast assumes a serverbound context supplies a ServerPlayer; any exception
                // thrown here or in handleOnServer reaches the exceptionally callback.
                ServerPlayer serverPlayer = (ServerPlayer) context.player();
                packet.handleOnServer(serverPlayer);
            }).exceptionally(e -> {
                // Returning null completes the future normally after logging, so the failure stops
                // here.
                LOGGER.error("Error handling LeaveTeamPacket", e);
                return null;
            });
        } else {
            LOGGER.warn("LeaveTeamPacket received on client side, ignoring");
        }
    }
    
    private void handleOnServer(ServerPlayer player) {
        if (player == null) {
            LOGGER.warn("LeaveTeamPacket received but player is null");
            return;
        }
        
        // The pattern binding yields the ServerLevel needed both by TeamManager.get and later for
        // the server's player list.
        if (!(player.level() instanceof ServerLevel serverLevel)) {
            LOGGER.warn("LeaveTeamPacket received but player level is not ServerLevel");
            return;
        }
        
        LOGGER.info("Player {} requested to leave team {}", player.getName().getString(), teamId);
        
        TeamManager teamManager = TeamManager.get(serverLevel);
        UUID playerId = player.getUUID();
        // Membership is looked up by player, not by the packet's team ID, so the packet's ID
        // serves only as the check below.
        Team team = teamManager.getPlayerTeam(playerId);
        
        if (team == null) {
            player.sendSystemMessage(Component.literal("你不在任何团队中！"));
            LOGGER.warn("Player {} attempted to leave team but is not in any team", player.getName().getString());
            return;
        }
        
        // A client view that no longer matches, e.g. the player now belongs to a different team,
        // gives a mismatch here and nothing is removed.
        if (!team.getTeamId().equals(teamId)) {
            player.sendSystemMessage(Component.literal("团队信息不匹配！"));
            LOGGER.warn("Player {} attempted to leave team with mismatched team ID. Expected: {}, Got: {}", 
                player.getName().getString(), team.getTeamId(), teamId);
            return;
        }
        
        // Owners are refused here and told to transfer ownership or disband instead.
        if (team.isOwner(playerId)) {
            player.sendSystemMessage(Component.literal("你是团队所有者，请先转让所有权或解散团队！"));
            LOGGER.warn("Player {} attempted to leave team but is the owner", player.getName().getString());
            return;
        }
        
        // 离开团队
        boolean success = teamManager.removePlayer(teamId, playerId);
        // A false result from removePlayer ends in a failure message and an error log, with no
        // syncs sent.
        if (success) {
            player.sendSystemMessage(Component.literal("成功离开团队！"));
            LOGGER.info("Player {} successfully left team {}", player.getName().getString(), teamId);
            
            // 通知团队所有者
            ServerPlayer owner = serverLevel.getServer().getPlayerList().getPlayer(team.getOwner());
            // The owner UUID is looked up among online players; null means offline and only a
            // debug line is logged.
            if (owner != null) {
                owner.sendSystemMessage(Component.literal(player.getDisplayName().getString() + " 已离开你的团队！"));
                LOGGER.info("Notified team owner {} about player leaving", owner.getName().getString());
            } else {
                LOGGER.debug("Team owner is not online, skipping notification");
            }
            
            // 向所有在线团队成员同步更新后的团队数据
            int syncCount = 0;
            // The team object is the one fetched before removal; each member in its set who is
            // online receives a SyncPlayerTeamPacket built from it, and syncCount counts those
            // sends.
            for (UUID memberIdInTeam : team.getMembers()) {
                ServerPlayer member = serverLevel.getServer().getPlayerList().getPlayer(memberIdInTeam);
                if (member != null) {
                    NetworkHandler.sendToPlayer(new SyncPlayerTeamPacket(team), member);
                    syncCount++;
                }
            }
            LOGGER.info("Synced updated team data to {} online members", syncCount);
            
            // 也向离开的玩家同步一次
            // 发送 null，表示玩家已离开团队
            NetworkHandler.sendToPlayer(new SyncPlayerTeamPacket(null), player);
        } else {
            player.sendSystemMessage(Component.literal("离开团队失败！"));
            LOGGER.error("Failed to remove player {} from team {}", player.getName().getString(), teamId);
        }
    }
}
