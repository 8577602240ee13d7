// Stand-in for the host (Minecraft/NeoForge), written for this mod: access to a server level, as spawning code gets it.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
}
