/*
 * Cooked koala meat item on EGMeat with the small cooked food profile. Unlike most of these meats
 * it has no ModMeats import, because its raw counterpart method does not look up any raw item.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CookedKoalaMeat extends EGMeat {

    public CookedKoalaMeat(Properties properties) {
        // 5.7 matches the fennec fox's double, and both use the small cooked profile.
        super(properties, EGMeat.MeatType.COOKED, 5.7D, 0.8f);
    }

    public static CookedKoalaMeat createCookedKoalaMeat() {
        return new CookedKoalaMeat(
            new Item.Properties()
                .food(ModFoods.SMALL_COOKED_MEAT)
        );
    }

    @Override
    public String getMeatDescription() {
        return "考拉熟肉";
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
        tooltip.add(Component.literal("类型: 考拉熟肉"));
        tooltip.add(Component.literal("食用后恢复饱和度"));
    }
}
