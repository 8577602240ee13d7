// Stand-in for the host (Minecraft/NeoForge), written for this mod: walking on the ground: the straight walk keeps the mob's height.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) { super(mob, level); }

    @Override
    protected boolean horizontalOnly() { return true; }
}
