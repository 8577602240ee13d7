/*
 * Sellable penguin feather item with a base value of 58.0, set by its factory on default
 * properties; the tooltip adds three lines: the type, the value from getActualValue and a note
 * that it can be sold at the trading station.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 企鹅羽毛产品
 */
public class PenguinFeatherProduct extends EGProduct {

    public PenguinFeatherProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static PenguinFeatherProduct createPenguinFeather() {
        double baseValue = 58.0;
        return new PenguinFeatherProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "企鹅羽毛";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 企鹅羽毛"));
        // Rounded to two decimals, so 58.0 becomes 58.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
