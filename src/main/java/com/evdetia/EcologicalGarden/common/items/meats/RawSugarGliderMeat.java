/*
 * Defines raw sugar glider meat, built with SMALL_RAW_MEAT food. It links to cooked sugar glider
 * meat through ModMeats and to itself as the raw form, and adds a three-line tooltip giving the
 * type, a small saturation gain and advice to cook it first.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawSugarGliderMeat extends EGMeat {
    public RawSugarGliderMeat(Properties properties) {
        // Its first value, 2.6, is the lowest passed to EGMeat among the raw meats defined
        // alongside. It is forwarded with 0.3f and the raw type.
        super(properties, MeatType.RAW, 2.6, 0.3f);
    }

    public static RawSugarGliderMeat createRawSugarGliderMeat() {
        return new RawSugarGliderMeat(new Properties().food(ModFoods.SMALL_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "蜜袋鼯生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Returns a new stack on every call, built from the cooked item that ModMeats holds.
        return new ItemStack(ModMeats.COOKED_SUGAR_GLIDER_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 蜜袋鼯生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
