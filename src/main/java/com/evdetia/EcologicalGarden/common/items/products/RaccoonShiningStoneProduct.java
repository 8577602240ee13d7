/*
 * Sellable raccoon shiny stone item; its factory applies default properties and a base value of
 * 33.0, and its tooltip adds the type, the value from getActualValue and a line saying it sells at
 * the trading station.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 浣熊闪亮石头产品
 */
public class RaccoonShiningStoneProduct extends EGProduct {

    public RaccoonShiningStoneProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static RaccoonShiningStoneProduct createRaccoonShiningStone() {
        double baseValue = 33.0;
        return new RaccoonShiningStoneProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "浣熊闪亮石头";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 浣熊闪亮石头"));
        // Formatted with %.2f, so 33.0 appears as 33.00 in the tooltip.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
