/*
 * Provides a product item with a fixed base value held by EGProduct. The factory creates it with
 * default Properties, and the tooltip has three lines: type, value and selling note.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 象牙产品
 */
public class IvoryProduct extends EGProduct {

    public IvoryProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Sets a base value of 125.0.
     */
    public static IvoryProduct createIvory() {
        double baseValue = 125.0;
        return new IvoryProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "象牙";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 象牙"));
        // Shows 125.00, because getActualValue returns the base value as is.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
