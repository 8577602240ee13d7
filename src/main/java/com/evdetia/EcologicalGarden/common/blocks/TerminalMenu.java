/*
 * Provides a slotless menu that exposes the terminal's camera list to a screen. It is built either
 * on the server with the block entity and its ContainerData, or on the client by create, which
 * reads the block position from the opening buffer and finds the terminal in the client level.
 * getCameras reads the block entity's current list on every call.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModMenuTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class TerminalMenu extends AbstractContainerMenu {
    private final TerminalBlockEntity blockEntity;
    private final ContainerData data;
    private final Player player;
    private final ContainerLevelAccess access;

    public TerminalMenu(int containerId, Inventory playerInventory, TerminalBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.TERMINAL.get(), containerId);
        this.blockEntity = blockEntity;
        this.data = data;
        this.player = playerInventory.player;
        // access ties the validity check to the terminal's position. The data slots registered
        // next come from the terminal's ContainerData, which holds zero values.
        this.access = ContainerLevelAccess.create(playerInventory.player.level(), blockEntity.getBlockPos());
        
        // 添加数据槽
        addDataSlots(data);
    }

    // 从网络数据创建菜单
    public static TerminalMenu create(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        // Reads one BlockPos, which must be the first value the server wrote. A missing block
        // entity throws IllegalArgumentException, and a block entity of another type fails at the
        // cast.
        BlockPos pos = buf.readBlockPos();  // 读取方块位置
        // 从方块位置获取TerminalBlockEntity
        TerminalBlockEntity blockEntity = (TerminalBlockEntity) playerInventory.player.level().getBlockEntity(pos);
        if (blockEntity == null) {
            throw new IllegalArgumentException("TradingStationBlockEntity at " + pos + " is null!");
        }
        ContainerData data = blockEntity.getData(); // 从方块实体获取数据
        return new TerminalMenu(containerId, playerInventory, blockEntity, data);
    }

    /**
     * Performs the same lookup as create, but checks the type first and throws
     * IllegalStateException for anything that is not a terminal.
     */
    private static TerminalBlockEntity getBlockEntity(Inventory playerInventory, FriendlyByteBuf extraData) {
        BlockPos pos = extraData.readBlockPos();
        if (!(playerInventory.player.level().getBlockEntity(pos) instanceof TerminalBlockEntity)) {
            throw new IllegalStateException("BlockEntity at " + pos + " is not a valid TerminalBlockEntity!");
        }
        return (TerminalBlockEntity) playerInventory.player.level().getBlockEntity(pos);
    }
    
    /**
     * Returns the terminal's own list rather than a copy, or a new empty list when no block entity
     * is attached.
     */
    public List<TerminalBlockEntity.CameraInfo> getCameras() {
        if (blockEntity != null) {
            return blockEntity.getCameras();
        }
        return new ArrayList<>();
    }
    
    public void switchToCamera(TerminalBlockEntity.CameraInfo camera) {
        if (player != null && camera != null) {
        }
    }
    
    public TerminalBlockEntity getBlockEntity() {
        return blockEntity;
    }
    
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return null;
    }
    
    @Override
    public boolean stillValid(Player player) {
        // Closes the menu when the block at the terminal's position changes or the player moves
        // out of range.
        return stillValid(this.access, player, blockEntity.getBlockState().getBlock());
    }
}
