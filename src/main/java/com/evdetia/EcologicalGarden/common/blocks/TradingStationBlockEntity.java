/*
 * Keeps an 18-slot product container whose contents the server turns into team money. Selling adds
 * each sellable product's value times its stack size to the owning team's economy, empties those
 * slots, marks the team data for saving and sends online members their new funds. The owner is
 * found first by eco zone and then by chunk claim. The server tick sells every 20 game ticks while
 * auto-sell is on, and both the items and the flag are saved with the block.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.common.items.products.EGProduct;
import com.evdetia.EcologicalGarden.init.ModBlockEntities;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.TeamFundsSyncPacket;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds EGProducts waiting to be sold. Selling pays each product's actual value to the team that
 * owns the station: the team of the eco zone it stands in, otherwise the team that claimed its
 * chunk. With auto-sell on, the station sells once a second.
 */
public class TradingStationBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * The items list, the container size and the sell loop all use this slot count.
     */
    public static final int SIZE = 18;
    private final NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
    /**
     * Auto-sell is off by default, changed only through setAutoSell, and restored from the saved
     * tag.
     */
    private boolean autoSell = false;

    public TradingStationBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRADING_STATION.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TradingStationBlockEntity blockEntity) {
        // This skips clients, stations with auto-sell off, and every game tick not divisible by
        // 20. At 20 ticks a second, that means one sale attempt per second.
        if (level.isClientSide || !blockEntity.autoSell || level.getGameTime() % 20 != 0) return;
        blockEntity.trySellProduct();
    }

    @Nullable
    public Team getOwnerTeam() {
        // Team data is read through a ServerLevel, so a client level or an unset level yields no
        // owner.
        if (!(level instanceof ServerLevel serverLevel)) return null;
        TeamManager teamManager = TeamManager.get(serverLevel);
        EcoZoneManager.get(serverLevel);
        ChunkPos chunk = new ChunkPos(worldPosition);
        EcoZone zone = EcoZoneManager.getEcoZoneByChunk(chunk);
        // A zone whose team id does not resolve falls through to the chunk claim, the same as
        // having no zone.
        Team team = zone != null ? teamManager.getTeam(zone.getTeamId()) : null;
        // When neither the zone nor the chunk claim gives a team, the result is null and nothing
        // can be sold.
        return team != null ? team : teamManager.getChunkOwnerTeamObj(chunk);
    }

    /**
     * Sells every product held. Returns false, keeping the products, when nothing is held or the
     * station has no owning team.
     */
    public boolean trySellProduct() {
        // This returns early on the client, before a level is set, or when every slot is empty.
        if (level == null || level.isClientSide || isEmpty()) return false;
        Team team = getOwnerTeam();
        if (team == null) return false;
        double earned = 0;
        for (int i = 0; i < SIZE; i++) {
            ItemStack stack = items.get(i);
            // Non-products and products that cannot be sold here stay in their slots.
            if (stack.getItem() instanceof EGProduct product && product.canSellInTradingStation()) {
                // Example: a stack of 12 products worth 1.5 each adds 18.0 to earned.
                earned += product.getActualValue() * stack.getCount();
                items.set(i, ItemStack.EMPTY);
            }
        }
        // When nothing earns money, there is no payout, no save and no message.
        if (earned <= 0) return false;
        team.addEconomy(earned);
        TeamManager teamManager = TeamManager.get((ServerLevel) level);
        // Marking the manager dirty includes the new balance in the next world save.
        teamManager.setDirty();
        // This marks the station changed so the emptied slots are saved.
        setChanged();
        for (Player player : level.players()) {
            // Only players in this level who belong to the paying team get the funds sync and the
            // chat line.
            if (player instanceof ServerPlayer serverPlayer && team.isMember(player.getUUID())) {
                NetworkHandler.sendToPlayer(new TeamFundsSyncPacket(team.getEconomy()), serverPlayer);
                // The amount is shown with two decimals, so 18.0 prints as 18.00.
                serverPlayer.sendSystemMessage(Component.literal("出售产品获得 " + String.format("%.2f", earned)));
            }
        }
        return true;
    }

    public boolean isAutoSell() {
        return autoSell;
    }

    public void setAutoSell(boolean autoSell) {
        this.autoSell = autoSell;
        // Marking the station changed persists the new flag, but no client update is sent here.
        setChanged();
    }

    public void dropContents() {
        // On the server, every held stack is spawned as an item at the station's position.
        if (level != null && !level.isClientSide) Containers.dropContents(level, worldPosition, this);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ecologicalgarden.trading_station");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Before the menu opens, the opening player is sent the team's current funds, so the
        // screen starts with the server's balance.
        Team team = getOwnerTeam();
        if (team != null && player instanceof ServerPlayer serverPlayer) {
            NetworkHandler.sendToPlayer(new TeamFundsSyncPacket(team.getEconomy()), serverPlayer);
        }
        return new TradingStationMenu(containerId, playerInventory, this);
    }

    @Override
    public int getContainerSize() {
        return SIZE;
    }

    @Override
    public boolean isEmpty() {
        // This is true only when all 18 slots are empty.
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack taken = ContainerHelper.removeItem(items, slot, amount);
        // The block is marked changed only when something was actually taken.
        if (!taken.isEmpty()) setChanged();
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // This takes the whole stack out of the slot without marking the block changed.
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Callers that consult this check may insert only products that can be sold at the
        // station.
        return stack.getItem() instanceof EGProduct product && product.canSellInTradingStation();
    }

    @Override
    public boolean stillValid(Player player) {
        // This uses the standard block-entity check that the station is still in place and within
        // the player's reach.
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // Every slot is emptied without marking the block changed.
        items.clear();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // saveAllItems writes only non-empty slots, each with its slot index.
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putBoolean("autoSell", autoSell);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Clearing first matters because loadAllItems fills only the slots listed in the tag.
        // Without it, stale stacks would stay in slots that are empty in the save.
        items.clear();
        ContainerHelper.loadAllItems(tag, items, registries);
        // A missing key reads as false, so auto-sell starts off.
        autoSell = tag.getBoolean("autoSell");
    }
}
