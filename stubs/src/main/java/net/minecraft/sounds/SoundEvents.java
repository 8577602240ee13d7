// Stand-in for the host (Minecraft/NeoForge), written for this mod: the vanilla sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent GENERIC_EAT = of("entity.generic.eat"), GENERIC_DRINK = of("entity.generic.drink"),
            CHICKEN_AMBIENT = of("entity.chicken.ambient"), COW_AMBIENT = of("entity.cow.ambient"), PANDA_AMBIENT = of("entity.panda.ambient"),
            PIG_AMBIENT = of("entity.pig.ambient"), POLAR_BEAR_AMBIENT = of("entity.polar_bear.ambient"),
            SHEEP_AMBIENT = of("entity.sheep.ambient"), WOLF_AMBIENT = of("entity.wolf.ambient");
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = Holder.direct(of("item.armor.equip_leather"));

    private static SoundEvent of(String path) { return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path)); }
}
