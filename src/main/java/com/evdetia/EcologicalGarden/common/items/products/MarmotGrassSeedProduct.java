/*
 * Sellable marmot grass seed item: the factory builds it with default item properties and a base
 * value of 34.0, and its tooltip shows the type, the value from getActualValue and a note that it
 * sells at the trading station.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 旱獭草籽产品
 */
public class MarmotGrassSeedProduct extends EGProduct {

    public MarmotGrassSeedProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static MarmotGrassSeedProduct createMarmotGrassSeed() {
        double baseValue = 34.0;
        return new MarmotGrassSeedProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "旱獭草籽";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 旱獭草籽"));
        // Formatted to two decimals, so 34.0 shows as 34.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
