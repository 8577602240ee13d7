/*
 * Draws the auto feeder screen with the shared inventory background, instruction text, and a
 * status line built from two menu data slots. Slot 0 holds the remaining feed cooldown in ticks,
 * and slot 1 holds the feed range in blocks. Both are read every frame, so the display follows the
 * synced values without rebuilding anything.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.common.blocks.AutoFeederMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AutoFeederScreen extends AbstractContainerScreen<AutoFeederMenu> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/inventory_background.png");

    public AutoFeederScreen(AutoFeederMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageWidth = 249;
        this.imageHeight = 208;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // This overload draws with a drop shadow, unlike the instruction lines below, which pass
        // false.
        guiGraphics.drawString(this.font, this.title, 75, 42, 0xcd9b68);
        guiGraphics.drawString(this.font, Component.literal("把小动物们的"), 180, 120, 0x4f280c, false);
        guiGraphics.drawString(this.font, Component.literal("食物放到上面,"), 183, 132, 0x4f280c, false);
        guiGraphics.drawString(this.font, Component.literal("物品栏,我会"), 180, 144, 0x4f280c, false);
        guiGraphics.drawString(this.font, Component.literal("找时间喂给他们!"), 180, 156, 0x4f280c, false);

        // 显示冷却时间和范围
        int feedCooldown = this.menu.getData().get(0);
        if (feedCooldown > 0) {
            // Converts ticks to seconds by integer division at 20 ticks per second: 50 ticks shows
            // 2, and anything under 20 shows 0 while it still counts as cooling down.
            String cooldownText = "冷却中: " + (feedCooldown / 20) + "秒";
            guiGraphics.drawString(this.font, cooldownText, 41, 106, 0xcd9b68);
        } else {
            // A cooldown of zero or less shows the ready text.
            guiGraphics.drawString(this.font, "就绪", 41, 106, 0x22b14c);
        }
        // The range is shown as stored, with no conversion.
        int feedRange = this.menu.getData().get(1);
        String rangeText = "范围: " + feedRange + "格";
        guiGraphics.drawString(this.font, rangeText, 95, 106, 0xcd9b68);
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
