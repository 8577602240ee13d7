/*
 * Block entity that periodically gathers mob products and matching dropped items inside the
 * EcoZone containing its chunk, stores them in an 18-slot handler and pushes them into
 * neighbouring blocks. The static tick drives two cycles: collectProducts every 200 game ticks and
 * autoEjectItems every 40. Collection walks each chunk of the zone twice, once asking EGMob
 * entities for products and once picking up item entities of an accepted type, and both feed
 * addItemToInventory. Ejection first offers EGProduct stacks to adjacent trading stations and
 * otherwise moves one slot's items into the first other adjacent container that accepts any. The
 * inventory and the two counters are saved to NBT and also sent to clients in the update tag.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.items.meats.EGMeat;
import com.evdetia.EcologicalGarden.common.items.products.EGProduct;
import com.evdetia.EcologicalGarden.init.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * 自动收集器方块实体
 * 用于自动收集EcoZone内所有EGMob产生的EGProduct
 */
public class AutoCollectorBlockEntity extends BlockEntity implements MenuProvider {
    // 物品处理器，用于存储收集到的物品
    private static final int INVENTORY_SIZE = 18;
    /**
     * Every content change marks the block entity dirty, so inserts and extracts are saved without
     * each caller having to do it.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(INVENTORY_SIZE) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };
    
    // 数据容器，用于同步收集统计信息
    private final ContainerData data = new ContainerData() {
        // Placeholder data for the menu: one index, every read gives 0, and writes are ignored.
        @Override
        public int get(int index) {
            return 0; // 不需要实时数据
        }

        @Override
        public void set(int index, int value) {
            // 不需要设置
        }

        @Override
        public int getCount() {
            return 1;
        }
    };
    
    // 统计信息
    private int totalCollected = 0; // 收集总数
    /**
     * Written as the day time modulo 24000, so it holds a time of day from 0 to 23999 rather than
     * a total tick count.
     */
    private int lastCollectionTime = 0; // 上次收集时间（游戏刻）

