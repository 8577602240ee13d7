/*
 * Declares a product item carrying a fixed base value in EGProduct. Instances come from the static
 * factory, and the tooltip shows the type, the value read through getActualValue and a selling
 * note.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 牛蹄产品
 */
public class CowHoofProduct extends EGProduct {

    public CowHoofProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Uses default Properties and a base value of 52.0.
     */
    public static CowHoofProduct createCowHoof() {
        double baseValue = 52.0;
        return new CowHoofProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "牛蹄";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 牛蹄"));
        // The printed value is 52.00, since no adjustment is applied to the base value.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
