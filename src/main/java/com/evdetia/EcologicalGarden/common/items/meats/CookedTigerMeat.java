/*
 * A cooked tiger meat item. It stores its cooked kind and values in EGMeat and writes two fixed
 * tooltip lines. It is the only cooked meat shown here without a raw counterpart.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CookedTigerMeat extends EGMeat {

    public CookedTigerMeat(Item.Properties properties) {
        // At 12.8, this base value is the highest among the cooked meats shown. Saturation 0.8 is
        // stored in EGMeat.
        super(properties, MeatType.COOKED, 12.8, 0.8f);
    }

    public static CookedTigerMeat createCookedTigerMeat() {
    // LARGE_COOKED_MEAT gives nutrition 6 with a saturation modifier of 0.9.
    return new CookedTigerMeat(new Item.Properties().food(ModFoods.LARGE_COOKED_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "老虎熟肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(this);
    }

    /**
     * Because this returns null, code that calls getRawCounterpart on an EGMeat must check for
     * null before using the result.
     */
    @Override
    public ItemStack getRawCounterpart() {
        // 虎肉没有生肉形式
        return null;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag flag) {
        components.add(Component.literal("类型: 老虎熟肉"));
        components.add(Component.literal("食用后恢复饱和度"));
    }
}
