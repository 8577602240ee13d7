/*
 * Draws the auto collector's container screen: a fixed 249 by 208 background at the panel origin,
 * the title, and four lines of instruction text on its right side. It reads no menu data, so
 * everything apart from the slots and tooltips stays static.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.common.blocks.AutoCollectorMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AutoCollectorScreen extends AbstractContainerScreen<AutoCollectorMenu> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/inventory_background.png");

    public AutoCollectorScreen(AutoCollectorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The superclass init centers the panel using these sizes, and renderBg copies this 249 by
        // 208 region from the top-left of the texture.
        this.imageWidth = 249;  // 更新GUI尺寸
        this.imageHeight = 208;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(this.font, this.title, 75, 42, 0xcd9b68, false);
        // Positions are relative to the panel origin, and the four lines sit 12 pixels apart.
        guiGraphics.drawString(this.font, Component.literal("我会在生态区内"), 180, 120, 0x4f280c, false);
        guiGraphics.drawString(this.font, Component.literal("收集小动物们"), 183, 132, 0x4f280c, false);
        guiGraphics.drawString(this.font, Component.literal("的产品，并放入"), 180, 144, 0x4f280c, false);
        guiGraphics.drawString(this.font, Component.literal("上面物品栏!"), 180, 156, 0x4f280c, false);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
