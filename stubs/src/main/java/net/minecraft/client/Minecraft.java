// Stand-in for the host (Minecraft/NeoForge), written for this mod: the client: its player, level, open screen, task queue and input.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.ArrayDeque;
import java.util.Queue;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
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
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static Minecraft getInstance() { return INSTANCE; }

    public Window getWindow() { return window; }

    public BlockColors getBlockColors() { return blockColors; }

    public EntityModelSet getEntityModels() { return entityModels; }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    /** Nothing is drawn, so no frame takes any time. */
    public long getFrameTimeNs() { return 0L; }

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

    /** One client tick: the tasks queued before it, then the tick events around the screen's tick. */
    public void tick() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (screen != null) screen.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** A key going down (GLFW_PRESS) or up: the open screen gets it, else the key mappings do. */
    public void keyPress(int keyCode, int action) {
        if (action == GLFW.GLFW_PRESS) {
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
        if (player == null || screen != null) return;
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        var server = net.neoforged.neoforge.network.registration.NetworkRegistry.getServer();
        var self = server == null ? null : server.getPlayerList().getPlayer(player.getUUID());
        if (self != null) self.gameMode.useItem(self, self.level(), self.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    /** What the crosshair is on: the first entity of the client level met within reach (3 blocks) along the look from the eyes. */
    private HitResult pick() {
        if (player == null || level == null) return null;
        Vec3 eye = player.position().add(0, player.getBoundingBox().getYsize() * 0.9, 0), look = player.getLookAngle();
        for (double d = 0; d <= 3.0; d += 0.05) {
            Vec3 at = eye.add(look.x * d, look.y * d, look.z * d);
            for (Entity e : level.getAllEntities())
                if (e != player && e.getBoundingBox().contains(at)) return new EntityHitResult(e, at);
        }
        return null;
    }

    /** One frame: picks what the crosshair is on, draws the HUD, then the open screen on top; the returned canvas keeps what was drawn. */
    public GuiGraphics render(int mouseX, int mouseY) {
        hitResult = pick();
        GuiGraphics graphics = new GuiGraphics();
        if (player != null) NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (screen != null) screen.render(graphics, mouseX, mouseY, 0f);
        return graphics;
    }
}
