// Stand-in for the host (Minecraft/NeoForge), written for this mod: the client: its player, level, open screen, task queue, input,
// what it is sent of the integrated server's world each tick, and frames that draw nothing.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public HitResult hitResult;
    public final Font font = new Font();
    private final Window window = new Window();
    private final BlockColors blockColors = new BlockColors();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(entityModels);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** Where a frame's entities are drawn: nothing is kept. */
    private static final MultiBufferSource NO_DRAWING = type -> (x, y, z) -> {};

    public static Minecraft getInstance() { return INSTANCE; }

    public Window getWindow() { return window; }

    public BlockColors getBlockColors() { return blockColors; }

    public EntityModelSet getEntityModels() { return entityModels; }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public ClientPacketListener getConnection() { return player == null ? null : player.connection; }

    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) {
            next.added();
            next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Queues the task for the start of the next client tick. */
    public void tell(Runnable task) { tasks.add(task); }

    /**
     * Work handed to the client from elsewhere (the network, the server) is queued like tell: in
     * the game it arrives from another thread and runs in a later tick, never inside the sender's call.
     */
    public void execute(Runnable task) { tasks.add(task); }

    /** The local player on the integrated server, if it is there. */
    private ServerPlayer self() {
        MinecraftServer server = NetworkRegistry.getServer();
        return player == null || server == null ? null : server.getPlayerList().getPlayer(player.getUUID());
    }

    /**
     * One client tick: the tasks queued before it, the level's entities, what the server sends each tick (its
     * entities, and the player's inventory as the server player holds it), then the tick events around the screen's tick.
     */
    public void tick() {
        // Only tasks queued before the tick began run now; one queued by a running task waits a
        // tick, where the game keeps polling until the queue is empty.
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        if (level != null) {
            level.tickEntities();
            level.trackServerEntities(player);
        }
        ServerPlayer self = self();
        if (self != null) {
            Inventory mine = player.getInventory(), theirs = self.getInventory();
            for (int i = 0; i < theirs.getContainerSize(); i++)
                if (!ItemStack.matches(mine.getItem(i), theirs.getItem(i))) mine.setItem(i, theirs.getItem(i).copy());
            mine.selected = theirs.selected;
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (screen != null) screen.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** A key going down (GLFW_PRESS) or up: the open screen gets it, else the key mappings do. */
    public void keyPress(int keyCode, int action) {
        if (action == GLFW.GLFW_PRESS) {
            // The scan code and modifiers are always 0 here, where the game passes the real ones,
            // so Shift or Ctrl combinations never reach a screen.
            if (screen != null) screen.keyPressed(keyCode, 0, 0);
            else KeyMapping.click(keyCode);
        }
        NeoForge.EVENT_BUS.post(new InputEvent.Key(keyCode, 0, action, 0));
    }

    public void charTyped(char c) {
        if (screen != null) screen.charTyped(c, 0);
    }

    public void mouseClick(double mouseX, double mouseY, int button) {
        if (screen != null) screen.mouseClicked(mouseX, mouseY, button);
    }

    /** The right mouse button with no screen open: the main-hand item is used on the client, then by the player on the server. */
    public void startUseItem() {
        // Only the main hand is tried, where the game goes on to the off hand when the main-hand
        // use does not take.
        if (player == null || screen != null) return;
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        ServerPlayer self = self();
        if (self != null) self.gameMode.useItem(self, self.level(), self.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    /** What the crosshair is on: the first entity of the client level met within reach (3 blocks) along the look from the eyes. */
    private HitResult pick() {
        if (player == null || level == null) return null;
        // Blocks never stop the look here, unlike the game's pick, which also hits blocks; steps
        // of 0.05 can step over a box thinner than that.
        Vec3 eye = player.position().add(0, player.getBoundingBox().getYsize() * 0.9, 0), look = player.getLookAngle();
        for (double d = 0; d <= 3.0; d += 0.05) {
            Vec3 at = eye.add(look.x * d, look.y * d, look.z * d);
            for (Entity e : level.getAllEntities())
                if (e != player && e.getBoundingBox().contains(at)) return new EntityHitResult(e, at);
        }
        return null;
    }

    /**
     * One frame: picks what the crosshair is on, renders each entity of the level (but the player) through its
     * renderer (the vanilla game's own renderers are not rebuilt), draws the HUD, then the open screen on top; the
     * returned canvas keeps the text drawn.
     */
    public GuiGraphics render(int mouseX, int mouseY) {
        hitResult = pick();
        if (player != null && level != null) {
            for (Entity e : level.getAllEntities()) {
                if (e == player || !EntityRenderers.has(e.getType())) continue;
                entityRenderDispatcher.render(e, e.getX() - player.getX(), e.getY() - player.getY(), e.getZ() - player.getZ(),
                        e.getYRot(), 0f, new PoseStack(), NO_DRAWING, 0xF000F0);
            }
        }
        GuiGraphics graphics = new GuiGraphics();
        if (player != null) NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (screen != null) screen.render(graphics, mouseX, mouseY, 0f);
        return graphics;
    }
}
