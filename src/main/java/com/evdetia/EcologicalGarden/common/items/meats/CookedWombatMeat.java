/*
 * A cooked wombat meat item. It records its cooked kind and values in EGMeat, links to its raw
 * form in ModMeats, and writes a fixed type line and note as its tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CookedWombatMeat extends EGMeat {

    public CookedWombatMeat(Item.Properties properties) {
        // Base value 6.3 and saturation 0.8 are stored in EGMeat fields, not in the food
        // properties.
        super(properties, MeatType.COOKED, 6.3, 0.8f);
    }

    public static CookedWombatMeat createCookedWombatMeat() {
    // SMALL_COOKED_MEAT sets nutrition 2 and a saturation modifier of 0.6.
    return new CookedWombatMeat(new Item.Properties().food(ModFoods.SMALL_COOKED_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "袋熊熟肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public ItemStack getRawCounterpart() {
        // The raw item is resolved through ModMeats at call time and wrapped in a new one-item
        // stack.
        return new ItemStack(ModMeats.RAW_WOMBAT_MEAT.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag flag) {
        components.add(Component.literal("类型: 袋熊熟肉"));
        components.add(Component.literal("食用后恢复饱和度"));
    }
}
