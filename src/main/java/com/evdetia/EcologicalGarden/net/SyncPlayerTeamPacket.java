/*
 * Sends the local player's team, or null for no team, from server to client. The codec writes a
 * presence boolean and, when it is true, the team's serialized NBT; the decoder reads them back
 * and rebuilds the team with Team.deserializeNBT. The static handle ignores serverbound copies and
 * queues handleOnClient on the main thread, logging any failure through exceptionally.
 * handleOnClient stores the team for the local player in TeamClientManager. For a non-null team it
 * also stores the funds and the display names of members loaded in the current level, and then
 * passes the team to an open TeamInfoScreen or ShopScreen.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.client.TeamClientManager;
import com.evdetia.EcologicalGarden.client.gui.ShopScreen;
import com.evdetia.EcologicalGarden.client.gui.TeamInfoScreen;
import com.evdetia.EcologicalGarden.common.Team;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 从服务端发送到客户端，用于同步玩家的队伍信息
 */
public record SyncPlayerTeamPacket(Team team) implements CustomPacketPayload {
    private static final Logger LOGGER = LogManager.getLogger();

    public static final Type<SyncPlayerTeamPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "sync_player_team")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncPlayerTeamPacket> STREAM_CODEC = StreamCodec.of(
        (buf, packet) -> {
            // The boolean flag lets a null team be sent at all. When it is false, no NBT follows,
            // and the decoder rebuilds a null team.
            if (packet.team != null) {
                buf.writeBoolean(true);
                buf.writeNbt(packet.team.serializeNBT());
            } else {
                buf.writeBoolean(false);
            }
        },
        buf -> {
            if (buf.readBoolean()) {
                // The boolean must be read before the NBT to match the write order, and the team
                // is only deserialized when the flag was true.
                return new SyncPlayerTeamPacket(Team.deserializeNBT(buf.readNbt()));
            } else {
                return new SyncPlayerTeamPacket(null);
            }
        }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(SyncPlayerTeamPacket packet, IPayloadContext context) {
        // A serverbound copy returns here with a warning, so nothing is queued.
        if (!context.flow().isClientbound()) {
            LOGGER.warn("SyncPlayerTeamPacket received on server side, ignoring");
            return;
        }

        // Ensure we're running on the main thread
        context.enqueueWork(() -> {
            packet.handleOnClient();
        }).exceptionally(e -> {
            LOGGER.error("Error handling SyncPlayerTeamPacket", e);
            return null;
        });
    }

    private void handleOnClient() {
        Minecraft mc = Minecraft.getInstance();
        // The local player's UUID is the storage key, so while there is no player the whole packet
        // is dropped.
        if (mc.player == null) {
            LOGGER.warn("SyncPlayerTeamPacket received but player is null");
            return;
        }

        // Update the client team manager
        TeamClientManager clientManager = TeamClientManager.getInstance();
        // This call also runs for a null team, passing null so the manager gets the no-team state.
        clientManager.setPlayerTeam(mc.player.getUUID(), team);

        if (team != null) {
            // Update team funds
            clientManager.setTeamFunds(team.getEconomy());
            LOGGER.debug("Updated team funds: {}", team.getEconomy());

            // Cache member names (only for players currently online)
            for (UUID memberId : team.getMembers()) {
                if (mc.level != null) {
                    Player player = mc.level.getPlayerByUUID(memberId);
                    if (player != null) {
                        clientManager.setPlayerName(memberId, player.getDisplayName().getString());
                    }
                }
            }

            // This count includes all members, not only those whose names were cached above.
            LOGGER.debug("Cached names for {} team members", team.getMembers().size());
        } else {
            LOGGER.debug("Player is not in any team, clearing team data");
        }
        
        // If the team info screen is open, update it with the new data
        if (mc.screen instanceof TeamInfoScreen teamScreen) {
            LOGGER.debug("Updating TeamInfoScreen with new team data");
            // The open screen gets the team object directly, including null when the player has no
            // team.
            teamScreen.setPlayerTeam(team);
        }
        
        // If the shop screen is open, update it with the new team data
        if (mc.screen instanceof ShopScreen shopScreen) {
            LOGGER.debug("Updating ShopScreen with new team data");
            // The shop screen is told about the new team data only while it is the open screen; a
            // closed shop gets nothing here.
            shopScreen.onTeamDataUpdated(team);
        }
        
        LOGGER.info("Team data synchronized successfully for player {}", mc.player.getName().getString());
    }
}
