/*
 * A container menu with no slots whose only data is a page index. On the client it is built from
 * the open packet's extra buffer, and on the server it is built through create. The page index is
 * fixed once the menu is built and is read back through getPageIndex.
 */
package com.evdetia.EcologicalGarden.common.gui.handbook;

import com.evdetia.EcologicalGarden.init.ModMenuTypes;

import javax.annotation.Nonnull;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

public class AnimalHandbookMenu extends AbstractContainerMenu {
    // 空物品处理器，因为这个GUI不需要物品栏
    private final IItemHandler itemHandler = new ItemStackHandler(0);
    private final Level level;
    private final int pageIndex;

    public AnimalHandbookMenu(MenuType<?> menuType, int id, Inventory playerInventory, FriendlyByteBuf extraData) {
        // Reads the page index as the first int of the extra data, so the side opening the menu
        // has to write exactly that int into the buffer.
        this(menuType, id, playerInventory, extraData.readInt());
    }

    public AnimalHandbookMenu(MenuType<?> menuType, int id, Inventory playerInventory, int pageIndex) {
        super(menuType, id);
        this.level = playerInventory.player.level();
        this.pageIndex = pageIndex; // 存储当前页码
    }

    /**
     * Builds the menu with the registered ANIMAL_HANDBOOK type, so callers don't have to pass a
     * MenuType themselves.
     */
    public static AnimalHandbookMenu create(int windowId, Inventory playerInventory, int pageIndex) {
        return new AnimalHandbookMenu(ModMenuTypes.ANIMAL_HANDBOOK.get(), windowId, playerInventory, pageIndex);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public boolean stillValid(Player player) {
        // Because this always returns true, the menu is never closed for being invalid; it only
        // closes when the player closes it.
        return true; // GUI总是保持有效
    }

    @Nonnull
    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        // The menu has no slots, so a shift-click has nothing to move and returns the empty stack.
        return ItemStack.EMPTY; // 不需要物品移动
    }

    @Override
    public void removed(Player playerIn) {
        super.removed(playerIn);
    }
}
