/*
 * Shows one eco zone's per-environment-type effective block counts and value bars, but only after
 * confirming the local player is in a team. Opening registers the screen with TeamClientManager
 * and asks the server for the player's team, then polls the client team cache on the task queue.
 * checkTeamStatus, reached from onTeamDataUpdated or when polling gives up, either requests a
 * recalculation plus the zone's data or ends loading with a no-team message. updateEnvironmentData
 * stores incoming values and sets the dataLoaded and isLoading flags that render reads to pick a
 * message or the table. Timeout loops end loading if data never arrives, and closing unregisters
 * the screen.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.EcologicalGarden;
import com.evdetia.EcologicalGarden.client.TeamClientManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.RecalculateEcoZoneEnvironmentPacket;
import com.evdetia.EcologicalGarden.net.RequestEcoZoneEnvironmentPacket;
import com.evdetia.EcologicalGarden.net.RequestPlayerTeamPacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * 生态区环境指标显示界面
 * 显示生态区内各种环境类型的有效方块数量和环境指标值
 * 包含动画效果以提升可视体验
 */
public class EcoZoneEnvironmentScreen extends Screen {
    private static final ResourceLocation BACKGROUND_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/container/background.png");
    
    private final UUID ecoZoneId;
    private final String ecoZoneName;
    /**
     * Filled only by updateEnvironmentData; any type missing from the maps reads as 0 when drawn.
     */
    private final Map<EnvironmentType, Double> effectiveCounts = new HashMap<>();
    private final Map<EnvironmentType, Float> environmentValues = new HashMap<>();
    /**
     * render checks these flags in a fixed order: isLoading, then teamDataChecked, then hasTeam,
     * then dataLoaded.
     */
    private boolean dataLoaded = false;
    private boolean isLoading = true;
    // 团队状态检查
    private boolean hasTeam = false;
    private boolean teamDataChecked = false;
    /**
     * Duplicate-request guard for requestTeamData; it is cleared when polling succeeds or gives
     * up, and by refreshData.
     */
    private boolean teamDataRequested = false;
    
    // 动画值
    private final Map<EnvironmentType, Float> animatedValues = new HashMap<>();
    private int animationTick = 0;
    
    public EcoZoneEnvironmentScreen(UUID ecoZoneId, String ecoZoneName) {
        super(Component.literal("生态区环境指标"));
        this.ecoZoneId = ecoZoneId;
        this.ecoZoneName = ecoZoneName;
    }
    
    @Override
    protected void init() {
        super.init();
        
        // 重置状态
        this.dataLoaded = false;
        // teamDataRequested is not reset here, so a re-init while a poll is still pending only
        // logs and does not send a second request.
        this.isLoading = true;
        this.hasTeam = false;
        this.teamDataChecked = false;
        
        // 注册自己到TeamClientManager
        TeamClientManager.getInstance().registerEnvironmentScreen(this);
        
        // 确保先验证团队数据
        requestTeamData();
        
        // 添加刷新按钮
        addRefreshButton();
        
        // 添加关闭按钮
        this.addRenderableWidget(Button.builder(
                Component.literal("关闭"), 
                (button) -> this.onClose()
        ).pos(this.width / 2 + 10, this.height - 40).size(100, 20).build());
    }
    
