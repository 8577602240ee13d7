/*
 * Represents a high-value product item whose base value is stored by EGProduct. The factory gives
 * it default Properties, and the tooltip lists its type, its value and a trading-station note.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 耳廓狐耳毛产品
 */
public class FennecFoxEarFurProduct extends EGProduct {

    public FennecFoxEarFurProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Sets a base value of 165.0, which is displayed unchanged.
     */
    public static FennecFoxEarFurProduct createFennecFoxEarFur() {
        double baseValue = 165.0;
        return new FennecFoxEarFurProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "耳廓狐耳毛";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 耳廓狐耳毛"));
        // Formatted to two decimals, this gives 165.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
