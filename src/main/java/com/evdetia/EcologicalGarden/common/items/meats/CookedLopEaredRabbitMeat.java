/*
 * A cooked lop-eared rabbit meat item. It marks itself as cooked in EGMeat, links back to a raw
 * item held in ModMeats, and writes two fixed tooltip lines.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CookedLopEaredRabbitMeat extends EGMeat {

    public CookedLopEaredRabbitMeat(Item.Properties properties) {
        // Because the kind is COOKED, isCooked() returns true. Base value 4.7 and saturation 0.8
        // are stored on EGMeat, separate from the food stats.
        super(properties, MeatType.COOKED, 4.7, 0.8f);
    }

    public static CookedLopEaredRabbitMeat createCookedLopEaredRabbitMeat() {
    // The food stats come from SMALL_COOKED_MEAT, which gives nutrition 2 and a saturation
    // modifier of 0.6.
    return new CookedLopEaredRabbitMeat(new Item.Properties().food(ModFoods.SMALL_COOKED_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "垂耳兔熟肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public ItemStack getRawCounterpart() {
        // The raw item is looked up through ModMeats each time this is called, not when the item
        // is constructed.
        return new ItemStack(ModMeats.RAW_LOP_EARED_RABBIT.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag flag) {
        components.add(Component.literal("类型: 垂耳兔熟肉"));
        components.add(Component.literal("食用后恢复饱和度"));
    }
}
