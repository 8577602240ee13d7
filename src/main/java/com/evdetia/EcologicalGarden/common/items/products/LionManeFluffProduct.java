/*
 * Declares the highest-valued product item in this group, with its base value kept by EGProduct.
 * The factory gives it default Properties, and the hover text shows the type, the value and a
 * selling note.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 狮子鬃毛绒毛产品
 */
public class LionManeFluffProduct extends EGProduct {

    public LionManeFluffProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Sets the base value to 215.0.
     */
    public static LionManeFluffProduct createLionManeFluff() {
        double baseValue = 215.0;
        return new LionManeFluffProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "狮子鬃毛绒毛";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 狮子鬃毛绒毛"));
        // getActualValue returns 215.0 here, which is shown as 215.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
