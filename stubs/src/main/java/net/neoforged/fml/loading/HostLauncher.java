// Stand-in for the host (Minecraft/NeoForge), written for this mod: the start. Loads the mod as the host does, runs
// one integrated server with one player logged in on both sides, and runs standard-input lines as that player's commands.
package net.neoforged.fml.loading;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HostLauncher {
    private static final Logger LOGGER = LoggerFactory.getLogger(HostLauncher.class);
    /** The package scanned for the @Mod class and the @EventBusSubscriber classes. */
    public static final String MOD_PACKAGE = "com.evdetia.EcologicalGarden";
    private static IEventBus modBus;
    private static Object mod;

    private HostLauncher() {}

    /** Usage: HostLauncher [playerName]; world folder from -Deg.world (default run/world). */
    public static void main(String[] args) throws IOException {
        Session session = boot(Path.of(System.getProperty("eg.world", "run/world")), args.length > 0 ? args[0] : "Player");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.strip());
            session.command(line);
        }
        session.stop();
    }

    /** Loads the mod (once per JVM), then starts a server on the world folder with the named player logged in. */
    public static Session boot(Path world, String playerName) {
        loadMod();
        return start(world, playerName);
    }

    public static IEventBus modBus() { return modBus; }

    public static Object mod() { return mod; }

    /** The host's loading: mod bus, mod construction, subscribers, registration, then setup events in the host's order. */
    public static synchronized void loadMod() {
        if (mod != null) return;
        FMLEnvironment.dist = net.neoforged.api.distmarker.Dist.CLIENT;
        List<Class<?>> classes = scan();
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class in " + MOD_PACKAGE));
        String modId = modClass.getAnnotation(Mod.class).value();
        ModList.get().add(modId);
        modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId, modBus);
        mod = construct(modClass, container);
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        for (Registry<?> registry : new ArrayList<>(BuiltInRegistries.REGISTRIES)) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        modBus.post(new RegisterClientExtensionsEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterClientReloadListenersEvent());
        modBus.post(new RegisterMenuScreensEvent());
        setup(new FMLCommonSetupEvent());
        setup(new FMLClientSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        // No network here: a menu the server opens reaches the client through this hook, not
        // through an open-screen packet.
        ServerPlayer.clientMenuOpener = HostLauncher::openOnClient;
    }

    private static void setup(ParallelDispatchEvent event) {
        modBus.post(event);
        event.runQueuedWork();
    }

    /** The mod's constructor takes what it declares of: the mod bus, the container, the side. */
    private static Object construct(Class<?> modClass, ModContainer container) {
        Constructor<?> ctor = modClass.getConstructors()[0];
        Object[] args = new Object[ctor.getParameterCount()];
        Class<?>[] types = ctor.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            if (types[i] == IEventBus.class) args[i] = container.getEventBus();
            else if (types[i] == ModContainer.class) args[i] = container;
            else if (types[i] == net.neoforged.api.distmarker.Dist.class) args[i] = FMLEnvironment.dist;
            else throw new IllegalStateException("Cannot supply a " + types[i].getName() + " to the mod's constructor");
        }
        try {
            return ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
    }

    /** The names of the resources under the folder, from every directory and jar on the class path ("a/b/C.class"). */
    public static TreeSet<String> resourceNames(String path) {
        ClassLoader cl = HostLauncher.class.getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        try {
            for (Enumeration<URL> urls = cl.getResources(path); urls.hasMoreElements(); ) {
                URL url = urls.nextElement();
                if (url.getProtocol().equals("file")) {
                    Path root = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.map(root::relativize).map(p -> path + "/" + p.toString().replace(File.separatorChar, '/')).forEach(names::add);
                    }
                } else if (url.openConnection() instanceof JarURLConnection jar) {
                    jar.setUseCaches(false);
                    try (var file = jar.getJarFile()) {
                        file.stream().map(e -> e.getName()).filter(n -> n.startsWith(path + "/")).forEach(names::add);
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the class path for " + path, e);
        }
        return names;
    }

    /** Every class of the mod's package on the class path (directories and jars); classes that fail to load are skipped. */
    private static List<Class<?>> scan() {
        ClassLoader cl = HostLauncher.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (String n : resourceNames(MOD_PACKAGE.replace('.', '/'))) {
            if (!n.endsWith(".class") || n.endsWith("module-info.class")) continue;
            String cn = n.substring(0, n.length() - 6).replace('/', '.');
            try {
                classes.add(Class.forName(cn, false, cl));
            } catch (LinkageError | ClassNotFoundException e) {
                LOGGER.warn("Skipping mod class {}: {}", cn, e.toString());
            }
        }
        return classes;
    }

    /** Starts one server on the world folder and logs the named player in on both sides. */
    public static Session start(Path world, String playerName) {
        if (mod == null) throw new IllegalStateException("The mod is not loaded");
        MinecraftServer server = new MinecraftServer(world);
        NetworkRegistry.setServer(server);
        server.start();
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(StandardCharsets.UTF_8)), playerName);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        Path data = world.resolve("playerdata").resolve(profile.getId() + ".dat");
        if (Files.exists(data)) {
            try {
                player.load(NbtIo.readCompressed(data));
            } catch (IOException e) {
                LOGGER.error("Failed to load player data of {}", playerName, e);
            }
        }
        server.getPlayerList().getPlayers().add(player);
        server.overworld().addFreshEntity(player);
        // The client gets the login: its level, its own player and the tab list, then it tells the mod.
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(Level.OVERWORLD);
        ClientPacketListener connection = new ClientPacketListener();
        connection.setPlayerInfo(profile.getId(), new PlayerInfo(profile));
        LocalPlayer local = new LocalPlayer(mc.level, profile, connection);
        local.setPos(player.getX(), player.getY(), player.getZ());
        mc.level.addFreshEntity(local);
        mc.player = local;
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return new Session(server, player, world, Integer.getInteger("eg.permission", 4));
    }

    /** The server opened a menu for a player: the client of that player builds its copy from the extra data and shows its screen. */
    private static void openOnClient(ServerPlayer player, AbstractContainerMenu menu, net.minecraft.world.MenuProvider provider, RegistryFriendlyByteBuf extraData) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || !mc.player.getUUID().equals(player.getUUID())) return;
        // The open packet arrives like any other: after the packets sent before it, in a later client tick.
        mc.execute(() -> {
            AbstractContainerMenu client = openScreen(menu.getType(), menu.containerId, mc, extraData, provider.getDisplayName());
            if (client != null) menu.setRemote(client);
        });
    }

    private static <M extends AbstractContainerMenu> M openScreen(MenuType<M> type, int id, Minecraft mc, RegistryFriendlyByteBuf extraData, Component title) {
        // Reads a copy, as a client would read its own packet, so the server's buffer keeps its
        // reader index.
        M client = type.create(id, mc.player.getInventory(), new RegistryFriendlyByteBuf(extraData.copy()));
        return MenuScreens.open(type, client, title) ? client : null;
    }

    /** A running server with its one player. */
    public static final class Session {
        public final MinecraftServer server;
        public final ServerPlayer player;
        public final Path world;
        /** The player's permission level for commands (-Deg.permission, default 4: a single-player world with cheats). */
        public int permissionLevel;

        Session(MinecraftServer server, ServerPlayer player, Path world, int permissionLevel) {
            this.server = server; this.player = player; this.world = world; this.permissionLevel = permissionLevel;
        }

        public CommandSourceStack source() { return new CommandSourceStack(player, player.serverLevel(), server, permissionLevel); }

        /** Runs a chat command as the player (a leading '/' is dropped), then one tick; errors are sent to the player. */
        public int command(String line) {
            int result = server.getCommands().performPrefixedCommand(source(), line.strip());
            tick();
            return result;
        }

        /** One server tick and one client tick. */
        public void tick() {
            // One client tick per server tick, in lockstep on this thread, unlike the game, where
            // each runs on its own clock.
            server.tickServer();
            Minecraft.getInstance().tick();
        }

        /** The player leaves (client first, then the server saves the player), then the server stops as the host does. */
        public void stop() {
            Minecraft mc = Minecraft.getInstance();
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
            mc.setScreen(null);
            mc.player = null;
            mc.level = null;
            try {
                NbtIo.writeCompressed(player.saveWithoutId(new CompoundTag()), world.resolve("playerdata").resolve(player.getUUID() + ".dat"));
            } catch (IOException e) {
                LOGGER.error("Failed to save player data of {}", player.getScoreboardName(), e);
            }
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            server.getPlayerList().getPlayers().remove(player);
            player.remove(net.minecraft.world.entity.Entity.RemovalReason.UNLOADED_WITH_PLAYER);
            server.stopServer();
            NetworkRegistry.setServer(null);
        }
    }

}
