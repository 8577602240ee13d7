/*
 * Declares a product item with a fixed base value kept in EGProduct. The static factory is the way
 * to create it, and the tooltip shows the type, the formatted value and a selling note.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 雪貂毛皮产品
 */
public class FerretFurProduct extends EGProduct {

    public FerretFurProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * 创建雪貂毛皮产品
     */
    public static FerretFurProduct createFerretFur() {
        double baseValue = 82.0;
        return new FerretFurProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "雪貂毛皮";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 雪貂毛皮"));
        // Shows 82.00, since the actual value is the base value unchanged.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
