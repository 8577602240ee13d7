/*
 * Declares a product item with a fixed base value held by EGProduct. The factory creates it with
 * default Properties, and the tooltip reports the type, the value from getActualValue and that it
 * can be sold.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 北极狐毛皮产品
 */
public class ArcticFoxFurProduct extends EGProduct {

    public ArcticFoxFurProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Fixes the base value at 83.0 for every item built here.
     */
    public static ArcticFoxFurProduct createArcticFoxFur() {
        double baseValue = 83.0;
        return new ArcticFoxFurProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "北极狐毛皮";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 北极狐毛皮"));
        // The value is printed to two decimals, so 83.0 reads as 83.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
