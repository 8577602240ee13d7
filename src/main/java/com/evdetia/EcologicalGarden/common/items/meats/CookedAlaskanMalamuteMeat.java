/*
 * Builds the cooked Alaskan malamute meat item on top of EGMeat. The static factory pairs it with
 * a ModFoods food profile, the two counterpart methods link this cooked form to its raw form in
 * ModMeats, and the tooltip adds two fixed lines.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CookedAlaskanMalamuteMeat extends EGMeat {

    public CookedAlaskanMalamuteMeat(Properties properties) {
        // Passes COOKED, 6.3 and 0.8 straight to EGMeat, which alone decides what the numbers
        // mean.
        super(properties, EGMeat.MeatType.COOKED, 6.3D, 0.8f);
    }

    public static CookedAlaskanMalamuteMeat createCookedAlaskanMalamuteMeat() {
        return new CookedAlaskanMalamuteMeat(
            new Item.Properties()
                .food(ModFoods.MEDIUM_COOKED_MEAT)
        );
    }

    @Override
    public String getMeatDescription() {
        return "阿拉斯加雪橇犬熟肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(ModMeats.RAW_ALASKAN_MALAMUTE_MEAT.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 阿拉斯加雪橇犬熟肉"));
        tooltip.add(Component.literal("食用后恢复饱和度"));
    }
}
