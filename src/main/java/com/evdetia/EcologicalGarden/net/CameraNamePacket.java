/*
 * Sends a camera's new name from client to server, which stores it on the camera block entity and
 * then broadcasts it to the clients. The codec writes the position and then the name as a UTF-8
 * string, and reads them back in that order into the record. handle accepts only serverbound
 * packets and queues handleServer on the server thread. handleServer checks the player, the world
 * and that the position is loaded, then sets the name and sends a SyncCameraNamePacket through
 * NetworkHandler.sendToAll.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.blocks.CameraBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public record CameraNamePacket(BlockPos cameraPosition, String cameraName) implements CustomPacketPayload {

    /**
     * Payload id ecologicalgarden:camera_name_packet, which sender and receiver must register
     * identically.
     */
    public static final CustomPacketPayload.Type<CameraNamePacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "camera_name_packet"));
    /**
     * composite encodes the fields in the listed order and decodes them into the constructor, so
     * the pairs must follow the record's component order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CameraNamePacket> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    CameraNamePacket::cameraPosition,
                    ByteBufCodecs.STRING_UTF8,
                    CameraNamePacket::cameraName,
                    CameraNamePacket::new);

    private static final Logger LOGGER = LogManager.getLogger();

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CameraNamePacket packet, IPayloadContext context) {
        // 确保这是从客户端发送到服务端的数据包
        if (context.flow().isServerbound()) {
            // The work is queued so the block entity is read and changed on the server thread
            // rather than the network thread; any exception is caught and logged.
            context.enqueueWork(() -> {
                try {
                    Player player = context.player();
                    if (player instanceof ServerPlayer serverPlayer) {
                        packet.handleServer(serverPlayer);
                    } else {
                        LOGGER.warn("CameraNamePacket 处理失败：无法获取 ServerPlayer");
                    }
                } catch (Exception e) {
                    LOGGER.error("处理摄像头名称数据包时发生错误", e);
                }
            });
        } else {
            LOGGER.warn("CameraNamePacket 在客户端收到，但应该在服务端处理");
        }
    }

    private void handleServer(ServerPlayer player) {
        if (player == null) {
            LOGGER.warn("CameraNamePacket: player is null");
            return;
        }

        // 检查玩家所在世界是否存在
        if (player.level() == null) {
            LOGGER.warn("CameraNamePacket: player level is null");
            return;
        }

        // 检查目标位置是否已加载
        if (!player.level().isLoaded(this.cameraPosition)) {
            LOGGER.warn("CameraNamePacket: 目标位置未加载 {}", this.cameraPosition);
            return;
        }

        BlockEntity be = player.level().getBlockEntity(this.cameraPosition);
        // If the block entity is not a camera, nothing is stored and no sync is sent; otherwise
        // the received string goes unchanged to setCameraName.
        if (be instanceof CameraBlockEntity cameraBe) {
            LOGGER.debug("设置摄像头名称: 位置={}, 名称={}, 玩家={}", this.cameraPosition, this.cameraName, player.getScoreboardName());
            cameraBe.setCameraName(this.cameraName);
            
            // 同步名称到所有客户端
            SyncCameraNamePacket syncPacket = new SyncCameraNamePacket(this.cameraPosition, this.cameraName);
            NetworkHandler.sendToAll(syncPacket);
            LOGGER.debug("摄像头名称已同步到所有客户端");
        } else {
            LOGGER.warn("CameraNamePacket: 在位置 {} 未找到 CameraBlockEntity", this.cameraPosition);
        }
    }

    /**
     * Older entry point that bypasses the flow check and queuing, calling handleServer on the
     * current thread.
     */
    @Deprecated
    public void handle(ServerPlayer player) {
        handleServer(player);
    }
}
