// Stand-in for the host (Minecraft/NeoForge), written for this mod: a menu's int values that the server keeps in step on the client.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