    /**
     * 请求团队数据
     */
    private void requestTeamData() {
        if (Minecraft.getInstance().player == null) {
            return;
        }
        
        // 避免重复发送请求
        if (teamDataRequested) {
            EcologicalGarden.LOGGER.info("团队数据请求已发送，等待响应中...");
            return;
        }
        
        // 标记团队数据请求已发送
        teamDataRequested = true;
        
        // 发送团队数据请求包
        NetworkHandler.sendToServer(new RequestPlayerTeamPacket());
        
        EcologicalGarden.LOGGER.info("请求玩家团队数据");
        
        // 创建一个异步任务来检查团队数据是否加载完成
        minecraft.tell(() -> {
            // 检查玩家是否在团队中，最多尝试20次
            final int maxAttempts = 20;
            // One-element array, because the anonymous Runnable cannot reassign a captured local
            // but can update an array slot.
            final int[] attemptCount = {0};
            
            // 创建一个固定的Runnable引用以便递归调用
            final Runnable checkTeamData = new Runnable() {
                @Override
                public void run() {
                    // Polling stops after 20 failed attempts, roughly a second at 50 ms each, or
                    // once another screen is shown; checkTeamStatus then settles hasTeam and
                    // decides whether to request environment data.
                    if (attemptCount[0] >= maxAttempts || Minecraft.getInstance().screen != EcoZoneEnvironmentScreen.this) {
                        // 超时或界面已关闭，重置标记
                        teamDataRequested = false;
                        // 尝试最后检查一次
                        checkTeamStatus();
                        return;
                    }
                    
                    // 检查玩家是否在团队中
                    boolean teamFound = tryCheckTeamStatus();
                    // Each retry is queued on the client task queue about one client tick (50 ms)
                    // later, so the wait spans real ticks rather than a single queue drain.
                    if (!teamFound) {
                        attemptCount[0]++;
                        // 重新排入Minecraft的任务队列再试
                        CompletableFuture.runAsync(this, CompletableFuture.delayedExecutor(50L, TimeUnit.MILLISECONDS, Minecraft.getInstance()::tell));
                    } else {
                        // 成功获取团队数据，重置标记
                        teamDataRequested = false;
                    }
                }
            };
            
            // 启动第一次检查
            Minecraft.getInstance().tell(checkTeamData);
        });
    }
    
    /**
     * 尝试检查团队状态，返回是否成功获取到团队数据
     */
    private boolean tryCheckTeamStatus() {
        TeamClientManager teamManager = TeamClientManager.getInstance();
        if (Minecraft.getInstance().player != null) {
            UUID playerUUID = Minecraft.getInstance().player.getUUID();
            Team playerTeam = teamManager.getPlayerTeam(playerUUID);
            
            if (playerTeam != null) {
                // 成功找到玩家团队
                this.hasTeam = true;
                this.teamDataChecked = true;
                return true;
            }
        }
        return false;
    }
    
    /**
     * 检查玩家是否在团队中
     */
    private void checkTeamStatus() {
        TeamClientManager teamManager = TeamClientManager.getInstance();
        // With no player, no flags change and the screen stays in its current loading state.
        if (Minecraft.getInstance().player != null) {
            UUID playerUUID = Minecraft.getInstance().player.getUUID();
            Team playerTeam = teamManager.getPlayerTeam(playerUUID);
            
            this.hasTeam = playerTeam != null;
            this.teamDataChecked = true;
            
            if (hasTeam) {
                // 如果在团队中，请求环境指标数据
                requestEnvironmentData();
            } else {
                // 如果不在团队中，显示提示信息
                this.isLoading = false;
            }
        }
    }
    
