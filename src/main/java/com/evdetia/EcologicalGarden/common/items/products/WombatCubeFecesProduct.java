/*
 * Sellable wombat cube-shaped feces item; the factory, createWombatCubeFecesProduct, uses default
 * properties and a base value of 48.0, and the tooltip shows the type, the value from
 * getActualValue and that the trading station buys it.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 袋熊方块粪便产品
 */
public class WombatCubeFecesProduct extends EGProduct {

    public WombatCubeFecesProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static WombatCubeFecesProduct createWombatCubeFecesProduct() {
        double baseValue = 48.0;
        return new WombatCubeFecesProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "袋熊方块粪便";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 袋熊方块粪便"));
        // Formatted to two decimals, so 48.0 displays as 48.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
