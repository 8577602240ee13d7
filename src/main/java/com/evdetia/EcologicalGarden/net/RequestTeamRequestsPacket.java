/*
 * Lets a team owner ask for the pending join requests of one team, identified by UUID. The queued
 * handler accepts only serverbound packets from a ServerPlayer. handle then loads the team from
 * the level's TeamManager and refuses anyone who is not its owner. An owner gets a
 * SyncTeamRequestsPacket built from getTeamJoinRequests for that id.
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

public record RequestTeamRequestsPacket(UUID teamId) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<RequestTeamRequestsPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "request_team_requests"));

    /**
     * The codec is the encode/decode pair below: a single UUID, written and read in the same
     * order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestTeamRequestsPacket> STREAM_CODEC =
            StreamCodec.of(RequestTeamRequestsPacket::encode, RequestTeamRequestsPacket::decode);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    // 处理方法
    public static void handle(RequestTeamRequestsPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.flow().isServerbound()) {
                Player player = context.player();
                if (player instanceof ServerPlayer) {
                    packet.handle((ServerPlayer) player);
                }
            }
        });
    }

    // 编码
    public static void encode(RegistryFriendlyByteBuf buf, RequestTeamRequestsPacket packet) {
        buf.writeUUID(packet.teamId);
    }

    // 解码
    public static RequestTeamRequestsPacket decode(RegistryFriendlyByteBuf buf) {
        return new RequestTeamRequestsPacket(buf.readUUID());
    }

    public void handle(ServerPlayer player) {
        if (player == null) return;
        if (player.level() instanceof ServerLevel) {
            ServerLevel level = (ServerLevel) player.level();
            TeamManager tm = TeamManager.get(level);
            UUID playerId = player.getUUID();

            Team team = tm.getTeam(teamId);
            // 仅队长可查看
            if (team == null || !team.getOwner().equals(playerId)) {
                player.sendSystemMessage(Component.literal("你没有权限查看团队申请！"));
                return;
            }

            // The requests are read only after the owner check, so only the owner receives the
            // list, and only for the id they sent.
            SyncTeamRequestsPacket syncPacket = new SyncTeamRequestsPacket(tm.getTeamJoinRequests(teamId));
            NetworkHandler.sendToPlayer(syncPacket, player);
        }
    }
}
