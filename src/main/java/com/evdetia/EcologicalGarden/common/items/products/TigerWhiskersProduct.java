/*
 * Sellable tiger whisker item; its factory gives it default properties and a base value of 230.0,
 * and the tooltip lists the type, the value from getActualValue and that the trading station
 * accepts it.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 老虎胡须产品
 */
public class TigerWhiskersProduct extends EGProduct {

    public TigerWhiskersProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static TigerWhiskersProduct createTigerWhiskers() {
        double baseValue = 230.0;
        return new TigerWhiskersProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "老虎胡须";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 老虎胡须"));
        // Shown with two decimals and no grouping separators: 230.0 becomes 230.00, and a value of
        // 1234.5 would print 1234.50.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
