/*
 * Draws the trading station's container screen, which has a fixed background, a sell button,
 * static labels and the team funds read from the menu. Clicking the button sends menu button id 0
 * through the menu's clickMenuButton. The funds label is read from the menu on every frame, so it
 * shows whatever value the menu holds at that moment.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.client.gui.button.SellButton;
import com.evdetia.EcologicalGarden.common.blocks.TradingStationMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class TradingStationScreen extends AbstractContainerScreen<TradingStationMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/inventory_background.png");
    private static final ResourceLocation SELL_BUTTON_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/sell_button.png");

    // 按钮纹理尺寸
    private static final int BUTTON_WIDTH = 246;
    /**
     * These are passed to SellButton as the texture's size. The button's on-screen size is the
     * separate 49 by 49 set in init.
     */
    private static final int BUTTON_HEIGHT = 246;

    public TradingStationScreen(TradingStationMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Set in the constructor because super.init() centres the screen from imageWidth and
        // imageHeight when it computes leftPos and topPos.
        this.imageWidth = 249;
        this.imageHeight = 208;
    }

    @Override
    protected void init() {
        // This must run before the button is built, because it computes the leftPos and topPos
        // that the button bounds are offset from.
        super.init();

        // 添加出售按钮
        Button sellButton = SellButton.builder(
                Component.literal("出售产品"),
                button -> this.menu.clickMenuButton(this.minecraft.player, 0),
                SELL_BUTTON_TEXTURE,
                BUTTON_WIDTH,
                BUTTON_HEIGHT
        ).bounds(this.leftPos + 185, this.topPos + 149, 49, 49).build();

        this.addRenderableWidget(sellButton);
    }

    @Override
    protected void renderBg(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Copies a region of imageWidth by imageHeight from the texture's top-left corner at 1:1
        // scale.
        guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Label coordinates are relative to leftPos and topPos, because container screens draw
        // their labels already translated. The colours are decimal RGB values.
        guiGraphics.drawString(this.font, this.title, 75, 42, 13474664, false);
        guiGraphics.drawString(this.font, Component.literal("请把小动物们的"), 180, 120, 5187596, false);
        guiGraphics.drawString(this.font, Component.literal("产品卖给我吧!"), 183, 132, 5187596, false);

        // 显示团队资金
        int teamFunds = this.menu.getTeamFunds();
        // teamFunds is an int, so the two decimals are always zero; for example, 1500 prints as
        // 1500.00.
        guiGraphics.drawString(this.font, Component.literal("团队资金: " + String.format("%.2f", (double) teamFunds)), 41, 106, 13474664, false);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a singleplayer world ticking while this screen is open.
        return false;
    }
}
