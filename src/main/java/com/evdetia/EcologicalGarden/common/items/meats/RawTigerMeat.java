/*
 * Defines raw tiger meat, the one item here built with LARGE_RAW_MEAT food. Its overrides give its
 * Chinese name, a stack of itself as the raw form, and three fixed tooltip lines.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawTigerMeat extends EGMeat {
    public RawTigerMeat(Properties properties) {
        // Passes the raw type, 8.5 and 0.3f to EGMeat. The 8.5 is the highest first value among
        // these raw meats.
        super(properties, MeatType.RAW, 8.5, 0.3f);
    }

    public static RawTigerMeat createRawTigerMeat() {
        return new RawTigerMeat(new Properties().food(ModFoods.LARGE_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "老虎生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return null;
    }

    @Override
    public ItemStack getRawCounterpart() {
        // Gives a fresh one-item stack of this item on every call.
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 老虎生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
