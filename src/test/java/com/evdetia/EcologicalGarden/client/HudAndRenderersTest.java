/*
 * Spawns the mod's animals on the server and checks what the simulated client makes of them. These
 * are copies in the client level that match the server's, the HUD lines for the animal under the
 * crosshair with gene values only while gene glasses are worn, and the model each renderer poses
 * for each state. onClient finds a copy by UUID, and pose() turns a model into a flat list of
 * vertex coordinates, so poses compare as lists. Client checks follow a tick, since a change
 * reaches the other side only then.
 */
package com.evdetia.EcologicalGarden.client;

import static com.evdetia.EcologicalGarden.client.ClientScreensTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.client.renderers.item.CageItemRenderer;
import com.evdetia.EcologicalGarden.common.entities.Deer;
import com.evdetia.EcologicalGarden.common.entities.RedFox;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.init.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** What the client sees of the server's animals: their copies in the client level, the HUD and each frame's renderers. */
class HudAndRenderersTest extends GameTestBase {
    /** The player uses a spawn egg on the ground at (x, z). */
    private <T extends EGMob> T hatch(Item egg, Class<T> type, int x, int z) {
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(egg));
        // The block at y -1, so the egg is used on its top face and the animal appears at y 0.
        BlockPos ground = new BlockPos(x, -1, z);
        game.player.gameMode.useItemOn(game.player, game.player.serverLevel(), game.player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false));
        // The new animal is taken as the first of its class within one block of that ground block.
        return game.player.serverLevel().getEntitiesOfClass(type, new AABB(ground).inflate(1)).get(0);
    }

    private static Entity onClient(Entity e) {
        // Matches by UUID and gives null until the copy has arrived.
        return mc.level.getAllEntities().stream().filter(c -> c.getUUID().equals(e.getUUID())).findFirst().orElse(null);
    }

    /** The vertices that the model of the entity's renderer gives in the pose the last frame left it in. */
    private static List<Float> pose(Entity copy) {
        // The consumer appends each vertex's x, y and z; only positions are kept, so the light,
        // overlay and colour arguments play no part in the result.
        List<Float> vertices = new ArrayList<>();
        ((LivingEntityRenderer<?, ?>) mc.getEntityRenderDispatcher().getRenderer(copy)).getModel()
                .renderToBuffer(new PoseStack(), (x, y, z) -> Collections.addAll(vertices, x, y, z), 0xF000F0, 0, -1);
        return vertices;
    }

    @Test
    void animalsReachTheClientAndTheHudShowsTheLookedAtOneWithItsGenesUnderGeneGlasses() {
        Deer deer = hatch(ModItems.DEER_SPAWN_EGG.get(), Deer.class, 0, 3);
        RedFox fox = hatch(ModItems.RED_FOX_SPAWN_EGG.get(), RedFox.class, 6, 0);
        // Right after the spawn the client has no copy yet.
        assertNull(onClient(deer));
        // Twenty ticks let both spawns reach the client.
        ticks(20);
        for (EGMob mob : List.of(deer, fox)) {
            EGMob copy = (EGMob) onClient(mob);
            assertInstanceOf(mob.getClass(), copy);
            assertTrue(copy.level().isClientSide);
            assertEquals(mob.getId(), copy.getId());
            assertEquals(mob.position(), copy.position());
            assertEquals(mob.getDataWeight(), copy.getDataWeight());
        }

        // Stopped at (0.5, 0, 2.7), with hunger 0 and the idle state, so the HUD lines checked
        // below have known values.
        deer.teleportTo(0.5, 0, 2.7);
        deer.setDataHunger(0);
        deer.setDataStateId(EGMob.STATE_IDLE);
        deer.setDeltaMovement(Vec3.ZERO);
        // One client tick brings the changes over.
        mc.tick();
        assertFalse(shown().contains("状态: 闲置"), "the player looks straight over the deer");
        // A pitch of 30 tilts the view down onto the deer, which the level view just above looked
        // over.
        mc.player.setXRot(30);
        String hud = shown(), name = deer.getName().getString();
        assertEquals("鹿", name, "the name comes from the language file");
        // The weight is formatted with %2.2f to match the HUD's text.
        for (String line : List.of(name, "重量: " + String.format("%2.2f", deer.getDataWeight()), "状态: 闲置", "饥饿中"))
            assertTrue(hud.contains(line), line + " in\n" + hud);
        // Without gene glasses no gene line is shown.
        assertFalse(hud.contains("速度基因"));

        // The glasses go into the hand on the server and a tick syncs them; the client's use is
        // then handled on the next tick and puts them in armor slot 3, the head.
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GENE_GLASSES.get()));
        game.tick();
        mc.startUseItem();
        game.tick();
        assertTrue(mc.player.getInventory().armor.get(3).is(ModItems.GENE_GLASSES.get()), "the client sees the glasses worn");
        hud = shown();
        // Gene values are shown with two decimals.
        assertTrue(hud.contains("速度基因: " + String.format("%.2f", deer.getDataSpeedFacotr())), hud);
        assertTrue(hud.contains("生长速度: " + String.format("%.2f", deer.getDataGrowthFactor())), hud);

        // Removing the server's entity removes the client copy after one tick.
        deer.discard();
        game.tick();
        assertNull(onClient(deer), "the copy goes with the server's animal");
    }

    @Test
    void eachFrameRendersEveryAnimalThroughItsModelPosedByTheClipOfItsState() {
        List<EGMob> mobs = new ArrayList<>();
        // Creates one animal of each entity type in the mod's namespace, 8 blocks apart along x at
        // z 40; all 33 are expected to be mod animals.
        for (Map.Entry<ResourceLocation, EntityType<?>> e : BuiltInRegistries.ENTITY_TYPE.entrySet()) {
            if (!e.getKey().getNamespace().equals("ecologicalgarden")) continue;
            EGMob mob = (EGMob) e.getValue().create(game.player.serverLevel());
            mob.setPos(8 * mobs.size(), 0, 40);
            game.player.serverLevel().addFreshEntity(mob);
            mobs.add(mob);
        }
        assertEquals(33, mobs.size());
        // The states in turn, the first idle again at the end: a fresh model gives its idle clip from the first frame.
        Vec3[] motion = {Vec3.ZERO, new Vec3(0.03, 0, 0), new Vec3(0.1, 0, 0), Vec3.ZERO, Vec3.ZERO, Vec3.ZERO};
        // motion[i] goes with stateId[i]: idle at rest, idle while moving slowly and then fast,
        // drink, special, and idle again.
        int[] stateId = {EGMob.STATE_IDLE, EGMob.STATE_IDLE, EGMob.STATE_IDLE, EGMob.STATE_DRINK, EGMob.STATE_SPECIAL, EGMob.STATE_IDLE};
        // For each animal, the first vertex list seen under each animation state name.
        Map<EGMob, Map<String, List<Float>>> poses = new HashMap<>();
        for (int i = 0; i < motion.length; i++) {
            for (EGMob mob : mobs) {
                mob.setDeltaMovement(motion[i]);
                mob.setDataStateId(stateId[i]);
            }
            // The client tick carries the new motion and state to every copy.
            mc.tick();
            for (EGMob mob : mobs) ((EGMob) onClient(mob)).tickCount = 13; // the clips' time: the client copy's own age
            // Renders a frame, which leaves each model in the pose that pose() then reads.
            mc.render(0, 0);
            for (EGMob mob : mobs) {
                EGMob copy = (EGMob) onClient(mob);
                List<Float> vertices = pose(copy);
                assertFalse(vertices.isEmpty(), mob.getType() + " drew nothing");
                // putIfAbsent keeps the first pose for a state and returns it, so in the last
                // round before holds the idle pose of the first round.
                List<Float> before = poses.computeIfAbsent(mob, m -> new HashMap<>()).putIfAbsent(copy.getCurrentAnimationState(), vertices);
                if (i == motion.length - 1) assertTrue(before.equals(vertices), mob.getType() + ": idle poses the same on the first frame and later");
            }
        }
        Set<String> special = new TreeSet<>();
        for (EGMob mob : mobs) {
            Map<String, List<Float>> states = poses.get(mob);
            // Each animal must have shown idle, walk, chase and drink.
            assertTrue(states.keySet().containsAll(List.of("idle", "walk", "chase", "drink")), mob.getType() + " " + states.keySet());
            if (states.containsKey("special")) special.add(BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).getPath());
            // A set of the vertex lists is as large as the map only if no two states gave the same
            // pose.
            assertEquals(states.size(), new HashSet<>(states.values()).size(), mob.getType() + ": each state poses the model its own way");
        }
        // Exactly these seven types showed a special state.
        assertEquals(Set.of("deer", "egchicken", "egpanda", "egpig", "eg_polar_bear", "egsheep", "egwolf"), special);

        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CAGE.get()));
        // The cage in hand is used on the first animal.
        game.player.interactOn(mobs.get(0), InteractionHand.MAIN_HAND);
        List<Float> drawn = new ArrayList<>();
        // The cage's item renderer draws the stack in the GUI context into a consumer that
        // collects vertices; any vertex at all means the caged animal was drawn.
        CageItemRenderer.get().renderByItem(game.player.getMainHandItem(), ItemDisplayContext.GUI, new PoseStack(),
                type -> (x, y, z) -> Collections.addAll(drawn, x, y, z), 0xF000F0, 0);
        assertFalse(drawn.isEmpty(), "a cage holding an animal draws it");
    }
}
