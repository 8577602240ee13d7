/*
 * Checks that a terminal lists the cameras inside its team's eco zones and that picking one moves
 * the player there. It also checks that a camera's new name reaches both sides. Blocks are placed
 * by the server player using a stack on a stone block laid just below, so each block lands at the
 * position asked for. A list is read from the client-side terminal after it is right-clicked open.
 * The team and the claim of chunk (0, 0) must come first, as they make up the zone the terminal
 * reads.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.client.gui.CameraScreen;
import com.evdetia.EcologicalGarden.client.gui.TerminalScreen;
import com.evdetia.EcologicalGarden.client.gui.button.terminalCameraButton;
import com.evdetia.EcologicalGarden.init.ModBlocks;
import com.evdetia.EcologicalGarden.net.CameraNamePacket;
import com.evdetia.EcologicalGarden.net.CameraViewPacket;
import com.evdetia.EcologicalGarden.net.ChunkClaimPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CameraTerminalTest extends GameTestBase {
    /**
     * Uses the held stack on the given face at the block's centre, through the server's game mode.
     * It then ticks so that the result reaches the client.
     */
    void use(ItemStack held, BlockPos on, Direction face) {
        ServerPlayer p = game.player;
        p.setItemInHand(InteractionHand.MAIN_HAND, held);
        p.gameMode.useItemOn(p, p.serverLevel(), held, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(on), face, on, false));
        game.tick();
    }

    /**
     * Stone goes under the spot so that the camera, placed on its top face, ends up at pos itself.
     */
    void place(BlockPos pos) {
        game.server.overworld().setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        use(new ItemStack(ModBlocks.CAMERA.get()), pos.below(), Direction.UP);
    }

    /**
     * The right-click with an empty hand must open the terminal screen. The list is then read from
     * the client's copy of the block entity, formatted as name, position and facing.
     */
    List<String> listed(BlockPos terminal) {
        use(ItemStack.EMPTY, terminal, Direction.UP);
        assertInstanceOf(TerminalScreen.class, Minecraft.getInstance().screen);
        return ((TerminalBlockEntity) Minecraft.getInstance().level.getBlockEntity(terminal)).getCameras().stream()
                .map(c -> c.getName() + " " + c.getPosition().toShortString() + " " + c.getDirection()).toList();
    }

    @Test
    void theTerminalListsTheZonesCamerasAndViewsAndRenamesThem() {
        game.command("/EGTeam create Reds");
        // Chunk (0, 0) covers x and z from 0 to 15, so the terminal at (2, 0, 2) and the first
        // camera at (5, 0, 5) lie inside it; (40, 0, 5) lies in chunk (2, 0).
        NetworkHandler.sendToServer(new ChunkClaimPacket(0, 0, true));
        ticks(2);
        BlockPos terminal = new BlockPos(2, 0, 2), camera = new BlockPos(5, 0, 5);
        game.server.overworld().setBlock(terminal.below(), Blocks.STONE.defaultBlockState(), 3);
        use(new ItemStack(ModBlocks.TERMINAL.get()), terminal.below(), Direction.UP);
        game.player.setYRot(90); // looking west: the camera faces away from the placer, west
        place(camera);
        place(new BlockPos(40, 0, 5)); // outside the team's zone

        // Only the camera inside the zone is listed, under its default name.
        assertEquals(List.of("摄像头 5, 0, 5 WEST"), listed(terminal));
        click(terminalCameraButton.class);
        ticks(1);
        // The player is moved to the camera's x and z centre.
        assertEquals(new Vec3(5.5, 1.6, 5.5), game.player.position());
        // The player's yaw stays at 90, facing west like the camera.
        assertEquals(90f, game.player.getYRot());
        assertTrue(said(game.player).contains("已切换到摄像头位置"));
        // Asks directly for the camera outside the zone, skipping the terminal's list.
        NetworkHandler.sendToServer(new CameraViewPacket(new BlockPos(40, 0, 5), Direction.NORTH));
        ticks(1);
        assertEquals(new Vec3(5.5, 1.6, 5.5), game.player.position(), "a camera outside the team's zones is refused");

        // A right-click on the camera with an empty hand opens its naming screen.
        use(ItemStack.EMPTY, camera, Direction.UP);
        assertInstanceOf(CameraScreen.class, Minecraft.getInstance().screen);
        NetworkHandler.sendToServer(new CameraNamePacket(camera, "Gate"));
        ticks(2);
        // The new name is set on the server's block entity and on the client's copy.
        assertEquals("Gate", ((CameraBlockEntity) game.server.overworld().getBlockEntity(camera)).getCameraName());
        assertEquals("Gate", ((CameraBlockEntity) Minecraft.getInstance().level.getBlockEntity(camera)).getCameraName());
        // The terminal list shows the new name as well.
        assertEquals(List.of("Gate 5, 0, 5 WEST"), listed(terminal));
    }

    /**
     * Clicks the first child of the open screen of the given type; orElseThrow fails the test if
     * there is none. The child is handled as a button.
     */
    static void click(Class<?> type) {
        Minecraft mc = Minecraft.getInstance();
        var b = (net.minecraft.client.gui.components.Button) mc.screen.children().stream().filter(type::isInstance).findFirst().orElseThrow();
        mc.mouseClick(b.getX() + 1, b.getY() + 1, 0);
    }
}
