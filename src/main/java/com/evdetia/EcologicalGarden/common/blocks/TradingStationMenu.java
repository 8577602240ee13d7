package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.init.ModMenuTypes;
import com.evdetia.EcologicalGarden.net.ClientTeamData;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.TradingStationButtonPacket;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;

/**
 * Menu of the trading station: its product slots plus the player inventory. Button 0 sells, button
 * 1 toggles auto-sell; on the client a press goes to the server as a TradingStationButtonPacket.
 */
public class TradingStationMenu extends EGStorageMenu<TradingStationBlockEntity> {
    public TradingStationMenu(int id, Inventory inventory, TradingStationBlockEntity blockEntity) {
        // Slots wrap the block entity itself, so changes go straight into its item list.
        super(ModMenuTypes.TRADING_STATION.get(), id, inventory, blockEntity, blockEntity.getContainerSize(),
                (i, x, y) -> new Slot(blockEntity, i, x, y));
    }

    public static TradingStationMenu create(int id, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        return new TradingStationMenu(id, inventory, blockEntityAt(inventory, extraData, TradingStationBlockEntity.class));
    }

    /** Funds of the station's team: last synced value on the client, truncated to int. */
    public int getTeamFunds() {
        // On the client this is the value last synced to this player; the cast truncates, so 12.9
        // shows as 12.
        if (player.level().isClientSide) return (int) ClientTeamData.getTeamFunds();
        Team team = blockEntity.getOwnerTeam();
        // With no owning team the funds shown are 0.
        return team != null ? (int) team.getEconomy() : 0;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Only buttons 0 and 1 exist; any other id is rejected.
        if (id != 0 && id != 1) return false;
        if (player.level().isClientSide) {
            // The client only forwards the press; the server performs the sale or the toggle when
            // the packet arrives.
            NetworkHandler.sendToServer(new TradingStationButtonPacket(blockEntity.getBlockPos(), id));
        } else if (id == 0) {
            blockEntity.trySellProduct();
        } else {
            // Each press flips auto-sell, so two presses restore the previous setting.
            blockEntity.setAutoSell(!blockEntity.isAutoSell());
        }
        return true;
    }
}
