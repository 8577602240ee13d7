/*
 * Runs the mod's machines on a live server with the simulated client: the team shop, the auto
 * feeder, the auto collector passing products to the trading station, the animal hospital, and the
 * drops of broken blocks. The helpers place blocks as the player, open their menus, shift-click
 * stacks into them and count items. redsWithZone() makes the team and the eco zone that the feeder
 * needs in order to feed. Checks follow ticks because packets and the blocks' timers act only on
 * ticks.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.client.TeamClientManager;
import com.evdetia.EcologicalGarden.client.gui.AnimalHospitalScreen;
import com.evdetia.EcologicalGarden.client.gui.TradingStationScreen;
import com.evdetia.EcologicalGarden.client.gui.button.SellButton;
import com.evdetia.EcologicalGarden.client.gui.button.UpgradeButton;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.common.entities.EGPig;
import com.evdetia.EcologicalGarden.init.ModBlocks;
import com.evdetia.EcologicalGarden.init.ModEntities;
import com.evdetia.EcologicalGarden.init.ModProducts;
import com.evdetia.EcologicalGarden.net.AnimalHospitalUpgradePacket;
import com.evdetia.EcologicalGarden.net.ChunkClaimPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.PurchaseItemPacket;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class MachineBlocksTest extends GameTestBase {
    /** The player places the block by using its item on the top of the block under pos. */
    static void place(ServerPlayer p, Block block, BlockPos pos) {
        p.serverLevel().setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(block));
        p.gameMode.useItemOn(p, p.serverLevel(), p.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos.below()), Direction.UP, pos.below(), false));
    }

    /** The player uses the block with an empty hand (opens its menu; the client shows it a tick later). */
    void use(BlockPos pos) {
        ServerPlayer p = game.player;
        // The hand is emptied so the use opens the menu rather than placing a held item.
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        p.gameMode.useItemOn(p, p.serverLevel(), ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        game.tick();
    }

    /** Clicks the first button of the type on the open screen, as the mouse does. */
    static void click(Class<? extends Button> type) {
        Minecraft mc = Minecraft.getInstance();
        // The first button of the type among the screen's children, clicked one pixel inside its
        // corner with button 0, the left.
        Button b = (Button) mc.screen.children().stream().filter(type::isInstance).findFirst().orElseThrow();
        mc.mouseClick(b.getX() + 1, b.getY() + 1, 0);
    }

    static int count(Inventory inv, ItemLike item) {
        int n = 0;
        // Sums over every slot, so split stacks add up.
        for (int i = 0; i < inv.getContainerSize(); i++) if (inv.getItem(i).is(item.asItem())) n += inv.getItem(i).getCount();
        return n;
    }

    /** Creates the team "Reds" and claims chunk (0,0) for it (500 of its 1200 funds): its eco zone. */
    Team redsWithZone() {
        game.command("/EGTeam create Reds");
        // The claim is sent from the client; the two ticks let the server handle the team and the
        // claim.
        NetworkHandler.sendToServer(new ChunkClaimPacket(0, 0, true));
        ticks(2);
        return TeamManager.get(game.server.overworld()).getPlayerTeam(game.player.getUUID());
    }

    EGPig pig(double x, double z) {
        ServerLevel level = game.server.overworld();
        EGPig pig = ModEntities.EGPIG.get().create(level);
        // Made an adult before it is added to the level.
        pig.setBaby(false);
        pig.setPos(x, 0, z);
        level.addFreshEntity(pig);
        return pig;
    }

    /** Puts the stack in the player's inventory and shift-clicks it into the open menu's own slots. */
    void shiftIn(ItemStack stack) {
        game.player.getInventory().setItem(9, stack);
        // Inventory slot 9 is the first main slot after the hotbar; with the usual layout, 27 main
        // and then 9 hotbar slots at the end of the menu, size - 36 is its menu index.
        int slot = game.player.containerMenu.slots.size() - 36;
        game.player.containerMenu.quickMoveStack(game.player, slot);
    }

    @Test
    void theShopSellsTheFiveBlocksForTeamFundsAndRefusesWhenShort() {
        // Without a team the purchase is refused.
        NetworkHandler.sendToServer(new PurchaseItemPacket("camera", 600));
        ticks(2);
        assertTrue(said(game.player).contains("您没有加入任何团队，无法购买物品"), said(game.player));
        game.command("/EGTeam create Reds");
        Team team = TeamManager.get(game.server.overworld()).getPlayerTeam(game.player.getUUID());
        // Exactly the sum of the five prices, 3650, so the funds end at 0.
        team.setEconomy(800 + 650 + 800 + 800 + 600);
        String[] types = {"animal_hospital", "auto_collector", "auto_feeder", "terminal", "camera"};
        int[] prices = {800, 650, 800, 800, 600};
        // The trading station at 100 is refused as invalid, so only the five real purchases take
        // funds.
        NetworkHandler.sendToServer(new PurchaseItemPacket("trading_station", 100));
        for (int i = 0; i < 5; i++) NetworkHandler.sendToServer(new PurchaseItemPacket(types[i], prices[i]));
        ticks(2);
        assertTrue(said(game.player).contains("购买失败：物品类型无效"), "the shop has no trading station");
        Inventory inv = game.player.getInventory();
        for (var b : List.of(ModBlocks.ANIMAL_HOSPITAL, ModBlocks.AUTO_COLLECTOR, ModBlocks.AUTO_FEEDER, ModBlocks.TERMINAL, ModBlocks.CAMERA))
            assertEquals(1, count(inv, b.get()), b.getId().toString());
        assertEquals(0, team.getEconomy());
        assertEquals(0, TeamClientManager.getInstance().getPlayerTeam(game.player.getUUID()).getEconomy(), "the client is synced");

        // With 0 funds, a camera at 600 fails for lack of funds and one at 0 for an invalid price;
        // neither adds a camera.
        NetworkHandler.sendToServer(new PurchaseItemPacket("camera", 600));
        NetworkHandler.sendToServer(new PurchaseItemPacket("camera", 0));
        ticks(2);
        assertTrue(said(game.player).contains("购买失败：价格无效"), said(game.player));
        assertTrue(said(game.player).contains("团队资金不足！需要 600 金币，当前只有 0.00 金币"), said(game.player));
        assertEquals(1, count(inv, ModBlocks.CAMERA.get()));
    }

    @Test
    void theFeederFeedsAHungryAnimalOnlyInAnEcoZone() {
        redsWithZone();
        // at lies in the claimed chunk (0,0); outside, at x 40, lies in chunk (2,0), which is not
        // claimed.
        BlockPos at = new BlockPos(3, 0, 3), outside = new BlockPos(40, 0, 3);
        place(game.player, ModBlocks.AUTO_FEEDER.get(), at);
        place(game.player, ModBlocks.AUTO_FEEDER.get(), outside);
        // Each pig is 2.5 blocks from its feeder along both x and z.
        EGPig hungry = pig(5.5, 5.5), alsoHungry = pig(42.5, 5.5);
        hungry.setDataHunger(50);
        alsoHungry.setDataHunger(50);
        for (BlockPos p : List.of(outside, at)) {
            use(p);
            assertInstanceOf(AutoFeederMenu.class, game.player.containerMenu);
            shiftIn(new ItemStack(Items.CARROT, 4));
        }
        AutoFeederBlockEntity feeder = (AutoFeederBlockEntity) game.server.overworld().getBlockEntity(at);
        // One tick: the zone pig's hunger rises by 6 while one of the 4 carrots is used, and a
        // 60-tick cooldown starts.
        ticks(1);
        assertEquals(50 + 3 * 2, hungry.getDataHunger(), "a carrot's nutrition 3, twice");
        assertEquals(3, feeder.getItemHandler().getStackInSlot(0).getCount());
        assertEquals(60, feeder.getFeedCooldown());
        assertEquals(50, alsoHungry.getDataHunger(), "no eco zone, no feeding");
    }

    @Test
    void theCollectorGathersProductsIntoTheTradingStationWhichSellsThemForTheTeam() {
        Team team = redsWithZone();
        BlockPos at = new BlockPos(3, 0, 3), station = new BlockPos(4, 0, 3);
        place(game.player, ModBlocks.AUTO_COLLECTOR.get(), at);
        place(game.player, ModBlocks.TRADING_STATION.get(), station);
        while (game.server.overworld().getGameTime() < 199) game.tick();
        // A pig with a product ready and 2 furs on the ground, both within reach of the collector.
        EGPig pig = pig(8.5, 8.5);
        pig.setDataHasProduct(true);
        ItemEntity dropped = new ItemEntity(game.server.overworld(), 10, 0, 10, new ItemStack(ModProducts.PIG_FUR.get(), 2));
        game.server.overworld().addFreshEntity(dropped);
        game.tick(); // the collector works every 200 ticks, and passes products on every 40
        AutoCollectorBlockEntity collector = (AutoCollectorBlockEntity) game.server.overworld().getBlockEntity(at);
        TradingStationBlockEntity trading = (TradingStationBlockEntity) game.server.overworld().getBlockEntity(station);
        assertEquals("3 ecologicalgarden:pig_fur", trading.getItem(0).toString(), "one from the pig, two from the ground, passed on");
        assertTrue(collector.getItemHandler().getStackInSlot(0).isEmpty());
        assertFalse(pig.hasProduct());
        assertTrue(dropped.isRemoved());

        use(station);
        assertInstanceOf(TradingStationScreen.class, Minecraft.getInstance().screen);
        // The carrot is refused and stays in slot 9.
        shiftIn(new ItemStack(Items.CARROT));
        assertEquals("1 minecraft:carrot", game.player.getInventory().getItem(9).toString(), "the station takes products only");
        click(SellButton.class);
        ticks(1);
        // 700 left after the claim, plus 3 furs at 12 each, gives 736.
        assertEquals(700 + 3 * 12, team.getEconomy(), 1e-9, "three pig furs at 12");
        assertTrue(trading.isEmpty());
        assertTrue(said(game.player).contains("出售产品获得 36.00"), said(game.player));

        // Menu button 1, clicked from the client, switches auto-sell on.
        Minecraft.getInstance().player.containerMenu.clickMenuButton(Minecraft.getInstance().player, 1);
        ticks(1);
        assertTrue(trading.isAutoSell());
        trading.setItem(0, new ItemStack(ModProducts.PIG_FUR.get()));
        ticks(20);
        // 700 + 36 + 12 = 748.
        assertEquals(700 + 4 * 12, team.getEconomy(), 1e-9, "auto-sell sells once a second");

        // The same button switches auto-sell off, so the full station keeps its stock.
        Minecraft.getInstance().player.containerMenu.clickMenuButton(Minecraft.getInstance().player, 1);
        ticks(1);
        // Every slot is full except one free place in slot 0, which holds 63.
        for (int i = 0; i < TradingStationBlockEntity.SIZE; i++) trading.setItem(i, new ItemStack(ModProducts.PIG_FUR.get(), i == 0 ? 63 : 64));
        collector.getItemHandler().setStackInSlot(0, new ItemStack(ModProducts.PIG_FUR.get(), 2));
        // 40 ticks cover one pass; the 2 furs do not fit in the one free place, so none move.
        ticks(40);
        assertEquals(63, trading.getItem(0).getCount(), "a stack that does not fit whole stays in the collector");
        assertEquals(2, collector.getItemHandler().getStackInSlot(0).getCount());
    }

    @Test
    void theHospitalIsUpgradedWithTeamFundsAndLengthensTheLifeOfItsZonesAnimals() {
        Team team = redsWithZone();
        BlockPos at = new BlockPos(3, 0, 3);
        place(game.player, ModBlocks.ANIMAL_HOSPITAL.get(), at);
        EGPig pig = pig(8.5, 8.5);
        use(at);
        assertInstanceOf(AnimalHospitalScreen.class, Minecraft.getInstance().screen);
        // The upgrade from level 1 to 2 costs 500 of the 700 funds.
        click(UpgradeButton.class);
        ticks(1);
        AnimalHospitalBlockEntity hospital = (AnimalHospitalBlockEntity) game.server.overworld().getBlockEntity(at);
        assertEquals(2, hospital.getHospitalLevel());
        assertEquals(700 - 500, team.getEconomy(), 1e-9);
        assertTrue(said(game.player).contains("升级成功！"));
        for (int i = 0; i < 401; i++) { // the hospitals' shared countdown runs out within 401 ticks; the pig is held in the zone
            pig.setPos(8.5, 0, 8.5);
            game.tick();
        }
        // Level 2 adds 2 × 6000 to the pig's base die age.
        assertEquals(pig.getBaseDieAge() + 2 * 6000, pig.getDieAge(), 1e-3);

        // A second upgrade, sent straight as a packet with 200 left, is refused; level and funds
        // stay as they were.
        NetworkHandler.sendToServer(new AnimalHospitalUpgradePacket(at));
        ticks(1);
        assertTrue(said(game.player).contains("资金不足，无法升级！"), said(game.player));
        assertEquals(2, hospital.getHospitalLevel());
        assertEquals(200, team.getEconomy(), 1e-9);
    }

    @Test
    void breakingAFeederOrACollectorDropsWhatItHolds() {
        // Neither block needs a team or a zone to hold items.
        BlockPos feeder = new BlockPos(3, 0, 3), collector = new BlockPos(6, 0, 3);
        place(game.player, ModBlocks.AUTO_FEEDER.get(), feeder);
        place(game.player, ModBlocks.AUTO_COLLECTOR.get(), collector);
        use(feeder);
        shiftIn(new ItemStack(Items.CARROT, 5));
        use(collector);
        shiftIn(new ItemStack(ModProducts.PIG_FUR.get(), 7));
        ServerLevel level = game.server.overworld();
        // With true the block drops its items, and the contents drop along with it.
        level.destroyBlock(feeder, true);
        level.destroyBlock(collector, true);
        assertNull(level.getBlockEntity(feeder));
        // The box covers both block positions.
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(0, -2, 0, 10, 3, 6));
        assertEquals(List.of("5 minecraft:carrot", "7 ecologicalgarden:pig_fur"), drops.stream().map(e -> e.getItem().toString()).toList());
    }
}
