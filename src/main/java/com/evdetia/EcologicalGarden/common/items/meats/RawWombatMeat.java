/*
 * Defines raw wombat meat, built with SMALL_RAW_MEAT food. It links to cooked wombat meat through
 * ModMeats and to itself as the raw form, and adds three fixed tooltip lines giving type,
 * saturation and cooking advice.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawWombatMeat extends EGMeat {
    public RawWombatMeat(Properties properties) {
        // Hands the raw type, 4.2 and 0.3f to EGMeat as given.
        super(properties, MeatType.RAW, 4.2, 0.3f);
    }

    public static RawWombatMeat createRawWombatMeat() {
        return new RawWombatMeat(new Properties().food(ModFoods.SMALL_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "袋熊生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Resolves the cooked wombat item through ModMeats on each call and wraps it in a new
        // stack that the caller owns.
        return new ItemStack(ModMeats.COOKED_WOMBAT_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 袋熊生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
