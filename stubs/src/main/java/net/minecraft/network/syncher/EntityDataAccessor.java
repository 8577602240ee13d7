// Stand-in for the host (Minecraft/NeoForge), written for this mod: the key of one synched value of an entity.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {}
