/*
 * Sends a trading station button press from the client to the server. The composite codec encodes
 * the block position and then the button id. handle runs on the main thread and passes serverbound
 * packets from a ServerPlayer to handle(ServerPlayer). The server acts only when the position is
 * loaded, within reach and holds a TradingStationBlockEntity: button 0 sells, button 1 flips
 * auto-sell, and any other id does nothing.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.blocks.TradingStationBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TradingStationButtonPacket(BlockPos pos, int buttonId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<TradingStationButtonPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "trading_station_button_packet"));

    /**
     * composite encodes and decodes the fields in the listed order and builds the record through
     * its constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TradingStationButtonPacket> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    TradingStationButtonPacket::pos,
                    ByteBufCodecs.INT,
                    TradingStationButtonPacket::buttonId,
                    TradingStationButtonPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(TradingStationButtonPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.flow().isServerbound()) {
                Player contextPlayer = context.player();
                if (contextPlayer instanceof ServerPlayer serverPlayer) {
                    packet.handle(serverPlayer);
                }
            }
        });
    }

    public void handle(ServerPlayer player) {
        if (player == null)
            return;

        // Positions that are not loaded, or are out of reach with 4.0 passed to
        // canInteractWithBlock, are ignored before the block entity is read.
        if (!player.level().isLoaded(pos) || !player.canInteractWithBlock(pos, 4.0))
            return;

        if (player.level().getBlockEntity(pos) instanceof TradingStationBlockEntity blockEntity) {
            // Button ids are fixed: 0 sells and 1 toggles auto-sell.
            if (buttonId == 0) {
                // 卖出按钮
                blockEntity.trySellProduct();
            } else if (buttonId == 1) {
                // 自动出售开关
                blockEntity.setAutoSell(!blockEntity.isAutoSell());
            }
        }
    }
}
