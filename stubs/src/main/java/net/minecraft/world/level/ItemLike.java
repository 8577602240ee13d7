// Stand-in for the host (Minecraft/NeoForge), written for this mod: anything that stands for an item.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
