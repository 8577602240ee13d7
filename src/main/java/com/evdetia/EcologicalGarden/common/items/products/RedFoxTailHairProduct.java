/*
 * Sellable red fox tail hair item with default properties and a base value of 76.0 from its
 * factory; the tooltip lists the type, the value from getActualValue and that it can be sold at
 * the trading station.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 赤狐尾毛产品
 */
public class RedFoxTailHairProduct extends EGProduct {

    public RedFoxTailHairProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static RedFoxTailHairProduct createRedFoxTailHair() {
        double baseValue = 76.0;
        return new RedFoxTailHairProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "赤狐尾毛";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 赤狐尾毛"));
        // Two decimal places in the tooltip: 76.0 shows as 76.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
