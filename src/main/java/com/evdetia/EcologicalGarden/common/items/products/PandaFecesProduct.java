/*
 * Sellable giant panda feces item, built by its factory with default properties and a base value
 * of 88.0; the tooltip lists the type, the value from getActualValue and that it can be sold at
 * the trading station.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 大熊猫粪便产品
 */
public class PandaFecesProduct extends EGProduct {

    public PandaFecesProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static PandaFecesProduct createPandaFeces() {
        double baseValue = 88.0;
        return new PandaFecesProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "大熊猫粪便";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 大熊猫粪便"));
        // Two decimal places: a value of 88.0 prints as 88.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
