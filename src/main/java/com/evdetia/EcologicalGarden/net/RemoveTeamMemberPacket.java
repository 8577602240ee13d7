/*
 * Handles a team owner's request to remove a member. The static handler queues work for
 * serverbound packets that come from a ServerPlayer. The instance handler checks, in order, that
 * the sender has a team, owns it, is not targeting themselves, and that the target is listed as a
 * member. It replies with a chat message at the first check that fails. On success it notifies
 * both players and sends SyncPlayerTeamPacket updates to the affected online clients.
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

public record RemoveTeamMemberPacket(UUID memberId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RemoveTeamMemberPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "remove_team_member"));

    public static final StreamCodec<RegistryFriendlyByteBuf, RemoveTeamMemberPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buffer, packet) -> buffer.writeUUID(packet.memberId),
                    buffer -> new RemoveTeamMemberPacket(buffer.readUUID())
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RemoveTeamMemberPacket packet, IPayloadContext context) {
        // Packets that arrive clientbound, or whose sender is not a ServerPlayer, are dropped here
        // without any reply.
        context.enqueueWork(() -> {
            if (context.flow().isServerbound()) {
                Player contextPlayer = context.player();
                if (contextPlayer instanceof ServerPlayer) {
                    ServerPlayer serverPlayer = (ServerPlayer) contextPlayer;
                    packet.handle(serverPlayer);
                }
            }
        });
    }

    public void handle(ServerPlayer player) {
        if (player == null || !(player.level() instanceof ServerLevel serverLevel)) return;
        TeamManager teamManager = TeamManager.get(serverLevel);
        UUID ownerId = player.getUUID();

        Team team = teamManager.getPlayerTeam(ownerId);
        if (team == null) {
            player.sendSystemMessage(Component.literal("你不在任何团队中！"));
            return;
        }
        if (!team.isOwner(ownerId)) {
            player.sendSystemMessage(Component.literal("只有团队所有者可以移除成员！"));
            return;
        }
        // The target is compared with the sender's own UUID, so an owner can never remove
        // themselves through this path.
        if (memberId.equals(ownerId)) {
            player.sendSystemMessage(Component.literal("不能移除自己！"));
            return;
        }
        if (!team.getMembers().contains(memberId)) {
            player.sendSystemMessage(Component.literal("该玩家不在你的团队中！"));
            return;
        }

        // removePlayer reports success as a boolean. A false result produces only a generic
        // failure message, and no sync packets are sent.
        if (teamManager.removePlayer(team.getTeamId(), memberId)) {
            // The name falls back to a placeholder when the removed player is offline, because the
            // display name is read only from the online player list.
            String memberName = "未知玩家";
            ServerPlayer removedPlayer = player.getServer().getPlayerList().getPlayer(memberId);
            if (removedPlayer != null) {
                memberName = removedPlayer.getDisplayName().getString();
            }
            player.sendSystemMessage(Component.literal("已将玩家 " + memberName + " 移出团队"));
            if (removedPlayer != null) {
                removedPlayer.sendSystemMessage(Component.literal("你已被移出团队：" + team.getTeamName()));
                // Sending a null team tells the removed player's client that it no longer belongs
                // to any team.
                NetworkHandler.sendToPlayer(new SyncPlayerTeamPacket((Team) null), removedPlayer);
            }
            // Each online player listed by team.getMembers() at this point receives the whole team
            // object. Offline members are skipped and get no update.
            for (UUID memberIdInTeam : team.getMembers()) {
                ServerPlayer member = serverLevel.getServer().getPlayerList().getPlayer(memberIdInTeam);
                if (member != null) {
                    NetworkHandler.sendToPlayer(new SyncPlayerTeamPacket(team), member);
                }
            }
        } else {
            player.sendSystemMessage(Component.literal("移除成员失败！"));
        }
    }
}
