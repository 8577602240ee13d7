// Stand-in for the host (Minecraft/NeoForge), written for this mod: the side this game runs on (a client with its integrated server).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Fixed to CLIENT in this stub, while NeoForge takes the side from how the game was launched.
     */
    public static Dist dist = Dist.CLIENT;
}
