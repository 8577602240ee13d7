/*
 * Drives the client screens the way a player would, through key presses, mouse clicks at widget
 * positions and right-clicks with held items. Checks are made on the text and coloured fills of a
 * rendered frame. A game tick follows each key that opens a screen, since the key is handled
 * during the tick. After each packet there are a few ticks so that the reply reaches the open
 * screen. The second test runs in order: with no team, it hits the join-a-team notice. It then
 * creates a team, claims the middle chunk and renames its zone. It finally spends team funds in
 * the shop, and each step relies on the one before it.
 */
package com.evdetia.EcologicalGarden.client;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.client.gui.*;
import com.evdetia.EcologicalGarden.client.gui.button.CreatureButton;
import com.evdetia.EcologicalGarden.client.gui.button.PageButton;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.common.gui.handbook.AnimalHandbookMenu;
import com.evdetia.EcologicalGarden.init.ModBlocks;
import com.evdetia.EcologicalGarden.init.ModItems;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.RenameEcoZonePacket;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The handbooks, the tutorial and the chunk map with the screens it opens, driven by keys and the mouse. */
class ClientScreensTest extends GameTestBase {
    /**
     * One client instance is shared by all helpers and tests.
     */
    static final Minecraft mc = Minecraft.getInstance();

    /** Everything the next frame shows, one string a line. */
    static String shown() { return String.join("\n", mc.render(0, 0).strings()); }

    /** The visible widgets of the open screen that are of the type (and say the text, if one is given). */
    static List<AbstractWidget> widgets(Class<?> type, String text) {
        // The cast is done only after the isInstance check. Passing null for the text accepts any
        // message.
        return mc.screen.children().stream().filter(c -> type.isInstance(c) && ((AbstractWidget) c).visible)
                .map(c -> (AbstractWidget) c).filter(w -> text == null || w.getMessage().getString().equals(text)).toList();
    }

    /**
     * Clicks with the left button one pixel inside the widget's top-left corner, so the point
     * falls within its bounds.
     */
    static void click(AbstractWidget w) { mc.mouseClick(w.getX() + 1, w.getY() + 1, 0); }

    /** Clicks the button saying the text, as the mouse does. */
    static void click(String text) { click(widgets(AbstractWidget.class, text).get(0)); }

    /**
     * Sends the characters one at a time, as separate typed characters.
     */
    static void type(String text) { text.chars().forEach(c -> mc.charTyped((char) c)); }

    /**
     * Sends only the press; no release follows.
     */
    static void key(int key) { mc.keyPress(key, GLFW.GLFW_PRESS); }

    /** The player holds the item on both sides and right-clicks with no screen open. */
    static void use(ServerPlayer self, Item item) {
        // Both the client and the server player get the stack, so the client use and the server's
        // handling see the same item.
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        self.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        mc.startUseItem();
    }

    /** The colour last filled over a point of the frame. */
    static int colorAt(GuiGraphics g, int x, int y) {
        int c = 0;
        // Fills are scanned in drawing order and the last one covering the point wins, as it would
        // on screen. The bounds are half-open: x1 and y1 count, x2 and y2 do not. The result is 0
        // if no fill covers the point.
        for (GuiGraphics.Fill f : g.fills()) if (x >= f.x1() && x < f.x2() && y >= f.y1() && y < f.y2()) c = f.color();
        return c;
    }

    @Test
    void theKeysOpenTheHandbooksAndTheTutorialWhosePageButtonsTurnPages() {
        key(GLFW.GLFW_KEY_V);
        game.tick();
        assertInstanceOf(HandbookScreen.class, mc.screen);
        assertTrue(shown().contains("第 1 / 6 页"));
        // On the first page the only arrow turns forward.
        click(widgets(PageButton.class, null).get(0));
        assertTrue(shown().contains("第 2 / 6 页"));
        assertEquals(2, widgets(PageButton.class, null).size(), "both arrows inside the pages");
        key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(mc.screen);
        key(GLFW.GLFW_KEY_V);
        game.tick();
        // Closing and reopening keeps the page.
        assertTrue(shown().contains("第 2 / 6 页"), "the last page viewed is kept");
        // With two arrows shown, the second one turns back.
        click(widgets(PageButton.class, null).get(1));
        assertTrue(shown().contains("第 1 / 6 页"));
        assertEquals(1, widgets(PageButton.class, null).size(), "no arrow back from the first page");
        // Point (1, 1) lies outside the book, so the click closes it.
        mc.mouseClick(1, 1, 0);
        assertNull(mc.screen, "a click beside the book closes it");

        key(GLFW.GLFW_KEY_B);
        game.tick();
        assertInstanceOf(AnimalHandbookScreen.class, mc.screen);
        String first = shown();
        assertTrue(first.contains("绵羊") && first.contains("第 1 页 / 共 "), first);
        click(widgets(PageButton.class, null).get(0));
        String second = shown();
        assertTrue(second.contains("熊猫") && second.contains("第 2 页 / 共 "), second);
        key(GLFW.GLFW_KEY_ESCAPE);
        // The server opens the animal handbook menu. The extra data holds the same int, 2, that
        // the server-side menu is built with, so the client can build its side from it.
        game.player.openMenu(new MenuProvider() {
            public Component getDisplayName() { return Component.empty(); }
            public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) { return AnimalHandbookMenu.create(id, inv, 2); }
        }, buf -> buf.writeInt(2));
        assertDoesNotThrow(game::tick, "the handbook menu opens with its type");

