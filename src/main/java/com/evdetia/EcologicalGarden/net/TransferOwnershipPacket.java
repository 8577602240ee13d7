/*
 * Carries a client's request to hand team leadership to another member, and applies it on the
 * server. The codec serializes the two UUIDs. The static handler moves work to the game thread and
 * forwards only serverbound packets from a server player to the instance handler. That handler
 * checks the sender against TeamManager, performs the transfer, messages both players and pushes a
 * SyncPlayerTeamPacket to each online member.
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

public record TransferOwnershipPacket(UUID teamId, UUID newOwnerId) implements CustomPacketPayload {
    public static final Type<TransferOwnershipPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "transfer_ownership")
    );

    /**
     * Encoder and decoder must keep the same order, teamId first and then newOwnerId, matching the
     * record's constructor arguments; otherwise the two IDs would arrive swapped.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TransferOwnershipPacket> STREAM_CODEC = StreamCodec.of(
        (buffer, packet) -> {
            buffer.writeUUID(packet.teamId);
            buffer.writeUUID(packet.newOwnerId);
        },
        buffer -> new TransferOwnershipPacket(buffer.readUUID(), buffer.readUUID())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Registered entry point. Anything arriving clientbound, or from a context whose player is not
     * a ServerPlayer, is dropped without any reply.
     */
    public static void handle(final TransferOwnershipPacket data, final IPayloadContext context) {
        // 在游戏线程中执行
        context.enqueueWork(() -> {
            if (context.flow().isServerbound()) {
                // 服务端接收数据包
                Player contextPlayer = context.player();
                if (contextPlayer instanceof ServerPlayer serverPlayer) {
                    data.handle(serverPlayer);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failure sends the sender a chat message and
     * stops: no team, team ID differs from the packet's, sender is not owner, target is the
     * sender, target is not a member. TeamManager is asked to transfer only when all of them pass.
     */
    public void handle(ServerPlayer player) {
        if (player == null || !(player.level() instanceof ServerLevel serverLevel)) return;

        TeamManager teamManager = TeamManager.get(serverLevel);
        UUID playerId = player.getUUID();
        Team team = teamManager.getPlayerTeam(playerId);

        if (team == null) {
            player.sendSystemMessage(Component.literal("你不在任何团队中！"));
            return;
        }

        // The client-supplied teamId is compared with the team the server itself finds for the
        // sender, so a packet naming any other team is rejected.
        if (!team.getTeamId().equals(teamId)) {
            player.sendSystemMessage(Component.literal("团队信息不匹配！"));
            return;
        }

        if (!team.isOwner(playerId)) {
            player.sendSystemMessage(Component.literal("只有团队所有者可以转让队长权限！"));
            return;
        }

        if (newOwnerId.equals(playerId)) {
            player.sendSystemMessage(Component.literal("不能将队长权限转让给自己！"));
            return;
        }

        if (!team.getMembers().contains(newOwnerId)) {
            player.sendSystemMessage(Component.literal("该玩家不在你的团队中！"));
            return;
        }

        boolean success = teamManager.transferOwnership(teamId, newOwnerId);
        if (success) {
            // 获取新队长的名字
            String newOwnerName = "未知玩家";
            // The new owner is looked up among online players only; if they are offline, the
            // placeholder name stays and they receive no notice.
            ServerPlayer newOwner = player.getServer().getPlayerList().getPlayer(newOwnerId);
            if (newOwner != null) {
                newOwnerName = newOwner.getDisplayName().getString();
            }

            player.sendSystemMessage(Component.literal("已将队长权限转让给 " + newOwnerName));
            
            // 通知新队长
            if (newOwner != null) {
                newOwner.sendSystemMessage(Component.literal("你已成为团队 [" + team.getTeamName() + "] 的新队长！"));
            }

            // 同步所有成员的团队数据
            for (UUID memberIdInTeam : team.getMembers()) {
                ServerPlayer member = serverLevel.getServer().getPlayerList().getPlayer(memberIdInTeam);
                if (member != null) {
                    NetworkHandler.sendToPlayer(new SyncPlayerTeamPacket(team), member);
                }
            }

        } else {
            player.sendSystemMessage(Component.literal("转让队长权限失败！"));
        }
    }
}
