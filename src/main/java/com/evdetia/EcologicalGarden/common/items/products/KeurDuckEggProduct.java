/*
 * Defines a low-value product item whose base value is kept by EGProduct. It is built through the
 * static factory with default Properties, and its tooltip shows the type, the value and a selling
 * note.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 柯尔鸭蛋产品
 */
public class KeurDuckEggProduct extends EGProduct {

    public KeurDuckEggProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Creates the item with a base value of 18.0.
     */
    public static KeurDuckEggProduct createKeurDuckEgg() {
        double baseValue = 18.0;
        return new KeurDuckEggProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "柯尔鸭蛋";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 柯尔鸭蛋"));
        // The value line reads 18.00, since no adjustment is applied to the base value.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
