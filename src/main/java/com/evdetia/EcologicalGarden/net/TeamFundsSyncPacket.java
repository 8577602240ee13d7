/*
 * Pushes a single team funds value, as a double, from the server to the client. handle drops
 * packets that are not clientbound and otherwise queues handleOnClient on the main thread, logging
 * any exception through the returned future. handleOnClient needs a client player and stores the
 * value through ClientTeamData, falling back to the nested ClientTeamDataCache only if that call
 * throws. It then shows a chat line when the open screen's class name contains
 * TradingStationScreen.
 */
package com.evdetia.EcologicalGarden.net;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 团队资金同步数据包
 * 服务器向客户端发送团队资金信息
 */
public record TeamFundsSyncPacket(double teamFunds) implements CustomPacketPayload {
    private static final Logger LOGGER = LogManager.getLogger();

    public static final Type<TeamFundsSyncPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "team_funds_sync")
    );

    /**
     * One double in each direction, so 125.5 goes out as 8 bytes and comes back as 125.5.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TeamFundsSyncPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> buf.writeDouble(packet.teamFunds),
            buf -> new TeamFundsSyncPacket(buf.readDouble())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    // 静态处理方法，在客户端处理接收到的数据包
    public static void handle(TeamFundsSyncPacket packet, IPayloadContext context) {
        // 只在客户端处理此数据包
        if (!context.flow().isClientbound()) {
            LOGGER.warn("TeamFundsSyncPacket received on server side, ignoring");
            return;
        }

        // exceptionally logs errors from the queued work, and returning null ends the future
        // normally after logging.
        context.enqueueWork(() -> packet.handleOnClient())
                .exceptionally(e -> {
                    LOGGER.error("Error handling TeamFundsSyncPacket", e);
                    return null;
                });
    }

    private void handleOnClient() {
        Minecraft minecraft = Minecraft.getInstance();
        // Without a client player nothing is stored, so a value that arrives before the player
        // exists is dropped.
        if (minecraft.player == null) {
            LOGGER.warn("TeamFundsSyncPacket received but player is null");
            return;
        }

        // 更新客户端缓存
        updateClientTeamFunds(teamFunds);

        // 如果当前打开交易站UI，显示更新提示
        showUpdateNotification(minecraft);

        LOGGER.debug("Team funds updated to: {}", teamFunds);
    }

    private void updateClientTeamFunds(double funds) {
        // 使用ClientTeamData的setTeamFunds方法更新团队资金
        try {
            // ClientTeamDataCache is written only when this call throws, so the two stores can
            // hold different values.
            ClientTeamData.setTeamFunds(funds);
        } catch (Exception e) {
            LOGGER.error("Failed to update team funds", e);
            storeTeamFundsInMemory(funds);
        }
    }

    private void storeTeamFundsInMemory(double funds) {
        // 存储到缓存中，以便后续查询
        ClientTeamDataCache.setTeamFunds(funds);
    }

    /**
     * The screen is matched by a substring of its class name, and the funds are shown with two
     * decimals, for example 1234.5 as 1234.50; false sends the line to chat, not the action bar.
     */
    private void showUpdateNotification(Minecraft minecraft) {
        // 如果当前显示交易站UI，显示一条提示消息
        if (minecraft.screen != null &&
                minecraft.screen.getClass().getName().contains("TradingStationScreen")) {
            minecraft.player.displayClientMessage(
                    net.minecraft.network.chat.Component.literal("团队资金已更新: " + String.format("%.2f", teamFunds)),
                    false
            );
        }
    }

    /**
     * 客户端团队数据缓存
     * 用于在客户端临时存储团队资金信息
     */
    public static class ClientTeamDataCache {
        /**
         * Static, so there is one value per client process, and it stays 0.0 until the fallback
         * path writes it.
         */
        private static double teamFunds = 0.0;

        public static void setTeamFunds(double funds) {
            teamFunds = funds;
        }

        public static double getTeamFunds() {
            return teamFunds;
        }
    }
}
