/*
 * Defines raw raccoon meat with MEDIUM_RAW_MEAT food. It maps to the cooked raccoon item from
 * ModMeats and to itself as the raw form, and carries a three-line tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawRaccoonMeat extends EGMeat {
    public RawRaccoonMeat(Properties properties) {
        // Hands MeatType.RAW, 3.2 and 0.3f to EGMeat. The 3.2 sits just below the 3.4 that raccoon
        // dog passes.
        super(properties, MeatType.RAW, 3.2, 0.3f);
    }

    public static RawRaccoonMeat createRawRaccoonMeat() {
        return new RawRaccoonMeat(new Properties().food(ModFoods.MEDIUM_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "浣熊生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_RACCOON_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Adds fixed literal lines and ignores the stack, context and flag arguments, so every
        // raccoon stack shows the same tooltip.
        tooltip.add(Component.literal("类型: 浣熊生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
