/*
 * Defines raw penguin meat, created through its static factory with SMALL_RAW_MEAT food. The
 * overrides name it, map it to cooked penguin meat and to itself, and add three tooltip lines.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawPenguinMeat extends EGMeat {
    public RawPenguinMeat(Properties properties) {
        // Passes the raw type plus 3.6 and 0.3f to EGMeat as they are, with no check made here.
        super(properties, MeatType.RAW, 3.6, 0.3f);
    }

    /**
     * Builds a new Properties on every call, so each call yields a separate item object.
     */
    public static RawPenguinMeat createRawPenguinMeat() {
        return new RawPenguinMeat(new Properties().food(ModFoods.SMALL_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "企鹅生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_PENGUIN_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 企鹅生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
