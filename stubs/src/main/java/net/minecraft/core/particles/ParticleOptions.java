// Stand-in for the host (Minecraft/NeoForge), written for this mod: a kind of particle (nothing is shown).
package net.minecraft.core.particles;

public interface ParticleOptions {}
