/*
 * Sellable pig bristle item; its factory uses default properties and a base value of 12.0, and the
 * tooltip shows the type, the value from getActualValue and that the trading station accepts it.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 猪鬃毛产品
 */
public class PigFurProduct extends EGProduct {

    public PigFurProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static PigFurProduct createPigFur() {
        double baseValue = 12.0;
        return new PigFurProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "猪鬃毛";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 猪鬃毛"));
        // Always two decimals: a value of 12.0 shows as 12.00 and 12.5 as 12.50.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
