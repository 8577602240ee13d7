package com.evdetia.EcologicalGarden;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.HostLauncher;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Boots the mod the way the launcher does, on a fresh world folder, with the player "Steve" logged in on both sides. */
public abstract class GameTestBase {
    /**
     * A new empty folder for every test, so no world, team or claim carries over from one test to
     * the next.
     */
    @TempDir
    protected Path world;
    protected HostLauncher.Session game;

    @BeforeEach
    void bootGame() { game = HostLauncher.boot(world, "Steve"); }

    @AfterEach
    void stopGame() {
        // A test may already have stopped the session itself, and boot may have failed before
        // assigning it.
        if (game != null && game.server.isRunning()) game.stop();
    }

    protected void ticks(int n) {
        for (int i = 0; i < n; i++) game.tick();
    }

    /** A second player who joins the server (its client is not simulated). */
    protected ServerPlayer join(String name) {
        // The UUID comes from "OfflinePlayer:" plus the name, as an offline-mode server derives
        // it, so the same name always gets the same UUID.
        ServerPlayer p = new ServerPlayer(game.server, game.server.overworld(),
                new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        game.server.getPlayerList().getPlayers().add(p);
        game.server.overworld().addFreshEntity(p);
        // Posting the login event runs the mod's login handlers for this player, as a real join
        // would.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    /** Everything the player has been sent, one message a line. */
    protected static String said(ServerPlayer p) {
        StringBuilder sb = new StringBuilder();
        for (Component c : p.messages) sb.append(c.getString()).append('\n');
        return sb.toString();
    }
}
