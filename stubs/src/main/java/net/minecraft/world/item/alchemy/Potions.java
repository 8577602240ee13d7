// Stand-in for the host (Minecraft/NeoForge), written for this mod: the vanilla potions the mod reads.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public class Potions {
    /**
     * Direct holder; vanilla's is registered.
     */
    public static final Holder<Potion> WATER = Holder.direct(new Potion());
}
