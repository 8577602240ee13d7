/*
 * Lets a client ask the server for the team its player belongs to; the payload carries no data.
 * The handler drops clientbound copies, queues the lookup on the main thread and logs any failure
 * through the returned future. handleOnServer then resolves the team through the level's
 * TeamManager and answers with a SyncPlayerTeamPacket sent only to that player.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public record RequestPlayerTeamPacket() implements CustomPacketPayload {

    private static final Logger LOGGER = LogManager.getLogger();

    public static final CustomPacketPayload.Type<RequestPlayerTeamPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "request_player_team"));

    /**
     * unit encodes nothing and decodes to this same shared instance, which works because the
     * record has no fields.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestPlayerTeamPacket> STREAM_CODEC =
            StreamCodec.unit(new RequestPlayerTeamPacket());

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RequestPlayerTeamPacket packet, IPayloadContext context) {
        // 确保只在服务端处理
        if (!context.flow().isServerbound()) {
            LOGGER.warn("RequestPlayerTeamPacket received on client side, ignoring");
            return;
        }

        // 排队执行，异常时记录日志
        context.enqueueWork(() -> {
            // The cast is unchecked; if it throws, the future completes exceptionally and the
            // handler below logs it instead of letting it escape.
            ServerPlayer serverPlayer = (ServerPlayer) context.player();
            packet.handleOnServer(serverPlayer);
        }).exceptionally(e -> {
            LOGGER.error("Error handling RequestPlayerTeamPacket", e);
            return null;
        });
    }

    private void handleOnServer(ServerPlayer player) {
        if (player == null) {
            LOGGER.warn("RequestPlayerTeamPacket received but player is null");
            return;
        }

        // 检查世界状态
        if (player.level() instanceof ServerLevel) {
            ServerLevel level = (ServerLevel) player.level();
            LOGGER.debug("Player {} requested team information", player.getName().getString());
            TeamManager teamManager = TeamManager.get(level);
            Team team = teamManager.getPlayerTeam(player.getUUID());
            
            // A missing team is only logged; the reply below is still sent with a null team, so a
            // player without a team still gets an answer.
            if (team == null) {
                LOGGER.debug("Player {} is not in any team", player.getName().getString());
            }
            
            // 发送同步数据包给玩家
            SyncPlayerTeamPacket syncPacket = new SyncPlayerTeamPacket(team);
            NetworkHandler.sendToPlayer(syncPacket, player);
        } else {
            // No reply is sent in this case, so the client hears nothing back.
            LOGGER.warn("RequestPlayerTeamPacket received but player level is not ServerLevel");
        }
    }
}
