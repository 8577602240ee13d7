/*
 * Sends the list of pending team join requests, as player UUIDs, from the server to the client.
 * encode writes an int count followed by each UUID, decode reads them back in that order, and
 * STREAM_CODEC delegates to both. handle acts only on clientbound packets and queues handleClient
 * on the main thread. handleClient replaces the join-request cache in TeamClientManager and
 * updates TeamInfoScreen when it is the open screen.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.client.TeamClientManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public record SyncTeamRequestsPacket(List<UUID> joinRequests) implements CustomPacketPayload {

    public static final Type<SyncTeamRequestsPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "sync_team_requests"));

    /**
     * The casts let the codec reuse encode and decode, which take a FriendlyByteBuf, the type
     * RegistryFriendlyByteBuf extends.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncTeamRequestsPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> encode((FriendlyByteBuf) buf, packet),
                    buf -> decode((FriendlyByteBuf) buf)
            );

    private static final Logger LOGGER = LogManager.getLogger();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void encode(FriendlyByteBuf buf, SyncTeamRequestsPacket packet) {
        // The layout is a 4-byte count followed by 16 bytes per UUID, so three requests take 4 +
        // 48 = 52 bytes.
        buf.writeInt(packet.joinRequests.size());
        for (UUID playerId : packet.joinRequests) {
            buf.writeUUID(playerId);
        }
    }

    public static SyncTeamRequestsPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        // The list is pre-sized from the count read, which must match the number of UUIDs the
        // encoder wrote.
        List<UUID> joinRequests = new ArrayList<>(size);
        for(int i = 0; i < size; i++) {
            joinRequests.add(buf.readUUID());
        }
        return new SyncTeamRequestsPacket(joinRequests);
    }

    // 仅在客户端处理此数据包
    public static void handle(SyncTeamRequestsPacket packet, IPayloadContext context) {
        if (context.flow().isClientbound()) {
            // The work runs on the main thread, and failures in the update are logged, not thrown.
            context.enqueueWork(() -> {
                try {
                    packet.handleClient();
                    LOGGER.debug("成功同步团队申请列表: {} 个申请", packet.joinRequests.size());
                } catch (Exception e) {
                    LOGGER.error("处理团队申请列表同步数据包时发生错误", e);
                }
            });
        } else {
            LOGGER.warn("SyncTeamRequestsPacket 在服务端收到，但应该在客户端处理");
        }
    }

    private void handleClient() {
        TeamClientManager clientManager = TeamClientManager.getInstance();
        // The cache is updated before the screen check, so it holds the list whether or not the
        // screen is open.
        clientManager.setTeamJoinRequests(this.joinRequests);

        LOGGER.debug("更新客户端团队申请缓存: {} 个申请", joinRequests.size());

        // 如果 TeamInfoScreen 已打开，更新界面
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        if (mc.screen instanceof com.evdetia.EcologicalGarden.client.gui.TeamInfoScreen) {
            com.evdetia.EcologicalGarden.client.gui.TeamInfoScreen teamScreen =
                    (com.evdetia.EcologicalGarden.client.gui.TeamInfoScreen) mc.screen;

            LOGGER.debug("检测到 TeamInfoScreen 打开，更新界面申请列表");
            teamScreen.setJoinRequests(this.joinRequests);
        } else {
            LOGGER.debug("未检测到 TeamInfoScreen 打开，仅更新缓存");
        }

        // 输出详细的申请列表
        if (LOGGER.isDebugEnabled() && !this.joinRequests.isEmpty()) {
            LOGGER.debug("申请列表详情: {}", this.joinRequests);
        }
    }

    /**
     * Runs the client update directly, skipping the flow check and the main-thread queue.
     */
    @Deprecated
    public void handle() {
        handleClient();
    }
}
