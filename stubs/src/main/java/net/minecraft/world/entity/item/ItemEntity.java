// Stand-in for the host (Minecraft/NeoForge), written for this mod: an item stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        item = stack;
    }

    public ItemStack getItem() { return item; }

    public void setItem(ItemStack stack) { item = stack; }

    @Override
    public void tick() {
        super.tick();
        // Unlike vanilla there is no gravity, merging or despawn by age; the item only drifts by
        // its motion, which is cut to 0.6 of itself each tick.
        if (item.isEmpty()) discard();
        else setPos(position().add(getDeltaMovement()));
        setDeltaMovement(getDeltaMovement().scale(0.6));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) { if (!item.isEmpty()) tag.put("Item", item.save(HolderLookup.Provider.BUILT_IN)); }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) { item = ItemStack.parseOptional(HolderLookup.Provider.BUILT_IN, tag.getCompound("Item")); }
}
