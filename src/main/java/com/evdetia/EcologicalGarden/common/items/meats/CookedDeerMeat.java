/*
 * Cooked deer meat item: a stateless EGMeat subclass whose factory applies the medium cooked food
 * profile and whose counterpart methods return this item or raw deer meat from ModMeats as new
 * stacks.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CookedDeerMeat extends EGMeat {

    public CookedDeerMeat(Properties properties) {
        super(properties, EGMeat.MeatType.COOKED, 6.8D, 0.8f);
    }

    public static CookedDeerMeat createCookedDeerMeat() {
        return new CookedDeerMeat(
            new Item.Properties()
                .food(ModFoods.MEDIUM_COOKED_MEAT)
        );
    }

    @Override
    public String getMeatDescription() {
        return "鹿熟肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(ModMeats.RAW_DEER_MEAT.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Follows the same two-line pattern as the other cooked meats; only the type label changes
        // per animal.
        tooltip.add(Component.literal("类型: 鹿熟肉"));
        tooltip.add(Component.literal("食用后恢复饱和度"));
    }
}
