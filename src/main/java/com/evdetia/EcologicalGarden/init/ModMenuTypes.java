/*
 * Registers the mod's menu types under the "ecologicalgarden" namespace so their screens can be
 * opened with extra data sent by the server. Each entry wraps a menu's static create method in a
 * NeoForge factory that receives the window id, the player's inventory and the buffer of extra
 * data written when the menu was opened.
 */
package com.evdetia.EcologicalGarden.init;

import com.evdetia.EcologicalGarden.common.blocks.AnimalHospitalMenu;
import com.evdetia.EcologicalGarden.common.blocks.AutoCollectorMenu;
import com.evdetia.EcologicalGarden.common.blocks.AutoFeederMenu;
import com.evdetia.EcologicalGarden.common.blocks.CameraMenu;
import com.evdetia.EcologicalGarden.common.blocks.TerminalMenu;
import com.evdetia.EcologicalGarden.common.blocks.TradingStationMenu;
import com.evdetia.EcologicalGarden.common.gui.handbook.AnimalHandbookMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    /**
     * Uses the same namespace literal as ModMeats.MODID, so the ids become, for example,
     * ecologicalgarden:auto_feeder.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(BuiltInRegistries.MENU, "ecologicalgarden");

    /**
     * On the client, the buffer holds whatever the server wrote when it opened the menu; this
     * entry and the five after it pass the buffer on unread, so each menu's create decides what it
     * reads.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AutoFeederMenu>> AUTO_FEEDER =
            MENUS.register("auto_feeder", () -> IMenuTypeExtension.create((windowId, inv, data) ->
                    AutoFeederMenu.create(windowId, inv, data)));
    public static final DeferredHolder<MenuType<?>, MenuType<AutoCollectorMenu>> AUTO_COLLECTOR =
            MENUS.register("auto_collector", () -> IMenuTypeExtension.create((windowId, inv, data) ->
                    AutoCollectorMenu.create(windowId, inv, data)));

    public static final DeferredHolder<MenuType<?>, MenuType<TradingStationMenu>> TRADING_STATION =
            MENUS.register("trading_station", () -> IMenuTypeExtension.create((windowId, inv, data) ->
                    TradingStationMenu.create(windowId, inv, data)));

    public static final DeferredHolder<MenuType<?>, MenuType<AnimalHospitalMenu>> ANIMAL_HOSPITAL =
            MENUS.register("animal_hospital", () -> IMenuTypeExtension.create((windowId, inv, data) ->
                    AnimalHospitalMenu.create(windowId, inv, data)));

    public static final DeferredHolder<MenuType<?>, MenuType<CameraMenu>> CAMERA =
            MENUS.register("camera", () -> IMenuTypeExtension.create((windowId, inv, data) ->
                    CameraMenu.create(windowId, inv, data)));
    public static final DeferredHolder<MenuType<?>, MenuType<TerminalMenu>> TERMINAL =
            MENUS.register("terminal", () -> IMenuTypeExtension.create((windowId, inv, data) ->
                    TerminalMenu.create(windowId, inv, data)));
    /**
     * This entry alone reads from the buffer here: exactly one int, before the handbook menu is
     * built. The server must therefore write an int first when opening it, or the read fails or
     * picks up the wrong value.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AnimalHandbookMenu>> ANIMAL_HANDBOOK =
            MENUS.register("animal_handbook", () -> IMenuTypeExtension.create((windowId, inv, data) ->
                    AnimalHandbookMenu.create(windowId, inv, data.readInt())));
}
