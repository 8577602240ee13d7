/*
 * Checks through the simulated client that using each machine block opens its own screen, that the
 * screen shows the values the server sent, and that its inputs reach the server. The client
 * helpers mc, key, click, type, widgets and shown come statically from ClientScreensTest. The team
 * and its claim come first, because the trading station and hospital screens show the team's
 * funds. The terminal check at the end depends on the camera renamed just before it.
 */
package com.evdetia.EcologicalGarden.client;

import static com.evdetia.EcologicalGarden.client.ClientScreensTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.client.gui.*;
import com.evdetia.EcologicalGarden.client.renderers.item.CageItemRenderer;
import com.evdetia.EcologicalGarden.common.blocks.CameraBlockEntity;
import com.evdetia.EcologicalGarden.init.ModBlocks;
import com.evdetia.EcologicalGarden.init.ModItems;
import com.evdetia.EcologicalGarden.net.ChunkClaimPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class BlockScreensTest extends GameTestBase {
    /** The player places the block on stone, then uses it with an empty hand; its screen opens on the next client tick. */
    void placeAndUse(Block block, BlockPos pos) {
        ServerPlayer p = game.player;
        // Stone under pos gives the item a top face to be placed on.
        p.serverLevel().setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(block));
        // The first use, on the stone, places the block at pos; the second, on the placed block
        // itself, opens its menu on the server.
        p.gameMode.useItemOn(p, p.serverLevel(), p.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos.below()), Direction.UP, pos.below(), false));
        p.gameMode.useItemOn(p, p.serverLevel(), p.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        // One tick carries the open-screen message to the client.
        game.tick();
    }

    @Test
    void eachBlockMenuOpensItsScreenShowingItsValuesAndTheButtonsAct() {
        game.command("/EGTeam create Reds");
        // Every block here lies in chunk (0,0), x and z 0 to 15, which this claim covers; the
        // claim leaves the 700 in funds that two screens show.
        NetworkHandler.sendToServer(new ChunkClaimPacket(0, 0, true));
        ticks(2);
        // The cage in the player's inventory shows up among the feeder screen's player slots.
        game.player.getInventory().setItem(5, new ItemStack(ModItems.CAGE.get()));

        placeAndUse(ModBlocks.AUTO_FEEDER.get(), new BlockPos(1, 0, 1));
        assertInstanceOf(AutoFeederScreen.class, mc.screen);
        // Renders one frame with the mouse at (0, 0) and keeps what it drew, so the strings and
        // items can be read back.
        GuiGraphics frame = mc.render(0, 0);
        assertTrue(frame.strings().containsAll(java.util.List.of("自动喂食器", "就绪", "范围: 8格")), frame.strings().toString());
        assertTrue(frame.items().stream().anyMatch(i -> i.stack().is(ModItems.CAGE.get()) && i.renderer() == CageItemRenderer.get()),
                "the cage in a slot is drawn by its own renderer");
        key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(game.player.containerMenu, "closing the screen closes the server's menu");

        placeAndUse(ModBlocks.AUTO_COLLECTOR.get(), new BlockPos(2, 0, 1));
        assertInstanceOf(AutoCollectorScreen.class, mc.screen);
        assertTrue(shown().contains("我会在生态区内"));
        placeAndUse(ModBlocks.TRADING_STATION.get(), new BlockPos(3, 0, 1));
        assertInstanceOf(TradingStationScreen.class, mc.screen);
        assertTrue(shown().contains("团队资金: 700.00"));
        placeAndUse(ModBlocks.ANIMAL_HOSPITAL.get(), new BlockPos(4, 0, 1));
        assertInstanceOf(AnimalHospitalScreen.class, mc.screen);
        String hospital = shown();
        assertTrue(hospital.contains("等级: 1") && hospital.contains("升级费用: 500") && hospital.contains("团队资金: 700.00"), hospital);

        placeAndUse(ModBlocks.CAMERA.get(), new BlockPos(5, 0, 3));
        // A first camera at (5, 0, 3): with its name field focused, Escape must still close the
        // screen.
        click(widgets(EditBox.class, null).get(0));
        key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(mc.screen, "Escape closes the screen while the name field has focus");
        BlockPos cam = new BlockPos(3, 0, 3);
        placeAndUse(ModBlocks.CAMERA.get(), cam);
        assertInstanceOf(CameraScreen.class, mc.screen);
        click(widgets(EditBox.class, null).get(0));
        for (int i = 0; i < 3; i++) key(GLFW.GLFW_KEY_BACKSPACE);
        type("Gate");
        click("确认");
        // Two ticks carry the name to the server and the block entity's update back to the client;
        // both sides are checked below.
        ticks(2);
        assertNull(mc.screen);
        assertEquals("Gate", ((CameraBlockEntity) game.server.overworld().getBlockEntity(cam)).getCameraName());
        assertEquals("Gate", ((CameraBlockEntity) mc.level.getBlockEntity(cam)).getCameraName(), "synced to the client");

        placeAndUse(ModBlocks.TERMINAL.get(), new BlockPos(8, 0, 10));
        assertInstanceOf(TerminalScreen.class, mc.screen);
        assertTrue(shown().contains("第 1/1 页"));
        // A single button carries the new name; the first camera was never renamed.
        assertEquals(1, widgets(Object.class, "Gate").size(), "the renamed camera's button (its view: CameraTerminalTest)");
    }
}
