/*
 * Defines a product item with a base value kept by EGProduct. The factory creates it with default
 * Properties, and its tooltip has four lines: type, formatted value, and a selling note split
 * across two lines.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 鹿角产品
 */
public class DeerHornProduct extends EGProduct {

    public DeerHornProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Passes 26.0 straight to the constructor, so both the base value and the shown value are
     * 26.0.
     */
    public static DeerHornProduct createDeerHornProduct() {
        double baseValue = 26.0;
        return new DeerHornProduct(new Properties(), 26.0);
    }

    @Override
    public String getProductDescription() {
        return "鹿角";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 鹿角"));
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        // This note continues on the next line, so the two lines must stay together and in this
        // order.
        tooltip.add(Component.literal("可在贸易站出售，现实生活中，"));
        tooltip.add(Component.literal("砍伐鹿角是违法行为，请爱护小动物"));
    }
}
