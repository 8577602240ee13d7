/*
 * Moves the local player onto a camera block and faces them along the camera's direction, using a
 * block position and direction sent by the server. The codec sends the direction as its 3D data
 * index. The static handler accepts only clientbound packets and schedules handleCameraView on the
 * client thread. That method checks that the target chunk is loaded and open, sets position,
 * rotation and motion, then confirms in chat.
 */
package com.evdetia.EcologicalGarden.net.packets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 客户端摄像头视角数据包
 * 用于将玩家视角切换到摄像头位置
 */
public record CameraViewClientPacket(BlockPos cameraPosition, Direction cameraDirection)
        implements CustomPacketPayload {
    public static final Type<CameraViewClientPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "camera_view_client")
    );

    /**
     * The direction travels as the int from get3DDataValue and is rebuilt with from3DDataValue, so
     * both sides rely on the same Direction index ordering.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CameraViewClientPacket> STREAM_CODEC = StreamCodec.of(
            (buffer, packet) -> {
                buffer.writeBlockPos(packet.cameraPosition);
                buffer.writeInt(packet.cameraDirection.get3DDataValue());
            },
            buffer -> {
                BlockPos pos = buffer.readBlockPos();
                Direction direction = Direction.from3DDataValue(buffer.readInt());
                return new CameraViewClientPacket(pos, direction);
            }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final CameraViewClientPacket data, final IPayloadContext context) {
        // 在游戏线程中执行
        context.enqueueWork(() -> {
            if (context.flow().isClientbound()) {
                // 客户端接收数据包
                data.handle();
            }
        });
    }

    /**
     * 处理摄像头视角数据包
     */
    public void handle() {
        // 确保在客户端执行
        Minecraft.getInstance().execute(this::handleCameraView);
    }

    /**
     * Returns silently if no player or level exists yet. Any exception during the move is caught
     * and ignored, so the player then simply gets no confirmation message.
     */
    private void handleCameraView() {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;

        if (player == null || minecraft.level == null) {
            return;
        }

        try {
            // 计算摄像头位置（方块中心，稍微向上偏移以接近眼睛高度）
            double x = cameraPosition.getX() + 0.5;
            // Example: a camera at block (10, 64, -3) places the player at (10.5, 65.6, -2.5), the
            // horizontal center of that block and 1.6 above its floor.
            double y = cameraPosition.getY() + 1.6; // 接近眼睛高度
            double z = cameraPosition.getZ() + 0.5;

            // 检查位置是否合理（不在方块内部）
            if (isValidCameraPosition(minecraft.level, cameraPosition)) {
                // 传送玩家到摄像头位置
                player.setPos(x, y, z);

                // 设置朝向为摄像头方向
                float yaw = getDirectionYaw(cameraDirection);
                player.setYRot(yaw);
                player.setXRot(0.0f); // 水平视角

                // 停止移动
                player.setDeltaMovement(0, 0, 0);
                // Zeroing velocity and marking the player on ground means no earlier momentum
                // carries them away from the camera spot on the next tick.
                player.setOnGround(true);

                // 发送成功消息
                player.sendSystemMessage(Component.literal("已切换到摄像头视角"));
            }
        } catch (Exception e) {
            // 静默处理错误
        }
    }

    /**
     * 检查摄像头位置是否有效
     * Takes the ClientLevel, not Level, so a dedicated server can load this class.
     */
    private boolean isValidCameraPosition(ClientLevel level, BlockPos pos) {
        // 检查目标位置是否在已加载的区块内
        if (!level.hasChunkAt(pos)) {
            // The target is refused when its chunk is not loaded on the client. Otherwise it
            // passes if either the camera block or the block above it is air.
            return false;
        }

        // 检查位置是否在方块内部
        return level.getBlockState(pos).isAir() || level.getBlockState(pos.above()).isAir();
    }

    /**
     * 获取方向对应的偏航角
     */
    private static float getDirectionYaw(Direction direction) {
        // Minecraft yaw puts 0 at south and turns clockwise seen from above, so west is 90, north
        // 180 and east -90. UP and DOWN fall to the default 0, which faces south.
        return switch (direction) {
            case NORTH -> 180.0f;
            case SOUTH -> 0.0f;
            case WEST -> 90.0f;
            case EAST -> -90.0f;
            default -> 0.0f;
        };
    }
}
