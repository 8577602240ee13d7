/*
 * Checks that the mod starts as a whole and that a dedicated server can load its common classes.
 * The first test counts the registry entries in the mod's namespace and runs typed commands. The
 * second test saves a team and a claim, stops the game, clears both client caches and restarts the
 * same world. This proves that the login brings the data back from the save and not from
 * leftovers. The third test loads each non-client class through a class loader that hides the
 * client package.
 */
package com.evdetia.EcologicalGarden;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.client.EcoZoneClientManager;
import com.evdetia.EcologicalGarden.client.TeamClientManager;
import com.evdetia.EcologicalGarden.common.ChunkClaimManager;
import com.evdetia.EcologicalGarden.init.ModItems;
import com.evdetia.EcologicalGarden.net.ChunkClaimPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.fml.loading.HostLauncher;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.junit.jupiter.api.Test;

class StartTest extends GameTestBase {
    /**
     * Counts the registry keys whose namespace is the mod's id, so vanilla entries never add to
     * the total.
     */
    private static long ours(Registry<?> r) {
        return r.keySet().stream().filter(id -> id.getNamespace().equals(EcologicalGarden.MODID)).count();
    }

    /**
     * Adds up the stack sizes of every slot holding the breeding guide, so one guide split over
     * two slots still counts as two; the result is 0 when there is none.
     */
    private static int guides(Inventory inv) {
        int n = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) if (inv.getItem(i).is(ModItems.BREEDING_GUIDE.get())) n += inv.getItem(i).getCount();
        return n;
    }

    @Test
    void theStartFillsTheRegistriesAndRunsTypedCommands() {
        assertEquals(33, ours(BuiltInRegistries.ENTITY_TYPE));
        // Each entity type in the mod's namespace must have a default attribute supplier. The
        // failure message names the type that lacks one.
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE)
            if (BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals(EcologicalGarden.MODID))
                assertTrue(DefaultAttributes.SUPPLIERS.containsKey(type), "attributes of " + type);
        assertEquals(6, ours(BuiltInRegistries.BLOCK));
        assertEquals(6, ours(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertTrue(ours(BuiltInRegistries.ITEM) > 100, "items, meats, products, spawn eggs and block items");
        assertTrue(ours(BuiltInRegistries.MENU) >= 6);
        assertTrue(ours(BuiltInRegistries.SOUND_EVENT) > 0);
        assertEquals(1, ours(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertTrue(NetworkRegistry.isRegistered(ChunkClaimPacket.TYPE.id()));
        assertTrue(game.server.getCommands().getDispatcher().getRoot().getChild("EGTeam") != null);

        assertEquals(1, guides(game.player.getInventory()), "a first login gives the breeding guide");
        game.command("/EGTeam create Reds");
        game.command("/EGTeam info");
        game.command("/ecozone list");
        // An unknown subcommand makes Brigadier report a parse error that echoes the input
        // followed by its "<--[HERE]" marker; the last assertion checks for that marker.
        game.command("/EGTeam frobnicate");
        // The output of all four commands is checked in this one collected string.
        String sent = said(game.player);
        assertTrue(sent.contains("成功创建团队: Reds"), sent);
        assertTrue(sent.contains("团队名称: Reds"), sent);
        assertTrue(sent.contains("当前没有生态区"), sent);
        assertTrue(sent.contains("EGTeam frobnicate<--[HERE]"), sent);
    }

    @Test
    void aRestartKeepsTeamsClaimsAndTheOneGuide() {
        game.command("/EGTeam create Reds");
        // The claim goes through the real packet path. The two ticks give the server time to
        // handle it before the stop.
        NetworkHandler.sendToServer(new ChunkClaimPacket(0, 0, true));
        ticks(2);
        game.stop();
        // Both client caches are emptied, so after the restart the team and the zone can only come
        // from the login sync.
        TeamClientManager.getInstance().clear();
        EcoZoneClientManager.getInstance().clear();

        // The same world and player name are used, so the saved team, claim and guide record
        // belong to this player.
        game = HostLauncher.start(world, "Steve");
        ticks(1);
        assertEquals("Reds", TeamClientManager.getInstance().getPlayerTeam(Minecraft.getInstance().player.getUUID()).getTeamName(),
                "the login syncs the team to the client");
        assertNotNull(EcoZoneClientManager.getInstance().getEcoZoneIdByChunk(new ChunkPos(0, 0)), "and its eco zones");
        assertTrue(ChunkClaimManager.get(game.server.overworld()).isChunkClaimed(new ChunkPos(0, 0)));
        // Still exactly one guide, so logging in again must not hand out a second one.
        assertEquals(1, guides(game.player.getInventory()), "the guide is given once");
        // Old messages are dropped so the next checks read only the output of the info command.
        game.player.messages.clear();
        game.command("/EGTeam info");
        assertTrue(said(game.player).contains("团队名称: Reds"), said(game.player));
        assertTrue(said(game.player).contains("已认领区块: 1"), said(game.player));
    }

    /** A dedicated server has no client classes; it loads the mod's other classes (items, packets) without them. */
    @Test
    void aDedicatedServerLoadsTheCommonClasses() throws Exception {
        List<URL> path = new ArrayList<>();
        // Turns each class path entry into a URL, so the new loader sees the same jars and
        // directories as the test.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) path.add(Path.of(entry).toUri().toURL());
        // With the platform loader as parent, nothing is delegated to the application loader. This
        // loader therefore defines every game and mod class itself and can hide classes.
        ClassLoader server = new URLClassLoader(path.toArray(URL[]::new), ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Any class in the client package fails to load here, as it would on a dedicated
                // server.
                if (name.startsWith("net.minecraft.client.")) throw new ClassNotFoundException(name);
                return super.loadClass(name, resolve);
            }
        };
        // The directory of the compiled mod classes, taken from where the main mod class was
        // loaded.
        Path classes = Path.of(EcologicalGarden.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(classes.resolve("com/evdetia/EcologicalGarden"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // Turns a file path into a binary class name: for example,
                // com/evdetia/EcologicalGarden/init/ModItems.class becomes
                // com.evdetia.EcologicalGarden.init.ModItems.
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
                if (name.contains(".client.") || name.contains(".models.")) continue; // drawn by the client alone
                try {
                    // Passing true runs static initializers, so the class references touched at
                    // load time are resolved too.
                    Class.forName(name, true, server);
                } catch (LinkageError e) { // registry lookups fail here, outside a started game; a missing client class must not
                    // A reference to a hidden class shows up as a NoClassDefFoundError naming
                    // net/minecraft/client. String.valueOf guards the case where a LinkageError
                    // has no message.
                    assertFalse(String.valueOf(e.getMessage()).contains("net/minecraft/client"), name + ": " + e);
                }
            }
        }
    }
}
