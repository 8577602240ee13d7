// Stand-in for the host (Minecraft/NeoForge), written for this mod: the client tick events, before and after the client's tick (game bus).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public static class Pre extends ClientTickEvent {}

    public static class Post extends ClientTickEvent {}
}
