/*
 * Defines raw wolf meat with MEDIUM_RAW_MEAT food, linked to cooked wolf meat in ModMeats and to
 * itself as the raw form. Its tooltip has two lines: the type and a note about roasting it in a
 * furnace.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawWolfMeat extends EGMeat {
    public RawWolfMeat(Properties properties) {
        // Forwards MeatType.RAW, 6.0 and 0.3f to EGMeat unchanged.
        super(properties, MeatType.RAW, 6.0, 0.3f);
    }

    public static RawWolfMeat createRawWolfMeat() {
        return new RawWolfMeat(new Properties().food(ModFoods.MEDIUM_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "狼生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_WOLF_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Adds two literal lines, and the stack, context and flag play no part in them.
        tooltip.add(Component.literal("类型: 狼生肉"));
        tooltip.add(Component.literal("可在熔炉中烤成熟肉"));
    }
}
