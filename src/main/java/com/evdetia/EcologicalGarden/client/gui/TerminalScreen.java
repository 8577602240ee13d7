/*
 * Shows a paged grid of camera buttons for a terminal container, up to eight per page in two rows
 * of four, taken from the TerminalMenu's camera list. Clicking a camera sends a CameraViewPacket
 * with that camera's position and direction, then closes the screen. Camera and page buttons are
 * tracked in dynamicButtons so they can be removed together. init and, every 100 ms, render reload
 * the list from the menu, remove those buttons and rebuild them for currentPage, which is kept
 * across refreshes. renderLabels shows a hint when the list is empty and a page counter otherwise.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.client.gui.button.pageNextButton;
import com.evdetia.EcologicalGarden.client.gui.button.pagePreButton;
import com.evdetia.EcologicalGarden.client.gui.button.terminalCameraButton;
import com.evdetia.EcologicalGarden.common.blocks.TerminalBlockEntity;
import com.evdetia.EcologicalGarden.common.blocks.TerminalMenu;
import com.evdetia.EcologicalGarden.net.CameraViewPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class TerminalScreen extends AbstractContainerScreen<TerminalMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/terminal.png");

    // GUI尺寸常量
    private static final int CAMERA_BUTTON_HEIGHT = 20;
    private static final int BUTTON_SPACING = 5;
    /**
     * Eight per page gives two rows of four; updateCameraButtons, addPageButtons and renderLabels
     * all page by this value.
     */
    private static final int MAX_CAMERAS_PER_PAGE = 8;

    /**
     * Replaced by refreshCamerasList; it is read before buttons are built, so it must be loaded
     * before updateCameraButtons runs.
     */
    private List<TerminalBlockEntity.CameraInfo> cameras;
    private int currentPage = 0;
    /**
     * Every widget added by updateCameraButtons or addPageButtons is also stored here so
     * clearDynamicButtons can remove it.
     */
    private List<Button> dynamicButtons = new ArrayList<>();

    public TerminalScreen(TerminalMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);

        // 设置GUI尺寸
        this.imageWidth = 200;
        // Set before super.init runs, so leftPos and topPos centre a 200x149 panel, the same size
        // renderBg draws.
        this.imageHeight = 149;
    }

    @Override
    protected void init() {
        super.init();

        // 清除旧按钮
        clearDynamicButtons();
        prevButton = null;
        nextButton = null;

        // 重置当前页
        currentPage = 0;

        // 获取摄像头列表
        this.refreshCamerasList();

        // 创建当前页的摄像头按钮
        updateCameraButtons();

        // 添加翻页按钮
        addPageButtons();

        // 初始化刷新时间
        lastRefreshTime = System.currentTimeMillis();
    }

    // 更新摄像头按钮
    private void updateCameraButtons() {
        // 计算起始索引
        int startIndex = currentPage * MAX_CAMERAS_PER_PAGE;
        // Takes one page's slice of the list; with 11 cameras, page 1 runs from index 8 to 11,
        // giving three buttons.
        int endIndex = Math.min(startIndex + MAX_CAMERAS_PER_PAGE, cameras.size());

        // The grid starts 18 px in and 35 px down from the panel corner.
        int buttonX = leftPos + 18;
        int buttonY = topPos + 35;

        // 为当前页创建按钮
        for (int i = startIndex; i < endIndex; i++) {
            int pageInnerIndex = i - startIndex;
            TerminalBlockEntity.CameraInfo camera = cameras.get(i);

            // The lambda holds this CameraInfo object, so a click uses the camera as it was when
            // the button was built.
            Button cameraButton = terminalCameraButton
                    .builder(Component.literal(camera.getName()), button -> {
                        switchToCamera(camera);
                    })
                    .bounds(buttonX, buttonY, 34, 35)
                    .build(terminalCameraButton::new);

            // This method only adds buttons, so callers must clear the old ones first or they stay
            // on screen.
            this.addRenderableWidget(cameraButton);
            dynamicButtons.add(cameraButton);

            // 移动到下一个按钮位置（每行4个）
            if (pageInnerIndex % 4 == 3) {
                buttonX = leftPos + 18;
                buttonY += CAMERA_BUTTON_HEIGHT + BUTTON_SPACING + 20;
            } else {
                // Within a row each button is 34 px wide with a 10 px gap, a 44 px step.
                buttonX += 34 + 10;
            }
        }
    }

    // 翻页按钮
    private Button prevButton = null;
    private Button nextButton = null;

    /**
     * The previous button appears only after the first page. The next button appears only while
     * cameras remain past this page: 8 cameras on page 0 give 8 < 8, so none; 9 give one.
     */
    private void addPageButtons() {
        // 上一页按钮
        if (currentPage > 0) {
            prevButton = pagePreButton
                    .builder(Component.literal(""), button -> {
                        currentPage--;
                        updateCameraButtons();
                        addPageButtons();
                    })
                    .bounds(leftPos + 44, topPos + 128, 33, 15)
                    .build(pagePreButton::new);

            this.addRenderableWidget(prevButton);
            dynamicButtons.add(prevButton);
        }

        // 下一页按钮
        if ((currentPage + 1) * MAX_CAMERAS_PER_PAGE < cameras.size()) {
            nextButton = pageNextButton
                    .builder(Component.literal(""), button -> {
                        currentPage++;
                        updateCameraButtons();
                        addPageButtons();
                    })
                    .bounds(leftPos + 125, topPos + 128, 33, 15)
                    .build(pageNextButton::new);

            this.addRenderableWidget(nextButton);
            dynamicButtons.add(nextButton);
        }
    }

    /**
     * Removes every tracked camera and page button from the screen and empties the list, so the
     * next rebuild starts clean.
     */
    private void clearDynamicButtons() {
        for (Button button : dynamicButtons) {
            this.removeWidget(button);
        }
        dynamicButtons.clear();

        prevButton = null;
        nextButton = null;
    }

    /**
     * The view request carries only the camera's position and direction.
     */
    private void switchToCamera(TerminalBlockEntity.CameraInfo camera) {
        // 发送请求到服务器
        NetworkHandler.sendToServer(new CameraViewPacket(camera.getPosition(), camera.getDirection()));

        // 关闭屏幕
        this.onClose();
    }

    @Override
    public void onClose() {
        super.onClose();
    }

    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // Draws the 200x149 region from the texture's top-left corner at the panel origin.
        pGuiGraphics.blit(TEXTURE, leftPos, topPos, 0, 0, 200, 149);
    }

    // 刷新计时器
    private long lastRefreshTime = 0;
    /**
     * Render rebuilds the list and buttons once more than 100 ms has passed since the last
     * rebuild, about ten times a second.
     */
    private static final long REFRESH_INTERVAL = 100; // 100毫秒刷新一次

    @Override
    public void render(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTicks) {
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTicks);
        // The rebuild comes after drawing, so new buttons first appear on the next frame.
        renderTooltip(pGuiGraphics, pMouseX, pMouseY);

        // 每隔一段时间刷新一次数据和按钮
        long currentTime = System.currentTimeMillis();
        // If the list shrinks below the current page, startIndex reaches or passes the list size
        // and no camera buttons are built, though the previous-page button still appears.
        if (currentTime - lastRefreshTime > REFRESH_INTERVAL) {
            refreshCamerasList();
            clearDynamicButtons();
            updateCameraButtons();
            addPageButtons();
            lastRefreshTime = currentTime;
        }
    }

    @Override
    protected void renderLabels(GuiGraphics pGuiGraphics, int mouseX, int mouseY) {
        // 渲染标题
        pGuiGraphics.drawString(this.font, this.title,
                this.imageWidth / 2 - this.font.width(this.title) / 2, 6, 0xAAFFFF, false);

        // 如果没有摄像头，显示提示信息
        if (cameras.isEmpty()) {
            String message = "没有可用的摄像头";
            pGuiGraphics.drawString(this.font, Component.literal(message),
                    this.imageWidth / 2 - this.font.width(message) / 2, 40, 0xFF5555, false);

            message = "请在生态区内放置摄像头";
            pGuiGraphics.drawString(this.font, Component.literal(message),
                    this.imageWidth / 2 - this.font.width(message) / 2, 60, 0xFF5555, false);
        } else {
            // 显示当前页信息
            int totalPages = (cameras.size() + MAX_CAMERAS_PER_PAGE - 1) / MAX_CAMERAS_PER_PAGE;
            String pageInfo = String.format("第 %d/%d 页", currentPage + 1, totalPages);
            // Drawn at y 131, between the previous button (x 44 to 77) and the next button (x 125
            // to 158) in the row at y 128.
            pGuiGraphics.drawString(this.font, Component.literal(pageInfo),
                    this.imageWidth / 2 - this.font.width(pageInfo) / 2, 131, 0xFFFFFF, false);
        }
    }

    private void refreshCamerasList() {
        // Takes whatever list the menu holds now; the same list is used for paging, buttons and
        // labels until the next refresh.
        this.cameras = this.menu.getCameras();
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while the terminal is open in single-player.
        return false;
    }
}
