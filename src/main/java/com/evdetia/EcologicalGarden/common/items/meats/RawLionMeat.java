/*
 * Defines the raw lion meat item. Its factory builds it with the HUGE_RAW_MEAT food settings, and
 * its overrides give its Chinese name, its raw form and a tooltip. The tooltip shows the type, a
 * note that it restores a little saturation, and advice to cook it first.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawLionMeat extends EGMeat {
    public RawLionMeat(Properties properties) {
        // Marks the item as raw for EGMeat and passes the species values 7.5 and 0.3f through
        // unchanged.
        super(properties, MeatType.RAW, 7.5, 0.3f);
    }

    public static RawLionMeat createRawLionMeat() {
        return new RawLionMeat(new Properties().food(ModFoods.HUGE_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "狮子生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return null;
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The lines are literal text rather than translation keys, so every client shows the same
        // Chinese lines. The stack, context and flag arguments are ignored.
        tooltip.add(Component.literal("类型: 狮子生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
