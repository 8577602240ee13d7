// Stand-in for the host (Minecraft/NeoForge), written for this mod: the mod-bus event that adds key mappings to the controls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) { KeyMapping.register(mapping); }
}