    /**
     * 请求环境指标数据
     */
    private void requestEnvironmentData() {
        // Sent in this order, so the recalculation request goes out before the data request for
        // the same zone and position.
        if (Minecraft.getInstance().player != null) {
            // 第一步：重新计算生态区环境指标
            NetworkHandler.sendToServer(new RecalculateEcoZoneEnvironmentPacket(
                    Minecraft.getInstance().player.blockPosition(), 
                    ecoZoneId
            ));
            
            // 第二步：请求环境指标数据
            NetworkHandler.sendToServer(new RequestEcoZoneEnvironmentPacket(
                    Minecraft.getInstance().player.blockPosition(), 
                    ecoZoneId
            ));
        }
        
        // 创建一个异步任务来检查数据是否加载完成
        minecraft.tell(() -> {
            // 设置超时检测，超过次数仍未收到数据则显示加载失败
            final int timeoutTicks = 40;
            final int[] tickCounter = {0};
            
            // 创建一个固定的Runnable引用以便递归调用
            final Runnable checkTimeout = new Runnable() {
                @Override
                public void run() {
                    // Loading is forced to end only while this screen is displayed; otherwise
                    // polling continues until data arrives or isLoading is cleared.
                    if (tickCounter[0] >= timeoutTicks && isLoading && !dataLoaded && Minecraft.getInstance().screen == EcoZoneEnvironmentScreen.this) {
                        isLoading = false;
                        dataLoaded = false;
                        EcologicalGarden.LOGGER.warn("加载生态区环境数据超时，生态区ID: {}", ecoZoneId);
                    } else if (isLoading && !dataLoaded) {
                        tickCounter[0]++;
                        // 继续循环检测
                        Minecraft.getInstance().tell(this);
                    }
                }
            };
            
            // 启动第一次检查
            Minecraft.getInstance().tell(checkTimeout);
        });
    }
    
    /**
     * 更新环境指标数据
     * @param newEffectiveCounts 新的有效方块数量
     * @param newEnvironmentValues 新的环境指标值
     */
    public void updateEnvironmentData(Map<EnvironmentType, Double> newEffectiveCounts, Map<EnvironmentType, Float> newEnvironmentValues) {
        // Clearing before putAll drops types absent from the new data, so they fall back to 0
        // instead of keeping stale values. animatedValues is left alone, so bars ease from their
        // old values toward the new ones.
        this.effectiveCounts.clear();
        this.effectiveCounts.putAll(newEffectiveCounts);
        this.environmentValues.clear();
        this.environmentValues.putAll(newEnvironmentValues);
        this.dataLoaded = true;
        this.isLoading = false;
        
        EcologicalGarden.LOGGER.info("成功更新生态区环境数据，生态区ID: {}, 数据大小: {}", 
                ecoZoneId, newEnvironmentValues.size());
    }
    
    /**
     * 刷新环境指标数据
     */
    private void refreshEnvironmentData() {
        // Refresh sends only the recalculation packet, with no explicit data request, then waits
        // up to 60 queue passes for updateEnvironmentData to be called.
        if (Minecraft.getInstance().player == null) {
            return;
        }
        
        this.dataLoaded = false;
        this.isLoading = true;
        
        // 发送重新计算环境数据的数据包
        NetworkHandler.sendToServer(new RecalculateEcoZoneEnvironmentPacket(
                Minecraft.getInstance().player.blockPosition(), 
                ecoZoneId
        ));
        
        // 创建一个异步任务来检查数据是否加载完成
        minecraft.tell(() -> {
            // 设置超时检测，超过次数仍未收到数据则显示加载失败
            final int timeoutTicks = 60;
            final int[] tickCounter = {0};
            
            // 创建一个固定的Runnable引用以便递归调用
            final Runnable checkTimeout = new Runnable() {
                @Override
                public void run() {
                    if (tickCounter[0] >= timeoutTicks && isLoading && !dataLoaded && Minecraft.getInstance().screen == EcoZoneEnvironmentScreen.this) {
                        isLoading = false;
                        dataLoaded = false;
                        EcologicalGarden.LOGGER.warn("重新计算环境指标超时，生态区ID: {}", ecoZoneId);
                    } else if (isLoading && !dataLoaded) {
                        tickCounter[0]++;
                        // 继续循环检测
                        Minecraft.getInstance().tell(this);
                    }
                }
            };
            
            // 启动第一次检查
            Minecraft.getInstance().tell(checkTimeout);
        });
    }
    
    /**
     * 刷新数据
     */
    public void refreshData() {
        this.dataLoaded = false;
        this.isLoading = true;
        this.hasTeam = false;
        this.teamDataChecked = false;
        // Clearing the guard lets the following requestTeamData send a fresh request instead of
        // returning early.
        this.teamDataRequested = false;
        // 重新请求团队数据
        requestTeamData();
    }
    
