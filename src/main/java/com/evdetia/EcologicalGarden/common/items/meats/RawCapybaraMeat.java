/*
 * Defines the raw capybara meat item, the one in this group that its factory gives the
 * LARGE_RAW_MEAT food tier; it is marked MeatType.RAW and linked to a cooked item in ModMeats.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 水豚生肉类
 * <p>
 * 生存机制:
 * - 可在熔炉中烤成熟肉
 */
public class RawCapybaraMeat extends EGMeat {

    public RawCapybaraMeat(Properties properties) {
        // Passes 5.0 and 0.3f to EGMeat together with MeatType.RAW.
        super(properties, MeatType.RAW, 5.0, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "水豚生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // The ModMeats entry is read only when this runs, and each call builds a new stack.
        return new ItemStack(ModMeats.COOKED_CAPYBARA_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    /**
     * 创建水豚生肉物品
     *
     * @return 新的水豚生肉实例
     */
    public static RawCapybaraMeat createRawCapybaraMeat() {
        return new RawCapybaraMeat(
                new Properties().food(ModFoods.LARGE_RAW_MEAT)
        );
    }

    @Override
    public void appendHoverText(ItemStack itemStack,
            TooltipContext tooltipContext,
            List<Component> tooltip,
            TooltipFlag isAdvanced) {
        tooltip.add(Component.literal("类型: 水豚生肉"));
        tooltip.add(Component.literal("可在熔炉中烤成熟肉"));
    }
}
