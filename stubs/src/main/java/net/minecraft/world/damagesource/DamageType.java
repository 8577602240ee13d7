// Stand-in for the host (Minecraft/NeoForge), written for this mod: a kind of damage.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
