// Stand-in for the host (Minecraft/NeoForge), written for this mod: the mod-bus event for resource reload listeners (this mod adds none).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
}
