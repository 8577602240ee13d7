/*
 * Stores a camera's display name, saves it with the world and sends it to clients. Renaming on the
 * server marks the block dirty and pushes a block update, so clients receive the new name through
 * the update packet and update tag. The facing is read from the block state rather than stored
 * here, and using the block opens a CameraMenu over this entity.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A named camera. The name is saved with the block and sent to clients with the update tag; the
 * facing comes from the camera block's state.
 */
public class CameraBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * This default name applies until a rename or a loaded tag replaces it.
     */
    private String cameraName = "摄像头";

    public CameraBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CAMERA.get(), pos, state);
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String name) {
        this.cameraName = name;
        setChanged();
        // Only the server sends the update. Flag 3 notifies neighbours and clients, and passing
        // the unchanged state twice resends the block entity data without altering the block.
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    public Direction getFacingDirection() {
        BlockState state = getBlockState();
        // This falls back to NORTH when the block at this position has no FACING property, so
        // callers always get a direction.
        return state.hasProperty(CameraBlock.FACING) ? state.getValue(CameraBlock.FACING) : Direction.NORTH;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ecologicalgarden.camera");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new CameraMenu(containerId, playerInventory, this);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // When the key is missing, the current name is kept instead of being replaced by the empty
        // string that getString would return.
        if (tag.contains("cameraName")) {
            this.cameraName = tag.getString("cameraName");
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString("cameraName", cameraName);
    }

    @Nullable
    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet carries the content of getUpdateTag to clients whenever sendBlockUpdated
        // fires for this position.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // Reusing saveAdditional makes both the chunk-load tag and update packets carry the camera
        // name.
        saveAdditional(tag, registries);
        return tag;
    }
}