    /**
     * 添加刷新按钮
     */
    private void addRefreshButton() {
        // 捕获this引用以供lambda使用
        final EcoZoneEnvironmentScreen thisScreen = this;
        final int buttonWidth = 100;
        final int buttonHeight = 20;
        // Sits left of centre; the close button starts at width / 2 + 10, leaving a 20-pixel gap
        // between the two 100-wide buttons.
        final int buttonX = this.width / 2 - 110;
        final int buttonY = this.height - 40;
        
        // 创建按钮并保存引用
        final Button refreshButton = Button.builder(
                Component.literal("刷新"), 
                (button) -> {
                    // 刷新环境指标数据
                    refreshEnvironmentData();
                    // 移除并重新添加按钮
                    thisScreen.removeWidget(button);
                    thisScreen.addRefreshButton();
                }
        ).pos(buttonX, buttonY).size(buttonWidth, buttonHeight).build();
        
        // 移除旧的刷新按钮（如果存在）
        this.renderables.removeIf(widget -> {
            if (widget instanceof Button button) {
                return button.getMessage() != null && "刷新".equals(button.getMessage().getString());
            }
            return false;
        });
        
        // 添加新的刷新按钮
        this.addRenderableWidget(refreshButton);
    }
    
    /**
     * 当团队数据更新时调用
     */
    public void onTeamDataUpdated() {
        // Team updates are ignored unless this screen is currently shown.
        if (Minecraft.getInstance().screen == this) {
            checkTeamStatus();
        }
    }
    
    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        
        // 绑定背景纹理
        RenderSystem.setShaderTexture(0, BACKGROUND_TEXTURE);
        
        // 绘制标题
        guiGraphics.drawString(font, this.title, this.width / 2 - font.width(this.title) / 2, 20, 0xFFFFFF, false);
        
        // 绘制生态区名称
        guiGraphics.drawString(font, Component.literal("生态区: " + ecoZoneName), this.width / 2 - 100, 40, 0xFFFFFF, false);
        
