/*
 * Provides a slotless menu for reading and renaming a CameraBlockEntity while the player stays
 * near it. The server constructs it from the block entity directly. The client path reads the
 * block position from the opening buffer, looks the block entity up in the client level, and fails
 * at once if it is not a camera.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class CameraMenu extends AbstractContainerMenu {
    private final CameraBlockEntity blockEntity;
    private final ContainerLevelAccess access;

    public CameraMenu(int id, Inventory inventory, CameraBlockEntity blockEntity) {
        super(ModMenuTypes.CAMERA.get(), id);
        this.blockEntity = blockEntity;
        this.access = ContainerLevelAccess.create(inventory.player.level(), blockEntity.getBlockPos());
    }

    public CameraMenu(int id, Inventory inventory, FriendlyByteBuf extraData) {
        this(id, inventory, getBlockEntity(inventory, extraData));
    }

    public static CameraMenu create(int id, Inventory inventory, FriendlyByteBuf extraData) {
        return new CameraMenu(id, inventory, extraData);
    }

    /**
     * Reads exactly one BlockPos, so the server must write the position first when opening the
     * menu. Any other block entity, or none at all, throws IllegalStateException.
     */
    private static CameraBlockEntity getBlockEntity(Inventory inventory, FriendlyByteBuf extraData) {
        BlockPos pos = extraData.readBlockPos();
        if (!(inventory.player.level().getBlockEntity(pos) instanceof CameraBlockEntity)) {
            throw new IllegalStateException("BlockEntity at " + pos + " is not a valid CameraBlockEntity!");
        }
        return (CameraBlockEntity) inventory.player.level().getBlockEntity(pos);
    }

    public void setCameraName(String name) {
        if (blockEntity != null) {
            blockEntity.setCameraName(name);
        }
    }

    /**
     * Falls back to a default label when no block entity is attached.
     */
    public String getCameraName() {
        if (blockEntity != null) {
            return blockEntity.getCameraName();
        }
        return "摄像头";
    }

    public CameraBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return null;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the block at the stored position is no longer the camera's block or
        // the player is out of range.
        return stillValid(this.access, player, blockEntity.getBlockState().getBlock());
    }
}
