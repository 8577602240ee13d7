/*
 * Defines raw peacock meat as an EGMeat item with SMALL_RAW_MEAT food. It points to cooked peacock
 * meat in ModMeats and to itself as the raw form, and its tooltip carries three fixed lines.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawPeacockMeat extends EGMeat {
    public RawPeacockMeat(Properties properties) {
        super(properties, MeatType.RAW, 4.5, 0.3f);
    }

    public static RawPeacockMeat createRawPeacockMeat() {
        return new RawPeacockMeat(new Properties().food(ModFoods.SMALL_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "孔雀生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_PEACOCK_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        // Returns a fresh one-item stack of this same item, because this class is itself the raw
        // form.
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The text is literal, not a translation key, so clients in any language show these
        // Chinese lines as written.
        tooltip.add(Component.literal("类型: 孔雀生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
