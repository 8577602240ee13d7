// Stand-in for the host (Minecraft/NeoForge), written for this mod: the local player joining or leaving a server or world (game bus).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    /**
     * No player or connection here, unlike NeoForge's event.
     */
    public static class LoggingIn extends ClientPlayerNetworkEvent {}

    public static class LoggingOut extends ClientPlayerNetworkEvent {}
}
