// Stand-in for the host (Minecraft/NeoForge), written for this mod: the kind of a synched value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
