/*
 * Builds the auto feeder's menu over the block entity's item handler, with a slot for each handler
 * slot. It registers the feeder's ContainerData so its values reach the client.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Menu of the auto feeder: its 18 food slots plus the player inventory. Data index 0 is the
 * cooldown in ticks, index 1 the feeding range.
 */
public class AutoFeederMenu extends EGStorageMenu<AutoFeederBlockEntity> {
    private final ContainerData data;

    public AutoFeederMenu(int id, Inventory inventory, AutoFeederBlockEntity blockEntity, ContainerData data) {
        // The slot count is read from the handler, and every slot writes directly into the block
        // entity's handler.
        super(ModMenuTypes.AUTO_FEEDER.get(), id, inventory, blockEntity, blockEntity.getItemHandler().getSlots(),
                (i, x, y) -> new SlotItemHandler(blockEntity.getItemHandler(), i, x, y));
        this.data = data;
        // Without these data slots the client would never receive the server's values while the
        // menu is open.
        addDataSlots(data);
    }

    public static AutoFeederMenu create(int id, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        AutoFeederBlockEntity be = blockEntityAt(inventory, extraData, AutoFeederBlockEntity.class);
        // The client factory hands the menu the client block entity's own data field, which the
        // synced data slots then fill with the server's numbers.
        return new AutoFeederMenu(id, inventory, be, be.data);
    }

    public ContainerData getData() {
        return data;
    }
}
