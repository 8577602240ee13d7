/*
 * Represents a product item with a fixed base value stored by EGProduct. Instances come from the
 * static factory, and the tooltip lists the type, the value from getActualValue and the selling
 * note.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 豚鼠毛皮产品
 */
public class GuineaPigFurProduct extends EGProduct {

    public GuineaPigFurProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Uses default Properties and a base value of 35.0.
     */
    public static GuineaPigFurProduct createGuineaPigFur() {
        double baseValue = 35.0;
        return new GuineaPigFurProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "豚鼠毛皮";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 豚鼠毛皮"));
        // Since the base value is passed through unchanged, the tooltip reads 35.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
