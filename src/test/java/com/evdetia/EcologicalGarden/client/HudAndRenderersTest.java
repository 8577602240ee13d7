package com.evdetia.EcologicalGarden.client;

import static com.evdetia.EcologicalGarden.client.ClientScreensTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.common.entities.EGPig;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.init.ModEntities;
import com.evdetia.EcologicalGarden.init.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class HudAndRenderersTest extends GameTestBase {
    @Test
    void theHudShowsTheLookedAtAnimalsStatsAndItsGenesUnderGeneGlasses() {
        EGPig pig = ModEntities.EGPIG.get().create(mc.level);
        pig.setPos(0.5, 0, 2.7);
        pig.setDataHunger(0);
        mc.level.addFreshEntity(pig);
        assertFalse(shown().contains("状态: 闲置"), "the player looks straight over the pig");
        mc.player.setXRot(30);
        String hud = shown();
        for (String line : List.of(pig.getName().getString(), "重量: " + String.format("%2.2f", pig.getDataWeight()), "状态: 闲置", "产品: 生产中", "饥饿中"))
            assertTrue(hud.contains(line), line + " in\n" + hud);
        assertFalse(hud.contains("速度基因"));
        mc.player.getInventory().armor.set(3, new ItemStack(ModItems.GENE_GLASSES.get()));
        hud = shown();
        assertTrue(hud.contains("速度基因: " + String.format("%.2f", pig.getDataSpeedFacotr())), hud);
        assertTrue(hud.contains("生长速度: " + String.format("%.2f", pig.getDataGrowthFactor())), hud);
    }

    @Test
    void everyAnimalRendersThroughItsModelInEachAnimationState() {
        Vec3[] motion = {Vec3.ZERO, new Vec3(0.03, 0, 0), new Vec3(0.1, 0, 0), Vec3.ZERO, Vec3.ZERO};
        int[] stateId = {EGMob.STATE_IDLE, EGMob.STATE_IDLE, EGMob.STATE_IDLE, EGMob.STATE_DRINK, EGMob.STATE_SPECIAL};
        Set<String> special = new TreeSet<>();
        int types = 0;
        for (Map.Entry<ResourceLocation, EntityType<?>> e : BuiltInRegistries.ENTITY_TYPE.entrySet()) {
            if (!e.getKey().getNamespace().equals("ecologicalgarden")) continue;
            types++;
            EGMob mob = (EGMob) e.getValue().create(mc.level);
            mob.tickCount = 13;
            Set<String> states = new HashSet<>();
            Map<String, List<Float>> poses = new HashMap<>();
            for (int i = 0; i < motion.length; i++) {
                mob.setDeltaMovement(motion[i]);
                mob.setDataStateId(stateId[i]);
                String state = mob.getCurrentAnimationState();
                states.add(state);
                List<Float> vertices = new ArrayList<>();
                mc.getEntityRenderDispatcher().render(mob, 0, 0, 0, 0, 0, new PoseStack(), type -> (x, y, z) -> Collections.addAll(vertices, x, y, z), 0xF000F0);
                assertFalse(vertices.isEmpty(), e.getKey() + " drew nothing");
                poses.putIfAbsent(state, vertices);
            }
            assertTrue(states.containsAll(List.of("idle", "walk", "chase", "drink")), e.getKey() + " " + states);
            if (states.contains("special")) special.add(e.getKey().getPath());
            assertEquals(states.size(), new HashSet<>(poses.values()).size(), e.getKey() + ": each state poses the model its own way");
        }
        assertEquals(33, types);
        assertEquals(Set.of("deer", "egchicken", "egpanda", "egpig", "eg_polar_bear", "egsheep", "egwolf"), special);
    }
}
