/*
 * A cooked peacock meat item. It passes its cooked kind and values to EGMeat, resolves its raw
 * counterpart through ModMeats, and adds a fixed type line and a note to the tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CookedPeacockMeat extends EGMeat {

    public CookedPeacockMeat(Item.Properties properties) {
        // A base value of 6.8 is stored for getBaseValue and getActualValue. Saturation 0.8 is a
        // separate EGMeat field, not the food modifier.
        super(properties, MeatType.COOKED, 6.8, 0.8f);
    }

    public static CookedPeacockMeat createCookedPeacockMeat() {
    // The food stats are SMALL_COOKED_MEAT: nutrition 2 and a saturation modifier of 0.6.
    return new CookedPeacockMeat(new Item.Properties().food(ModFoods.SMALL_COOKED_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "孔雀熟肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Returns a fresh single stack of this same item, because it is already cooked.
        return new ItemStack(this);
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(ModMeats.RAW_PEACOCK_MEAT.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag flag) {
        components.add(Component.literal("类型: 孔雀熟肉"));
        components.add(Component.literal("食用后恢复饱和度"));
    }
}
