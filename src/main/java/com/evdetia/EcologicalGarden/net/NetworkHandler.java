/*
 * Registers every custom payload on the registrar for PROTOCOL_VERSION and binds each TYPE and
 * STREAM_CODEC to its handler. playToServer payloads are read and handled on the server;
 * playToClient payloads on the client. Two payloads expose only instance handlers, so lambdas here
 * queue them onto the main thread. The four static send helpers wrap PacketDistributor, from the
 * client to the server or from the server to one player, every player, or the players tracking a
 * chunk. The send methods take any payload, but sending one that is not registered here in that
 * direction does not reach a handler.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.net.packets.CameraViewClientPacket;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * 网络处理器：注册模组的所有数据包，并提供发送方法。
 * Registered on the mod bus from the mod's constructor; every payload in net/ and net/packets/ is
 * registered here with its TYPE, STREAM_CODEC and handler, in the direction it is sent.
 */
public class NetworkHandler {
    /**
     * Passed to the registrar. Client and server must register the same version string for these
     * payloads to match.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Must run during RegisterPayloadHandlersEvent, before any connection exists. A payload added
     * later cannot be sent or received.
     */
    public static void register(final RegisterPayloadHandlersEvent event) {
        // All payloads below share this one registrar and its version.
        final PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);

        // 客户端 -> 服务端
        registrar.playToServer(AnimalHospitalUpgradePacket.TYPE, AnimalHospitalUpgradePacket.STREAM_CODEC, AnimalHospitalUpgradePacket::handle);
        // These payloads use static handle(payload, context) methods. Any thread switching they
        // need is done inside them.
        registrar.playToServer(CameraNamePacket.TYPE, CameraNamePacket.STREAM_CODEC, CameraNamePacket::handle);
        registrar.playToServer(CameraViewPacket.TYPE, CameraViewPacket.STREAM_CODEC, CameraViewPacket::handle);
        registrar.playToServer(ChunkClaimPacket.TYPE, ChunkClaimPacket.STREAM_CODEC, ChunkClaimPacket::handle);
        registrar.playToServer(CreateTeamPacket.TYPE, CreateTeamPacket.STREAM_CODEC, CreateTeamPacket::handle);
        registrar.playToServer(DisbandTeamPacket.TYPE, DisbandTeamPacket.STREAM_CODEC, DisbandTeamPacket::handle);
        registrar.playToServer(LeaveTeamPacket.TYPE, LeaveTeamPacket.STREAM_CODEC, LeaveTeamPacket::handle);
        registrar.playToServer(PurchaseItemPacket.TYPE, PurchaseItemPacket.STREAM_CODEC, PurchaseItemPacket::handle);
        registrar.playToServer(RecalculateEcoZoneEnvironmentPacket.TYPE, RecalculateEcoZoneEnvironmentPacket.STREAM_CODEC, RecalculateEcoZoneEnvironmentPacket::handle);
        registrar.playToServer(RemoveTeamMemberPacket.TYPE, RemoveTeamMemberPacket.STREAM_CODEC, RemoveTeamMemberPacket::handle);
        registrar.playToServer(RenameEcoZonePacket.TYPE, RenameEcoZonePacket.STREAM_CODEC, RenameEcoZonePacket::handle);
        // This packet has only an instance handler taking the sender, so it runs on the main thread here.
        registrar.playToServer(RequestChunkMapDataPacket.TYPE, RequestChunkMapDataPacket.STREAM_CODEC, (packet, context) ->
                context.enqueueWork(() -> {
                    // context.player() is typed as the general Player. The pattern match narrows
                    // it, and a sender that is not a ServerPlayer makes the request do nothing.
                    if (context.player() instanceof ServerPlayer player) {
                        packet.handle(player);
                    }
                }));
        // Each request here is expected to get its reply through one of the playToClient payloads
        // below, sent with sendToPlayer.
        registrar.playToServer(RequestEcoZoneEnvironmentPacket.TYPE, RequestEcoZoneEnvironmentPacket.STREAM_CODEC, RequestEcoZoneEnvironmentPacket::handle);
        registrar.playToServer(RequestJoinTeamPacket.TYPE, RequestJoinTeamPacket.STREAM_CODEC, RequestJoinTeamPacket::handle);
        registrar.playToServer(RequestPlayerTeamPacket.TYPE, RequestPlayerTeamPacket.STREAM_CODEC, RequestPlayerTeamPacket::handle);
        registrar.playToServer(RequestSyncPacket.TYPE, RequestSyncPacket.STREAM_CODEC, RequestSyncPacket::handle);
        registrar.playToServer(RequestTeamListPacket.TYPE, RequestTeamListPacket.STREAM_CODEC, RequestTeamListPacket::handle);
        registrar.playToServer(RequestTeamRequestsPacket.TYPE, RequestTeamRequestsPacket.STREAM_CODEC, RequestTeamRequestsPacket::handle);
        registrar.playToServer(TeamRequestResponsePacket.TYPE, TeamRequestResponsePacket.STREAM_CODEC, TeamRequestResponsePacket::handle);
        registrar.playToServer(TradingStationButtonPacket.TYPE, TradingStationButtonPacket.STREAM_CODEC, TradingStationButtonPacket::handle);
        registrar.playToServer(TransferOwnershipPacket.TYPE, TransferOwnershipPacket.STREAM_CODEC, TransferOwnershipPacket::handle);

