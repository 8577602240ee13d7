// Stand-in for the host (Minecraft/NeoForge), written for this mod: the list of loaded mods.
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * Seeded with these two ids; any other mod counts as loaded only after add().
     */
    private final Set<String> ids = new LinkedHashSet<>(Set.of("minecraft", "neoforge"));

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return ids.contains(modId); }

    public void add(String modId) { ids.add(modId); }
}
