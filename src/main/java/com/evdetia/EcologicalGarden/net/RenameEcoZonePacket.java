/*
 * Lets a team member rename the eco zone that covers a given chunk, then pushes the team's
 * refreshed zone data to its online members. The static handler rejects clientbound delivery,
 * queues the work, and logs any exception the queued work throws. The server-side step finds the
 * zone by chunk and requires the sender's team to be the zone's owning team. It then asks
 * EcoZoneManager to rename the zone. On success it rebuilds a full name map and chunk map for all
 * of the team's zones into one SyncEcoZoneDataPacket. Every other outcome is only logged, and the
 * sender gets no chat reply.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.TeamManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public record RenameEcoZonePacket(String newName, int chunkX, int chunkZ) implements CustomPacketPayload {
    private static final Logger LOGGER = LogManager.getLogger();

    public static final Type<RenameEcoZonePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "rename_eco_zone"));

    public static final StreamCodec<RegistryFriendlyByteBuf, RenameEcoZonePacket> STREAM_CODEC =
            StreamCodec.of((buffer, packet) -> encode(buffer, packet),
                         buffer -> decode(buffer));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Field order here must match decode: the UTF name first, then chunk X and chunk Z as plain
     * ints.
     */
    public static void encode(FriendlyByteBuf buffer, RenameEcoZonePacket packet) {
        buffer.writeUtf(packet.newName);
        buffer.writeInt(packet.chunkX);
        buffer.writeInt(packet.chunkZ);
    }

    public static RenameEcoZonePacket decode(FriendlyByteBuf buffer) {
        String newName = buffer.readUtf();
        int chunkX = buffer.readInt();
        int chunkZ = buffer.readInt();
        return new RenameEcoZonePacket(newName, chunkX, chunkZ);
    }

    public static void handle(RenameEcoZonePacket packet, IPayloadContext context) {
        if (!context.flow().isServerbound()) {
            LOGGER.warn("RenameEcoZonePacket received on client side, ignoring");
            return;
        }

        context.enqueueWork(() -> {
            // The cast assumes the sender is a ServerPlayer. A failed cast would surface in the
            // exceptionally handler below.
            ServerPlayer serverPlayer = (ServerPlayer) context.player();
            packet.handleOnServer(serverPlayer);
        }).exceptionally(e -> {
            LOGGER.error("Error handling RenameEcoZonePacket", e);
            return null;
        });
    }

    private void handleOnServer(ServerPlayer serverPlayer) {
        if (serverPlayer == null) {
            LOGGER.warn("RenameEcoZonePacket received but player is null");
            return;
        }

        ServerLevel level = serverPlayer.serverLevel();
        // The coordinates arrive already in chunk units, so they go straight into ChunkPos without
        // converting from a block position.
        ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
        EcoZoneManager ecoZoneManager = EcoZoneManager.get(level);

        // The zone lookup by chunk is a static call, while the rename below goes through the
        // per-level manager instance.
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(chunkPos);
        if (ecoZone != null) {
            TeamManager teamManager = TeamManager.get(level);
            UUID teamId = teamManager.getPlayerTeamId(serverPlayer.getUUID());

            // Permission requires the sender to be in a team and that team to own the zone. A
            // player with no team gets a null id and is refused.
            if (teamId != null && teamId.equals(ecoZone.getTeamId())) {
                // 玩家属于生态区的团队，可以重命名
                boolean success = ecoZoneManager.renameEcoZoneByChunk(teamId, chunkPos, newName);
                if (success) {
                    LOGGER.info("Player {} renamed eco zone at chunk [{}, {}] to '{}'",
                        serverPlayer.getName().getString(), chunkX, chunkZ, newName);

                    // 发送同步更新包给该团队的在线成员
                    Map<UUID, String> ecoZoneNames = new HashMap<>();
                    // Chunks are keyed as "x,z" text; for example, chunk (3, -2) becomes "3,-2".
                    // If two zones list the same chunk, the zone iterated later overwrites the
                    // earlier entry.
                    Map<String, UUID> chunkToEcoZone = new HashMap<>();

                    for (EcoZone teamEcoZone : ecoZoneManager.getTeamEcoZones(teamId)) {
                        ecoZoneNames.put(teamEcoZone.getZoneId(), teamEcoZone.getName());
                        for (ChunkPos chunk : teamEcoZone.getChunks()) {
                            String chunkKey = chunk.x + "," + chunk.z;
                            chunkToEcoZone.put(chunkKey, teamEcoZone.getZoneId());
                        }
                    }

                    // A single packet is built once and reused for every recipient, because its
                    // contents are the same for the whole team.
                    SyncEcoZoneDataPacket syncPacket = new SyncEcoZoneDataPacket(ecoZoneNames, chunkToEcoZone);
                    for (ServerPlayer member : level.getServer().getPlayerList().getPlayers()) {
                        // Only online players who are members of the team receive the update. The
                        // sender receives it only by being a member.
                        if (teamManager.isTeamMember(teamId, member.getUUID())) NetworkHandler.sendToPlayer(syncPacket, member);
                    }
                } else {
                    LOGGER.warn("Failed to rename eco zone for player {} at chunk [{}, {}]",
                        serverPlayer.getName().getString(), chunkX, chunkZ);
                }
            } else {
                LOGGER.warn("Player {} attempted to rename eco zone without permission at chunk [{}, {}]",
                    serverPlayer.getName().getString(), chunkX, chunkZ);
            }
        } else {
            LOGGER.warn("No eco zone found at chunk [{}, {}] for renaming", chunkX, chunkZ);
        }
    }
}
