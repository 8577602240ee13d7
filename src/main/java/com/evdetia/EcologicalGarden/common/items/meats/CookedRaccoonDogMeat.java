/*
 * A cooked raccoon dog meat item. It stores its cooked kind and values in EGMeat, maps to a raw
 * counterpart from ModMeats, and gives a fixed type line and note as its tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CookedRaccoonDogMeat extends EGMeat {

    public CookedRaccoonDogMeat(Item.Properties properties) {
        // A base value of 5.1 and saturation 0.8 are held by EGMeat, apart from the food
        // properties.
        super(properties, MeatType.COOKED, 5.1, 0.8f);
    }

    public static CookedRaccoonDogMeat createCookedRaccoonDogMeat() {
    // This item uses MEDIUM_COOKED_MEAT rather than the small stats, so it gives nutrition 4 with
    // a saturation modifier of 0.8.
    return new CookedRaccoonDogMeat(new Item.Properties().food(ModFoods.MEDIUM_COOKED_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "貉熟肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Because the item is already the cooked form, this returns a new one-item stack of
        // itself.
        return new ItemStack(this);
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(ModMeats.RAW_RACCOON_DOG_MEAT.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag flag) {
        components.add(Component.literal("类型: 貉熟肉"));
        components.add(Component.literal("食用后恢复饱和度"));
    }
}