        String title = Component.translatable("tutorial.ecologicalgarden.first_title").getString();
        String text = Component.translatable("tutorial.ecologicalgarden.first_text").getString();
        assertEquals("欢迎来到生态花园", title, "the tutorial's text comes from the language file");
        key(GLFW.GLFW_KEY_T);
        game.tick();
        assertInstanceOf(TutorialScreen.class, mc.screen);
        // Only the first eight characters of the text are matched.
        assertTrue(shown().contains("【" + title + "】") && shown().contains(text.substring(0, 8)), shown());
        // Keeps the whole page line with its total, so the next check can require the same total
        // on page 2.
        String pages = shown().lines().filter(l -> l.startsWith("第 1 页 / 共 ")).findFirst().orElseThrow();
        click(widgets(PageButton.class, null).get(0));
        assertTrue(shown().contains(pages.replace("第 1 页", "第 2 页")));
        key(GLFW.GLFW_KEY_ESCAPE);

        use(game.player, ModItems.BREEDING_GUIDE.get());
        assertInstanceOf(TutorialScreen.class, mc.screen, "the breeding guide opens the tutorial");
    }

    @Test
    void theChunkMapClaimsAChunkAndOpensTheTeamEcoZoneAndShopScreens() {
        use(game.player, ModItems.CHUNK_CLAIMER.get());
        assertInstanceOf(ChunkMapScreen.class, mc.screen);
        // With no team yet, the rename button shows a notice instead of opening its screen.
        click("修改所在生态区名称");
        assertTrue(shown().contains("请先点击团队信息，并加入团队后再操作"));
        click("确定");

        game.command("/EGTeam create Reds");
        // The server's team object is kept to check its funds after the purchase.
        Team team = TeamManager.get(game.server.overworld()).getPlayerTeam(game.player.getUUID());
        use(game.player, ModItems.CHUNK_CLAIMER.get());
        game.tick();
        // The map is 7x7 chunks of 32 pixels at (101, -12) in the 427x240 window; the player's chunk (0,0) is the middle one.
        int sky = 0xFF87CEEB;
        // The middle chunk is index 3 of 7, so it starts at 3 × 32 = 96 pixels past the map
        // origin, at (197, 84). The sample point is (198, 86).
        assertEquals(sky, colorAt(mc.render(0, 0), 101 + 96 + 1, -12 + 96 + 2));
        // A click at (202, 89) lands inside the player's chunk and claims it.
        mc.mouseClick(101 + 96 + 5, -12 + 96 + 5, 0);
        ticks(2);
        assertTrue(said(game.player).contains("成功认领区块，花费: 500.00"), said(game.player));
        GuiGraphics map = mc.render(0, 0);
        assertNotEquals(sky, colorAt(map, 101 + 96 + 1, -12 + 96 + 2), "a claimed chunk is tinted");
        // The chunk to the west starts at index 2: 101 + 64 = 165, so (166, 86) lies in it.
        assertEquals(sky, colorAt(map, 101 + 64 + 1, -12 + 96 + 2), "its neighbour is not");

        click("团队信息");
        game.tick();
        assertInstanceOf(TeamInfoScreen.class, mc.screen);
        assertTrue(shown().contains("团队名称: Reds"));

        key(GLFW.GLFW_KEY_ESCAPE);
        use(game.player, ModItems.CHUNK_CLAIMER.get());
        click("修改所在生态区名称");
        assertInstanceOf(RenameEcoZoneScreen.class, mc.screen);
        // Forty backspaces clear whatever name the field starts with.
        for (int i = 0; i < 40; i++) key(GLFW.GLFW_KEY_BACKSPACE);
        click("确认");
        assertInstanceOf(RenameEcoZoneScreen.class, mc.screen, "an empty name is refused");
        type("Meadow");
        click("确认");
        // A non-empty name closes the screen and sends the rename.
        assertNull(mc.screen);
        ticks(2);

        use(game.player, ModItems.CHUNK_CLAIMER.get());
        click("生态区信息");
        ticks(2);
        assertInstanceOf(EcoZoneListScreen.class, mc.screen);
        assertTrue(shown().contains("Meadow - 坐标: X:0 Z:0"), shown());
        // The name is changed behind the open list by sending the packet directly.
        NetworkHandler.sendToServer(new RenameEcoZonePacket("Field", 0, 0));
        ticks(2);
        assertTrue(shown().contains("Field - 坐标: X:0 Z:0"), "the open list takes in data that arrives later: " + shown());

        key(GLFW.GLFW_KEY_ESCAPE);
        use(game.player, ModItems.CHUNK_CLAIMER.get());
        click("所在生态区环境指标");
        // Four ticks give the environment data time to arrive before the frame is read.
        ticks(4);
        assertInstanceOf(EcoZoneEnvironmentScreen.class, mc.screen);
        String env = shown();
        assertTrue(env.contains("生态区: Field") && env.contains("环境类型") && env.contains("有效方块数量"), env);

        key(GLFW.GLFW_KEY_ESCAPE);
        use(game.player, ModItems.CHUNK_CLAIMER.get());
        click("商店");
        game.tick();
        assertInstanceOf(ShopScreen.class, mc.screen);
        assertTrue(shown().contains("团队资金: 700.00"));
        List<AbstractWidget> goods = widgets(CreatureButton.class, null);
        click(goods.get(0));
        // The first good costs more than the 700 available, so the purchase is refused and the
        // funds stay unchanged.
        assertTrue(shown().contains("团队资金不足！需要 800 金币，当前只有 700.00 金币"), "the hospital costs 800");
        // The fifth good is the camera. The funds fall from 700 to 100, so it costs 600.
        click(goods.get(4));
        ticks(2);
        assertTrue(game.player.getInventory().items.stream().anyMatch(s -> s.is(ModBlocks.CAMERA.get().asItem())));
        // Funds are a floating-point value, hence the tolerance.
        assertEquals(100, team.getEconomy(), 1e-9);
        assertTrue(shown().contains("团队资金: 100.00"), shown());
    }
}
