/*
 * Defines the raw bamboo rat meat item, which EGMeat tags as MeatType.RAW and which links through
 * ModMeats to a cooked item; the static factory is where its ModFoods food tier is chosen.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 竹鼠生肉类
 * <p>
 * 生存机制:
 * - 可在熔炉中烤成熟肉
 */
public class RawBambooRatMeat extends EGMeat {

    public RawBambooRatMeat(Properties properties) {
        // Uses the same 0.3f as the other raw meats here, with 3.5 as the item's own value.
        super(properties, MeatType.RAW, 3.5, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "竹鼠生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_BAMBOO_RAT_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    /**
     * 创建竹鼠生肉物品
     *
     * @return 新的竹鼠生肉实例
     */
    public static RawBambooRatMeat createRawBambooRatMeat() {
        return new RawBambooRatMeat(
                new Properties().food(ModFoods.MEDIUM_RAW_MEAT)
        );
    }

    /**
     * Does not call super, so the tooltip gets just these two fixed lines from this method.
     */
    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        tooltip.add(Component.literal("类型: 竹鼠生肉"));
        tooltip.add(Component.literal("可在熔炉中烤成熟肉"));
    }
}
