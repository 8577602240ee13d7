// Stand-in for the host (Minecraft/NeoForge), written for this mod: a count of one item with its data components; persistent components are saved.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    /** Built on AIR, so loading stacks also registers the vanilla items they may name. */
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0, new LinkedHashMap<>());
    @Nullable private final Item item;
    private int count;
    /** Components this stack sets over its item's defaults; a null value removes the default. */
    private final Map<DataComponentType<?>, Object> patch;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) { this(item == null ? null : item.asItem(), count, new LinkedHashMap<>()); }

    private ItemStack(@Nullable Item item, int count, Map<DataComponentType<?>, Object> patch) {
        this.item = item;
        this.count = count;
        this.patch = patch;
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean is(Item other) { return getItem() == other; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int n) { if (this != EMPTY) count = n; }

    public void grow(int n) { setCount(count + n); }

    public void shrink(int n) { grow(-n); }

    public ItemStack split(int n) {
        int taken = Math.min(n, getCount());
        ItemStack out = copyWithCount(taken);
        shrink(taken);
        return out;
    }

    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, new LinkedHashMap<>(patch)); }

    public ItemStack copyWithCount(int n) {
        ItemStack c = copy();
        if (!c.isEmpty()) c.setCount(n);
        return c.isEmpty() ? EMPTY : c;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        // Any empty stack, including one whose count fell to zero, answers null here; the game's
        // stack still returns its components.
        if (isEmpty()) return null;
        return patch.containsKey(type) ? (T) patch.get(type) : getItem().defaultComponent(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T v = get(type);
        return v == null ? fallback : v;
    }

    public boolean has(DataComponentType<?> type) { return get(type) != null; }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        Object old = get(type);
        if (this != EMPTY) patch.put(type, value);
        return (T) old;
    }

    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (this != EMPTY) patch.put(type, null);
        return old;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }

    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
        return getItem().interactLivingEntity(this, player, target, hand);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        if (a.isEmpty() && b.isEmpty()) return true;
        for (DataComponentType<?> t : a.patch.keySet()) if (!Objects.equals(a.get(t), b.get(t))) return false;
        for (DataComponentType<?> t : b.patch.keySet()) if (!Objects.equals(a.get(t), b.get(t))) return false;
        return true;
    }

    public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }

    /** Saves id, count and the persistent components this stack sets. */
    @SuppressWarnings("unchecked")
    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
        // Any count is written as it is; the game's codec accepts only counts from 1 to 99 and
        // fails otherwise.
        tag.putInt("count", count);
        CompoundTag comps = new CompoundTag();
        patch.forEach((type, value) -> {
            Codec<Object> codec = (Codec<Object>) type.codec();
            ResourceLocation key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            if (codec != null && key != null) {
                if (value == null) comps.put("!" + key, new CompoundTag());
                else comps.put(key.toString(), codec.encode(value));
            }
        });
        if (!comps.isEmpty()) tag.put("components", comps);
        return tag;
    }

    public Tag save(HolderLookup.Provider registries, Tag into) {
        CompoundTag tag = (CompoundTag) save(registries);
        if (into instanceof CompoundTag c) { c.merge(tag); return c; }
        return tag;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Item item = tag.contains("id") ? BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))) : null;
        if (item == null) return EMPTY;
        // A missing count reads as 1, as in the game, but a stored count outside 1 to 99 is kept
        // here, where the game's codec rejects the stack.
        ItemStack stack = new ItemStack(item, tag.contains("count") ? tag.getInt("count") : 1);
        CompoundTag comps = tag.getCompound("components");
        for (String k : comps.getAllKeys()) {
            boolean removed = k.startsWith("!");
            DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(removed ? k.substring(1) : k));
            // A component key that is not registered, or has no codec, is skipped and the rest of
            // the stack is kept; the game fails the whole parse and gives EMPTY.
            if (type != null && type.codec() != null) stack.patch.put(type, removed ? null : type.codec().decode(comps.get(k)));
        }
        return stack;
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
