// Stand-in for the host (Minecraft/NeoForge), written for this mod: a fixed set of item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int getContainerSize();

    boolean isEmpty();

    ItemStack getItem(int slot);

    ItemStack removeItem(int slot, int amount);

    ItemStack removeItemNoUpdate(int slot);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() { return 64; }

    default int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }

    void setChanged();

    boolean stillValid(Player player);

    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }

    void clearContent();

    /** Usable while the block entity still stands in its level and the player is within reach. */
    static boolean stillValidBlockEntity(BlockEntity be, Player player) {
        return be.getLevel() != null && be.getLevel().getBlockEntity(be.getBlockPos()) == be
                && player.canInteractWithBlock(be.getBlockPos(), 4.0);
    }
}
