/*
 * Registers the mod's chat commands each time the game fires RegisterCommandsEvent. It hands the
 * same dispatcher first to TeamCommands and then to EcoZoneCommand, so both command sets live in
 * one command tree.
 */
package com.evdetia.EcologicalGarden.setup;

import com.evdetia.EcologicalGarden.common.commands.EcoZoneCommand;
import com.evdetia.EcologicalGarden.common.commands.TeamCommands;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * 这个类负责监听游戏总线上的事件。
 */
@EventBusSubscriber(modid = "ecologicalgarden", bus = EventBusSubscriber.Bus.GAME)
public class ModEventBusSubscriber {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // 在这里注册所有命令
        TeamCommands.register(event.getDispatcher());
        EcoZoneCommand.register(event.getDispatcher());
    }
}
