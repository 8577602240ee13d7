/*
 * Sellable polar bear fur item; the factory sets default properties and a base value of 180.0, and
 * the tooltip lists its type, its value from getActualValue and that it can be sold at the trading
 * station.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 北极熊毛皮产品
 */
public class PolarBearFurProduct extends EGProduct {

    public PolarBearFurProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static PolarBearFurProduct createPolarBearFur() {
        double baseValue = 180.0;
        return new PolarBearFurProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "北极熊毛皮";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 北极熊毛皮"));
        // Printed with exactly two decimals, so 180.0 reads 180.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
