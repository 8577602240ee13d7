/*
 * Draws a client-side info panel for the entity under the crosshair when it is within six blocks,
 * and lets the C key cycle where that panel sits on screen. On each GUI render pass the render
 * handler reads the current hit result, then renderEntityInfo builds a newline-separated text of
 * name, health and, for EGMob entities, weight, state, product and, with gene glasses worn, gene
 * factors. That text is split into lines to size the panel, a stretched translucent texture is
 * drawn behind it, and each line is drawn in a colour picked from its label. Rows labelled hunger,
 * water or age also get a bar drawn right after the label by one of three bar helpers. The only
 * state kept between frames is the position index, written by the key handler and read when
 * placing the panel.
 */
package com.evdetia.EcologicalGarden.client.event.tool;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.init.ModItems;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid= "ecologicalgarden", bus= EventBusSubscriber.Bus.GAME, value= Dist.CLIENT)
public class EntityInfoHUD {

    private static final int FIXED_MODEL_WIDTH = 40;  // 模型固定宽度
    private static final int FIXED_MODEL_HEIGHT = 20; // 模型固定高度
    // 设置渲染信息的最大距离
    private static final int MAX_DISTANCE = 6;

    private static final int BACKGROUND_COLOR = 0xCC000000; // 黑色背景
    private static final int BORDER_COLOR = 0x80FFFFFF; // 半透明白色边框

    private static final int PADDING = 5; // 内边距
    private static final float MODEL_SCALE_FACTOR = 0.8f; // 模型缩放比例因子
    private static final int MIN_GUI_WIDTH = 80;  // 最小GUI宽度
    private static final int MIN_GUI_HEIGHT = 20; // 最小GUI高度

    // 贴图资源位置
    private static final ResourceLocation BACKGROUND_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/gene_info.png");

    // 背景透明度 (0.0-1.0, 0.0为完全透明，1.0为完全不透明)
    private static final float BACKGROUND_OPACITY = 0.4f; // 默认40%透明度


    /**
     * Anchor index shared by both handlers: 0 is top centre, 1 is left middle, 2 is right middle;
     * it starts at 1, so the panel first appears on the left.
     */
    private static int guiPosition = 1;

