// Stand-in for the host (Minecraft/NeoForge), written for this mod: a player's account: id and name.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
    public UUID getId() { return id; }

    public String getName() { return name; }
}
