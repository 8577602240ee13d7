/*
 * Collects a team name in a centred 250×150 panel and keeps the create button enabled only while
 * the trimmed name is non-empty. On confirm it sends a CreateTeamPacket with the name and a colour
 * picked at random from a fixed palette, closes itself, and posts a chat notice. The game keeps
 * running while the screen is open.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.net.CreateTeamPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

/**
 * 创建队伍界面
 */
public class CreateTeamScreen extends Screen {
    // 界面尺寸
    private static final int GUI_WIDTH = 250;
    private static final int GUI_HEIGHT = 150;
    
    // 界面组件
    private EditBox teamNameBox;
    private Button createButton;
    private Button cancelButton;
    
    // 预设颜色选项
    private List<Integer> colorOptions = new ArrayList<>();
    
    public CreateTeamScreen() {
        super(Component.literal("创建队伍"));
        
        // 添加一些预设颜色选项
        colorOptions.add(0xFF0000); // 红
        colorOptions.add(0x00FF00); // 绿
        colorOptions.add(0x0000FF); // 蓝
        colorOptions.add(0xFFFF00); // 黄
        colorOptions.add(0xFF00FF); // 紫
        colorOptions.add(0x00FFFF); // 青
        colorOptions.add(0xFFFFFF); // 白
        colorOptions.add(0xFFA500); // 橙
        colorOptions.add(0x800080); // 深紫
        colorOptions.add(0x008000); // 深绿
    }
    
    @Override
    public void init() {
        super.init();
        // init can run more than once on the same screen, for example on resize, so old widgets
        // are dropped before the fields are reassigned to new ones.
        clearWidgets();
        
        // Centres the panel: with a 400-wide window, left = (400 − 250) / 2 = 75.
        int left = (width - GUI_WIDTH) / 2;
        int top = (height - GUI_HEIGHT) / 2;
        
        // 队伍名称输入框
        teamNameBox = new EditBox(this.font, left + 10, top + 30, GUI_WIDTH - 20, 20, Component.literal("队伍名称"));
        teamNameBox.setMaxLength(32);
        // The responder fires on every edit, so the button state follows the text as it is typed
        // or deleted.
        teamNameBox.setResponder(text -> updateCreateButtonState());
        this.addRenderableWidget(teamNameBox);
        
        // 创建按钮
        createButton = Button.builder(Component.literal("创建"), button -> createTeam())
                .pos(left + 10, top + GUI_HEIGHT - 30)
                .size(80, 20)
                .build();
        // Starts inactive because the box is empty; only the responder turns it back on.
        createButton.active = false;
        this.addRenderableWidget(createButton);
        
        // 取消按钮
        cancelButton = Button.builder(Component.literal("取消"), button -> onClose())
                .pos(left + GUI_WIDTH - 90, top + GUI_HEIGHT - 30)
                .size(80, 20)
                .build();
        this.addRenderableWidget(cancelButton);
        
        setInitialFocus(teamNameBox);
    }
    
    /**
     * 更新创建按钮状态
     */
    private void updateCreateButtonState() {
        // Guards the responder running before init has assigned createButton.
        if (createButton != null) {
            String teamName = teamNameBox.getValue().trim();
            // Trimming keeps a whitespace-only name such as "   " from enabling the button.
            createButton.active = !teamName.isEmpty() && teamName.length() <= 32;
        }
    }
    
    /**
     * 创建队伍
     */
    private void createTeam() {
        String teamName = teamNameBox.getValue().trim();
        // Re-checks the trimmed name so a blank name is never sent, whatever the button state.
        if (teamName.isEmpty()) {
            return;
        }
        
        // 随机选择一个颜色
        int randomColor = colorOptions.get((int) (Math.random() * colorOptions.size()));
        
        // 发送创建队伍数据包
        NetworkHandler.sendToServer(new CreateTeamPacket(teamName, randomColor));
        
        // 关闭界面
        onClose();
        
        // 显示提示信息
        if (minecraft.player != null) {
            minecraft.player.displayClientMessage(Component.literal("正在创建队伍..."), false);
        }
    }
    
    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        
        int left = (width - GUI_WIDTH) / 2;
        int top = (height - GUI_HEIGHT) / 2;
        
        // 绘制标题
        guiGraphics.drawString(this.font, "创建队伍", left + GUI_WIDTH / 2 - this.font.width("创建队伍") / 2, top + 10, 0xFFFFFF, false);
        
        // 绘制队伍名称标签
        guiGraphics.drawString(this.font, "队伍名称:", left + 10, top + 20, 0xFFFFFF);
    }
    
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
    }
    
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return super.mouseClicked(mouseX, mouseY, button);
    }
    
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // ESC键关闭
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
    
    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player world running behind the screen.
        return false;
    }
}