    public AutoCollectorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.AUTO_COLLECTOR.get(), pos, state);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ecologicalgarden.auto_collector");
    }

    public ItemStackHandler getItemHandler() {
        return this.itemHandler;
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory playerInventory, Player player) {
        return new AutoCollectorMenu(id, playerInventory, this, this.data);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inventory", itemHandler.serializeNBT(registries));
        tag.putInt("totalCollected", totalCollected);
        tag.putInt("lastCollectionTime", lastCollectionTime);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        totalCollected = tag.getInt("totalCollected");
        lastCollectionTime = tag.getInt("lastCollectionTime");
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag, so sendBlockUpdated calls in this class send the
        // full inventory and both counters to clients.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // Reuses the save logic so the client copy gets the same inventory and counters that are
        // saved to disk.
        saveAdditional(tag, registries);
        return tag;
    }

    /**
     * 收集EcoZone内所有EGProduct
     */
    public void collectProducts() {
        // Collection runs only on the server; on a client or with no level it does nothing.
        if (level == null || level.isClientSide) {
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;
        EcoZoneManager.get(serverLevel);
        BlockPos pos = getBlockPos();

        // 查找所在EcoZone
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(new net.minecraft.world.level.ChunkPos(pos));
        if (ecoZone == null) {
            return; // 不在EcoZone内，不工作
        }

        // 收集EcoZone内所有EGProduct
        collectProductsInEcoZone(serverLevel, ecoZone);
        
        // 收集EcoZone内死亡EcoMob的肉类
        collectMeatFromDeadMobsInEcoZone(serverLevel, ecoZone);

        // 更新上次收集时间
        lastCollectionTime = (int) (serverLevel.getDayTime() % 24000);
        setChanged();
    }

    /**
     * 收集EcoZone内所有EGProduct
     */
    private void collectProductsInEcoZone(ServerLevel level, EcoZone ecoZone) {
        // 遍历EcoZone内所有区块
        for (net.minecraft.world.level.ChunkPos chunkPos : ecoZone.getChunks()) {
            // 获取区块内所有EGMob实体
            net.minecraft.world.phys.AABB chunkBounds = new net.minecraft.world.phys.AABB(
                chunkPos.x * 16, level.getMinBuildHeight(), chunkPos.z * 16,
                chunkPos.x * 16 + 15, level.getMaxBuildHeight(), chunkPos.z * 16 + 15
            );

            // A null exclusion means every entity in the box is returned; only EGMob instances are
            // used below.
            List<Entity> entities = level.getEntities(null, chunkBounds);

            // 收集所有EGMob产生的物品
            for (Entity entity : entities) {
                if (entity instanceof EGMob egMob) {
                    collectProductFromMob(egMob);
                }
            }
        }
    }

    /**
     * 从EGMob收集产品
     * @param mob EGMob实体
     * @return 是否成功收集到产品
     */
    private boolean collectProductFromMob(EGMob mob) {
        // 检查是否有产品
        if (!mob.hasProduct()) {
            // A mob without a product, with a cooldown above zero, or whose product is null or
            // empty is skipped and left unchanged here.
            return false;
        }

        // 检查产出冷却
        if (mob.getProductCooldown() > 0) {
            return false;
        }

        // 获取产品
        ItemStack product = mob.getProduct();
        if (product == null || product.isEmpty()) {
            return false;
        }

        // 尝试添加到物品栏
        boolean success = addItemToInventory(product);

        // The counter rises by one per stack stored, whatever the stack's size.
        if (success) {
            // 收集成功，更新统计
            totalCollected++;
            setChanged();
            return true;
        }
        return false;
    }

    /**
     * 将物品添加到物品栏
     * @param stack 物品堆叠
     * @return 是否成功添加
     */
    private boolean addItemToInventory(ItemStack stack) {
        // 遍历物品栏，寻找空槽位或可堆叠的槽位
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            // The first slot that is either empty or holds the same item with room for the whole
            // stack wins; a stack is never split across slots, so a partial fit counts as failure.
            ItemStack slotStack = itemHandler.getStackInSlot(i);

            if (slotStack.isEmpty()) {
                // 空槽位，直接放入
                itemHandler.insertItem(i, stack, false);
                return true;
            } else if (ItemStack.isSameItemSameComponents(slotStack, stack) &&
                      slotStack.getCount() + stack.getCount() <= slotStack.getMaxStackSize()) {
                // 可堆叠，直接堆叠
                ItemStack newStack = slotStack.copy();
                // Example: slot holds 10 of an item with max size 64 and the incoming stack is 5;
                // the slot is emptied and refilled with 15. With 62 in the slot, 62 + 5 exceeds 64
                // and the search moves on to the next slot.
                newStack.setCount(slotStack.getCount() + stack.getCount());
                // 先移除旧物品，再插入新物品
                itemHandler.extractItem(i, slotStack.getCount(), false);
                itemHandler.insertItem(i, newStack, false);
                return true;
            }
        }
        return false; // 物品栏已满
    }

    /**
     * 获取物品处理器（用于GUI或其他功能）
     * @return 物品处理器
     */
    public ItemStackHandler getItems() {
        return itemHandler;
    }

    /**
     * 获取收集总数
     * @return 收集总数
     */
    public int getTotalCollected() {
        return totalCollected;
    }

    /**
     * 获取上次收集时间
     * @return 上次收集时间（游戏刻）
     */
    public int getLastCollectionTime() {
        return lastCollectionTime;
    }

    /**
     * 获取容器数据
     * @return 容器数据
     */
    public ContainerData getData() {
        return data;
    }

    /**
     * 服务端Tick更新
     */
    public static void tick(Level level, BlockPos pos, BlockState state, AutoCollectorBlockEntity blockEntity) {
        // The server check is repeated here because this method is static and can be called for
        // either side.
        if (level == null || level.isClientSide()) {
            return;
        }

        // 每10秒（200刻）工作一次
        if (level.getGameTime() % 200 == 0) {
            blockEntity.collectProducts();
        }
        
        // 每2秒（40刻）检查自动输出
        if (level.getGameTime() % 40 == 0) {
            blockEntity.autoEjectItems();
        }
    }

    /**
     * 收集EcoZone内所有EcoMob在死亡时掉落的肉类物品
     */
    private void collectMeatFromDeadMobsInEcoZone(ServerLevel level, EcoZone ecoZone) {
        // 遍历EcoZone内所有区块
        for (net.minecraft.world.level.ChunkPos chunkPos : ecoZone.getChunks()) {
            // 获取区块内所有实体
            net.minecraft.world.phys.AABB chunkBounds = new net.minecraft.world.phys.AABB(
                chunkPos.x * 16, level.getMinBuildHeight(), chunkPos.z * 16,
                chunkPos.x * 16 + 15, level.getMaxBuildHeight(), chunkPos.z * 16 + 15
            );

            List<Entity> entities = level.getEntities(null, chunkBounds);

            // 查找地面上的物品实体（死亡的EcoMob掉落的肉类物品）
            for (Entity entity : entities) {
                // 检查是否是物品实体
                if (entity instanceof net.minecraft.world.entity.item.ItemEntity itemEntity) {
                    // The item entity keeps its stack until it is discarded; only a copy is
                    // offered to the inventory, and the entity is removed only after the whole
                    // copy was stored.
                    ItemStack itemStack = itemEntity.getItem();
                    
                    // 检查是否是EGMeat或EcoMob的掉落物（包括各种食材和皮）
                    if (itemStack.getItem() instanceof EGMeat || 
                        itemStack.getItem() instanceof EGProduct ||
                        itemStack.getItem() == net.minecraft.world.item.Items.LEATHER ||
                        itemStack.getItem() == net.minecraft.world.item.Items.FEATHER ||
                        itemStack.getItem() == net.minecraft.world.item.Items.EGG ||
                        itemStack.getItem() == net.minecraft.world.item.Items.CHICKEN ||
                        itemStack.getItem() == net.minecraft.world.item.Items.BEEF ||
                        itemStack.getItem() == net.minecraft.world.item.Items.PORKCHOP ||
                        itemStack.getItem() == net.minecraft.world.item.Items.MUTTON) {
                        
                        // 尝试收集到物品栏
                        boolean success = addItemToInventory(itemStack.copy());
                        
                        if (success) {
                            // 收集成功，移除地面上的物品实体
                            itemEntity.discard();
                            // A ground stack is counted as one collection, however many items it
                            // held.
                            totalCollected++;
                            setChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * 掉落物品栏中的所有物品（用于方块被破坏时）
     */
    public void dropContents() {
        if (level == null) {
            return;
        }
        
        // Each non-empty slot is dropped at the block's position; the handler's own contents are
        // not touched here.
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            ItemStack stack = itemHandler.getStackInSlot(i);
            if (!stack.isEmpty()) {
                net.minecraft.world.Containers.dropItemStack(
                    level, worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(), stack
                );
            }
        }
    }

    /**
     * 自动输出物品到旁边的容器
     */
    public void autoEjectItems() {
        if (level == null || level.isClientSide()) {
            return;
        }

        // 首先查找相邻的交易站方块（特殊处理，只输出 EGProduct）
        List<BlockPos> tradingStationPositions = findAdjacentTradingStations();
        
        // Trading stations get priority; the first station that takes at least one product stack
        // ends this ejection pass.
        if (!tradingStationPositions.isEmpty()) {
            // 有交易站，只向交易站输出 EGProduct
            for (BlockPos tradingStationPos : tradingStationPositions) {
                if (transferEGProductsToTradingStation(tradingStationPos)) {
                    setChanged();
                    return; // 成功输出到交易站后直接返回
                }
            }
        }

        // 如果没有交易站或交易站无法接收，则向其他容器方块输出所有物品
        for (Direction direction : Direction.values()) {
            BlockPos adjacentPos = worldPosition.relative(direction);
            
            // 检查是否是相邻的交易站，如果是则跳过（已在上面处理过）
            if (tradingStationPositions.contains(adjacentPos)) {
                continue;
            }
            
            if (hasContainerAt(adjacentPos)) {
                // 尝试向这个容器转移物品
                if (transferItemsToContainer(adjacentPos, direction.getOpposite())) {
                    setChanged();
                    break; // 成功输出后退出
                }
            }
        }
    }

    /**
     * 查找相邻的交易站方块
     * @return 所有相邻的交易站位置列表
     */
    private List<BlockPos> findAdjacentTradingStations() {
        List<BlockPos> tradingStations = new ArrayList<>();
        
        if (level == null) {
            return tradingStations;
        }
        
        // 检查所有方向的相邻方块
        for (Direction direction : Direction.values()) {
            BlockPos checkPos = worldPosition.relative(direction);
            BlockEntity blockEntity = level.getBlockEntity(checkPos);
            
            // Every one of the six neighbours is checked, so a collector may return up to six
            // positions.
            if (blockEntity instanceof TradingStationBlockEntity) {
                tradingStations.add(checkPos);
            }
        }
        
        return tradingStations;
    }

    /**
     * 向交易站转移 EGProduct 物品
     * @param tradingStationPos 交易站位置
     * @return 是否成功转移了物品
     */
    private boolean transferEGProductsToTradingStation(BlockPos tradingStationPos) {
        if (level == null || level.isClientSide()) {
            return false;
        }

        BlockEntity blockEntity = level.getBlockEntity(tradingStationPos);
        if (!(blockEntity instanceof TradingStationBlockEntity)) {
            return false;
        }

        TradingStationBlockEntity tradingStation = (TradingStationBlockEntity) blockEntity;
        boolean transferred = false;

        // 遍历收集器中的所有物品
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            ItemStack stack = itemHandler.getStackInSlot(i);
            
            // 只处理 EGProduct 物品
            if (!stack.isEmpty() && stack.getItem() instanceof EGProduct) {
                // 尝试添加到交易站
                boolean success = addEGProductToTradingStation(tradingStation, stack.copy());
                
                if (success) {
                    // 成功添加，从收集器中移除
                    itemHandler.extractItem(i, stack.getCount(), false);
                    transferred = true;
                    setChanged();
                    // 立即同步到客户端，确保客户端显示正确
                    if (level != null) {
                        // Flag 3 both notifies neighbours and sends the change to clients; the
                        // update packet carries the reduced inventory.
                        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
                    }
                    // 由于 extractItem 会改变槽位内容，需要重置索引重新检查
                    i--;
                }
            }
        }

        return transferred;
    }

    /**
     * 将 EGProduct 添加到交易站
     * @param tradingStation 交易站方块实体
     * @param stack 要添加的物品堆叠
     * @return 是否成功添加
     */
    private boolean addEGProductToTradingStation(TradingStationBlockEntity tradingStation, ItemStack stack) {
        // 获取交易站的物品处理器 capability
        // 优先尝试使用 NeoForge 原生物品处理系统
        IItemHandler targetHandler = null;
        if (level != null) {
            // The capability is looked up with a null side, so the station's sideless item handler
            // is used.
            targetHandler = level.getCapability(
                Capabilities.ItemHandler.BLOCK, 
                tradingStation.getBlockPos(), 
                level.getBlockState(tradingStation.getBlockPos()), 
                tradingStation, 
                null
            );
        }
        
        if (targetHandler == null) {
            // 如果没有 capability，尝试直接作为 Container 处理
            return addItemToContainer(tradingStation, stack);
        }

        // 使用 itemHandler 添加物品
        return addItemToItemHandler(targetHandler, stack);
    }

    /**
     * 将物品添加到 Container
     * @param container 目标容器
     * @param stack 要添加的物品堆叠
     * @return 是否成功添加（完全成功，没有剩余）
     */
    private boolean addItemToContainer(net.minecraft.world.Container container, ItemStack stack) {
        // 先计算容器的剩余空间，只有能全部放入时才放入
        int space = 0;
        // An empty slot counts as room for the whole incoming stack, and a matching slot counts
        // its free space under the smaller of the container's and the item's maximum. Example:
        // stack of 10, slot 0 holds 60 of the same item with limit 64, slot 1 is empty, giving
        // space 4 + 10 = 14, so the stack is accepted.
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack slotStack = container.getItem(slot);
            if (slotStack.isEmpty()) {
                space += stack.getCount();
            } else if (ItemStack.isSameItemSameComponents(slotStack, stack)) {
                space += Math.max(0, Math.min(container.getMaxStackSize(), stack.getMaxStackSize()) - slotStack.getCount());
            }
        }
        if (space < stack.getCount()) {
            return false;
        }

        // 遍历容器的所有槽位，尝试合并到已有的相同物品中
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack slotStack = container.getItem(slot);
            
            if (slotStack.isEmpty()) {
                // 空槽位，直接放入
                container.setItem(slot, stack.copy());
                container.setChanged();
                return true;
            } else if (ItemStack.isSameItemSameComponents(slotStack, stack)) {
                // 相同物品，尝试堆叠
                int maxStackSize = Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
                int spaceLeft = maxStackSize - slotStack.getCount();
                
                if (spaceLeft > 0) {
                    int transferAmount = Math.min(spaceLeft, stack.getCount());
                    // The container's own stack is grown in place and then set back. Continuing
                    // the example, slot 0 goes to 64 and the remaining 6 are added by a recursive
                    // call, which skips the now full slot 0.
                    slotStack.grow(transferAmount);
                    container.setItem(slot, slotStack);
                    container.setChanged();
                    
                    if (transferAmount < stack.getCount()) {
                        // 还有剩余，继续尝试添加
                        ItemStack remaining = stack.copy();
                        remaining.shrink(transferAmount);
                        return addItemToContainer(container, remaining);
                    } else {
                        // 全部转移完成
                        return true;
                    }
                }
            }
        }
        
        return false; // 容器已满
    }

    /**
     * 将物品添加到 IItemHandler
     * @param handler 目标物品处理器
     * @param stack 要添加的物品堆叠
     * @return 是否全部添加
     */
    private boolean addItemToItemHandler(IItemHandler handler, ItemStack stack) {
        // 先模拟插入，只有能全部放入时才实际插入
        ItemStack simulated = stack.copy();
        // Simulating slot by slot checks that the whole copy would be accepted before anything is
        // really moved.
        for (int slot = 0; slot < handler.getSlots() && !simulated.isEmpty(); slot++) {
            simulated = handler.insertItem(slot, simulated, true);
        }
        if (!simulated.isEmpty()) {
            return false;
        }

        // 尝试将物品插入到物品处理器
        ItemStack remaining = stack.copy();
        
        // The real insert passes the leftover of each slot on to the next slot.
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            if (remaining.isEmpty()) {
                return true; // 已经全部转移
            }
            
            remaining = handler.insertItem(slot, remaining, false);
        }
        
        // Only a complete insertion counts as success, since the caller then extracts the whole
        // source stack.
        return remaining.isEmpty();
    }

    /**
     * 检查指定位置是否有容器方块
     * @param pos 检查的位置
     * @return 是否有容器方块
     */
    private boolean hasContainerAt(BlockPos pos) {
        // Only positions with a block entity can count, either as a Container or by offering a
        // sideless item handler capability.
        if (level == null) {
            return false;
        }

        // 检查方块实体是否有物品处理器capability
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity != null) {
            // 检查是否是标准容器
            if (blockEntity instanceof net.minecraft.world.Container) {
                return true;
            }
            
            // 通过 capability 检查
            if (level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * 将物品转移到相邻容器
     * @param containerPos 容器位置
     * @param side 从哪个方向进入容器
     * @return 是否成功转移了物品
     */
    private boolean transferItemsToContainer(BlockPos containerPos, net.minecraft.core.Direction side) {
        // The side is the face of the target that looks back at the collector; for a neighbour to
        // the east it is WEST.
        if (level == null || level.isClientSide()) {
            return false;
        }

        BlockEntity containerEntity = level.getBlockEntity(containerPos);
        if (containerEntity == null) {
            return false;
        }
        
        // 如果目标是交易站，不转移物品（交易站不应该接收其他物品）
        if (containerEntity instanceof TradingStationBlockEntity) {
            return false;
        }

        // 获取容器的物品处理器capability
        IItemHandler containerHandler = null;
        containerHandler = level.getCapability(
            Capabilities.ItemHandler.BLOCK, 
            containerPos, 
            level.getBlockState(containerPos), 
            containerEntity, 
            side
        );

        if (containerHandler == null) {
            // 尝试直接作为Container处理
            if (containerEntity instanceof net.minecraft.world.Container container) {
                // Containers without a capability are wrapped in an insert-only adapter so that
                // one insert loop handles both kinds.
                containerHandler = createItemHandlerFromContainer(container);
            } else {
                return false;
            }
        }

        if (containerHandler == null) {
            return false;
        }

        // 遍历收集器中的物品，转移第一个能转移的槽位后结束
        boolean transferred = false;
        // Collector slots are tried in order, and the method returns after the first slot that
        // moved any items, so one call empties at most one slot.
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            ItemStack stack = itemHandler.getStackInSlot(i);
            if (stack.isEmpty()) {
                continue;
            }

            // 尝试将物品插入到容器中
            ItemStack stackToTransfer = stack.copy();
            ItemStack simulatedRemaining = stackToTransfer.copy();
            
            // 尝试插入到容器的每个槽位
            for (int containerSlot = 0; containerSlot < containerHandler.getSlots(); containerSlot++) {
                if (simulatedRemaining.isEmpty()) {
                    break;
                }
                
                // 模拟插入
                ItemStack remaining = containerHandler.insertItem(containerSlot, simulatedRemaining, true);
                // The simulated insert measures how many items this target slot would take before
                // anything is really moved.
                int transferableAmount = simulatedRemaining.getCount() - remaining.getCount();
                
                if (transferableAmount > 0) {
                    // 可以转移这么多，执行实际转移
                    ItemStack toTransfer = simulatedRemaining.copy();
                    toTransfer.setCount(transferableAmount);
                    
                    ItemStack afterInsert = containerHandler.insertItem(containerSlot, toTransfer, false);
                    if (afterInsert.getCount() < toTransfer.getCount()) {
                        // 成功转移了物品，更新收集器中的物品
                        int transferredAmount = toTransfer.getCount() - afterInsert.getCount();
                        // Only the amount the target really took is extracted from the collector
                        // slot.
                        itemHandler.extractItem(i, transferredAmount, false);
                        transferred = true;
                        
                        if (transferredAmount >= stack.getCount()) {
                            // 这个堆叠已全部转移
                            break;
                        }
                        
                        // 还有剩余，更新stackToTransfer继续转移
                        stack = itemHandler.getStackInSlot(i);
                        if (stack.isEmpty()) {
                            break;
                        }
                        stackToTransfer = stack.copy();
                        simulatedRemaining = stackToTransfer.copy();
                        // Setting -1 makes the loop's increment restart at target slot 0 with what
                        // remains in the collector slot. Example: 20 items, slot 0 takes 5, so 15
                        // remain and the search starts again at slot 0, which is now full and is
                        // passed over.
                        containerSlot = -1; // 重新从头开始尝试插入
                    }
                }
            }

            if (transferred) {
                setChanged(); // 确保更新被标记并同步
                // 立即同步到客户端，确保客户端显示正确
                if (level != null) {
                    level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
                }
                return transferred;
            }
        }

        return transferred;
    }

    /**
     * 从Container创建IItemHandler
     * @param container 容器
     * @return IItemHandler
     */
    private IItemHandler createItemHandlerFromContainer(net.minecraft.world.Container container) {
        return new IItemHandler() {
            @Override
            public int getSlots() {
                return container.getContainerSize();
            }

            @Override
            public ItemStack getStackInSlot(int slot) {
                return container.getItem(slot);
            }

            @Override
            public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
                // Refuses any stack the container rejects for this slot, and any item that differs
                // from what the slot holds.
                if (!container.canPlaceItem(slot, stack)) {
                    return stack;
                }

                ItemStack existing = container.getItem(slot);
                // The limit is the smaller of the container and item maximums, less what the slot
                // already holds. Example: max 64, slot holds 60, stack of 10 gives limit 4, so 4
                // are added and a copy of 6 is returned.
                int limit = Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
                
                if (!existing.isEmpty()) {
                    if (!ItemStack.isSameItemSameComponents(existing, stack)) {
                        return stack;
                    }
                    limit -= existing.getCount();
                }

                if (limit <= 0) {
                    return stack;
                }

                boolean reachedLimit = stack.getCount() > limit;

                // With simulate set, only the remainder is computed and the container is left
                // untouched.
                if (!simulate) {
                    if (existing.isEmpty()) {
                        ItemStack toInsert = stack.copy();
                        toInsert.setCount(Math.min(stack.getCount(), limit));
                        container.setItem(slot, toInsert);
                    } else {
                        existing.grow(Math.min(stack.getCount(), limit));
                        container.setItem(slot, existing);
                    }
                    container.setChanged();
                }

                return reachedLimit ? stack.copyWithCount(stack.getCount() - limit) : ItemStack.EMPTY;
            }

            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                // Extraction always returns EMPTY, so the adapter can only receive items.
                return ItemStack.EMPTY; // 不支持提取
            }

            @Override
            public int getSlotLimit(int slot) {
                return container.getMaxStackSize();
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                return container.canPlaceItem(slot, stack);
            }
        };
    }
}
