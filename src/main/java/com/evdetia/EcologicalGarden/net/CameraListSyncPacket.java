/*
 * Carries a terminal's camera list from the server to the client and installs it in the
 * client-side terminal block entity. The stream codec hands off to encode and decode, which write
 * and then read the terminal position, a camera count, and a name, position and direction for each
 * camera, in the same order. handle drops any packet that is not flowing to the client, then
 * queues handleOnClient on the main thread and logs any exception from that work. handleOnClient
 * finds the block entity at terminalPos in the current client level and replaces its camera list.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.blocks.TerminalBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public record CameraListSyncPacket(List<TerminalBlockEntity.CameraInfo> cameras, BlockPos terminalPos) implements CustomPacketPayload {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Identifies this payload on the network under the ecologicalgarden namespace.
     */
    public static final CustomPacketPayload.Type<CameraListSyncPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "camera_list_sync"));

    /**
     * The casts to FriendlyByteBuf always succeed because RegistryFriendlyByteBuf extends it,
     * which lets encode and decode take the plainer buffer type.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CameraListSyncPacket> STREAM_CODEC =
            StreamCodec.of((buf, packet) -> encode((FriendlyByteBuf)buf, packet), buf -> decode((FriendlyByteBuf)buf));

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 将摄像头列表数据包编码为缓冲区。
     *
     * @param buffer 要写入的字节缓冲区。
     * @param packet 要编码的摄像头列表同步数据包。
     */
    public static void encode(FriendlyByteBuf buffer, CameraListSyncPacket packet) {
        buffer.writeBlockPos(packet.terminalPos);
        // The count goes before the entries so decode knows how many triples to read; for two
        // cameras the layout is position, 2, then name, position and direction twice.
        buffer.writeInt(packet.cameras.size());
        for (TerminalBlockEntity.CameraInfo camera : packet.cameras) {
            buffer.writeUtf(camera.getName());
            buffer.writeBlockPos(camera.getPosition());
            // writeEnum stores the ordinal, which decode turns back into a value with
            // readEnum(Direction.class).
            buffer.writeEnum(camera.getDirection());
        }
    }

    /**
     * 从字节缓冲区解码摄像头列表数据包。
     *
     * @param buffer 包含数据包数据的字节缓冲区。
     * @return 解码后的摄像头列表同步数据包。
     */
    public static CameraListSyncPacket decode(FriendlyByteBuf buffer) {
        BlockPos terminalPos = buffer.readBlockPos();
        // A zero or negative count leaves the loop unrun and yields an empty list.
        int count = buffer.readInt();
        List<TerminalBlockEntity.CameraInfo> cameras = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String name = buffer.readUtf();
            BlockPos pos = buffer.readBlockPos();
            Direction direction = buffer.readEnum(Direction.class);
            cameras.add(new TerminalBlockEntity.CameraInfo(name, pos, direction));
        }
        return new CameraListSyncPacket(cameras, terminalPos);
    }

    /**
     * 处理从服务端接收到的摄像头列表同步数据包。
     * 更新终端方块实体的摄像头列表。
     *
     * @param packet  要处理的摄像头列表同步数据包。
     * @param context 提供上下文信息和执行操作的能力。
     */
    public static void handle(CameraListSyncPacket packet, IPayloadContext context) {
        // 仅处理服务端发往客户端的数据包
        if (!context.flow().isClientbound()) {
            LOGGER.warn("CameraListSyncPacket received on server side, ignoring");
            return;
        }
        
        // 在主线程上执行更新
        context.enqueueWork(() -> packet.handleOnClient())
            .exceptionally(e -> {
                LOGGER.error("Error handling CameraListSyncPacket", e);
                return null;
            });
    }

    /**
     * 在客户端处理摄像头列表更新的逻辑。
     * 更新对应终端方块实体中的摄像头列表。
     */
    private void handleOnClient() {
        Minecraft minecraft = Minecraft.getInstance();
        // Kept as a ClientLevel, never widened to Level, so a dedicated server can load this class.
        ClientLevel level = minecraft.level;
        // The level is null when no world is loaded, for example before a world has been joined.
        if (level == null) {
            LOGGER.warn("CameraListSyncPacket received but client level is null");
            return;
        }

        BlockEntity blockEntity = level.getBlockEntity(terminalPos);
        // If the block at terminalPos is not a terminal, for example because it was replaced or is
        // not loaded, the list is dropped with a warning.
        if (blockEntity instanceof TerminalBlockEntity terminalBlockEntity) {
            terminalBlockEntity.updateClientCameras(cameras);
            LOGGER.debug("Updated camera list for terminal at {} with {} cameras", terminalPos, cameras.size());
        } else {
            LOGGER.warn("CameraListSyncPacket received but no TerminalBlockEntity found at {}", terminalPos);
        }
    }
}
