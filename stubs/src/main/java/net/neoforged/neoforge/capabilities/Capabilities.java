// Stand-in for the host (Minecraft/NeoForge), written for this mod: the capabilities the mod asks blocks for.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.items.IItemHandler;

public final class Capabilities {
    private Capabilities() {}

    public static final class ItemHandler {
        public static final BlockCapability<IItemHandler, Direction> BLOCK = new BlockCapability<>();

        private ItemHandler() {}
    }
}
