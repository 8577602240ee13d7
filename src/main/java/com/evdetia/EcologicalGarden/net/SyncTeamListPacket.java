/*
 * Carries the full team list from the server to the client and rebuilds it there. The codec writes
 * a count and then one NBT tag per team, and the decoder reads them back in the same order. handle
 * acts only on clientbound packets and queues handleClient with enqueueWork. handleClient replaces
 * the TeamClientManager team cache and caches display names for members who are loaded in the
 * client level. It also pushes the list into TeamInfoScreen when that screen is open.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.client.TeamClientManager;
import com.evdetia.EcologicalGarden.common.Team;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public record SyncTeamListPacket(List<Team> teams) implements CustomPacketPayload {
    /**
     * The namespace and path form the id that tells this payload apart from the mod's other
     * payloads.
     */
    public static final Type<SyncTeamListPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "sync_team_list"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncTeamListPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {
                        // The count goes first as an int so the decoder knows how many NBT tags
                        // follow, and an empty list writes just 0.
                        buf.writeInt(packet.teams.size());
                        for(Team team : packet.teams) {
                            buf.writeNbt(team.serializeNBT());
                        }
                    },
                    buf -> {
                        // The decoder reads in the same order as the encoder, so a count of 2
                        // means two readNbt calls, each passed to Team.deserializeNBT.
                        int size = buf.readInt();
                        List<Team> teams = new ArrayList<>();
                        for(int i = 0; i < size; i++) {
                            teams.add(Team.deserializeNBT(buf.readNbt()));
                        }
                        return new SyncTeamListPacket(teams);
                    }
            );

    private static final Logger LOGGER = LogManager.getLogger();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncTeamListPacket packet, IPayloadContext context) {
        // Only clientbound packets are processed, and a copy that arrives on the server is logged
        // and dropped.
        if (context.flow().isClientbound()) {
            // The update runs on the main thread, where client state and screens are touched, and
            // any exception is caught and logged here.
            context.enqueueWork(() -> {
                try {
                    packet.handleClient();
                    LOGGER.debug("成功同步团队列表: {} 个团队", packet.teams.size());
                } catch (Exception e) {
                    LOGGER.error("处理团队列表同步数据包时发生错误", e);
                }
            });
        } else {
            LOGGER.warn("SyncTeamListPacket 在服务端收到，但应该在客户端处理");
        }
    }

    /**
     * 客户端处理同步数据包
     */
    private void handleClient() {
        TeamClientManager clientManager = TeamClientManager.getInstance();
        // The cache is set first, so it holds the new list even when the name loop or the screen
        // update fails.
        clientManager.setAllTeams(teams);

        LOGGER.debug("更新团队客户端缓存: {} 个团队", teams.size());

// 在客户端缓存团队成员的玩家名称
        for (Team team : teams) {
            // Only members present in the current client level get a name, and nothing is cached
            // while no level is loaded.
            for (UUID memberId : team.getMembers()) {
                // 尝试从客户端世界获取玩家名称
                net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
                if (mc.level != null) {
                    net.minecraft.world.entity.player.Player player = mc.level.getPlayerByUUID(memberId);
                    if (player != null) {
                        clientManager.setPlayerName(memberId, player.getDisplayName().getString());
                        LOGGER.debug("缓存玩家名称: {} -> {}", memberId, player.getDisplayName().getString());
                    }
                }
            }
        }

// 检查 TeamInfoScreen 是否打开，如果打开则更新界面
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        // The screen is refreshed only when TeamInfoScreen is the current screen; otherwise the
        // cache alone keeps the list for later.
        if (mc.screen instanceof com.evdetia.EcologicalGarden.client.gui.TeamInfoScreen) {
            com.evdetia.EcologicalGarden.client.gui.TeamInfoScreen teamScreen =
                    (com.evdetia.EcologicalGarden.client.gui.TeamInfoScreen) mc.screen;

            LOGGER.debug("检测到 TeamInfoScreen 打开，更新界面团队列表");
            teamScreen.setAllTeams(teams);
        } else {
            LOGGER.debug("未检测到 TeamInfoScreen 打开，仅更新缓存");
        }
    }

    /**
     * Runs the same client update directly, without the flow check or enqueueWork.
     */
    @Deprecated
    public void handle() {
        handleClient();
    }
}
