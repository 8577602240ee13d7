/*
 * A cooked snow hare meat item. It passes its cooked kind and values to EGMeat, links to its raw
 * counterpart in ModMeats, and writes a fixed type line and note into the tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CookedSnowHareMeat extends EGMeat {

    public CookedSnowHareMeat(Item.Properties properties) {
        // A base value of 6.0 and saturation 0.8 are stored in EGMeat, apart from the food
        // modifier.
        super(properties, MeatType.COOKED, 6.0, 0.8f);
    }

    public static CookedSnowHareMeat createCookedSnowHareMeat() {
    // SMALL_COOKED_MEAT sets the eating stats to nutrition 2 and a saturation modifier of 0.6.
    return new CookedSnowHareMeat(new Item.Properties().food(ModFoods.SMALL_COOKED_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "雪兔熟肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Since this is already the cooked form, it returns a new one-item stack of itself.
        return new ItemStack(this);
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(ModMeats.RAW_SNOW_HARE_MEAT.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag flag) {
        components.add(Component.literal("类型: 雪兔熟肉"));
        components.add(Component.literal("食用后恢复饱和度"));
    }
}
