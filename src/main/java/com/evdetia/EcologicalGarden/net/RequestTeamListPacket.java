/*
 * Requests the full list of teams from the server. The request is queued on the main thread and
 * must be serverbound from a ServerPlayer. handle then reads every team from the level's
 * TeamManager and replies to that player alone with a SyncTeamListPacket, with no ownership or
 * membership check.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record RequestTeamListPacket() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<RequestTeamListPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "request_team_list"));

    /**
     * Encodes nothing; every decode yields the one instance given here.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestTeamListPacket> STREAM_CODEC =
            StreamCodec.unit(new RequestTeamListPacket());

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RequestTeamListPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.flow().isServerbound()) {
                Player player = context.player();
                if (player instanceof ServerPlayer) {
                    packet.handle((ServerPlayer) player);
                }
            }
        });
    }

    public void handle(ServerPlayer player) {
        // A null player or a non-server level ends the request silently, with no reply.
        if (player == null) return;
        if (player.level() instanceof ServerLevel) {
            ServerLevel level = (ServerLevel) player.level();
            TeamManager tm = TeamManager.get(level);
            // Copied into a new ArrayList, so later additions or removals in the manager's
            // collection do not change the list handed to the reply.
            List<Team> teams = new ArrayList<>(tm.getAllTeams());
            SyncTeamListPacket syncPacket = new SyncTeamListPacket(teams);
            NetworkHandler.sendToPlayer(syncPacket, player);
        }
    }
}
