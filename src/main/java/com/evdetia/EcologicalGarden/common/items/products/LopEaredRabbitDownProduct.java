/*
 * Provides a product item with a fixed base value stored by EGProduct. Instances come from the
 * static factory with default Properties, and the tooltip reports the type, the formatted value
 * and the trading-station line.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 垂耳兔绒毛产品
 */
public class LopEaredRabbitDownProduct extends EGProduct {

    public LopEaredRabbitDownProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Creates the item with a base value of 28.0.
     */
    public static LopEaredRabbitDownProduct createLopEaredRabbitDown() {
        double baseValue = 28.0;
        return new LopEaredRabbitDownProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "垂耳兔绒毛";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 垂耳兔绒毛"));
        // The base value passes through unchanged, so this line reads 28.00 with two decimals.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
