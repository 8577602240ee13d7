/*
 * Defines raw snow hare meat, built with SMALL_RAW_MEAT food and linked to cooked snow hare meat
 * in ModMeats. Unlike the three-line raw meats, its tooltip has two lines: the type and a note
 * that it can be roasted into cooked meat in a furnace.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawSnowHareMeat extends EGMeat {
    public RawSnowHareMeat(Properties properties) {
        // Hands MeatType.RAW, 4.0 and 0.3f to EGMeat unchanged.
        super(properties, MeatType.RAW, 4.0, 0.3f);
    }

    public static RawSnowHareMeat createRawSnowHareMeat() {
        return new RawSnowHareMeat(new Properties().food(ModFoods.SMALL_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "雪兔生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_SNOW_HARE_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Only these two literal lines are added, and the stack, context and flag are ignored.
        tooltip.add(Component.literal("类型: 雪兔生肉"));
        tooltip.add(Component.literal("可在熔炉中烤成熟肉"));
    }
}
