/*
 * Represents a sellable product whose value is fixed at construction and kept by EGProduct.
 * Callers get an instance from the static factory, and the tooltip lists its type, its formatted
 * value and a trading-station note.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 竹鼠咀嚼纤维产品
 */
public class BambooRatChewedFibersProduct extends EGProduct {

    public BambooRatChewedFibersProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Creates the item with default Properties and a base value of 38.0.
     */
    public static BambooRatChewedFibersProduct createBambooRatChewedFibers() {
        double baseValue = 38.0;
        return new BambooRatChewedFibersProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "竹鼠咀嚼纤维";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 竹鼠咀嚼纤维"));
        // getActualValue returns the base value unchanged, so this line shows 38.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
