/*
 * Lets a client ask the server to move its player onto a camera block and turn the player to face
 * the camera's direction. The codec writes the camera position and the direction's 3D data value
 * as an int, and reads them back in the same order. handle accepts only serverbound packets and
 * queues the request on the server main thread. There, switchToCameraView first checks that the
 * camera's chunk lies in an eco zone owned by the player's team. It then checks that the spot is
 * usable: the chunk is loaded, the block holds a camera block entity, and there is air at or above
 * it. Only then does it teleport the player, set yaw and pitch, clear motion and send a message.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.common.blocks.CameraBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 摄像头视图网络包
 * 用于从客户端请求服务端查看指定摄像头的画面。
 */
public record CameraViewPacket(BlockPos cameraPosition, Direction cameraDirection) implements CustomPacketPayload {

    private static final Logger LOGGER = LogManager.getLogger();
    
    public static final CustomPacketPayload.Type<CameraViewPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "camera_view"));

    public static final StreamCodec<RegistryFriendlyByteBuf, CameraViewPacket> STREAM_CODEC =
        StreamCodec.of(
            (buf, packet) -> {
                buf.writeBlockPos(packet.cameraPosition);
                // Directions travel as their 3D data value, which from3DDataValue maps back to a
                // Direction when decoded.
                buf.writeInt(packet.cameraDirection.get3DDataValue());
            },
            buf -> {
                BlockPos pos = buf.readBlockPos();
                int dirValue = buf.readInt();
                Direction dir = Direction.from3DDataValue(dirValue);
                return new CameraViewPacket(pos, dir);
            }
        );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 处理摄像头视图数据包。
     * 此方法在服务端处理接收到的数据包，并尝试切换玩家到摄像头视图。
     */
    public static void handle(CameraViewPacket packet, IPayloadContext context) {
        // 仅处理客户端发往服务端的数据包
        if (!context.flow().isServerbound()) {
            LOGGER.warn("CameraViewPacket received on client side, ignoring");
            return;
        }
        
        // 在主线程上执行更新
        context.enqueueWork(() -> {
            // Only serverbound packets reach this point, so the sender is taken to be a
            // server-side player.
            ServerPlayer player = (ServerPlayer) context.player();
            packet.handleOnServer(player);
        }).exceptionally(e -> {
            LOGGER.error("Error handling CameraViewPacket", e);
            return null;
        });
    }

    /**
     * 在服务端处理摄像头视图切换的逻辑
     * @param player 玩家
     */
    private void handleOnServer(ServerPlayer player) {
        if (player == null) {
            LOGGER.warn("CameraViewPacket received but player is null");
            return;
        }
        
        LOGGER.debug("Player {} requested camera view at position {} with direction {}", 
            player.getName().getString(), cameraPosition, cameraDirection);
        // 尝试切换玩家到摄像头视图
        switchToCameraView(player, cameraPosition, cameraDirection);
    }
    
    private void switchToCameraView(ServerPlayer player, BlockPos cameraPosition, Direction cameraDirection) {
        // Permission is checked before any world lookup; a refused request only logs a warning and
        // leaves the player where they are.
        if (!hasCameraAccessPermission(player, cameraPosition)) {
            LOGGER.warn("Player {} does not have permission to access camera at {}", 
                player.getName().getString(), cameraPosition);
            return;
        }
        
        if (player == null) {
            return;
        }
        
                Level level = player.level();
        
        try {
            // 计算摄像头视图的位置（在摄像头位置上方1.6个方块，模拟眼睛位置）
            double x = cameraPosition.getX() + 0.5;
            double y = cameraPosition.getY() + 1.6;
            double z = cameraPosition.getZ() + 0.5;
            
            // 验证目标位置是否有效（例如，不在固体方块内）
            if (isValidCameraPosition(level, cameraPosition)) {
                // 瞬移玩家到摄像头位置
                player.teleportTo(x, y, z);
                            
                                // 设置玩家的朝向，使其朝向摄像头方向
                                float yaw = getDirectionYaw(cameraDirection);
                                // The yaw comes from getDirectionYaw; for example, EAST gives -90.
                                player.setYRot(yaw);
                                player.setXRot(0); // 水平视角
                                // Motion is cleared so the player does not carry momentum into the
                                // camera spot.
                                player.setDeltaMovement(0.0, 0.0, 0.0);
                                player.setOnGround(true);
                            
                                // 提示玩家已切换到摄像头位置
                                player.sendSystemMessage(Component.literal("已切换到摄像头位置"));
                            }
        } catch (Exception e) {
            // 如果传送过程中出现任何问题，保持当前位置
        }
    }
    
    private boolean isValidCameraPosition(Level level, BlockPos pos) {
        // 检查区块是否已加载
        if (!level.hasChunkAt(pos)) {
            return false; // 区块未加载
        }
        
        // 目标位置必须是摄像头方块
        if (!(level.getBlockEntity(pos) instanceof CameraBlockEntity)) {
            return false;
        }
        
        // 摄像头所在位置或其上方至少有一格是空气
        return level.getBlockState(pos).isAir() || level.getBlockState(pos.above()).isAir();
    }
    
    /**
     * Maps a facing to Minecraft yaw, where 0 looks toward +Z and 90 toward -X; UP and DOWN fall
     * to the default and face south.
     */
    private static float getDirectionYaw(Direction direction) {
        // 将方向转换为偏航角度
        return switch (direction) {
            case NORTH -> 180.0f;  // 北：-Z 轴，偏航角度为 180/-180
            case SOUTH -> 0.0f;    // 南：+Z 轴，偏航角度为 0
            case EAST -> -90.0f;   // 东：+X 轴，偏航角度为 -90/270
            case WEST -> 90.0f;    // 西：-X 轴，偏航角度为 90/-270
            default -> 0.0f;       // 默认方向
        };
    }
    
    private boolean hasCameraAccessPermission(ServerPlayer player, BlockPos cameraPosition) {
        // 只允许访问本团队生态区内的摄像头（即终端为该玩家列出的摄像头）
        Team team = TeamManager.get(player.serverLevel()).getPlayerTeam(player.getUUID());
        // A camera belongs to whichever eco zone owns the chunk that contains its position.
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(new ChunkPos(cameraPosition));
        // A player with no team, or a camera outside every eco zone, is refused; otherwise the two
        // team ids must be equal.
        return team != null && ecoZone != null && ecoZone.getTeamId().equals(team.getTeamId());
    }
}
