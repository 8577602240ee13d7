// Stand-in for the host (Minecraft/NeoForge), written for this mod: the common setup event on the mod bus.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
