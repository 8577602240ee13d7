/*
 * Builds the auto collector's menu over the block entity's item handler, with one slot per handler
 * slot. It also registers the collector's ContainerData so the open menu shows the server's
 * values.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Menu of the auto collector: the 18 slots it collects into plus the player inventory.
 */
public class AutoCollectorMenu extends EGStorageMenu<AutoCollectorBlockEntity> {
    private final ContainerData data;

    public AutoCollectorMenu(int id, Inventory inventory, AutoCollectorBlockEntity blockEntity, ContainerData data) {
        // The slot count follows the handler's size, and each slot wraps the handler itself, so
        // edits in the menu go straight into the block entity.
        super(ModMenuTypes.AUTO_COLLECTOR.get(), id, inventory, blockEntity, blockEntity.getItemHandler().getSlots(),
                (i, x, y) -> new SlotItemHandler(blockEntity.getItemHandler(), i, x, y));
        this.data = data;
        // Registering the data slots is what copies these values from server to client while the
        // menu stays open.
        addDataSlots(data);
    }

    public static AutoCollectorMenu create(int id, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        // This is the client-side factory: it reads back the position the server wrote on opening,
        // and it throws if no auto collector stands there.
        AutoCollectorBlockEntity be = blockEntityAt(inventory, extraData, AutoCollectorBlockEntity.class);
        return new AutoCollectorMenu(id, inventory, be, be.getData());
    }

    public ContainerData getData() {
        return data;
    }
}
