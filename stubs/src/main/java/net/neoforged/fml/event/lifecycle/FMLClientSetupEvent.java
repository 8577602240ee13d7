// Stand-in for the host (Minecraft/NeoForge), written for this mod: the client setup event on the mod bus.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
