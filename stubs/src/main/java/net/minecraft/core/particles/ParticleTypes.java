// Stand-in for the host (Minecraft/NeoForge), written for this mod: the vanilla particles the mod names.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType HEART = new SimpleParticleType();
}
