// Stand-in for the host (Minecraft/NeoForge), written for this mod: what a player may do; instabuild is creative mode.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
