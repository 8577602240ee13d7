/*
 * Lets a player name a camera block. The edit box starts with the block entity's current name, and
 * both the confirm button and the Enter key call confirmNameChange. That method sends the trimmed
 * name to the server in a CameraNamePacket and closes the screen. onClose also sends any non-empty
 * trimmed name, so closing with Escape saves it too, and a confirm sends the same name a second
 * time. The edit box is a plain widget, so render draws it manually and the input overrides route
 * clicks, keys and typed characters to it while it has focus.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.client.gui.button.cameraRenameButton;
import com.evdetia.EcologicalGarden.common.blocks.CameraBlockEntity;
import com.evdetia.EcologicalGarden.common.blocks.CameraMenu;
import com.evdetia.EcologicalGarden.net.CameraNamePacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.lwjgl.glfw.GLFW;

public class CameraScreen extends AbstractContainerScreen<CameraMenu> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/camera.png");
    private EditBox nameField;
    private CameraBlockEntity blockEntity;
    private Button confirmButton;

    public CameraScreen(CameraMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageWidth = 180;
        this.imageHeight = 180;
        // Captured once here; it may be null, and every use below checks for that.
        this.blockEntity = menu.getBlockEntity();
    }

    @Override
    protected void init() {
        super.init();

        nameField = new EditBox(this.font, this.leftPos + 55, this.topPos + 73, 90, 15,
                Component.literal("摄像头名称"));
        // Falls back to a default name when there is no block entity.
        nameField.setValue(blockEntity != null ? blockEntity.getCameraName() : "摄像头");
        nameField.setMaxLength(20);
        this.addWidget(nameField);

        addCameraConfirmButton(this.leftPos + 111, this.topPos + 102);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        if (nameField != null) {
            // addWidget does not put the field in the render list, so it is drawn here, after the
            // tooltip and on top of it.
            nameField.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        drawScaledString(guiGraphics, this.title, 52, 48, 0xEFFD, 1.0F);
        drawScaledString(guiGraphics, Component.literal("命名你的监控站"), 38, 103, 0xEFFD, 0.8F);
        drawScaledString(guiGraphics, Component.literal("点击确定后"), 38, 115, 0xEFFD, 0.8F);
        drawScaledString(guiGraphics, Component.literal("在监控终端方便查看该监控站"), 38, 127, 0xEFFD, 0.8F);
    }

    /**
     * Moves the origin to (x, y) before scaling, so only the glyph size shrinks while the position
     * stays unscaled; at 0.8 a 9-pixel line height becomes 7.2. popPose keeps the scale from
     * affecting later drawing.
     */
    private void drawScaledString(GuiGraphics guiGraphics, Component text, int x, int y, int color, float scale) {
        PoseStack pose = guiGraphics.pose();
        pose.pushPose();
        pose.translate(x, y, 0);
        pose.scale(scale, scale, 1.0f);
        guiGraphics.drawString(this.font, text, 0, 0, color, false);
        pose.popPose();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A click inside the field focuses it and returns early, so the superclass never handles
        // that click.
        if (nameField != null && nameField.mouseClicked(mouseX, mouseY, button)) {
            this.setFocused(nameField);
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // While the field has focus, every key except Enter and Escape goes to the field and skips
        // the superclass, so keys such as the inventory key edit text instead of closing the
        // screen.
        if (nameField != null && nameField.isFocused()) {
            // Enter and keypad Enter confirm the name.
            if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
                confirmNameChange();
                return true;
            }
            // Escape still closes the screen.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                return super.keyPressed(keyCode, scanCode, modifiers);
            }
            return nameField.keyPressed(keyCode, scanCode, modifiers);
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (nameField != null && nameField.isFocused()) {
            return nameField.charTyped(codePoint, modifiers);
        }
        return super.charTyped(codePoint, modifiers);
    }

    private void confirmNameChange() {
        if (blockEntity != null && nameField != null) {
            String newName = nameField.getValue().trim();
            // An empty or whitespace-only name shows an action-bar message, keeps the screen open
            // and rebuilds the confirm button.
            if (!newName.isEmpty()) {
                NetworkHandler.sendToServer(new CameraNamePacket(blockEntity.getBlockPos(), newName));
                this.onClose();
            } else {
                Minecraft.getInstance().player.displayClientMessage(
                        Component.literal("摄像头名称不能为空！"), true);
                removeWidget(confirmButton);
                addCameraConfirmButton(this.leftPos + 111, this.topPos + 102);
            }
        }
    }

    @Override
    public void onClose() {
        if (blockEntity != null && nameField != null) {
            String name = nameField.getValue().trim();
            if (!name.isEmpty()) {
                NetworkHandler.sendToServer(new CameraNamePacket(blockEntity.getBlockPos(), name));
            }
        }
        super.onClose();
    }

    private void addCameraConfirmButton(int buttonX, int buttonY) {
        CameraScreen thisScreen = this;
        int buttonWidth = 20;
        int buttonHeight = 20;

        // The handler confirms the name and then swaps in a new button at the same captured
        // position.
        this.confirmButton = cameraRenameButton.builder(
                        Component.literal("确认"),
                        button -> {
                            thisScreen.confirmNameChange();
                            thisScreen.removeWidget(button);
                            thisScreen.addCameraConfirmButton(buttonX, buttonY);
                        }
                )
                .bounds(buttonX, buttonY, buttonWidth, buttonHeight)
                .build(cameraRenameButton::new);

        // Matching on the label text drops every drawn button with that label, so repeated
        // rebuilds leave only the newest confirm button rendered.
        this.renderables.removeIf(widget ->
                widget instanceof Button &&
                        widget != null && ((Button)widget).getMessage() != null &&
                        "确认".equals(((Button)widget).getMessage().getString()));

        this.addRenderableWidget(this.confirmButton);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
