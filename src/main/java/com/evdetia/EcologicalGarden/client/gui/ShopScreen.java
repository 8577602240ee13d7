/*
 * Draws a client-side shop over a stretched background texture, with five image buttons that each
 * request one facility at a fixed price. init fits and centres the background in the window, asks
 * the server for fresh team data, and builds the item buttons and a close button. render draws the
 * team funds, item names, prices and a status message straight onto the screen, using the same
 * layout fields. A click checks the funds held in TeamClientManager's client cache and either
 * sends a PurchaseItemPacket or shows a red error. onTeamDataUpdated, called from elsewhere,
 * refreshes that cache and turns the pending-purchase message into a success message.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.client.TeamClientManager;
import com.evdetia.EcologicalGarden.client.gui.button.CreatureButton;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.PurchaseItemPacket;
import com.evdetia.EcologicalGarden.net.RequestPlayerTeamPacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public class ShopScreen extends Screen {
    private static final ResourceLocation SHOP_BACKGROUND =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/shop.png");
    private static final ResourceLocation ANIMAL_HOSPITAL_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/animal_hospital.png");
    private static final ResourceLocation AUTO_COLLECTOR_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/auto_collector.png");
    private static final ResourceLocation AUTO_FEEDER_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/auto_feeder.png");
    private static final ResourceLocation TERMINAL_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/terminal.png");
    private static final ResourceLocation CAMERA_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/camera.png");

    // 商品价格
    private static final int ANIMAL_HOSPITAL_PRICE = 800;
    private static final int AUTO_COLLECTOR_PRICE = 650;
    private static final int AUTO_FEEDER_PRICE = 800;
    private static final int TERMINAL_PRICE = 800;
    private static final int CAMERA_PRICE = 600;

    // 按钮实际尺寸
    private static final int ANIMAL_HOSPITAL_WIDTH = 258;
    private static final int ANIMAL_HOSPITAL_HEIGHT = 340;
    private static final int AUTO_COLLECTOR_WIDTH = 223;
    private static final int AUTO_COLLECTOR_HEIGHT = 320;
    private static final int AUTO_FEEDER_WIDTH = 256;
    private static final int AUTO_FEEDER_HEIGHT = 370;
    private static final int TERMINAL_WIDTH = 375;
    private static final int TERMINAL_HEIGHT = 407;
    private static final int CAMERA_WIDTH = 375;
    private static final int CAMERA_HEIGHT = 407;

    // 背景实际尺寸
    private static final int BACKGROUND_WIDTH = 831;
    /**
     * Together with BACKGROUND_WIDTH this sets the 831:457 aspect ratio that init keeps when it
     * scales the background.
     */
    private static final int BACKGROUND_HEIGHT = 457;

    /**
     * Size and top-left corner of the scaled background, set in init and read in render; every
     * item, label and the close button is placed relative to them.
     */
    private int scaledWidth;
    private int scaledHeight;
    private int x;
    private int y;

    /**
     * Holds the five purchase buttons in left-to-right order and is rebuilt on each init.
     */
    private List<Button> itemButtons;
    private Button closeButton;

    /**
     * Screen restored by the close button and by Escape; if it is null, setScreen closes the GUI.
     */
    private final Screen parentScreen;
    private Component message;
    /**
     * Render calls left for which message is drawn; setMessage sets it to 100 and render lowers it
     * once per frame, so how long a message stays depends on the frame rate.
     */
    private int messageTicks;
    /**
     * Chooses green (true) or red (false) for the message; the yellow "processing" message is also
     * stored as true.
     */
    private boolean messageSuccess;

    public ShopScreen(Screen parentScreen) {
        // This title is drawn by render at 1.5x scale near the top of the background.
        super(Component.literal("商店"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void init() {
        super.init();

        // init runs again whenever the window is resized, so a resize also clears any message on
        // display.
        this.message = null;
        this.messageTicks = 0;
        this.messageSuccess = false;

        // 初始化时请求最新的队伍数据
        NetworkHandler.sendToServer(new RequestPlayerTeamPacket());

        // 计算缩放比例，保持原始比例
        float scaleX = (float) (this.width - 40) / BACKGROUND_WIDTH;
        float scaleY = (float) (this.height - 40) / BACKGROUND_HEIGHT;
        // Taking the smaller factor makes the whole background fit with a 20 px margin on each
        // side. For a 480x270 screen, scaleX = 440/831 ≈ 0.529 and scaleY = 230/457 ≈ 0.503, so
        // scaleY wins and the background is about 418x230.
        float scale = Math.min(scaleX, scaleY);

        // 应用缩放
        this.scaledWidth = (int)(BACKGROUND_WIDTH * scale);
        // The int casts truncate, so the drawn size can be one pixel smaller than the exact scaled
        // size.
        this.scaledHeight = (int)(BACKGROUND_HEIGHT * scale);

        // 计算居中位置
        this.x = (this.width - this.scaledWidth) / 2;
        // Continuing the 480x270 example, x = (480 - 418) / 2 = 31.
        this.y = (this.height - this.scaledHeight) / 2;

        // 创建商品按钮
        this.itemButtons = new ArrayList<>();
        // Must run after x, y, scaledWidth and scaledHeight are set, because every button position
        // is derived from them.
        createItemButtons(scale);

        // 关闭按钮
        this.closeButton = Button.builder(Component.literal("关闭"), button -> {
            // Returns to the parent screen rather than closing all screens.
            this.minecraft.setScreen(this.parentScreen);
        }).pos(this.width / 2 - 50, this.y + this.scaledHeight - 30)
                .size(100, 20).build();
        // The close button is 100x20, centred on the window and placed 30 px above the bottom edge
        // of the background.
        this.addRenderableWidget(this.closeButton);
    }

    private void createItemButtons(float scale) {
        // 计算相对于缩放后背景的比例位置
        float buttonScale = 0.15f;

        // 动物医院按钮 - 相对位置
        int hospitalX = this.x + (int)(scaledWidth * 0.025f);
        // All items share one row 30% of the way down the background; their x offsets start at
        // 2.5% of the width and step by 20%.
        int hospitalY = this.y + (int)(scaledHeight * 0.3f);
        // Button sizes come from each texture's raw pixel size times 0.15, not from the window
        // scale: the hospital is (int)(258*0.15) x (int)(340*0.15) = 38x51.
        int hospitalWidth = (int)(ANIMAL_HOSPITAL_WIDTH * buttonScale);
        int hospitalHeight = (int)(ANIMAL_HOSPITAL_HEIGHT * buttonScale);

        // CreatureButton is given both the raw texture size and the on-screen bounds; the click
        // passes the item id string and its price to purchaseItem.
        Button hospitalButton = CreatureButton.builder(
                        Component.empty(),
                        button -> this.purchaseItem("animal_hospital", ANIMAL_HOSPITAL_PRICE),
                        ANIMAL_HOSPITAL_TEXTURE,
                        ANIMAL_HOSPITAL_WIDTH,
                        ANIMAL_HOSPITAL_HEIGHT)
                .bounds(hospitalX, hospitalY, hospitalWidth, hospitalHeight)
                .build();

        // 自动收集器按钮
        int collectorX = this.x + (int)(scaledWidth * 0.225f);
        int collectorY = this.y + (int)(scaledHeight * 0.3f);
        int collectorWidth = (int)(AUTO_COLLECTOR_WIDTH * buttonScale);
        int collectorHeight = (int)(AUTO_COLLECTOR_HEIGHT * buttonScale);

        Button collectorButton = CreatureButton.builder(
                        Component.empty(),
                        button -> this.purchaseItem("auto_collector", AUTO_COLLECTOR_PRICE),
                        AUTO_COLLECTOR_TEXTURE,
                        AUTO_COLLECTOR_WIDTH,
                        AUTO_COLLECTOR_HEIGHT)
                .bounds(collectorX, collectorY, collectorWidth, collectorHeight)
                .build();

        // 自动喂食器按钮
        int feederX = this.x + (int)(scaledWidth * 0.425f);
        int feederY = this.y + (int)(scaledHeight * 0.3f);
        int feederWidth = (int)(AUTO_FEEDER_WIDTH * buttonScale);
        int feederHeight = (int)(AUTO_FEEDER_HEIGHT * buttonScale);

        Button feederButton = CreatureButton.builder(
                        Component.empty(),
                        button -> this.purchaseItem("auto_feeder", AUTO_FEEDER_PRICE),
                        AUTO_FEEDER_TEXTURE,
                        AUTO_FEEDER_WIDTH,
                        AUTO_FEEDER_HEIGHT)
                .bounds(feederX, feederY, feederWidth, feederHeight)
                .build();

        // 监控终端按钮
        int terminalX = this.x + (int)(scaledWidth * 0.625f);
        int terminalY = this.y + (int)(scaledHeight * 0.3f);
        int terminalWidth = (int)(TERMINAL_WIDTH * buttonScale);
        int terminalHeight = (int)(TERMINAL_HEIGHT * buttonScale);

        Button terminalButton = CreatureButton.builder(
                        Component.empty(),
                        button -> this.purchaseItem("terminal", TERMINAL_PRICE),
                        TERMINAL_TEXTURE,
                        TERMINAL_WIDTH,
                        TERMINAL_HEIGHT)
                .bounds(terminalX, terminalY, terminalWidth, terminalHeight)
                .build();

        // 摄像头按钮
        int cameraX = this.x + (int)(scaledWidth * 0.825f);
        int cameraY = this.y + (int)(scaledHeight * 0.3f);
        int cameraWidth = (int)(CAMERA_WIDTH * buttonScale);
        int cameraHeight = (int)(CAMERA_HEIGHT * buttonScale);

        Button cameraButton = CreatureButton.builder(
                        Component.empty(),
                        button -> this.purchaseItem("camera", CAMERA_PRICE),
                        CAMERA_TEXTURE,
                        CAMERA_WIDTH,
                        CAMERA_HEIGHT)
                .bounds(cameraX, cameraY, cameraWidth, cameraHeight)
                .build();

        // The adding order sets the list order, which matches the left-to-right layout.
        itemButtons.add(hospitalButton);
        itemButtons.add(collectorButton);
        itemButtons.add(feederButton);
        itemButtons.add(terminalButton);
        itemButtons.add(cameraButton);

        // Registering them as renderable widgets lets super.render draw them and lets them receive
        // clicks.
        for (Button button : itemButtons) {
            this.addRenderableWidget(button);
        }
    }

    private void purchaseItem(String itemType, int price) {
        // Both minecraft and its player can be null, for example before the screen is attached or
        // while no world is loaded.
        if (this.minecraft == null || this.minecraft.player == null) {
            return;
        }

        // 获取玩家所在的团队
        Team playerTeam = TeamClientManager.getInstance().getPlayerTeam(this.minecraft.player.getUUID());
        // Looked up in the client cache by the player's UUID; null means no team is cached, so
        // nothing is sent.
        if (playerTeam == null) {
            this.setMessage(Component.literal("您没有加入任何团队，无法购买物品").withStyle(ChatFormatting.RED), false);
            return;
        }

        // 检查团队资金
        double teamFunds = playerTeam.getEconomy();
        // The check uses cached funds and only decides whether a request is sent. With 649.5 funds
        // the 650 collector fails and the message reads "649.50".
        if (teamFunds >= price) {
            // 发送购买请求到服务器
            PurchaseItemPacket packet = new PurchaseItemPacket(itemType, price);
            NetworkHandler.sendToServer(packet);

            // onTeamDataUpdated finds this message by its text, so changing the wording here stops
            // it from being replaced by the success message.
            this.setMessage(Component.literal("正在处理购买请求...").withStyle(ChatFormatting.YELLOW), true);
        } else {
            // Price prints as an integer, while funds are formatted to two decimals.
            MutableComponent failMessage = Component.literal("团队资金不足！需要 " + price + " 金币，当前只有 " + String.format("%.2f", teamFunds) + " 金币");
            failMessage = failMessage.withStyle(ChatFormatting.RED);
            this.setMessage(failMessage, false);
        }
    }

    private void setMessage(Component message, boolean success) {
        this.message = message;
        // Each new message restarts the 100-frame countdown and replaces any message already
        // shown.
        this.messageTicks = 100;
        this.messageSuccess = success;
    }

    /**
     * Not called from inside this class. It writes the received team into the shared client cache,
     * which both purchaseItem and render read.
     */
    public void onTeamDataUpdated(Team team) {
        // 当接收到队伍数据更新时调用此方法
        if (this.minecraft != null && this.minecraft.player != null) {
            // 更新客户端缓存
            TeamClientManager.getInstance().setPlayerTeam(this.minecraft.player.getUUID(), team);

            // 如果之前显示的是购买请求处理中的消息，现在更新为成功
            if (this.message != null && this.message.getString().contains("正在处理购买请求")) {
                // Any team update that arrives while the pending text is on display counts as
                // success, whatever changed in the team.
                this.setMessage(Component.literal("购买成功！").withStyle(ChatFormatting.GREEN), true);
            }
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 渲染背景
        RenderSystem.setShaderTexture(0, SHOP_BACKGROUND);
        // Passing the scaled size as both the draw size and the texture size stretches the whole
        // texture over the background area.
        guiGraphics.blit(SHOP_BACKGROUND, this.x, this.y, 0.0F, 0.0F,
                this.scaledWidth, this.scaledHeight, this.scaledWidth, this.scaledHeight);

        // 标题
        guiGraphics.pose().pushPose();
        // The pose is scaled by 1.5, so the positions below are divided by 1.5 to land at the
        // window centre and 20 px below the background top in screen pixels.
        guiGraphics.pose().scale(1.5f, 1.5f, 1.0f);
        int titleX = (int)((this.width / 2) / 1.5f);
        int titleY = (int)((this.y + 20) / 1.5f);
        guiGraphics.drawCenteredString(this.font, this.title, titleX, titleY, 0xFFFFFF);
        guiGraphics.pose().popPose();

        // 显示团队资金
        Player player = Minecraft.getInstance().player;
        // With no player or no cached team the funds line shows 0.00.
        double teamFunds = 0;
        if (player != null) {
            Team playerTeam = TeamClientManager.getInstance().getPlayerTeam(player.getUUID());
            if (playerTeam != null) {
                teamFunds = playerTeam.getEconomy();
            }
        }
        Component fundsText = Component.literal("团队资金: " + String.format("%.2f", teamFunds));
        guiGraphics.drawString(this.font, fundsText, this.x + 21, this.y + 21, 0xFFFFFF, false);

        // 绘制名称
        int nameY = this.y + (int)(scaledHeight * 0.2f);

        // 动物医院名称
        Component hospitalName = Component.literal("动物医院").withStyle((UnaryOperator<Style>) style -> style.withColor(0xFFFFFF));
        // Subtracting half the text width centres the label on an anchor at 5% of the background
        // width plus a fixed pixel nudge; the extra -6 shifts it left. Each item uses its own
        // nudge (19, 16, 19, 28, 28).
        int hospitalNameX = this.x + (int)(scaledWidth * 0.05f) + 19 - this.font.width(hospitalName) / 2;
        guiGraphics.drawString(this.font, hospitalName, hospitalNameX - 6, nameY + 4, 0xFFFFFF, false);

        // 自动收集器名称
        Component collectorName = Component.literal("自动收集器").withStyle((UnaryOperator<Style>) style -> style.withColor(0xFFFFFF));
        // Same centring rule as the hospital label, anchored at 25% of the width with a 16 px
        // nudge.
        int collectorNameX = this.x + (int)(scaledWidth * 0.25f) + 16 - this.font.width(collectorName) / 2;
        guiGraphics.drawString(this.font, collectorName, collectorNameX - 6, nameY + 4, 0xFFFFFF, false);

        // 自动喂食器名称
        Component feederName = Component.literal("自动喂食器").withStyle((UnaryOperator<Style>) style -> style.withColor(0xFFFFFF));
        int feederNameX = this.x + (int)(scaledWidth * 0.45f) + 19 - this.font.width(feederName) / 2;
        guiGraphics.drawString(this.font, feederName, feederNameX - 6, nameY + 4, 0xFFFFFF, false);

        // 监控终端名称
        Component terminalName = Component.literal("监控终端").withStyle((UnaryOperator<Style>) style -> style.withColor(0xFFFFFF));
        int terminalNameX = this.x + (int)(scaledWidth * 0.65f) + 28 - this.font.width(terminalName) / 2;
        guiGraphics.drawString(this.font, terminalName, terminalNameX - 6, nameY + 4, 0xFFFFFF, false);

        // 监控摄像头名称
        Component cameraName = Component.literal("监控摄像头").withStyle((UnaryOperator<Style>) style -> style.withColor(0xFFFFFF));
        int cameraNameX = this.x + (int)(scaledWidth * 0.85f) + 28 - this.font.width(cameraName) / 2;
        guiGraphics.drawString(this.font, cameraName, cameraNameX - 6, nameY + 4, 0xFFFFFF, false);

        // 绘制价格
        int priceY = this.y + (int)(scaledHeight * 0.4f);

        // 动物医院价格
        Component hospitalPrice = Component.literal(ANIMAL_HOSPITAL_PRICE + "金币").withStyle((UnaryOperator<Style>) style -> style.withColor(0x00FF00));
        // Prices use the same x anchors and nudges as the names, so each price sits under its
        // name.
        int hospitalPriceX = this.x + (int)(scaledWidth * 0.05f) + 19 - this.font.width(hospitalPrice) / 2;
        guiGraphics.drawString(this.font, hospitalPrice, hospitalPriceX - 6, priceY + 45, 0x00FF00, false);

        // 自动收集器价格
        Component collectorPrice = Component.literal(AUTO_COLLECTOR_PRICE + "金币").withStyle((UnaryOperator<Style>) style -> style.withColor(0x00FF00));
        int collectorPriceX = this.x + (int)(scaledWidth * 0.25f) + 16 - this.font.width(collectorPrice) / 2;
        guiGraphics.drawString(this.font, collectorPrice, collectorPriceX - 6, priceY + 45, 0x00FF00, false);

        // 自动喂食器价格
        Component feederPrice = Component.literal(AUTO_FEEDER_PRICE + "金币").withStyle((UnaryOperator<Style>) style -> style.withColor(0x00FF00));
        int feederPriceX = this.x + (int)(scaledWidth * 0.45f) + 19 - this.font.width(feederPrice) / 2;
        guiGraphics.drawString(this.font, feederPrice, feederPriceX - 6, priceY + 45, 0x00FF00, false);

        // 监控终端价格
        Component terminalPrice = Component.literal(TERMINAL_PRICE + "金币").withStyle((UnaryOperator<Style>) style -> style.withColor(0x00FF00));
        int terminalPriceX = this.x + (int)(scaledWidth * 0.65f) + 28 - this.font.width(terminalPrice) / 2;
        guiGraphics.drawString(this.font, terminalPrice, terminalPriceX - 6, priceY + 45, 0x00FF00, false);

        // 摄像头价格
        Component cameraPrice = Component.literal(CAMERA_PRICE + "金币").withStyle((UnaryOperator<Style>) style -> style.withColor(0x00FF00));
        int cameraPriceX = this.x + (int)(scaledWidth * 0.85f) + 28 - this.font.width(cameraPrice) / 2;
        guiGraphics.drawString(this.font, cameraPrice, cameraPriceX - 6, priceY + 45, 0x00FF00, false);

        // 绘制消息
        if (this.message != null && this.messageTicks > 0) {
            int messageX = this.width / 2 - this.font.width(this.message) / 2;
            // The preferred spot, 40 px below the background, is clamped so the text stays on
            // screen. With a height of 270, y = 20 and scaledHeight = 230, the preferred 290
            // becomes 270 - 9 - 2 = 259 with the standard 9 px font.
            int messageY = Math.min(this.y + this.scaledHeight + 40, this.height - this.font.lineHeight - 2);
            int color = this.messageSuccess ? 0x00FF00 : 0xFF0000;
            guiGraphics.drawString(this.font, this.message, messageX, messageY, color, false);
            // Counting down inside render ties the display time to frames rather than game ticks.
            --this.messageTicks;
        }

        // Called last so the buttons are drawn over the background and labels drawn above.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Left empty because Screen.render calls renderBackground before drawing widgets, and the
     * default background would otherwise cover what this render method has already drawn.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 不渲染默认背景
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while the shop is open in single-player.
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape is handled here to return to parentScreen instead of the default close behaviour.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.minecraft.setScreen(this.parentScreen);
            // Returning true stops the default Escape handling in Screen.keyPressed from running
            // as well.
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