    /**
     * Only the press action advances the index, so repeat and release events are ignored and
     * holding C moves the panel once.
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // 检查是否按下了C键 (GLFW键码 67)
        if (event.getKey() == GLFW.GLFW_KEY_C && event.getAction() == GLFW.GLFW_PRESS) {
            // 切换方位：0->1->2->0
            guiPosition = (guiPosition + 1) % 3;
        }
    }
    // 事件处理器 - 在GUI渲染后触发
    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiEvent.Post event) {
        if (FMLEnvironment.dist == Dist.CLIENT) {

            var minecraft = Minecraft.getInstance();
            var player = minecraft.player;
            // Nothing is drawn until a local player exists, for example while no world is loaded.
            if (player == null) return;

            // 获取玩家视线轨迹
            HitResult rayTrace = minecraft.hitResult;
            // Only an entity hit is used; a block hit, a miss or a missing hit result leaves the
            // screen untouched for this frame.
            if (rayTrace != null && rayTrace.getType() == HitResult.Type.ENTITY) {
                // The ENTITY type check above is what allows this cast.
                var entityRayTrace = (EntityHitResult) rayTrace;
                Entity entity = entityRayTrace.getEntity();

                // 检查实体与玩家的距离是否在指定范围内
                double distance = player.distanceTo(entity);
                // The limit is inclusive: an entity exactly 6 blocks away still gets a panel, one
                // at 6.01 does not.
                if (distance > MAX_DISTANCE) {
                    return; // 超过最大距离，不渲染
                }

                renderEntityInfo(event.getGuiGraphics(), minecraft, entity);
            }
        }
    }

    /**
     * Builds the panel text for one entity every frame, sizes and places the panel, then draws
     * background, text and bars. The values below start as defaults and are overwritten only for
     * EGMob entities; for other entities no bar rows are added, so the defaults are never drawn.
     * Layout depends on the final line list, so every line must be appended before sizing.
     */
    private static void renderEntityInfo(GuiGraphics guiGraphics, Minecraft mc, Entity entity) {
        // 基因相关值初始化
        int hunger = 100;
        int hungry = 0;
        float DATA_AGE = 0f;
        int DATA_WATER = 0;
        float DATA_WEIGHT = 0f;
        boolean DATA_HAS_PRODUCT = false;

        int HUNGER_HIGH_VALUE = 100;
        int WATER_HIGH_VALUE = 100;
        int HUNGER_LOW_VALUE = 20;
        int WATER_LOW_VALUE = 20;

        float AGE_ADULT_VALUE = 20;
        float AGE_OLD_VALUE = 20;
        float AGE_DIE_VALUE = 20;
        String AGE_STATE = "";

        Font font = mc.font;
        String entityName = Objects.requireNonNull(entity.getName()).getString();

        // 构建信息字符串
        StringBuilder info = new StringBuilder();
        info.append(entityName).append("\n"); // 添加实体类型名称

        if (entity instanceof LivingEntity livingEntity) {
            float health = livingEntity.getHealth();
            float maxHealth = livingEntity.getMaxHealth();
            info.append("生命:").append(String.format("%.1f", health)).append("/").append(String.format("%.1f", maxHealth)).append("\n");

            // 读取生物的状态与基因数据
            if (entity instanceof EGMob egMob) {
                // Hunger and the low and high thresholds feed the hunger and water bars; the
                // thresholds stay at 20 and 100 only when not overwritten here.
                hunger = egMob.getDataHunger();
                HUNGER_HIGH_VALUE = egMob.getHungerHighValue();
                HUNGER_LOW_VALUE = egMob.getHungerLowValue();
                WATER_HIGH_VALUE = egMob.getWaterHighValue();
                WATER_LOW_VALUE = egMob.getWaterLowValue();

                String hungryState = egMob.getDataHunger() < HUNGER_LOW_VALUE ? "(饥饿中)" : "(饱食)";
                String waterState = egMob.getDataWater() < WATER_LOW_VALUE ? "(口渴)" : "(水分充足)";
                // DATA_AGE holds getAge divided by 7200; the render loop multiplies it by 7200
                // again, so the age bar compares the getAge value with the adult, old and die ages
                // read below.
                DATA_AGE = egMob.getAge()/7200f;
                AGE_ADULT_VALUE = egMob.getAdultAge();
                AGE_OLD_VALUE = egMob.getOldAge();
                AGE_DIE_VALUE = egMob.getDieAge();
                AGE_STATE += egMob.isAdult() ? "成年" : (egMob.isBaby() ? "幼年" : "老年");
                DATA_WATER = egMob.getDataWater();
                DATA_WEIGHT = egMob.getDataWeight();
                DATA_HAS_PRODUCT = egMob.hasProduct();

                // State ids 0 to 7 each get a label; any other id falls back to the idle label.
                String stateName = switch (egMob.getDataStateId()){
                    case 0  -> "闲置";
                    case 1  -> "散步";
                    case 2  -> "追逐目标";
                    case 3  -> "前往目标";
                    case 4  -> "寻找目标";
                    case 5  -> "饮水";
                    case 6  -> "闲躺";
                    case 7  -> "繁殖中";
                    default -> "闲置";
                };

                info.append("重量: ").append(String.format("%2.2f",DATA_WEIGHT)).append("\n");
                // Hunger, water and age rows carry only a label; the render loop finds them by
                // this label text and measures the same text to place each bar, so changing a
                // label here means changing those checks too.
                info.append("饥饿: ").append("\n");
                info.append("水分: ").append("\n");
                info.append("年龄: ").append("\n");
                info.append("状态: ").append(String.format(stateName)).append("\n");
                info.append("产品: ").append(String.format(DATA_HAS_PRODUCT ?  "已产出" : "生产中")).append("\n");

                // Gene factor rows are added only when the local player's head slot holds the gene
                // glasses, which makes the panel taller and possibly wider.
                if(isWearingGeneGlasses(mc.player)){
                    float speed = egMob.getDataSpeedFacotr();
                    info.append("速度基因: ").append(String.format("%.2f", speed)).append("\n");
                    float weight = egMob.getDataWeightFactor();
                    info.append("重量基因: ").append(String.format("%.2f", weight)).append("\n");
                    float waterRetention = egMob.getDataWaterFactor();
                    info.append("水分保持能力: ").append(String.format("%.2f", waterRetention)).append("\n");
                    float hungerRetention = egMob.getDataHungerFactor();
                    info.append("耐饿能力: ").append(String.format("%.2f", hungerRetention)).append("\n");
                    float growth = egMob.getDataGrowthFactor();
                    info.append("生长速度: ").append(String.format("%.2f", growth)).append("\n");
                }

            }
        }

        // 计算文本宽度和行数
        String[] lines = info.toString().split("\n");
        // Panel width follows the widest line in font pixels, so one long gene row widens the
        // whole panel.
        int textWidth = 0;
        for (String line : lines) {
            int lineWidth = font.width(line);
            if (lineWidth > textWidth) {
                textWidth = lineWidth;
            }
        }
        int modelWidth = FIXED_MODEL_WIDTH;     // 固定为40
        int modelHeight = FIXED_MODEL_HEIGHT;

        // 计算GUI总尺寸 - 文本宽度加上左右边距
        int totalWidth = Math.max(MIN_GUI_WIDTH, textWidth + PADDING * 2);
        // Example with a line height of 9: seven lines give 7 * 9 + 10 = 73 pixels, while a text
        // only 50 pixels wide is still widened to the 80 minimum above.
        int totalHeight = Math.max(MIN_GUI_HEIGHT, lines.length * (font.lineHeight) + PADDING * 2);


        // 设置GUI位置
        int x, y;
        // Positions use the GUI-scaled window size; for a 427-wide screen and a 100-wide panel,
        // case 0 puts x at 163 and case 2 at 317. The default branch matches case 0, and the index
        // only ever holds 0 to 2.
        switch (guiPosition) {
            case 0: // 居中
                x = (mc.getWindow().getGuiScaledWidth() - totalWidth) / 2;
                y = 5; // 顶部边距
                break;
            case 1: // 左侧
                x = 10; // 左边距
                y = (mc.getWindow().getGuiScaledHeight() - totalHeight) / 2;
                break;
            case 2: // 右侧
                x = mc.getWindow().getGuiScaledWidth() - totalWidth - 10; // 右边距
                y = (mc.getWindow().getGuiScaledHeight() - totalHeight) / 2;
                break;
            default:
                x = (mc.getWindow().getGuiScaledWidth() - totalWidth) / 2;
                y = 5;
        }

        // 渲染半透明背景
        // 使用贴图渲染GUI背景
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        // The shader colour set next has alpha BACKGROUND_OPACITY, which multiplies the texture's
        // alpha so the stretched background stays partly see-through.
        RenderSystem.setShaderTexture(0, BACKGROUND_TEXTURE);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, BACKGROUND_OPACITY); // 使用常量设置透明度
        RenderSystem.disableDepthTest(); // 禁用深度测试，避免被世界渲染遮挡

