// Stand-in for the host (Minecraft/NeoForge), written for this mod: a menu: slots, synced int data, buttons, and the link that keeps the client's copy in step.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSources = new ArrayList<>();
    private final List<Integer> dataIndices = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) {
            dataSources.add(data);
            dataIndices.add(i);
            lastData.add(0);
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.canInteractWithBlock(pos, 4.0), true);
    }

    public boolean clickMenuButton(Player player, int id) { return false; }

    public void removed(Player player) {}

    /** Client side: a slot's content as the server sent it. */
    public void setItem(int slot, ItemStack stack) {
        Slot s = slots.get(slot);
        if (!ItemStack.matches(s.getItem(), stack)) s.set(stack);
    }

    /** Client side: a data value as the server sent it. */
    public void setData(int id, int value) {
        if (dataSources.get(id).get(dataIndices.get(id)) != value) dataSources.get(id).set(dataIndices.get(id), value);
    }

    /** Server side: pairs this menu with its client copy and sends everything once. */
    public void setRemote(AbstractContainerMenu remote) {
        this.remote = remote;
        for (int i = 0; i < lastSlots.size(); i++) lastSlots.set(i, null);
        for (int i = 0; i < lastData.size(); i++) lastData.set(i, null);
        broadcastChanges();
    }

    /** Server side: sends the slots and data that changed since the last call to the client copy. */
    public void broadcastChanges() {
        if (remote == null) return;
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (lastSlots.get(i) == null || !ItemStack.matches(lastSlots.get(i), now)) {
                lastSlots.set(i, now.copy());
                if (i < remote.slots.size()) remote.setItem(i, now.copy());
            }
        }
        for (int i = 0; i < dataSources.size(); i++) {
            int now = dataSources.get(i).get(dataIndices.get(i));
            if (lastData.get(i) == null || lastData.get(i) != now) {
                lastData.set(i, now);
                // Values pass as full ints here; the game sends them as shorts, so larger values
                // are cut to 16 bits.
                if (i < remote.dataSources.size()) remote.setData(i, now);
            }
        }
    }

    /** Moves as much of the stack as fits into slots [start, end), merging first, then into empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.getItem();
                if (pass == 0 && !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)) {
                    int room = slot.getMaxStackSize(there) - there.getCount();
                    if (room > 0) {
                        int n = Math.min(room, stack.getCount());
                        stack.shrink(n);
                        there.grow(n);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && there.isEmpty() && slot.mayPlace(stack)) {
                    // This stub keeps filling further empty slots; the game fills only the first
                    // empty one.
                    slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
