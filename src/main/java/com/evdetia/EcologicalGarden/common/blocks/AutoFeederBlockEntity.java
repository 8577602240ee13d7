/*
 * Runs a server-side feeder that holds up to 18 stacks. When its cooldown reaches zero and its
 * chunk lies in an eco zone, it finds an EGMob in a cube around the block, takes a stack that mob
 * prefers from the slots, and raises the mob's hunger from that food's nutrition. Only tick feeds.
 * hasFood decides whether a mob can be fed and getFood picks the stack, and both read the same
 * slots. Cooldown and range are shared by tick, the NBT save and load pair, and the ContainerData
 * handed to AutoFeederMenu.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.items.meats.EGMeat;
import com.evdetia.EcologicalGarden.init.ModBlockEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.items.ItemStackHandler;

public class AutoFeederBlockEntity extends BlockEntity implements MenuProvider {

    // 18个物品槽
    private final ItemStackHandler itemHandler = new ItemStackHandler(18) {
        @Override
        protected void onContentsChanged(int slot) {
            // Any slot change made through the handler marks the block entity dirty, so the
            // inventory is saved with the chunk.
            setChanged();
        }
    };

    // 容器数据
    public final ContainerData data;

    // 喂食冷却时间
    private int feedCooldown = 0;
    // 有效范围
    private int feedRange = 8;

    public AutoFeederBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.AUTO_FEEDER.get(), pos, state);

        // Exposes the settings to the menu by index: 0 is the feed cooldown and 1 is the range.
        // Other indices read as 0 and writes to them are ignored.
        data = new ContainerData() {
            @Override
            public int get(int index) {
                return switch (index) {
                    case 0 -> feedCooldown;
                    case 1 -> feedRange;
                    default -> 0;
                };
            }
            @Override
            public void set(int index, int value) {
                switch (index) {
                    case 0 -> feedCooldown = value;
                    case 1 -> feedRange = value;
                }
            }
            @Override
            public int getCount() {
                return 2;
            }
        };
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("自动喂食器");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new AutoFeederMenu(id, inventory, this, data);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // These three keys are the ones loadAdditional reads back, so renaming one on only one
        // side loses that value on reload.
        tag.put("inventory", itemHandler.serializeNBT(registries));
        tag.putInt("feedCooldown", feedCooldown);
        tag.putInt("feedRange", feedRange);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        feedCooldown = tag.getInt("feedCooldown");
        feedRange = tag.getInt("feedRange");
    }

    /**
     * A nonzero cooldown is counted down by one and ends the tick, so feeding is tried only on
     * ticks that start at 0. After a feed sets it to 60, the next 60 ticks count it down and the
     * tick after that may feed again.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, AutoFeederBlockEntity blockEntity) {
        if (level.isClientSide) return;

        if (blockEntity.feedCooldown > 0) {
            blockEntity.feedCooldown--;
            blockEntity.setChanged();
            return;
        }

        ChunkPos chunkPos = new ChunkPos(pos);
        EcoZoneManager.get((ServerLevel) level);
        // A feeder whose chunk belongs to no eco zone does nothing, and it re-checks on every tick
        // because the cooldown stays at 0.
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(chunkPos);

        if (ecoZone == null) {
            return;
        }

        // AABB(pos) is the block's own cube, and inflate grows it by feedRange on every side. The
        // default range of 8 gives a 17 by 17 by 17 box centred on the feeder.
        List<Entity> entities = level.getEntities((Entity) null,
                new AABB(pos).inflate(blockEntity.feedRange));

        for (Entity entity : entities) {
            // 强制类型转换为EGMob，如果类型不匹配则跳过
            if (!(entity instanceof EGMob animal)) continue;

            // Only mobs below the cap of 100 that prefer some stored item are fed. hasFood and
            // getFood share the same matching rules, so a true hasFood yields a non-empty stack
            // here.
            if (animal.getDataHunger() < 100 && blockEntity.hasFood(animal)) {
                ItemStack foodStack = blockEntity.getFood(animal);
                if (!foodStack.isEmpty()) {
                    // 获取食物属性
                    FoodProperties foodProperties = foodStack.get(DataComponents.FOOD);
                    // A matched item with no food component is skipped without consuming anything
                    // or starting the cooldown, and the loop moves to the next mob.
                    if (foodProperties == null) continue;

                    // 使用nutrition()方法获取营养值
                    int nutrition = foodProperties.nutrition();

                    // 营养值乘以2
                    int hungerRestore = nutrition * 2;

                    // 执行喂食
                    int newHunger = Math.min(animal.getDataHunger() + hungerRestore, 100);
                    // Hunger gained is twice the food's nutrition, capped at 100. For example, a
                    // mob at 90 eating nutrition 6 gains 12, reaching 102, which is clamped to
                    // 100.
                    animal.setDataHunger(newHunger);

                    // 消耗食物
                    foodStack.shrink(1);

                    // The stack was shrunk directly rather than through the handler, so
                    // onContentsChanged does not run and the block is marked dirty here instead.
                    blockEntity.setChanged();
                    blockEntity.feedCooldown = 60; // 60 ticks = 3 seconds cooldown

                    // At most one item is used per cooldown cycle, and which mob is fed first
                    // follows the order getEntities returns.
                    break; // 一次只喂一个动物
                }
            }
        }
    }

    /**
     * A slot counts if a preferred ingredient accepts its item directly, or accepts the raw
     * counterpart of a cooked EGMeat. A null or empty preference list means no food.
     */
    private boolean hasFood(EGMob animal) {
        List<Ingredient> preferFoods = animal.getPreferFoods();
        if (preferFoods == null || preferFoods.isEmpty()) {
            return false;
        }

        for (int i = 0; i < itemHandler.getSlots(); i++) {
            ItemStack stack = itemHandler.getStackInSlot(i);
            if (!stack.isEmpty()) {
                // 检查物品堆叠本身是否匹配
                for (Ingredient ingredient : preferFoods) {
                    if (ingredient.test(stack)) {
                        return true;
                    }
                }

                // 检查熟肉对应的生肉是否匹配
                if (stack.getItem() instanceof EGMeat meatItem && meatItem.isCooked()) {
                    ItemStack rawCounterpart = meatItem.getRawCounterpart();
                    if (!rawCounterpart.isEmpty()) {
                        for (Ingredient ingredient : preferFoods) {
                            if (ingredient.test(rawCounterpart)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Works in two passes, so any direct match wins over every cooked-meat match. With a matching
     * cooked meat in slot 0 and a direct match in slot 5, slot 5 is returned.
     */
    private ItemStack getFood(EGMob animal) {
        List<Ingredient> preferFoods = animal.getPreferFoods();
        if (preferFoods == null || preferFoods.isEmpty()) {
            return ItemStack.EMPTY;
        }

        // 首先检查直接匹配
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            ItemStack stack = itemHandler.getStackInSlot(i);
            if (!stack.isEmpty()) {
                for (Ingredient ingredient : preferFoods) {
                    if (ingredient.test(stack)) {
                        return stack;
                    }
                }
            }
        }

        // 如果直接匹配失败，检查熟肉对应的生肉是否匹配
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            ItemStack stack = itemHandler.getStackInSlot(i);
            // The raw counterpart is what gets tested, but the cooked stack is returned, and that
            // cooked stack is the one tick shrinks.
            if (!stack.isEmpty() && stack.getItem() instanceof EGMeat meatItem && meatItem.isCooked()) {
                ItemStack rawCounterpart = meatItem.getRawCounterpart();
                if (!rawCounterpart.isEmpty()) {
                    for (Ingredient ingredient : preferFoods) {
                        if (ingredient.test(rawCounterpart)) {
                            // 返回熟肉物品本身
                            return stack;
                        }
                    }
                }
            }
        }

        return ItemStack.EMPTY;
    }

    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    public int getFeedCooldown() {
        return feedCooldown;
    }

    /**
     * Both setters mark the block dirty so the new value is written by saveAdditional.
     */
    public void setFeedCooldown(int feedCooldown) {
        this.feedCooldown = feedCooldown;
        setChanged();
    }

    public int getFeedRange() {
        return feedRange;
    }

    public void setFeedRange(int feedRange) {
        this.feedRange = feedRange;
        setChanged();
    }

    // 掉落物品
    public void dropContents() {
        // Works only on the server and spawns each non-empty slot at the block's corner
        // coordinates.
        if (level != null && !level.isClientSide) {
            for (int i = 0; i < itemHandler.getSlots(); i++) {
                ItemStack stack = itemHandler.getStackInSlot(i);
                if (!stack.isEmpty()) {
                    Containers.dropItemStack(level, worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(), stack);
                }
            }
        }
    }



}
