/*
 * Provides a sellable product item whose value is set once at construction through EGProduct. The
 * factory builds it with default Properties, and the tooltip reports its type, its value and the
 * trading-station line.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 沙鼠耐旱种子产品
 */
public class GerbilDroughtSeedProduct extends EGProduct {

    public GerbilDroughtSeedProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Creates the item with a base value of 45.0.
     */
    public static GerbilDroughtSeedProduct createGerbilDroughtSeed() {
        double baseValue = 45.0;
        return new GerbilDroughtSeedProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "沙鼠耐旱种子";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 沙鼠耐旱种子"));
        // getActualValue returns 45.0 here, which two-decimal formatting prints as 45.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
