/*
 * Represents a sellable product item whose base value is stored by EGProduct at construction. The
 * factory builds it with default Properties, and the tooltip lists the type, the formatted value
 * and a trading-station line.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 考拉桉树残渣产品
 */
public class KoalaEucalyptusResidueProduct extends EGProduct {

    public KoalaEucalyptusResidueProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Supplies a base value of 62.0, which is displayed unchanged.
     */
    public static KoalaEucalyptusResidueProduct createKoalaEucalyptusResidue() {
        double baseValue = 62.0;
        return new KoalaEucalyptusResidueProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "考拉桉树残渣";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 考拉桉树残渣"));
        // Two-decimal formatting prints 62.0 as 62.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
