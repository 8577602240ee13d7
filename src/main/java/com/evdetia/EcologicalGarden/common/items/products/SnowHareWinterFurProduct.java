/*
 * Sellable snow hare winter fur item, given default properties and a base value of 54.0 by its
 * factory; its tooltip lists the type, the value from getActualValue and that the trading station
 * buys it.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 雪兔冬毛产品
 */
public class SnowHareWinterFurProduct extends EGProduct {

    public SnowHareWinterFurProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static SnowHareWinterFurProduct createSnowHareWinterFur() {
        double baseValue = 54.0;
        return new SnowHareWinterFurProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "雪兔冬毛";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 雪兔冬毛"));
        // Default-locale %.2f formatting, so 54.0 reads 54.00 or 54,00 depending on the locale.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