        // 服务端 -> 客户端
        registrar.playToClient(CameraListSyncPacket.TYPE, CameraListSyncPacket.STREAM_CODEC, CameraListSyncPacket::handle);
        // Server-to-client payloads are decoded on the client. Their handlers must not reach
        // server-only state.
        registrar.playToClient(HospitalLevelSyncPacket.TYPE, HospitalLevelSyncPacket.STREAM_CODEC, HospitalLevelSyncPacket::handle);
        registrar.playToClient(SyncCameraNamePacket.TYPE, SyncCameraNamePacket.STREAM_CODEC, SyncCameraNamePacket::handle);
        registrar.playToClient(SyncChunkClaimsPacket.TYPE, SyncChunkClaimsPacket.STREAM_CODEC, SyncChunkClaimsPacket::handle);
        registrar.playToClient(SyncChunkClaimsWithOwnersPacket.TYPE, SyncChunkClaimsWithOwnersPacket.STREAM_CODEC, SyncChunkClaimsWithOwnersPacket::handle);
        // This packet has only an instance handler, so it runs on the client's main thread here.
        registrar.playToClient(SyncChunkMapDataPacket.TYPE, SyncChunkMapDataPacket.STREAM_CODEC, (packet, context) ->
                context.enqueueWork(packet::handle));
        // Each line registers one type. Registering the same TYPE twice, or in both directions,
        // makes the registrar fail.
        registrar.playToClient(SyncEcoZoneDataPacket.TYPE, SyncEcoZoneDataPacket.STREAM_CODEC, SyncEcoZoneDataPacket::handle);
        registrar.playToClient(SyncEcoZoneEnvironmentPacket.TYPE, SyncEcoZoneEnvironmentPacket.STREAM_CODEC, SyncEcoZoneEnvironmentPacket::handle);
        registrar.playToClient(SyncPlayerTeamPacket.TYPE, SyncPlayerTeamPacket.STREAM_CODEC, SyncPlayerTeamPacket::handle);
        registrar.playToClient(SyncTeamListPacket.TYPE, SyncTeamListPacket.STREAM_CODEC, SyncTeamListPacket::handle);
        registrar.playToClient(SyncTeamRequestsPacket.TYPE, SyncTeamRequestsPacket.STREAM_CODEC, SyncTeamRequestsPacket::handle);
        registrar.playToClient(TeamFundsSyncPacket.TYPE, TeamFundsSyncPacket.STREAM_CODEC, TeamFundsSyncPacket::handle);
        // Unlike the other payload classes, which resolve from this package without imports, this
        // one comes from net.packets through the import above.
        registrar.playToClient(CameraViewClientPacket.TYPE, CameraViewClientPacket.STREAM_CODEC, CameraViewClientPacket::handle);
    }

    /** 发送到指定玩家的客户端 */
    public static void sendToPlayer(CustomPacketPayload payload, ServerPlayer player) {
        // PacketDistributor takes the player first and the payload second, the reverse of this
        // method's order. Call only on the server.
        PacketDistributor.sendToPlayer(player, payload);
    }

    /** 从客户端发送到服务端 */
    public static void sendToServer(CustomPacketPayload payload) {
        // Client-side only: sends over the local player's connection.
        PacketDistributor.sendToServer(payload);
    }

    /** 发送到所有在线玩家 */
    public static void sendToAll(CustomPacketPayload payload) {
        // Reaches every player on the server, whatever their dimension or position.
        PacketDistributor.sendToAllPlayers(payload);
    }

    /** 发送到能看到该区块的玩家 */
    public static void sendToTrackingChunk(CustomPacketPayload payload, ChunkPos chunkPos, ServerLevel level) {
        // Sends only to players whose clients currently track chunkPos in level. A chunk no one
        // tracks reaches nobody.
        PacketDistributor.sendToPlayersTrackingChunk(level, chunkPos, payload);
    }
}
