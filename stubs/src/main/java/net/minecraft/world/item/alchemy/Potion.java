// Stand-in for the host (Minecraft/NeoForge), written for this mod: a kind of potion a bottle can hold.
package net.minecraft.world.item.alchemy;

public class Potion {
    private final String name;

    public Potion(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
