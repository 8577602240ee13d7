/*
 * Defines a raw meat item whose Chinese label reads as Margot raw meat, built with the
 * SMALL_RAW_MEAT food settings. Its cooked counterpart is the COOKED_MARMOT_MEAT item from
 * ModMeats, and its tooltip gives three fixed lines.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawMargotMeat extends EGMeat {
    public RawMargotMeat(Properties properties) {
        // The raw type, 3.3 and 0.3f go straight to EGMeat. Every raw meat defined alongside
        // passes 0.3f as the last value, and only the first number varies by species.
        super(properties, MeatType.RAW, 3.3, 0.3f);
    }

    public static RawMargotMeat createRawMargotMeat() {
        return new RawMargotMeat(new Properties().food(ModFoods.SMALL_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "玛格特生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_MARMOT_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 玛格特生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
