/*
 * Defines a sellable product item whose worth is the base value stored by EGProduct. The static
 * factory supplies that value, and the hover text shows a type line, the value read back through
 * getActualValue, and a trading-station line.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 阿拉斯加雪橇犬粗糙毛皮产品
 */
public class AlaskanMalamuteCoarseFurProduct extends EGProduct {

    public AlaskanMalamuteCoarseFurProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Builds the item with default Properties and a base value of 27.0.
     */
    public static AlaskanMalamuteCoarseFurProduct createAlaskanMalamuteCoarseFur() {
        double baseValue = 27.0;
        return new AlaskanMalamuteCoarseFurProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "阿拉斯加雪橇犬粗糙毛皮";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 阿拉斯加雪橇犬粗糙毛皮"));
        // Formats with two decimals in the default locale, so 27.0 is shown as 27.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
