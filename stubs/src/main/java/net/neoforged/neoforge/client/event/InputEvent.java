// Stand-in for the host (Minecraft/NeoForge), written for this mod: client input events (game bus).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class InputEvent extends Event {
    /** A key went down, up or repeated; codes and actions are GLFW's. */
    public static class Key extends InputEvent {
        private final int key, action;

        /**
         * Scan code and modifiers are dropped; NeoForge's event returns them too.
         */
        public Key(int key, int scanCode, int action, int modifiers) { this.key = key; this.action = action; }

        public int getKey() { return key; }

        public int getAction() { return action; }
    }
}
