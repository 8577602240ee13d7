/*
 * Declares a product item whose base value is stored in EGProduct when it is created. The factory
 * supplies default Properties, and appendHoverText writes the type, the formatted value and a
 * trading-station line.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 刺猬软刺脱皮产品
 */
public class HedgehogSoftSpineMoltingProduct extends EGProduct {

    public HedgehogSoftSpineMoltingProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Fixes the base value at 42.0 for every item made here.
     */
    public static HedgehogSoftSpineMoltingProduct createHedgehogSoftSpineMolting() {
        double baseValue = 42.0;
        return new HedgehogSoftSpineMoltingProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "刺猬软刺脱皮";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 刺猬软刺脱皮"));
        // Two-decimal formatting turns 42.0 into 42.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
