/*
 * When a player opens the terminal's menu, it gathers the cameras placed in loaded chunks of every
 * eco zone owned by that player's team, then sends the list to that player's client in a
 * CameraListSyncPacket. The list lives only in memory. It is cleared and rebuilt on each opening
 * and never written to NBT. The ContainerData given to TerminalMenu holds no values, so all camera
 * data travels in the packet.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.init.ModBlockEntities;
import com.evdetia.EcologicalGarden.net.CameraListSyncPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TerminalBlockEntity extends BlockEntity implements MenuProvider {
    // 存储监控的摄像头列表
    private final ContainerData data;
    /**
     * getCameras returns this list as-is. refreshCameraList clears and refills it in place, while
     * updateClientCameras swaps in a different list object.
     */
    private List<CameraInfo> cameras = new ArrayList<>();

    public TerminalBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TERMINAL.get(), pos, state);
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                return 0; // 没有同步数据
            }

            @Override
            public void set(int index, int value) {
            }

            @Override
            public int getCount() {
                return 0; // 没有同步数据
            }
        };
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ecologicalgarden.terminal");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The list is rebuilt for the opening player before the menu is created, so the packet
        // sent during the refresh reflects that player's team.
        refreshCameraList(player);
        return new TerminalMenu(containerId, playerInventory, this, this.data);
    }

    public ContainerData getData() {
        return this.data;
    }

    /**
     * Holds one camera's name, block position and facing direction as read at refresh time. All
     * three fields are final.
     */
    public static class CameraInfo {
        private final String name;
        private final BlockPos position;
        private final net.minecraft.core.Direction direction;

        public CameraInfo(String name, BlockPos position, net.minecraft.core.Direction direction) {
            this.name = name;
            this.position = position;
            this.direction = direction;
        }

        public String getName() {
            return name;
        }

        public BlockPos getPosition() {
            return position;
        }

        public net.minecraft.core.Direction getDirection() {
            return direction;
        }
    }

    public void refreshCameraList(Player player) {
        // Clearing comes before every check, so a call with no level, on the client, or for a
        // non-server player leaves the list empty and sends nothing.
        cameras.clear();
        
        if (level == null) return;
        
        // 只在服务器端执行摄像头列表更新
        if (!level.isClientSide && player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            // 获取TeamManager实例
            TeamManager teamManager = TeamManager.get((net.minecraft.server.level.ServerLevel) level);
            
            // 获取玩家所在的团队
            Team team = teamManager.getPlayerTeam(player.getUUID());
            // A player with no team still gets a packet carrying the now-empty list, rather than
            // no reply.
            if (team == null) {
                // 玩家不在团队中，发送空的摄像头列表
                sendCameraListToClient(serverPlayer);
                return;
            }

            // 获取EcoZoneManager实例
            EcoZoneManager ecoZoneManager = EcoZoneManager.get((net.minecraft.server.level.ServerLevel) level);

            // 遍历所有生态区域，找出属于该团队的生态区域
            for (EcoZone ecoZone : ecoZoneManager.getAllEcoZones()) {
                // A zone belongs to the team when its team id equals the team's id.
                if (ecoZone.getTeamId().equals(team.getTeamId())) {
                    // 获取该生态区域中的所有摄像头
                    for (net.minecraft.world.level.ChunkPos chunk : ecoZone.getChunks()) {
                        // hasChunk limits the scan to loaded chunks, so cameras in unloaded chunks
                        // of a zone are left out instead of those chunks being loaded.
                        if (level.hasChunk(chunk.x, chunk.z)) {
                            level.getChunk(chunk.x, chunk.z).getBlockEntities().forEach((pos, blockEntity) -> {
                                // 检查是否是CameraBlockEntity并获取其信息
                                if (blockEntity instanceof CameraBlockEntity) {
                                    CameraBlockEntity camera = (CameraBlockEntity) blockEntity;
                                    cameras.add(new CameraInfo(camera.getCameraName(), camera.getBlockPos(), camera.getFacingDirection()));
                                }
                            });
                        }
                    }
                }
            }
            
            // 同步摄像头列表到客户端
            sendCameraListToClient(serverPlayer);
        }
    }

    private void sendCameraListToClient(net.minecraft.server.level.ServerPlayer player) {
        // 创建摄像头列表同步数据包
        CameraListSyncPacket packet = new CameraListSyncPacket(cameras, this.getBlockPos());

        // 发送给客户端
        NetworkHandler.sendToPlayer(packet, player);
    }

    public List<CameraInfo> getCameras() {
        return cameras;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to newCameras show through
     * getCameras.
     */
    public void updateClientCameras(List<CameraInfo> newCameras) {
        this.cameras = newCameras;
    }

    /**
     * Only base block entity data is persisted, and the camera list is rebuilt each time the menu
     * opens.
     */
    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TerminalBlockEntity blockEntity) {
    }
}
