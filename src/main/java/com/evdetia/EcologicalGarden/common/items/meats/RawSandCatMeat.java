/*
 * Defines raw sand cat meat with SMALL_RAW_MEAT food. Its overrides return its Chinese name, a
 * stack of cooked sand cat meat from ModMeats, a stack of itself as the raw form, and three
 * tooltip lines.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawSandCatMeat extends EGMeat {
    public RawSandCatMeat(Properties properties) {
        // Passes 3.0 and 0.3f with the raw type to EGMeat, as given.
        super(properties, MeatType.RAW, 3.0, 0.3f);
    }

    public static RawSandCatMeat createRawSandCatMeat() {
        return new RawSandCatMeat(new Properties().food(ModFoods.SMALL_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "沙猫生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_SAND_CAT_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The lines are literal Chinese text, so they are not translated per client language. The
        // method's other arguments are unused.
        tooltip.add(Component.literal("类型: 沙猫生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