        // 渲染贴图 (拉伸以适应GUI尺寸)
        guiGraphics.blit(BACKGROUND_TEXTURE, x, y, totalWidth, totalHeight, 0, 0, 917, 537, 917, 537);

        // Restoring depth test, full shader colour and blend state here keeps the text and bars
        // drawn next, and any later GUI rendering, from inheriting the faded colour.
        RenderSystem.enableDepthTest(); // 重新启用深度测试
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f); // 重置颜色
        RenderSystem.disableBlend();

        // 渲染文本
        int textY = y + 5;
        // Each index stays -1 until its label is met; it is set in the same iteration that then
        // checks it, so each bar lands on its label's own row.
        int hungerBarLine = -1;  // 饥饿条所在的行
        int waterBarLine = -1;   // 水分条所在的行
        int ageBarLine = -1;
        for (int i = 0; i < lines.length; i++) {

            String line = lines[i];
            // The colour comes only from the row index and label text, not from the entity.
            int textColor = getTextColorForLine(line, i);


            // 找到饥饿条和水分条所在的行
            if (line.contains("饥饿:")) {
                hungerBarLine = i;
            } else if (line.contains("水分:")) {
                waterBarLine = i;
            } else if (line.contains("年龄:")) {
                ageBarLine = i;
            }

            // 第一行（名字）居中显示
            if (i == 0) {
                int nameWidth = font.width(lines[i]);
                // Example: a panel 100 wide and a name 40 wide put the name 30 pixels in from the
                // left edge.
                int textX = x + (totalWidth - nameWidth) / 2; // 居中计算
                guiGraphics.drawString(font, lines[i], textX, textY + i * (font.lineHeight), textColor, false);
            } else {
                // 其他行保持原有布局
                int textX = x + PADDING;
                guiGraphics.drawString(font, lines[i], textX, textY + i * (font.lineHeight), textColor, false);
            }


            // 在对应行渲染饥饿进度条
            if (i == hungerBarLine && entity instanceof EGMob) {
                // 计算进度条位置和大小
                int labelWidth = font.width("饥饿: ");
                // The bar begins where the label text ends, on the same baseline row as the label.
                int barX = x + PADDING + labelWidth; // 标签宽度+边距
                int barY = textY + i * (font.lineHeight);
                drawHungerBar(guiGraphics, font, hunger, HUNGER_LOW_VALUE, HUNGER_HIGH_VALUE, barX, barY);
            } else if (i == waterBarLine && entity instanceof EGMob) {
                // 计算进度条位置和大小
                int labelWidth = font.width("水分: ");
                int barX = x + PADDING + labelWidth; // 标签宽度+边距
                int barY = textY + i * (font.lineHeight);
                drawWaterBar(guiGraphics, font, DATA_WATER, WATER_LOW_VALUE, WATER_HIGH_VALUE, barX, barY);
            } else if (i == ageBarLine && entity instanceof EGMob) {
                // 计算进度条位置和大小
                int labelWidth = font.width("年龄: ");
                int barX = x + PADDING + labelWidth;
                int barY = textY + i * (font.lineHeight);
                drawAgeBar(guiGraphics, font, DATA_AGE *7200f, AGE_ADULT_VALUE, AGE_OLD_VALUE, AGE_DIE_VALUE, barX, barY);
            }
        }

    }

    /**
     * 绘制饥饿值进度条
     */
    private static void drawHungerBar(GuiGraphics guiGraphics, Font font,int currentHunger, int lowValue, int highValue, int x, int y) {
        int barWidth = 45;   // 进度条宽度
        int barHeight = 7;  // 进度条高度

        // 计算填充宽度 - 基于当前饥饿值/高值
        float hungerRatio = Math.min(1.0f, Math.max(0.0f, (float)currentHunger / highValue));
        // Example: hunger 30 of 100 gives a ratio of 0.3 and 13 filled pixels after truncating
        // 13.5; values below 0 or above highValue clamp to an empty or full bar.
        int filledWidth = (int) (hungerRatio * barWidth);

        // 确定进度条颜色 - 基于饥饿状态
        int barColor;
        int textColor;
        String statusText;

        // Checks run from lowest to highest: below lowValue is red, below 70% of highValue is
        // orange, anything else green. With low 20 and high 100, hunger 15 is red, 50 orange and
        // 70 green.
        if (currentHunger < lowValue) {
            barColor = 0xFFFF4444; // 红色 (饥饿)
            textColor = 0xFFFF6666; // 浅红色文字
            statusText = "饥饿中";
        } else if (currentHunger < highValue * 0.7f) {
            barColor = 0xFFFFA500; // 橙色 (部分饥饿)
            textColor = 0xFFFFA500; // 橙色文字
            statusText = "有点饿";
        } else {
            barColor = 0xFF00CC00; // 绿色 (饱食)
            textColor = 0xFF55FF55; // 绿色文字
            statusText = "饱食";
        }

        // 绘制进度条背景 (深色)
        guiGraphics.fill(x, y, x + barWidth, y + barHeight, 0xAA222222);

        // 绘制填充部分 (彩色)
        guiGraphics.fill(x, y, x + filledWidth, y + barHeight, barColor);

        // 绘制值标记线 (红色) - 标记最低饥饿值位置
        int lowThresholdX = x + (int) ((float) lowValue / highValue * barWidth);
        // The one-pixel red marker sits at lowValue's share of the width and sticks out one pixel
        // above and below the bar; with 20 of 100 it is 9 pixels in.
        guiGraphics.fill(lowThresholdX, y - 1, lowThresholdX + 1, y + barHeight + 1, 0xFFFF0000);

        // 绘制边框
        guiGraphics.fill(x - 1, y - 1, x + barWidth + 1, y, 0xFF666666); // 上边框
        // Top and bottom strips span the full outer width including the corners, while the left
        // and right strips cover only the bar height.
        guiGraphics.fill(x - 1, y + barHeight, x + barWidth + 1, y + barHeight + 1, 0xFF666666); // 下边框
        guiGraphics.fill(x - 1, y, x, y + barHeight, 0xFF666666); // 左边框
        guiGraphics.fill(x + barWidth, y, x + barWidth + 1, y + barHeight, 0xFF666666); // 右边框

        // 绘制饥饿状态文本 (在进度条内部)
        int textY = y + (barHeight - font.lineHeight) / 2 + 1; // 垂直居中
        int textX = x + 2; // 左侧留出一点边距

        // With a line height of 9 the vertical offset is (7 - 9) / 2 + 1 = 0, so the status text
        // starts at the bar's top, drawn in opaque white (-1) over the fill.
        guiGraphics.drawString(font, statusText, textX, textY, -1, false);

    }
    /**
     * 绘制水分值进度条
     */
    private static void drawWaterBar(GuiGraphics guiGraphics, Font font,int currentWater, int lowValue, int highValue, int x, int y) {
        int barWidth = 45;    // 进度条宽度
        int barHeight = 7;   // 进度条高度

        // 计算填充宽度 - 基于当前水分值/高值
        float waterRatio = Math.min(1.0f, Math.max(0.0f, (float)currentWater / highValue));
        // Same clamping as the hunger bar: water 50 of 100 fills 22 of the 45 pixels after
        // truncating 22.5.
        int filledWidth = (int) (waterRatio * barWidth);

        // 确定进度条颜色 - 基于水分状态
        int barColor;
        int textColor;
        String statusText;

        // Unlike hunger there are only two states, split at lowValue alone.
        if (currentWater < lowValue) {
            barColor = 0xFFFF4444; // 红色 (口渴)
            textColor = 0xFFFF6666; // 浅红色文字
            statusText = "口渴";
        } else {
            barColor = 0xFF4169E1; // 蓝色 (水分充足)
            textColor = 0xFF4169E1; // 蓝色文字
            statusText = "水分充足";
        }

        // 绘制进度条背景 (深色)
        guiGraphics.fill(x, y, x + barWidth, y + barHeight, 0xAA222222);

        // 绘制填充部分 (彩色)
        guiGraphics.fill(x, y, x + filledWidth, y + barHeight, barColor);

        // 绘制高光效果 (上半部分) - 为水分条添加液体效果
        if (filledWidth > 0) {
            // The top pixel row of the filled part fades from alpha 50 on the left towards 150;
            // with 20 filled pixels the last column gets 50 + 100 * 19 / 20 = 145. An empty bar
            // skips the loop.
            for (int i = 0; i < filledWidth; i++) {
                int alpha = (int) (50 + 100 * ((float)i / filledWidth)); // 从左到右渐变透明
                int highlightColor = (alpha << 24) | 0x00FFFFFF; // 白色高光
                guiGraphics.fill(x + i, y, x + i + 1, y + 1, highlightColor);
            }
        }

        // 绘制值标记线 (蓝色) - 标记最低水分值位置
        int lowThresholdX = x + (int) ((float) lowValue / highValue * barWidth);
        // Blue marker at lowValue's share of the width, placed as in the hunger bar.
        guiGraphics.fill(lowThresholdX, y - 1, lowThresholdX + 1, y + barHeight + 1, 0xFF0000FF);

        // 绘制边框
        guiGraphics.fill(x - 1, y - 1, x + barWidth + 1, y, 0xFF666666); // 上边框
        guiGraphics.fill(x - 1, y + barHeight, x + barWidth + 1, y + barHeight + 1, 0xFF666666); // 下边框
        guiGraphics.fill(x - 1, y, x, y + barHeight, 0xFF666666); // 左边框
        guiGraphics.fill(x + barWidth, y, x + barWidth + 1, y + barHeight, 0xFF666666); // 右边框

        // 绘制水分状态文本 (在进度条内部)
        int textY = y + (barHeight - font.lineHeight) / 2 + 1; // 垂直居中
        int textX = x + 2; // 左侧留出一点边距

        guiGraphics.drawString(font, statusText, textX, textY,-1 , false);

    }

    /**
     * 绘制年龄值进度条
     */
    private static void drawAgeBar(GuiGraphics guiGraphics, Font font,float currentAge, float adultAge, float oldAge, float dieAge, int x, int y) {
        int barWidth = 45;    // 进度条宽度
        int barHeight = 7;   // 进度条高度

        // 计算填充宽度 - 基于当前年龄值/最大年龄
        float ageRatio = Math.min(1.0f, Math.max(0.0f, currentAge / dieAge));
        // Width stays a float so the fill edge and highlight loop use the fractional value;
        // example: age 30 with die age 90 gives a ratio of 0.333 and 15.0 pixels.
        float filledWidth = ageRatio * barWidth;

        // 确定进度条颜色 - 基于年龄阶段
        int barColor;
        int textColor;
        String statusText;

        // Below adultAge is the young stage, from adultAge up to but not including oldAge the
        // adult stage, and oldAge or more the old stage; this label comes from these comparisons,
        // not from the mob's own isAdult or isBaby.
        if (currentAge < adultAge) {
            barColor = 0xFF00CC00; // 绿色 (幼年)
            textColor = 0xFFFF6666; // 浅红色文字
            statusText = "幼年";
        } else if (currentAge >= adultAge && currentAge < oldAge) {
            barColor = 0xFF66CCFF; // 蓝色 (成年)
            textColor = 0xFF66CCFF; // 蓝色文字
            statusText = "成年";
        } else {
            barColor = 0xFFFF4444; // 红色 (老年)
            textColor = 0xFF4169E1; // 蓝色文字
            statusText = "老年";
        }

        // 绘制进度条背景 (深色)
        guiGraphics.fill(x, y, x + barWidth, y + barHeight, 0xAA222222);

        // 绘制填充部分 (彩色)
        guiGraphics.fill(x, y, (int) (x + filledWidth), y + barHeight, barColor);

        // 绘制高光效果 (上半部分) - 为年龄条添加渐变效果
        if (filledWidth > 0) {
            for (int i = 0; i < filledWidth; i++) {
                // Because filledWidth is a float, i / filledWidth is float division; with 15.0
                // filled the alpha runs from 50 up to 143.
                int alpha = (int) (50 + 100 * (i / filledWidth)); // 从左到右渐变透明
                int highlightColor = (alpha << 24) | 0x00FFFFFF; // 白色高光
                guiGraphics.fill(x + i, y, x + i + 1, y + 1, highlightColor);
            }
        }

        // 绘制值标记线 (橙色) - 标记成年和老年阈值位置
        int adultThresholdX = x + (int) (adultAge / dieAge * barWidth);
        // Example: adult 20, old 60 and die 90 put the two orange markers 10 and 30 pixels into
        // the bar.
        int oldThresholdX = x + (int) (oldAge / dieAge * barWidth);

        // 成年阈值标记 (橙色)
        guiGraphics.fill(adultThresholdX, y - 1, adultThresholdX + 1, y + barHeight + 1, 0xFFFFA500);

        // 老年阈值标记 (橙色)
        guiGraphics.fill(oldThresholdX, y - 1, oldThresholdX + 1, y + barHeight + 1, 0xFFFFA500);

        // 绘制边框
        guiGraphics.fill(x - 1, y - 1, x + barWidth + 1, y, 0xFF666666); // 上边框
        guiGraphics.fill(x - 1, y + barHeight, x + barWidth + 1, y + barHeight + 1, 0xFF666666); // 下边框
        guiGraphics.fill(x - 1, y, x, y + barHeight, 0xFF666666); // 左边框
        guiGraphics.fill(x + barWidth, y, x + barWidth + 1, y + barHeight, 0xFF666666); // 右边框

        // 绘制年龄状态文本 (在进度条内部)
        int textY = y + (barHeight - font.lineHeight) / 2 + 1; // 垂直居中
        // The age status text starts 12 pixels in, further right than the 2-pixel inset of the
        // other two bars.
        int textX = x + 12; // 左侧留出一点边距

        guiGraphics.drawString(font, statusText, textX, textY, -1, false);

    }

    /**
     * 根据信息行内容返回不同的文字颜色
     */
    private static int getTextColorForLine(String line, int lineIndex) {
        // 第一行（名字）使用金色
        if (lineIndex == 0) {
            // The name row is gold whatever its text; other rows are matched by substring in the
            // order below, so the first matching label decides and unmatched rows fall back to
            // white.
            return 0xFFD700;
        }

        // 根据不同的标签使用不同的颜色
        if (line.contains("生命:")) {
            return 0xFF5555; // 红色
        } else if (line.contains("重量:")) {
            return 0xCD853F; // 棕色
        } else if (line.contains("饥饿值:")) {
            return 0xFFA500; // 橙色
        } else if (line.contains("水分:")) {
            return 0x87CEEB; // 天蓝色
        } else if (line.contains("状态值:")) {
            return 0x9370DB; // 紫色
        } else if (line.contains("年龄:")) {
            return 0x90EE90; // 浅绿色
        } else if (line.contains("速度:") || line.contains("重量基因:") || line.contains("水分保持:") || line.contains("生长速度:")) {
            return 0x00FFFF; // 青色
        }



        // 默认白色
        return 0xFFFFFF;
    }


    // 检查玩家是否佩戴基因眼镜
    private static boolean isWearingGeneGlasses(Player player) {
        // A null player yields false, so the gene rows are simply left out.
        if (player == null) return false;

        // Index 3 of the armor list is the head slot; an empty slot's stack holds air, so the
        // comparison below is then false.
        ItemStack helmet = player.getInventory().armor.get(3); // 头盔槽位是3
        return helmet.getItem() == ModItems.GENE_GLASSES.get();
    }
}
