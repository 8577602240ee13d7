/*
 * Shows the animal hospital panel by scaling one large background image to fit the window, then
 * laying the upgrade button and text labels over it. init computes a single scale factor, the
 * scaled panel size and a centered origin. addUpgradeButton, renderBg and renderLabels all
 * position their content from those values, so init must run before any of them. The labels read
 * level, funds and cost from the menu every frame. The button's label and enabled state are fixed
 * when it is built and refresh only when updateData runs init again.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.client.gui.button.UpgradeButton;
import com.evdetia.EcologicalGarden.common.blocks.AnimalHospitalMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AnimalHospitalScreen extends AbstractContainerScreen<AnimalHospitalMenu> {
    // 确保路径正确
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/animal_hospital.png");
    private static final ResourceLocation UPGRADE_BUTTON_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/upgrade_button.png");
    // 按钮纹理的实际分辨率
    private static final int BUTTON_WIDTH = 303;
    private static final int BUTTON_HEIGHT = 63;
    // 实际图片大小
    private static final int BACKGROUND_WIDTH = 1432;
    private static final int BACKGROUND_HEIGHT = 1308;

    /**
     * Set in init: renderBg draws the texture at scaledWidth by scaledHeight, and renderLabels
     * centers its text on scaledWidth/2.
     */
    private float scale;
    private int scaledWidth;
    private int scaledHeight;

    public AnimalHospitalScreen(AnimalHospitalMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // These hold the full source size, but init then recomputes leftPos and topPos from the
        // scaled size, so the panel is centered on its shrunk dimensions.
        this.imageWidth = BACKGROUND_WIDTH;
        this.imageHeight = BACKGROUND_HEIGHT;
    }

    @Override
    protected void init() {
        super.init();

        // Keeps a 20-pixel margin on each side and takes the smaller ratio so the image fits
        // without distortion; a 756 by 694 window gives 716/1432 = 0.5 and 654/1308 = 0.5, a 716
        // by 654 panel, and origin (20, 20).
        float scaleX = (float)(this.width - 40) / BACKGROUND_WIDTH;
        float scaleY = (float)(this.height - 40) / BACKGROUND_HEIGHT;
        this.scale = Math.min(scaleX, scaleY);

        this.scaledWidth = (int)(BACKGROUND_WIDTH * this.scale);
        this.scaledHeight = (int)(BACKGROUND_HEIGHT * this.scale);

        this.leftPos = (this.width - this.scaledWidth) / 2;
        this.topPos = (this.height - this.scaledHeight) / 2;

        addUpgradeButton();
    }

    private void addUpgradeButton() {
        int buttonScaledWidth = 90;
        int buttonScaledHeight = 18;

        // Centered horizontally and placed 35 pixels above the panel bottom; for the panel above
        // this gives (20 + 313, 20 + 619) = (333, 639).
        int buttonX = this.leftPos + (scaledWidth - buttonScaledWidth) / 2;
        int buttonY = this.topPos + scaledHeight - 35;

        final int currentLevel = this.menu.getHospitalLevel();
        // The label is chosen once here, so it stays as built until init runs again.
        final boolean isMaxLevel = currentLevel >= 5;
        final boolean canUpgrade = this.menu.canUpgrade();

        String message;
        if (isMaxLevel) {
            message = "已达最高等级";
        } else if (canUpgrade) {
            message = "升级医院";
        } else {
            message = "资金不足";
        }

        Button upgradeButton = UpgradeButton.builder(
                        Component.literal(message),
                        button -> {
                            // Checked again at click time because funds may have changed since the
                            // button was built.
                            if (this.menu.canUpgrade()) {
                                this.menu.tryUpgrade();
                            }
                        },
                        UPGRADE_BUTTON_TEXTURE,
                        BUTTON_WIDTH,
                        BUTTON_HEIGHT)
                .bounds(buttonX, buttonY, buttonScaledWidth, buttonScaledHeight)
                .build();

        upgradeButton.active = !isMaxLevel && canUpgrade;

        // init can run repeatedly through updateData, so any earlier upgrade button is dropped
        // from the render list before the new one is added; otherwise the copies would stack.
        this.renderables.removeIf(widget -> widget instanceof UpgradeButton);

        this.addRenderableWidget(upgradeButton);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The drawn size and the texture size are both the scaled size, so the whole image is
        // squeezed into the panel rather than cropped.
        guiGraphics.blit(TEXTURE,
                this.leftPos, this.topPos,
                0.0F, 0.0F,
                this.scaledWidth, this.scaledHeight,
                this.scaledWidth, this.scaledHeight);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        final int TEXT_COLOR = 0xFFFFFF;
        final int LABEL_COLOR = 0x371CDC;
        final int BOLD_TEXT_COLOR = 0xFFFF00;

        // Coordinates here are relative to the panel origin, and the x values are offsets from the
        // scaled panel's center.
        Component boldTitle = Component.literal(this.title.getString())
                .setStyle(Style.EMPTY.withBold(true).withColor(TextColor.fromRgb(BOLD_TEXT_COLOR)));
        guiGraphics.drawString(this.font, boldTitle, scaledWidth/2 - 18, 20, BOLD_TEXT_COLOR, false);

        guiGraphics.drawString(this.font, Component.literal("等级: " + this.menu.getHospitalLevel()), scaledWidth/2 - 50, 32, LABEL_COLOR, false);

        // 显示当前延长的分钟数
        int extension = this.menu.getLifeExtensionMinutes();
        guiGraphics.drawString(this.font, Component.literal("寿命延长: " + extension + "分钟"), scaledWidth/2 - 17, 32, LABEL_COLOR, false);

        int funds = this.menu.getTeamFunds();
        // Funds are an int, so the two-decimal format always ends in .00.
        guiGraphics.drawString(this.font, Component.literal("团队资金: " + String.format("%.2f", (float)(funds))), scaledWidth/2 - 42, 150, TEXT_COLOR, false);

        // A cost of zero or less, including the forced 0 at level 5 and above, shows the max-level
        // text instead of a price.
        int upgradeCost = this.menu.getHospitalLevel() < 5  ? this.menu.getUpgradeCost() : 0;

        if (upgradeCost > 0) {
            guiGraphics.drawString(this.font, Component.literal("升级费用: " + upgradeCost), scaledWidth/2 - 35, 177, TEXT_COLOR, false);
        } else {
            guiGraphics.drawString(this.font, Component.literal("已达到最高等级!"), scaledWidth/2 - 35, 177, 0xFF5555, false);
        }
    }

    /**
     * Call this after level or funds change so the button label and enabled state match the menu.
     */
    public void updateData() {
        // 重新初始化以更新按钮状态
        this.init();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
