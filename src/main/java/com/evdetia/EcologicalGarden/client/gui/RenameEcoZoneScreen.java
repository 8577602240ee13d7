/*
 * Lets the player rename the eco zone tied to one chunk, using a centred panel with a text field
 * prefilled with the current name, a confirm button and a cancel button. Confirming, by button or
 * Enter, trims the text; if anything is left, it sends the name with the chunk's x and z to the
 * server and closes. A blank name instead shows a warning on the action bar and keeps the panel
 * open. Escape and cancel close without sending, and the confirm button is rebuilt on each press,
 * found by its 确认 label.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.RenameEcoZonePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ChunkPos;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class RenameEcoZoneScreen extends Screen {
    private static final int BACKGROUND_WIDTH = 176;
    private static final int BACKGROUND_HEIGHT = 108;

    private EditBox nameField;
    private final ChunkPos currentChunk;
    private final String originalName;

    public RenameEcoZoneScreen(ChunkPos chunk, String originalName) {
        super(Component.literal("修改生态区名称"));
        this.currentChunk = chunk;
        this.originalName = originalName;
    }

    @Override
    protected void init() {
        super.init();
        // Top-left of a 176 by 108 panel centred on screen. The field spans x+10 to x+166, and the
        // two buttons fill that same span: 80 wide from x+10 and 76 wide from x+90.
        int centerX = (this.width - BACKGROUND_WIDTH) / 2;
        int centerY = (this.height - BACKGROUND_HEIGHT) / 2;

        this.nameField = new EditBox(this.font, centerX + 10, centerY + 30, 156, 20,
                Component.literal("生态区名称"));
        this.nameField.setMaxLength(32);
        this.nameField.setValue(originalName);
        this.nameField.setResponder(this::onNameChanged);
        this.addRenderableWidget(nameField);
        // Focusing the field lets typing start without clicking it first.
        setInitialFocus(nameField);

        addEcoZoneConfirmButton(centerX + 10, centerY + 60);

        this.addRenderableWidget(Button.builder(Component.literal("取消"), b -> this.onClose())
                .pos(centerX + 90, centerY + 60).size(76, 20).build());
    }

    private void onNameChanged(String text) {
    }

    private void confirmRename() {
        // After trimming, an all-space name counts as empty, and " Oak " is sent as "Oak".
        String newName = nameField.getValue().trim();
        if (!newName.isEmpty()) {
            NetworkHandler.sendToServer(new RenameEcoZonePacket(newName, currentChunk.x, currentChunk.z));
            this.onClose();
        } else {
            Minecraft.getInstance().player.displayClientMessage(
                    Component.literal("生态区名称不能为空！"), true);
            // 移除现有的确认按钮并添加新的
            renderables.removeIf(widget ->
                    widget instanceof Button &&
                            widget != null &&
                            ((Button)widget).getMessage() != null &&
                            "确认".equals(((Button)widget).getMessage().getString()));
            addEcoZoneConfirmButton((this.width - BACKGROUND_WIDTH) / 2 + 10,
                    (this.height - BACKGROUND_HEIGHT) / 2 + 60);
        }
    }

    private void addEcoZoneConfirmButton(int buttonX, int buttonY) {
        RenameEcoZoneScreen thisScreen = this;

        int buttonWidth = 80;
        int buttonHeight = 20;

        // A press runs the rename, then swaps this button for a new one at the same spot.
        Button confirmButton = Button.builder(Component.literal("确认"), btn -> {
                    thisScreen.confirmRename();
                    thisScreen.removeWidget(btn);
                    thisScreen.addEcoZoneConfirmButton(buttonX, buttonY);
                })
                .pos(buttonX, buttonY)
                .size(buttonWidth, buttonHeight)
                .build();

        // Matching is by the literal label text, so any button labelled 确认 is dropped. This label
        // and both filters must use the same string for only one confirm button to remain.
        renderables.removeIf(widget ->
                widget instanceof Button &&
                        widget != null &&
                        ((Button)widget).getMessage() != null &&
                        "确认".equals(((Button)widget).getMessage().getString()));

        addRenderableWidget(confirmButton);
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);

        int centerX = (this.width - BACKGROUND_WIDTH) / 2;
        int centerY = (this.height - BACKGROUND_HEIGHT) / 2;

        // 绘制标题
        guiGraphics.drawCenteredString(font, Component.literal("修改生态区名称"),
                centerX + BACKGROUND_WIDTH / 2, centerY + 10, 0xFFFFFF);

        // 绘制标签
        guiGraphics.drawString(font, Component.literal("名称:"), centerX + 10, centerY + 20, 0xFFFFFF);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.onClose();
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            confirmRename();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        // Returns to the game by setting no screen, without reopening any earlier screen.
        Minecraft.getInstance().setScreen(null);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
