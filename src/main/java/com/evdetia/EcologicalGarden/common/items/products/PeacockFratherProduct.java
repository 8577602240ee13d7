/*
 * Sellable peacock feather item, named PeacockFratherProduct; the factory gives it default
 * properties and a base value of 96.0, and the tooltip shows its type, the getActualValue result
 * and that the trading station buys it.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 孔雀羽毛产品
 */
public class PeacockFratherProduct extends EGProduct {

    public PeacockFratherProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static PeacockFratherProduct createPeacockFrather() {
        double baseValue = 96.0;
        return new PeacockFratherProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "孔雀羽毛";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 孔雀羽毛"));
        // %.2f uses the default locale, so 96.0 may show as 96.00 or 96,00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
