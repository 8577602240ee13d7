/*
 * Defines the raw koala meat item, the one here with no cooked counterpart: getCookedCounterpart
 * returns null while getRawCounterpart returns the item itself, and the factory gives it the
 * SMALL_RAW_MEAT tier.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawKoalaMeat extends EGMeat {
    public RawKoalaMeat(Properties properties) {
        super(properties, MeatType.RAW, 3.8, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "考拉生肉";
    }

    /**
     * Callers must check the result for null before using it, since no cooked item is returned.
     */
    @Override
    public ItemStack getCookedCounterpart() {
        return null; // 考拉不能烹饪，直接食用生肉
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this); // 自身即为生肉
    }

    public static RawKoalaMeat createRawKoalaMeat() {
        return new RawKoalaMeat(new Properties().food(ModFoods.SMALL_RAW_MEAT));
    }

    /**
     * Adds three fixed lines regardless of the arguments.
     */
    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag isAdvanced) {
        tooltip.add(Component.literal("类型: 考拉生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
