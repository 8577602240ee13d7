// Stand-in for the host (Minecraft/NeoForge), written for this mod: a particle kind without options.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {}
