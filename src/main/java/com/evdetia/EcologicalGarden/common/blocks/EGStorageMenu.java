/*
 * Lays out a storage menu with the block's own slots at indices 0 to ownSlots-1, followed by the
 * player's 36 slots, and moves stacks between those two ranges on shift-click. Subclasses supply
 * the slot count and a SlotMaker, so either a Container or an item handler can back the block's
 * slots. Client factories use blockEntityAt to find the block entity from the position the server
 * sent.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Shared layout of the machine menus with storage: the block's slots first (two rows of nine),
 * then the player's main inventory and hotbar. Shift-click moves between the two parts.
 */
public abstract class EGStorageMenu<E extends BlockEntity> extends AbstractContainerMenu {
    /**
     * This builds one block slot from its index and screen position.
     */
    protected interface SlotMaker { Slot make(int index, int x, int y); }

    protected final E blockEntity;
    protected final Player player;
    /**
     * This is the boundary between block slots and player slots that quickMoveStack relies on.
     */
    private final int ownSlots;

    protected EGStorageMenu(MenuType<?> type, int id, Inventory inventory, E blockEntity, int ownSlots, SlotMaker maker) {
        super(type, id);
        this.blockEntity = blockEntity;
        this.player = inventory.player;
        this.ownSlots = ownSlots;
        // Block slots run nine to a row from x 41, y 58, 18 pixels apart. Example: slot 10 is
        // column 1, row 1, so it sits at x 59, y 76.
        for (int i = 0; i < ownSlots; i++) addSlot(maker.make(i, 41 + (i % 9) * 18, 58 + (i / 9) * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, 12 + col * 18, 126 + row * 18));
        // Hotbar indices 0 to 8 come last, on their own row at y 184.
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 12 + col * 18, 184));
    }

    /** Reads the block position the server wrote when opening the menu and finds its block entity there. */
    protected static <T extends BlockEntity> T blockEntityAt(Inventory inventory, FriendlyByteBuf extraData, Class<T> type) {
        BlockPos pos = extraData.readBlockPos();
        BlockEntity be = inventory.player.level().getBlockEntity(pos);
        // isInstance also fails for null, so a missing block entity throws rather than returning
        // null.
        if (!type.isInstance(be)) {
            throw new IllegalStateException("BlockEntity at " + pos + " is not a valid " + type.getSimpleName() + "!");
        }
        return type.cast(be);
    }

    public E getBlockEntity() {
        return blockEntity;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        // Clicking an empty slot moves nothing and returns EMPTY.
        if (slot == null || !slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        // The copy keeps the stack as it was before the move, which is what a successful move
        // returns.
        ItemStack original = stack.copy();
        // Block slots move into the player range, filling from the end, while player slots move
        // into the block range from the start. Example with 18 own slots: index 5 goes to 18–53,
        // and index 30 goes to 0–17.
        boolean moved = index < ownSlots
                ? moveItemStackTo(stack, ownSlots, this.slots.size(), true)
                : moveItemStackTo(stack, 0, ownSlots, false);
        // Returning EMPTY when nothing could move ends the caller's shift-click loop.
        if (!moved) return ItemStack.EMPTY;
        // A fully moved stack leaves the slot empty, while a partial move only needs the slot
        // marked changed.
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu closes once the block at the position is no longer this block, or the player is
        // out of reach.
        return stillValid(ContainerLevelAccess.create(blockEntity.getLevel(), blockEntity.getBlockPos()),
                player, blockEntity.getBlockState().getBlock());
    }
}
