/*
 * Defines raw raccoon dog meat, which uses the MEDIUM_RAW_MEAT food settings rather than the small
 * ones. It links to cooked raccoon dog meat and shows the three-line raw-meat tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RawRaccoonDogMeat extends EGMeat {
    public RawRaccoonDogMeat(Properties properties) {
        super(properties, MeatType.RAW, 3.4, 0.3f);
    }

    public static RawRaccoonDogMeat createRawRaccoonDogMeat() {
        return new RawRaccoonDogMeat(new Properties().food(ModFoods.MEDIUM_RAW_MEAT));
    }

    @Override
    public String getMeatDescription() {
        return "貉生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Builds a new stack on every call, so the caller owns it and may change its count without
        // affecting any other caller.
        return new ItemStack(ModMeats.COOKED_RACCOON_DOG_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The stack, context and flag are not consulted, so every raccoon dog stack shows the same
        // lines.
        tooltip.add(Component.literal("类型: 貉生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
