/*
 * Checks the two tool items in a running game. The genetic analyzer, used on an entity, sends the
 * player a gene report only when the target is a mod animal. The chunk claimer opens the chunk map
 * screen only when the client's player uses it, not the server's player. `join` adds another
 * player, and `said` returns the text a player was sent.
 */
package com.evdetia.EcologicalGarden.common.items;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.client.gui.ChunkMapScreen;
import com.evdetia.EcologicalGarden.common.entities.EGPig;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.init.ModEntities;
import com.evdetia.EcologicalGarden.init.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ToolItemsTest extends GameTestBase {
    @Test
    void theAnalyzerUsedOnAnAnimalSendsItsGenes() {
        EGPig pig = ModEntities.EGPIG.get().create(game.server.overworld());
        pig.setPos(1, 0, 1);
        game.server.overworld().addFreshEntity(pig);
        // A second player serves as a target that is not an animal.
        ServerPlayer alex = join("Alex");
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GENETIC_ANALYZER.get()));

        // Used on a player, the analyzer gives PASS and sends nothing, so said stays empty.
        assertEquals(InteractionResult.PASS, game.player.interactOn(alex, InteractionHand.MAIN_HAND), "not an animal");
        assertEquals("", said(game.player));
        game.player.interactOn(pig, InteractionHand.MAIN_HAND);
        String sent = said(game.player);
        assertTrue(sent.contains("=== 基因信息 ===\n"), sent);
        // The speed line shows the pig's own phenotype value to two decimals, e.g. 1.234 appears
        // as 1.23.
        assertTrue(sent.contains(String.format("速度: %.2f", pig.getGenome().getPhenotypeValue(GeneType.SPEED))), sent);
    }

    @Test
    void theClaimerOpensTheChunkMapOnTheClientOnly() {
        ItemStack claimer = new ItemStack(ModItems.CHUNK_CLAIMER.get());
        game.player.setItemInHand(InteractionHand.MAIN_HAND, claimer);
        // Using the item on the server side must not open a screen.
        game.player.gameMode.useItem(game.player, game.server.overworld(), claimer, InteractionHand.MAIN_HAND);
        assertNull(Minecraft.getInstance().screen);
        Minecraft mc = Minecraft.getInstance();
        // A copy goes into the client player's hand, and using it there is what opens the map.
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, claimer.copy());
        mc.player.getMainHandItem().use(mc.level, mc.player, InteractionHand.MAIN_HAND);
        assertInstanceOf(ChunkMapScreen.class, mc.screen);
    }
}
