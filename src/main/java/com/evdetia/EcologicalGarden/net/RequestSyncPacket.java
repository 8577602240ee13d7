/*
 * Asks the server to resend chunk-claim data to the requesting player. The queued task checks the
 * direction and that the sender is a ServerPlayer. handle then asks the level's ChunkClaimManager
 * to sync its claims to that player. Requests that fail these checks are dropped without a log.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.ChunkClaimManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record RequestSyncPacket() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<RequestSyncPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "request_sync"));

    /**
     * Both directions are no-ops because the payload has no fields; the decoder builds a new empty
     * record each time.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestSyncPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {},
                    (buf) -> new RequestSyncPacket()
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RequestSyncPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Direction is checked inside the queued task, so a clientbound copy is still queued
            // and then ignored.
            if (context.flow().isServerbound()) {
                Player player = context.player();
                if (player instanceof ServerPlayer) {
                    packet.handle((ServerPlayer) player);
                }
            }
        });
    }

    public void handle(ServerPlayer player) {
        if (player == null) return;

        if (player.level() instanceof ServerLevel) {
            ServerLevel level = (ServerLevel) player.level();
            ChunkClaimManager.get(level).syncClaimsToPlayer(player);
        }
    }
}
