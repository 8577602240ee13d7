/*
 * Cooked lion meat item on EGMeat using the huge cooked food profile, which among these files it
 * shares only with elephant meat. The cooked counterpart is itself, and the tooltip adds two
 * literal lines.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CookedLionMeat extends EGMeat {

    public CookedLionMeat(Properties properties) {
        // 11.3 is second only to elephant's 12.0 among these cooked meats.
        super(properties, EGMeat.MeatType.COOKED, 11.3D, 0.8f);
    }

    public static CookedLionMeat createCookedLionMeat() {
        return new CookedLionMeat(
            new Item.Properties()
                .food(ModFoods.HUGE_COOKED_MEAT)
        );
    }

    @Override
    public String getMeatDescription() {
        return "狮子熟肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public ItemStack getRawCounterpart() {
        return null;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Literal text shows as written, with no translation lookup.
        tooltip.add(Component.literal("类型: 狮子熟肉"));
        tooltip.add(Component.literal("食用后恢复饱和度"));
    }
}
