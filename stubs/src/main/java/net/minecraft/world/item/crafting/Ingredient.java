// Stand-in for the host (Minecraft/NeoForge), written for this mod: a test for whether a stack is one of some items.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) { this.items = items; }

    public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new)); }

    public static Ingredient of(ItemStack... stacks) { return new Ingredient(Arrays.stream(stacks).map(ItemStack::copy).toArray(ItemStack[]::new)); }

    public ItemStack[] getItems() { return items; }

    public boolean isEmpty() { return items.length == 0; }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        for (ItemStack s : items) if (!s.isEmpty() && stack.is(s.getItem())) return true;
        return false;
    }
}