        // For example, with isLoading true and teamDataChecked false this shows the
        // team-verification text; once teamDataChecked is true it shows the environment-loading
        // text.
        if (isLoading) {
            // 绘制加载提示
            String loadingText = teamDataChecked ? "正在加载环境数据..." : "正在验证团队信息...";
            guiGraphics.drawString(font, Component.literal(loadingText), 
                    this.width / 2 - 80, this.height / 2 - 10, 0xFFFFFF, false);
        } else if (!teamDataChecked) {
            // 绘制团队验证中提示
            guiGraphics.drawString(font, Component.literal("正在验证团队信息..."), 
                    this.width / 2 - 80, this.height / 2 - 10, 0xFFFFFF, false);
        } else if (!hasTeam) {
            // 绘制未在团队中提示
            MutableComponent noTeamText = Component.literal("您不在任何团队中！");
            noTeamText = noTeamText.withStyle(ChatFormatting.RED);
            guiGraphics.drawString(font, noTeamText, 
                    this.width / 2 - font.width(noTeamText) / 2, this.height / 2 - 10, 0xFFFFFF, false);
            
            guiGraphics.drawString(font, Component.literal("请先加入或创建一个团队。"), 
                    this.width / 2 - font.width("请先加入或创建一个团队。") / 2, this.height / 2 + 10, 0xFFFFFF, false);
        } else if (!dataLoaded) {
            // 绘制错误提示
            guiGraphics.drawString(font, Component.literal("加载环境数据失败"), 
                    this.width / 2 - 80, this.height / 2 - 10, 0xFFFFFF, false);
        } else {
            // 更新动画
            animationTick++;
            // Easing advances once per render call, so the animation pace follows the frame rate.
            updateAnimatedValues();
            
            // 绘制环境指标表格
            drawEnvironmentTable(guiGraphics);
        }
    }
    
    /**
     * 更新动画值
     */
    private void updateAnimatedValues() {
        // Each frame covers 5% of the remaining gap: with target 80 from 0, the values go 4.0,
        // 7.8, 11.41 and so on, approaching 80.
        float animationSpeed = 0.05f;
        
        for (EnvironmentType type : EnvironmentType.values()) {
            Float targetValue = environmentValues.getOrDefault(type, 0f);
            Float currentValue = animatedValues.getOrDefault(type, 0f);
            
            // 平滑过渡
            float newValue = currentValue + (targetValue - currentValue) * animationSpeed;
            
            // 足够接近目标时直接对齐
            if (Math.abs(targetValue - newValue) < 0.1f) {
                newValue = targetValue;
            }
            
            animatedValues.put(type, newValue);
        }
    }
    
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
    }
    
    private void drawEnvironmentTable(GuiGraphics guiGraphics) {
        int startY = 60;
        int rowHeight = 20;
        int columnWidth = 120;
        
        // 绘制表头
        guiGraphics.drawString(font, Component.literal("环境类型"), this.width / 2 - 180, startY, 0xFFFFFF, false);
        guiGraphics.drawString(font, Component.literal("有效方块数量"), this.width / 2 - 60, startY, 0xFFFFFF, false);
        guiGraphics.drawString(font, Component.literal("环境指标值"), this.width / 2 + 60, startY, 0xFFFFFF, false);
        
        // 绘制数据行
        int rowY = startY + rowHeight;
        for (EnvironmentType type : EnvironmentType.values()) {
            Double count = effectiveCounts.getOrDefault(type, 0.0);
            // Never null here, because updateAnimatedValues has just put every type; the float
            // parameter of drawValueBar unboxes it.
            Float value = animatedValues.get(type);
            
            guiGraphics.drawString(font, Component.literal(type.getDisplayName()), this.width / 2 - 180, rowY, 0xFFFFFF, false);
            guiGraphics.drawString(font, Component.literal(String.format("%.1f", count)), this.width / 2 - 60, rowY, 0xFFFFFF, false);
            
            // 绘制环境指标值条（带动画）
            drawValueBar(guiGraphics, value, this.width / 2 + 60, rowY + 4);
            
            rowY += rowHeight;
        }
    }
    
    /**
     * 绘制环境指标值条（带动画）
     */
    private void drawValueBar(GuiGraphics guiGraphics, float value, int x, int y) {
        int barWidth = 80;
        int barHeight = 10;
        
        // 绘制进度条
        int filledWidth = (int)((value / 100.0f) * barWidth);
        filledWidth = Math.min(filledWidth, barWidth);
        
        // 使用渐变效果
        int startColor = getBarColor(value);
        int endColor = getBarEndColor(value);
        
        // 绘制背景
        guiGraphics.fill(x, y, x + barWidth, y + barHeight, 0xFF2D2D2D);
        
        // 绘制渐变填充
        for (int i = 0; i < filledWidth; i++) {
            // The loop body only runs when filledWidth > 0, so this division never divides by
            // zero; ratio goes from 0 toward 1 across the filled part.
            float ratio = (float)i / (float)filledWidth;
            int color = lerpColor(startColor, endColor, ratio);
            guiGraphics.fill(x + i, y, x + i + 1, y + barHeight, color);
        }
        
        // 添加高光效果
        guiGraphics.fill(x, y, x + filledWidth, y + 1, 0x80FFFFFF);
        guiGraphics.fill(x, y + barHeight - 1, x + filledWidth, y + barHeight, 0x40000000);
        
        // 绘制边框
        guiGraphics.renderOutline(x - 1, y - 1, barWidth + 2, barHeight + 2, 0xFF555555);
        
        // 绘制数值
        String valueText = String.format("%.1f", value);
        int textWidth = font.width(valueText);
        // Text goes inside the bar only if the fill is more than 4 pixels wider than the text;
        // otherwise it goes to the right of the bar in getTextColor's colour.
        if (filledWidth > textWidth + 4) {
            // 如果进度条足够长，在进度条内绘制文本
            guiGraphics.drawString(font, valueText, x + 2, y + 1, 0xFFFFFFFF, false);
        } else {
            // 否则在右侧绘制文本
            guiGraphics.drawString(font, valueText, x + barWidth + 5, y - 1, getTextColor(value), false);
        }
    }
    
    /**
     * 获取进度条渐变结束颜色
     */
    private int getBarEndColor(float value) {
        // Uses the same 80/60/40/20 band edges as getBarColor, so a bar's gradient runs from a
        // band's start colour to its end colour; for example, 65 uses the 60 band for both.
        if (value >= 80) {
            return 0xFF00CC00; // 深绿色
        } else if (value >= 60) {
            return 0xFF228B22; // 中等绿色
        } else if (value >= 40) {
            return 0xFFFFCC00; // 深黄色
        } else if (value >= 20) {
            return 0xFFCC7A00; // 深橙色
        } else {
            return 0xFFCC0000; // 深红色
        }
    }
    
    /**
     * 颜色插值
     */
    private int lerpColor(int color1, int color2, float ratio) {
        // Unpacks each ARGB channel by shifting it down and masking to 8 bits.
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;
        int a1 = (color1 >> 24) & 0xFF;
        
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;
        int a2 = (color2 >> 24) & 0xFF;
        
        // Each channel is interpolated linearly and truncated; for example, a red channel going
        // from 255 to 204 at ratio 0.5 gives 255 + (−51 × 0.5) = 229.5, which becomes 229.
        int r = (int)(r1 + (r2 - r1) * ratio);
        int g = (int)(g1 + (g2 - g1) * ratio);
        int b = (int)(b1 + (b2 - b1) * ratio);
        int a = (int)(a1 + (a2 - a1) * ratio);
        
        // Repacks the channels in the same alpha-red-green-blue order they were read in.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
    
    private int getBarColor(float value) {
        // 根据数值大小返回不同的颜色
        if (value >= 80) {
            return 0xFF00FF00; // 绿色
        } else if (value >= 60) {
            return 0xFF32CD32; // 浅绿色
        } else if (value >= 40) {
            return 0xFFFFFF00; // 黄色
        } else if (value >= 20) {
            return 0xFFFFA500; // 橙色
        } else {
            return 0xFFFF0000; // 红色
        }
    }
    
    /**
     * Band edges match getBarColor, so text drawn beside a bar is coloured by the same value
     * thresholds.
     */
    private int getTextColor(float value) {
        // 与进度条颜色对应，但文本颜色略有不同以确保可读性
        if (value >= 80) {
            return 0xFFFFFF; // 白色
        } else if (value >= 60) {
            return 0xFFFFFF; // 白色
        } else if (value >= 40) {
            return 0x000000; // 黑色
        } else if (value >= 20) {
            return 0xFFFFFF; // 白色
        } else {
            return 0xFFFFFF; // 白色
        }
    }
    
    private ChatFormatting getValueColor(float value) {
        // 根据数值大小返回不同的颜色
        if (value >= 80) {
            return ChatFormatting.GREEN;
        } else if (value >= 60) {
            return ChatFormatting.DARK_GREEN;
        } else if (value >= 40) {
            return ChatFormatting.YELLOW;
        } else if (value >= 20) {
            return ChatFormatting.GOLD;
        } else {
            return ChatFormatting.RED;
        }
    }
    
    @Override
    public void onClose() {
        // 从TeamClientManager中取消注册
        TeamClientManager.getInstance().unregisterEnvironmentScreen(this);
        super.onClose();
    }
    
    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player world running while the screen is open.
        return false;
    }
}
