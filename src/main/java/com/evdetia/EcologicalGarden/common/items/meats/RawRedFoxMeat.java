/*
 * Defines raw red fox meat, built by its factory with SMALL_RAW_MEAT food. It links to cooked red
 * fox meat through ModMeats and to itself as the raw form, and lists type, saturation and cooking
 * advice in its tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawRedFoxMeat extends EGMeat {
    public RawRedFoxMeat(Properties properties) {
        // Forwards the raw type, 3.7 and 0.3f to EGMeat without change.
        super(properties, MeatType.RAW, 3.7, 0.3f);
    }

    public static RawRedFoxMeat createRawRedFoxMeat() {
        return new RawRedFoxMeat(new Properties().food(ModFoods.SMALL_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "赤狐生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Each call resolves the cooked item through ModMeats and returns a new stack of it.
        return new ItemStack(ModMeats.COOKED_RED_FOX_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 赤狐生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
