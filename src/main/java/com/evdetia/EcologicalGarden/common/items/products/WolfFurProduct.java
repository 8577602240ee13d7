/*
 * Sellable gray wolf fur item, built by its factory with default properties and a base value of
 * 70.0; the tooltip lists the type, the value from getActualValue and that it can be sold at the
 * trading station.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 灰狼毛皮产品
 */
public class WolfFurProduct extends EGProduct {

    public WolfFurProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static WolfFurProduct createWolfFur() {
        double baseValue = 70.0;
        return new WolfFurProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "灰狼毛皮";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 灰狼毛皮"));
        // Two decimals in the tooltip: 70.0 shows as 70.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
