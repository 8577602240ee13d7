/*
 * Declares three client-only key mappings that open the handbook, the animal handbook and the
 * tutorial. They are registered with the game when the mod-bus key mapping event fires. Queued
 * presses become opened screens whenever checkKeyInput is polled. The same static KeyMapping
 * instances are both registered and polled, so a rebinding made in the controls menu applies to
 * the checks. A press opens its screen only when no other screen is showing.
 */
package com.evdetia.EcologicalGarden.client;

import com.evdetia.EcologicalGarden.client.gui.AnimalHandbookScreen;
import com.evdetia.EcologicalGarden.client.gui.HandbookScreen;
import com.evdetia.EcologicalGarden.client.gui.TutorialScreen;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/**
 * Limited to the physical client and the mod event bus, which is where RegisterKeyMappingsEvent is
 * posted.
 */
@EventBusSubscriber(modid = "ecologicalgarden", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class HandbookKeyBinding {
    
    /**
     * Arguments are the translation key shown in the controls menu, the default key and the
     * category the mapping is grouped under; V is only a default that the player can change.
     */
    public static final KeyMapping OPEN_HANDBOOK = new KeyMapping(
        "key.ecologicalgarden.open_handbook",
        InputConstants.KEY_V,
        "key.categories.ecologicalgarden"
    );
    
    public static final KeyMapping OPEN_ANIMAL_HANDBOOK = new KeyMapping(
        "key.ecologicalgarden.open_animal_handbook",
        InputConstants.KEY_B,
        "key.categories.ecologicalgarden"
    );
    
    public static final KeyMapping OPEN_TUTORIAL = new KeyMapping(
            "key.ecologicalgarden.open_tutorial",
            InputConstants.KEY_T,
            "key.categories.ecologicalgarden"
    );

    /**
     * Only mappings registered here appear in the controls menu, so a new mapping field also needs
     * a register call.
     */
    @SubscribeEvent
    public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_HANDBOOK);
        event.register(OPEN_ANIMAL_HANDBOOK);
        event.register(OPEN_TUTORIAL);
    }
    
    /**
     * Presses take effect only when this method is called, and each consumeClick takes one pending
     * press. Because consumeClick runs before the screen check, a press made while a screen is
     * open is used up and dropped rather than kept. The checks run in order, and each sees the
     * screen set by the one before it. For example, if V and B were both pressed since the last
     * call, V opens HandbookScreen and B's press is then dropped because a screen is now open.
     */
    public static void checkKeyInput() {
        Minecraft minecraft = Minecraft.getInstance();
        
        if (OPEN_HANDBOOK.consumeClick() && minecraft.screen == null) {
            minecraft.setScreen(new HandbookScreen());
        }
        
        if (OPEN_ANIMAL_HANDBOOK.consumeClick() && minecraft.screen == null) {
            minecraft.setScreen(new AnimalHandbookScreen());
        }
        
        if (OPEN_TUTORIAL.consumeClick() && minecraft.screen == null) {
            // Chapters are rebuilt on every open. getString resolves each key in the language
            // active at that moment, so the screen gets plain strings, and a language change shows
            // the next time the tutorial opens. The ten chapters reach TutorialScreen in the order
            // they are added.
            List<TutorialScreen.TutorialChapter> chapters = new ArrayList<>();
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.first_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.first_text").getString()
            ));
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.second_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.second_text").getString()
            ));
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.three_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.three_text").getString()
            ));
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.four_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.four_text").getString()
            ));
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.five_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.five_text").getString()
            ));
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.six_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.six_text").getString()
            ));
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.seven_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.seven_text").getString()
            ));
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.eight_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.eight_text").getString()
            ));
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.nine_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.nine_text").getString()
            ));
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.ten_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.ten_text").getString()
            ));
            TutorialScreen screen = new TutorialScreen(chapters);
            minecraft.setScreen(screen);
        }
    }
}
