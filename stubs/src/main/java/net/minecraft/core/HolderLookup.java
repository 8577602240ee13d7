// Stand-in for the host (Minecraft/NeoForge), written for this mod: access to the registries while saving and loading.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        /** The one lookup this host has: its built-in registries. */
        Provider BUILT_IN = new Provider() {};
    }
}
