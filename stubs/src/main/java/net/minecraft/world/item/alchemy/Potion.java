// Stand-in for the host (Minecraft/NeoForge), written for this mod: a kind of potion a bottle can hold.
package net.minecraft.world.item.alchemy;

/**
 * Holds no effects, unlike vanilla potions.
 */
public class Potion {
}
