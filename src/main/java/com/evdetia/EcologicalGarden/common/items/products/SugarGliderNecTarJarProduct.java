/*
 * Sellable sugar glider nectar jar item, named SugarGliderNecTarJarProduct; the factory uses
 * default properties and a base value of 66.0, and the tooltip shows the type, the value from
 * getActualValue and that it can be sold at the trading station.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 蜜袋鼯花蜜罐产品
 */
public class SugarGliderNecTarJarProduct extends EGProduct {

    public SugarGliderNecTarJarProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static SugarGliderNecTarJarProduct createSugarGliderNecTarJar() {
        double baseValue = 66.0;
        return new SugarGliderNecTarJarProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "蜜袋鼯花蜜罐";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 蜜袋鼯花蜜罐"));
        // Two decimals, so 66.0 is shown as 66.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
