/*
 * Defines the raw lop-eared rabbit item, built by its factory with the SMALL_RAW_MEAT food
 * settings. It links to the cooked rabbit item registered in ModMeats and to itself as the raw
 * form. Its tooltip adds three fixed lines: the type, a small saturation gain, and advice to cook
 * it first.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawLopEaredRabbitMeat extends EGMeat {
    public RawLopEaredRabbitMeat(Properties properties) {
        super(properties, MeatType.RAW, 3.1, 0.3f);
    }

    public static RawLopEaredRabbitMeat createRawLopEaredRabbitMeat() {
        return new RawLopEaredRabbitMeat(new Properties().food(ModFoods.SMALL_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "垂耳兔生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Looks the cooked item up through ModMeats on each call and wraps it in a new one-item
        // stack. The caller owns that stack.
        return new ItemStack(ModMeats.COOKED_LOP_EARED_RABBIT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 垂耳兔生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
