/*
 * Shows a 7x7-chunk top-down map around the player's chunk, sends a claim or release request to
 * the server when a chunk is left-clicked, and offers buttons to the team, eco-zone, environment
 * and shop screens. Construction registers the screen with ChunkClaimClientManager and asks the
 * server for a sync; init lays out the map and registers with TeamClientManager; onClose undoes
 * both registrations. Colours are sampled from the client world into cachedMapData by
 * updateMapCache. render reruns that at most once per second, and claim or team updates rerun it
 * at once. renderMapToScreen then paints the array as runs of filled rectangles, and the player
 * arrow is drawn at the map centre.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.client.ChunkClaimClientManager;
import com.evdetia.EcologicalGarden.client.EcoZoneClientManager;
import com.evdetia.EcologicalGarden.client.TeamClientManager;
import com.evdetia.EcologicalGarden.net.ChunkClaimPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.RequestPlayerTeamPacket;
import com.evdetia.EcologicalGarden.net.RequestSyncPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;

public class ChunkMapScreen extends Screen {
    private static final int MAP_SIZE = 7; // 地图显示7x7的区块
    private static final int CHUNK_SIZE = 16; // 每个区块16x16方块
    private static final int BLOCK_SIZE = 2; // 每个方块显示为2x2像素
    /**
     * The middle chunk sits at column MAP_SIZE / 2 = 3, so the map covers chunks centerX - 3
     * through centerX + 3 on each axis, and each chunk takes 16 * 2 = 32 screen pixels.
     */
    private static final int MAP_WIDTH = MAP_SIZE * CHUNK_SIZE * BLOCK_SIZE; // 224
    private static final int MAP_HEIGHT = MAP_SIZE * CHUNK_SIZE * BLOCK_SIZE; // 224

    // 地图指标纹理
    private static final ResourceLocation PLAYER_INDICATOR =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/map_arrow.png");
    /**
     * Passed to blit as both the drawn size and the texture size, so the whole image is fitted
     * into 8 by 14 screen pixels.
     */
    private static final int INDICATOR_WIDTH = 8;
    private static final int INDICATOR_HEIGHT = 14;

    /**
     * Colour cache keyed by Block, not by state or position: the first colour worked out for a
     * block type, tinted or not, is reused for every later column of that type for the life of
     * this screen.
     */
    private HashMap<Block, Integer> blockHashMap = new HashMap<>();

    private HashMap<ChunkPos, String> chunkOwners = new HashMap<>(); // 区块-团队名称映射

    /**
     * Chunk coordinates of the map's middle chunk, set from the client player's position in the
     * constructor and again in init.
     */
    private int centerX;
    private int centerZ;
    /**
     * Screen pixel position of the map's top-left corner, computed in init.
     */
    private int mapLeft;
    private int mapTop;

    /**
     * Screen pixel centre of the map, where the player arrow is drawn; the Z name stands for the
     * screen's vertical axis.
     */
    private int mapCenterX;
    private int mapCenterZ;

    private Set<ChunkPos> claimedChunks = new HashSet<>();
    private Player player; // 添加玩家引用

    // 地图缓存相关字段
    private long lastUpdateTime = 0;
    private static final long UPDATE_INTERVAL = 1000; // 1秒更新一次
    /**
     * Indexed [pixelX][pixelZ], 112 by 112, one opaque ARGB colour per block column; allocated
     * once and overwritten on each refresh.
     */
    private int[][] cachedMapData = null; // 缓存地图颜色数据
    private Set<ChunkPos> cachedClaimedChunks = null; // 缓存认领区块数据
    /**
     * render checks this each frame and calls generateMapTexture while it is false; several
     * methods reset it after changing the cache.
     */
    private boolean mapTextureGenerated = false; // 地图纹理是否已生成
    private ResourceLocation mapTexture = null; // 动态生成的地图纹理
    private boolean isInit = false;

    /**
     * Passes a null player; centring still uses the client player from Minecraft.getInstance().
     */
    public ChunkMapScreen() {
        this(null);
    }

    /**
     * Opens the map. Common code calls this instead of naming the screen, so that a dedicated
     * server, which has no screen classes, can still load it.
     */
    public static void open(Player player) {
        Minecraft.getInstance().setScreen(new ChunkMapScreen(player));
    }

    /**
     * With no client player, centerX and centerZ stay 0, so the map centres on chunk (0, 0) until
     * init runs with a player present. The sync request goes out on every construction, including
     * each call to open.
     */
    public ChunkMapScreen(Player player) {
        super(Component.literal("区块地图"));
        this.player = player;
        // 设置地图中心为玩家所在区块（如果玩家存在）
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            ChunkPos playerChunk = new ChunkPos(mc.player.blockPosition());
            this.centerX = playerChunk.x;
            this.centerZ = playerChunk.z;
        }
        // 注册当前界面为活动界面
        com.evdetia.EcologicalGarden.client.ChunkClaimClientManager.setCurrentScreen(this);
        // 请求服务器同步最新的认领数据
        requestSync();
    }
    /**
     * 通过Minecraft API获取世界的方块颜色
     */
    private int getBlockColor(int worldX, int worldZ) {
        // Returns the colour of the first non-air block found scanning down from one block above
        // the player's feet, so roofs or ceilings higher up are ignored and a cave shows its
        // floor. Lookup order is the per-Block cache, then the tint from BlockColors with tint
        // index 0, then the state's MapColor, then a fixed brown. A column of only air down to the
        // lowest build height gives sky blue, and a missing level or player gives grey.
        Minecraft mc = Minecraft.getInstance();

        if (mc.level == null || mc.player == null) {
            return 0xFF808080; // 默认灰色
        }

        // 从当前世界所能达到的最低点
        int minY = mc.level.getMinBuildHeight();
        // 从玩家所在高度+1开始向下查找方块
        int startY = mc.player.getBlockY() + 1;
        // In the worst case this walks from the player's height to the build floor for each of the
        // 12544 columns on every refresh.
        for (int y = startY; y >= minY; y--) {
            BlockPos pos = new BlockPos(worldX, y, worldZ);
            BlockState blockState = mc.level.getBlockState(pos);

            // 跳过空气方块
            if (!blockState.isAir()) {
                // 优先从缓存中获取颜色
                Block block = blockState.getBlock();
                if (blockHashMap.containsKey(block)) {
                    return blockHashMap.get(block);
                }
                // 尝试获取方块的着色颜色
                int blockColor = mc.getBlockColors().getColor(blockState, mc.level, pos, 0);

                // -1 means BlockColors has no tint for this block, so the code falls through to
                // MapColor.
                if (blockColor != -1) {
                    // 补全不透明的alpha通道
                    int colorWithAlpha = (0xFF << 24) | (blockColor);
                    blockHashMap.put(block, colorWithAlpha);
                    return colorWithAlpha;
                }

                // 如果着色颜色获取失败，尝试从方块状态获取地图颜色
                MapColor materialColor = blockState.getMapColor(mc.level, pos);
                if (materialColor != null) {
                    // 为MapColor补全不透明的alpha通道
                    int colorWithAlpha = (0xFF << 24) | (materialColor.col);
                    blockHashMap.put(block, colorWithAlpha);
                    return colorWithAlpha;
                }

                // 如果都获取不到，使用默认颜色
                int defaultColor = 0xFF8B4513;
                blockHashMap.put(block, defaultColor);
                return defaultColor;
            }
        }

        // 如果没找到方块（空气），返回天蓝色
        return 0xFF87CEEB;
    }

    @Override
    public void onClose() {
        // Drops this screen's registrations with both managers after the base close. It runs for
        // Escape or the close button, but not when a button replaces this screen through
        // setScreen.
        super.onClose();
        // 清理资源
        com.evdetia.EcologicalGarden.client.ChunkClaimClientManager.clearCurrentScreen();
        // 注销界面引用
        TeamClientManager.getInstance().unregisterChunkMapScreen(this);
    }

    @Override
    protected void init() {
        // Runs each time the screen is shown or resized, so the centre chunk, layout, cache and
        // buttons are all rebuilt from the current player position and window size.
        super.init();

        // 重新设置地图中心为玩家所在区块，确保每次打开界面都基于最新位置
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            ChunkPos playerChunk = new ChunkPos(mc.player.blockPosition());
            this.centerX = playerChunk.x;
            this.centerZ = playerChunk.z;
        }

        // 计算地图位置
        mapLeft = (width - MAP_WIDTH) / 2;
        // Example: a 640 by 480 window gives mapLeft = (640 - 224) / 2 = 208 and mapTop = (480 -
        // 224) / 2 - 20 = 108.
        mapTop = (height - MAP_HEIGHT) / 2 - 20; // 向上移动一点，为按钮留空间

        // 计算地图中心位置（用于玩家指标）
        mapCenterX = mapLeft + MAP_WIDTH / 2;
        // With those numbers the arrow sits at (320, 220), the middle of the centre chunk rather
        // than the player's exact block.
        mapCenterZ = mapTop + MAP_HEIGHT / 2;

        // 初始化地图缓存
        updateMapCache();

        // 重置地图纹理
        mapTextureGenerated = false;

        // 注册当前界面到管理器
        TeamClientManager.getInstance().registerChunkMapScreen(this);

        // 添加关闭按钮
        addRenderableWidget(Button.builder(Component.literal("关闭"), button -> onClose())
                .pos(width / 2 - 50, mapTop + MAP_HEIGHT + 10)
                .size(100, 20)
                .build());

        // 添加团队信息按钮
        addRenderableWidget(Button.builder(Component.literal("团队信息"), button -> openTeamInfoScreen())
                .pos(mapLeft + MAP_WIDTH + 10, mapTop + 20)
                .size(100, 20)
                .build());

        // 添加生态区信息按钮
        addRenderableWidget(Button.builder(Component.literal("生态区信息"), button -> openEcosystemInfoScreen())
                .pos(mapLeft + MAP_WIDTH + 10, mapTop + 50)
                .size(100, 20)
                .build());

        // 添加修改所在生态区名称按钮
        addEcoZoneRenameButton(mapLeft + MAP_WIDTH + 10, mapTop + 80);

        // 添加生态区环境指标按钮
        addRenderableWidget(Button.builder(Component.literal("所在生态区环境指标"), button -> openEcosystemEnvironmentScreen())
                .pos(mapLeft + MAP_WIDTH + 10, mapTop + 110)
                .size(150, 20)
                .build());

        // 添加商店按钮
        addRenderableWidget(Button.builder(Component.literal("商店"), button -> openShopScreen())
                .pos(mapLeft + MAP_WIDTH + 10, mapTop + 140)
                .size(100, 20)
                .build());

    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Background and widgets are drawn first and the map and arrow are painted over them,
        // which works because every button sits outside the map rectangle.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // 检查是否需要更新缓存
        long currentTime = System.currentTimeMillis();
        // Resamples the whole map at most once per 1000 ms, so block and claim changes held by the
        // manager show up within about a second even without an update call.
        boolean shouldUpdateCache = currentTime - lastUpdateTime >= UPDATE_INTERVAL;

        if (shouldUpdateCache) {
            updateMapCache();
        }

        // 检查是否需要重新生成地图纹理
        if (!mapTextureGenerated) {
            generateMapTexture();
        }

        // 渲染地图到屏幕
        renderMapToScreen(guiGraphics);

        // 绘制中心的玩家箭头指标
        renderCenterCustomIndicator(guiGraphics);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 使用默认背景
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
    }

    /**
     * 渲染屏幕中心的自定义指标（使用PoseStack版本）
     */
    private void renderCenterCustomIndicator(GuiGraphics guiGraphics) {
        // Rotates the arrow by 180 degrees plus the player's yaw: yaw 0 gives 180 degrees and yaw
        // 90 gives 270. The pose moves to the map centre first and shifts by half the indicator
        // size after rotating, so the turn happens around the arrow's middle. Push and pop keep
        // the transform from leaking into later drawing.
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        PoseStack poseStack = guiGraphics.pose();
        poseStack.pushPose();

        // 将原点移动到标记位置
        poseStack.translate(mapCenterX, mapCenterZ, 0);

        float playerYaw = mc.player.getYRot();
        // 在Minecraft中，yRot=0对应正南方向，我们需要调整使得：
        // yRot=0（正南）时箭头向下（180度）
        float rotationAngle = 180f + playerYaw;
        Quaternionf rotation = new Quaternionf().rotateZ((float) Math.toRadians(rotationAngle));
        poseStack.mulPose(rotation);

        // 绘制指标（居中显示）
        poseStack.translate(-INDICATOR_WIDTH / 2.0, -INDICATOR_HEIGHT / 2.0, 0);
        // 使用完整参数的blit方法
        guiGraphics.blit(PLAYER_INDICATOR, 0, 0, 0.0F, 0.0F, INDICATOR_WIDTH, INDICATOR_HEIGHT, INDICATOR_WIDTH, INDICATOR_HEIGHT);
        poseStack.popPose();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only a left click inside the map is consumed here; other clicks reach the buttons
        // through the base class.
        if (button == 0) { // 左键点击
            if (mouseX >= mapLeft && mouseX < mapLeft + MAP_WIDTH &&
                    mouseY >= mapTop && mouseY < mapTop + MAP_HEIGHT) {

                // 计算点击的区块坐标
                int chunkX = (int)((mouseX - mapLeft) / (CHUNK_SIZE * BLOCK_SIZE)) + centerX - (MAP_SIZE / 2);
                int chunkZ = (int)((mouseY - mapTop) / (CHUNK_SIZE * BLOCK_SIZE)) + centerZ - (MAP_SIZE / 2);

                ChunkPos pos = new ChunkPos(chunkX, chunkZ);

                // 切换认领状态
                toggleChunkClaim(pos);

                return true;
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Stores a copy of the given set; this field, not the manager's set, decides claim or release
     * in toggleChunkClaim and which chunks get a hover label.
     */
    public void updateClaimedChunks(Set<ChunkPos> chunks) {
        this.claimedChunks = new HashSet<>(chunks);

        // 更新地图缓存和纹理（因为区块认领状态改变了）
        updateMapCache();
        mapTextureGenerated = false;
    }

    /**
     * Copies the map, so later changes to the caller's map do not reach this screen.
     */
    public void updateChunkOwners(HashMap<ChunkPos, String> chunkOwners) {
        this.chunkOwners = new HashMap<>(chunkOwners);
    }

    // 根据团队名称生成颜色
    private int getTeamColor(String teamName) {
        // 使用哈希码生成颜色
        int hash = teamName.hashCode();
        // Each channel takes one byte of the name's hash, scales it to 0..170 and adds 85, so
        // channels stay between 85 and 255; a byte of 48 gives 48 * 2 / 3 + 85 = 117.
        int r = ((hash & 0xFF) * 2 / 3) + 85; // 调整亮度
        int g = (((hash >> 8) & 0xFF) * 2 / 3) + 85;
        int b = (((hash >> 16) & 0xFF) * 2 / 3) + 85;

        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * Reads the manager's set; the rename and environment buttons use this, so their checks follow
     * the manager rather than claimedChunks.
     */
    private Set<ChunkPos> getClaimedChunks() {
        // 从客户端管理器获取已认领的区块列表
        return com.evdetia.EcologicalGarden.client.ChunkClaimClientManager.getClaimedChunks();
    }

    /**
     * 更新地图缓存数据
     */
    private void updateMapCache() {
        // The array is allocated on the first call only and reused by later refreshes.
        if (cachedMapData == null) {
            cachedMapData = new int[MAP_SIZE * CHUNK_SIZE][MAP_SIZE * CHUNK_SIZE];
        }

        // 获取最新的认领数据
        cachedClaimedChunks = com.evdetia.EcologicalGarden.client.ChunkClaimClientManager.getClaimedChunks();

        // 缓存地图颜色数据
        for (int pixelX = 0; pixelX < MAP_SIZE * CHUNK_SIZE; pixelX++) {
            for (int pixelZ = 0; pixelZ < MAP_SIZE * CHUNK_SIZE; pixelZ++) {
                // 计算对应的区块和方块坐标
                int chunkOffsetX = pixelX / CHUNK_SIZE;
                int chunkOffsetZ = pixelZ / CHUNK_SIZE;
                // Pixel index equals block index within the map: pixel 37 falls in chunk column 37
                // / 16 = 2, block 37 % 16 = 5.
                int blockOffsetX = pixelX % CHUNK_SIZE;
                int blockOffsetZ = pixelZ % CHUNK_SIZE;

                // 计算实际世界坐标
                int chunkX = centerX + chunkOffsetX - (MAP_SIZE / 2);
                int chunkZ = centerZ + chunkOffsetZ - (MAP_SIZE / 2);
                ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
                // Shifting left by 4 multiplies by 16 and handles negative chunks too: chunk -2
                // with block offset 5 gives world X -32 + 5 = -27.
                int worldX = (chunkX << 4) + blockOffsetX;
                int worldZ = (chunkZ << 4) + blockOffsetZ;

                // 获取该位置的颜色（使用方块颜色）
                int color = getBlockColor(worldX, worldZ);

                // 如果区块已被认领，使用条纹效果而不是覆盖颜色
                if (cachedClaimedChunks.contains(chunkPos)) {
                    // 使用半透明条纹效果来显示已认领区块
                    if (isStripedPattern(pixelX, pixelZ)) {
                        // 白色条纹
                        color = blendColors(color, 0xFFFFFFFF, 0.3f);
                    } else {
                        // 蓝色条纹
                        color = blendColors(color, 0xFF69BCF3, 0.3f);
                    }
                }

                // Columns in claimed chunks were blended 30% toward white or light blue by stripe
                // position; a black column blended with white becomes 0xFF4C4C4C, since 255 * 0.3
                // = 76.5 truncates to 76.
                cachedMapData[pixelX][pixelZ] = color;
            }
        }
        // The timestamp is taken after the loop, so the one-second interval counts from the end of
        // the last refresh.
        lastUpdateTime = System.currentTimeMillis();
        mapTextureGenerated = false; // 需要重新生成纹理
    }

    /**
     * 准备地图纹理标识并标记为已生成
     */
    private void generateMapTexture() {
        // Only records the texture id and sets the flag; the map itself is painted straight from
        // cachedMapData. With no cache yet it leaves the flag false, so render calls it again next
        // frame.
        if (cachedMapData == null) return;

        // 创建或重用地图纹理标识
        if (mapTexture == null) {
            mapTexture = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "dynamic/map_texture");
        }

        mapTextureGenerated = true;
    }

    /**
     * 渲染地图到屏幕（使用缓存数据以提高性能）
     */
    private void renderMapToScreen(@NotNull GuiGraphics guiGraphics) {
        // 使用缓存数据填充背景
        if (cachedMapData != null) {
            // 使用水平线段合并相同颜色的连续像素来优化渲染
            for (int pixelZ = 0; pixelZ < MAP_SIZE * CHUNK_SIZE; pixelZ++) {
                // -1 is only a start value. Since lineLength is 0, no empty run is drawn, and a
                // first pixel that happens to be -1 (opaque white) still starts a run at column 0.
                int currentColor = -1;
                int lineStartX = 0;
                int lineLength = 0;

                for (int pixelX = 0; pixelX < MAP_SIZE * CHUNK_SIZE; pixelX++) {
                    int color = cachedMapData[pixelX][pixelZ];

                    if (color == currentColor && lineLength > 0) {
                        lineLength++;
                    } else {
                        // 绘制之前积累的线段
                        if (lineLength > 0) {
                            // A run of equal colours in a row becomes one fill: a 5-pixel run from
                            // column 10 is drawn from mapLeft + 20, 10 pixels wide and 2 tall.
                            // Inside this block, width is the run width and hides the screen width
                            // field.
                            int screenX = mapLeft + lineStartX * BLOCK_SIZE;
                            int screenZ = mapTop + pixelZ * BLOCK_SIZE;
                            int width = lineLength * BLOCK_SIZE;
                            guiGraphics.fill(screenX, screenZ, screenX + width, screenZ + BLOCK_SIZE, currentColor);
                        }
                        // 开始新的线段
                        currentColor = color;
                        lineStartX = pixelX;
                        lineLength = 1;
                    }
                }

                // 绘制行末尾的线段
                if (lineLength > 0) {
                    // The last run of each row is drawn here, since no colour change follows it
                    // inside the loop.
                    int screenX = mapLeft + lineStartX * BLOCK_SIZE;
                    int screenZ = mapTop + pixelZ * BLOCK_SIZE;
                    int width = lineLength * BLOCK_SIZE;
                    guiGraphics.fill(screenX, screenZ, screenX + width, screenZ + BLOCK_SIZE, currentColor);
                }
            }

            // 绘制区块边界网格
            for (int chunkX = 0; chunkX <= MAP_SIZE; chunkX++) {
                int x = mapLeft + chunkX * CHUNK_SIZE * BLOCK_SIZE;
                guiGraphics.vLine(x, mapTop, mapTop + MAP_HEIGHT, 0xFF000000); // 竖向边界线
            }
            for (int chunkZ = 0; chunkZ <= MAP_SIZE; chunkZ++) {
                int z = mapTop + chunkZ * CHUNK_SIZE * BLOCK_SIZE;
                guiGraphics.hLine(mapLeft, mapLeft + MAP_WIDTH, z, 0xFF000000); // 横向边界线
            }
        }
    }

    /**
     * Asks the server for the opposite of the state recorded in claimedChunks. The cache is
     * rebuilt from the manager's set, so the stripes change only once that set is updated, not on
     * the click itself.
     */
    private void toggleChunkClaim(ChunkPos pos) {
        boolean isClaimed = claimedChunks.contains(pos);

        ChunkClaimPacket packet = new ChunkClaimPacket(pos.x, pos.z, !isClaimed);
        NetworkHandler.sendToServer(packet);

        // 更新缓存和纹理（因为单个区块的认领状态改变了）
        updateMapCache();
        mapTextureGenerated = false;
    }

    private void requestSync() {
        // 请求服务器同步最新的数据
        NetworkHandler.sendToServer(new RequestSyncPacket());
    }


    /**
     * 颜色混合函数，将两个颜色按比例混合
     */
    private int blendColors(int baseColor, int overlayColor, float alpha) {
        // Input alpha is ignored and the result is always opaque; each channel is interpolated as
        // base * (1 - alpha) + overlay * alpha and truncated.
        int baseR = (baseColor >> 16) & 0xFF;
        int baseG = (baseColor >> 8) & 0xFF;
        int baseB = baseColor & 0xFF;

        int overlayR = (overlayColor >> 16) & 0xFF;
        int overlayG = (overlayColor >> 8) & 0xFF;
        int overlayB = overlayColor & 0xFF;

        int resultR = (int)(baseR * (1 - alpha) + overlayR * alpha);
        int resultG = (int)(baseG * (1 - alpha) + overlayG * alpha);
        int resultB = (int)(baseB * (1 - alpha) + overlayB * alpha);

        return 0xFF000000 | (resultR << 16) | (resultG << 8) | resultB;
    }

    /**
     * 检查是否应该使用条纹图案
     */
    private boolean isStripedPattern(int x, int z) {
        // 使用简单的条纹模式：每4个像素中有2个应用条纹
        int pattern = (x + z) % 4;
        return pattern == 0 || pattern == 1;
    }

    /**
     * 使颜色变暗
     */
    private int darkenColor(int color, float factor) {
        // Scales each channel by 1 - factor, so factor 0.2 turns a channel of 200 into 160;
        // Math.max keeps channels from going negative when factor exceeds 1.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        r = (int)Math.max(0, r * (1 - factor));
        g = (int)Math.max(0, g * (1 - factor));
        b = (int)Math.max(0, b * (1 - factor));

        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }


    /**
     * 打开团队信息界面
     */
    private void openTeamInfoScreen() {
        Minecraft.getInstance().setScreen(new TeamInfoScreen());
    }

    /**
     * 打开生态区信息界面
     */
    private void openEcosystemInfoScreen() {
        // Sends the team request and opens the list screen straight away without waiting for a
        // reply.
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            // 请求服务器同步团队信息
            NetworkHandler.sendToServer(new RequestPlayerTeamPacket());
        }
        mc.setScreen(new EcoZoneListScreen());
    }

    /**
     * 打开编辑生态区名称界面
     */
    private void openEditEcosystemNameScreen() {
        // Team membership is read from TeamClientManager as it stands at the click; the request
        // just sent does not hold up the check.
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            // 请求服务器同步团队信息
            NetworkHandler.sendToServer(new RequestPlayerTeamPacket());
        }

        // 检查玩家是否在团队中
        if (!TeamClientManager.getInstance().isPlayerInTeam()) {
            // 如果没有团队，显示提示并返回
            mc.setScreen(new ChunkMapScreen.InfoScreen("提示", "请先点击团队信息，并加入团队后再操作"));
            return;
        }

        // 获取玩家当前所在的区块
        ChunkPos currentChunk = new ChunkPos(mc.player.blockPosition());

        // 检查当前区块是否被团队认领
        if (!getClaimedChunks().contains(currentChunk)) {
            // 如果当前区块未被认领，显示提示并返回
            mc.setScreen(new ChunkMapScreen.InfoScreen("提示", "所在位置不处于任何生态区"));
            return;
        }

        // 获取当前生态区名称
        EcoZoneClientManager ecoZoneClientManager = EcoZoneClientManager.getInstance();
        // Falls back to the default name when the chunk maps to no eco-zone or the zone's name is
        // null or empty.
        UUID ecoZoneId = ecoZoneClientManager.getEcoZoneIdByChunk(currentChunk);
        String currentName = "未命名生态区";
        if (ecoZoneId != null) {
            String name = ecoZoneClientManager.getEcoZoneName(ecoZoneId);
            if (name != null && !name.isEmpty()) {
                currentName = name;
            }
        }

        // 打开重命名生态区界面
        mc.setScreen(new RenameEcoZoneScreen(currentChunk, currentName));
    }

    /**
     * 打开生态区环境指标界面
     */
    private void openEcosystemEnvironmentScreen() {
        // Unlike the rename path there is no team check; the zone id can be null here and is
        // passed on as is, with the default name.
        Minecraft mc = Minecraft.getInstance();

        // 获取玩家当前所在的区块
        ChunkPos currentChunk = new ChunkPos(mc.player.blockPosition());

        // 检查当前区块是否被团队认领
        if (!getClaimedChunks().contains(currentChunk)) {
            // 如果当前区块未被认领，显示提示并返回
            mc.setScreen(new ChunkMapScreen.InfoScreen("提示", "所在位置不处于任何生态区"));
            return;
        }

        // 获取当前生态区名称
        EcoZoneClientManager ecoZoneClientManager = EcoZoneClientManager.getInstance();
        UUID ecoZoneId = ecoZoneClientManager.getEcoZoneIdByChunk(currentChunk);
        String ecoZoneName = "未命名生态区";
        if (ecoZoneId != null) {
            String name = ecoZoneClientManager.getEcoZoneName(ecoZoneId);
            if (name != null && !name.isEmpty()) {
                ecoZoneName = name;
            }
        }

        // 打开生态区环境指标界面
        mc.setScreen(new EcoZoneEnvironmentScreen(ecoZoneId, ecoZoneName));
    }

    /**
     * 打开商店界面
     */
    private void openShopScreen() {
        // Passes this map screen to the shop screen.
        Minecraft.getInstance().setScreen(new ShopScreen(this));
    }

    /**
     * 设置是否暂停游戏
     */
    public boolean isPauseScreen() {
        // Not pausing keeps a single-player world running, so the periodic resample can show
        // changes while the map is open.
        return false; // 返回false表示不暂停游戏
    }

    /**
     * 在团队数据更新时重新加载
     */
    public void onTeamDataUpdated() {
        // 重新加载区块地图数据
        updateMapCache();
        mapTextureGenerated = false;
    }

    /**
     * 添加修改生态区名称按钮
     */
    private void addEcoZoneRenameButton(int buttonX, int buttonY) {
        // 保存当前界面（ChunkMapScreen）的引用，用于按钮回调中重新创建
        final ChunkMapScreen currentScreen = this;
        // The position is captured so the click callback can rebuild the button at the same spot.
        // On click, the callback opens the rename flow, removes this button and calls this method
        // again.
        final int finalButtonX = buttonX;
        // Older buttons are found by their label text, so the literal in removeIf must stay
        // identical to the button's label.
        final int finalButtonY = buttonY;

        // 创建按钮，点击时重新创建按钮
        Button renameButton = Button.builder(
                        Component.literal("修改所在生态区名称"),
                        button -> {
                            // 调用原有的打开编辑界面方法
                            openEditEcosystemNameScreen();

                            // 注销当前按钮（防止旧引用残留）
                            currentScreen.removeWidget(button);

                            // 重新添加按钮
                            currentScreen.addEcoZoneRenameButton(finalButtonX, finalButtonY);
                        })
                .pos(finalButtonX, finalButtonY)
                .size(150, 20)
                .build();

        // 清理旧按钮，避免重复
        this.renderables.removeIf(widget -> (widget != null)
                && (widget instanceof Button)
                && (((Button) widget).getMessage() != null)
                && ("修改所在生态区名称".equals(((Button) widget).getMessage().getString())));

        // 添加新按钮到界面
        this.addRenderableWidget(renameButton);
    }

    /**
     * Shows the eco-zone name next to the cursor when the hovered chunk is in claimedChunks and
     * maps to a zone; the chunk math matches mouseClicked but uses int arithmetic.
     */
    private void renderMouseHoverInfo(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // 检查鼠标是否在地图上
        if (mouseX >= mapLeft && mouseX < mapLeft + MAP_WIDTH &&
                mouseY >= mapTop && mouseY < mapTop + MAP_HEIGHT) {

            // 计算鼠标所在的区块坐标
            int chunkX = (mouseX - mapLeft) / (CHUNK_SIZE * BLOCK_SIZE) + centerX - (MAP_SIZE / 2);
            int chunkZ = (mouseY - mapTop) / (CHUNK_SIZE * BLOCK_SIZE) + centerZ - (MAP_SIZE / 2);

            ChunkPos hoveredChunk = new ChunkPos(chunkX, chunkZ);

            // 检查该区块是否被团队认领
            if (claimedChunks.contains(hoveredChunk)) {
                // 获取该区块所属的生态区信息
                EcoZoneClientManager ecoZoneManager = EcoZoneClientManager.getInstance();
                UUID ecoZoneId = ecoZoneManager.getEcoZoneIdByChunk(hoveredChunk);

                if (ecoZoneId != null) {
                    // 获取生态区名称
                    String ecoZoneName = ecoZoneManager.getEcoZoneName(ecoZoneId);

                    String displayText = ecoZoneName;

                    // 计算文本尺寸
                    int textWidth = font.width(displayText);

                    // 计算工具提示位置（在鼠标右侧偏移一点）
                    int tooltipX = mouseX + 8;
                    // The box starts 8 pixels right of and 12 above the cursor. It flips to the
                    // left when it would pass the right edge of the screen, and drops below the
                    // cursor when it would go above the top.
                    int tooltipY = mouseY - 12;

                    // 确保提示框不会超出屏幕边界
                    if (tooltipX + textWidth + 6 > width) {
                        tooltipX = mouseX - textWidth - 8;
                    }
                    if (tooltipY < 0) {
                        tooltipY = mouseY + 12;
                    }

                    // 绘制半透明背景
                    guiGraphics.fill(tooltipX - 3, tooltipY - 3, tooltipX + textWidth + 3, tooltipY + 9, 0x80000000); // 半透明黑色背景

                    // 绘制边框
                    guiGraphics.fill(tooltipX - 3, tooltipY - 3, tooltipX + textWidth + 3, tooltipY - 2, 0xFFFFFFFF); // 上边框
                    // The box spans tooltipY - 3 to tooltipY + 9, 12 pixels for one text row plus
                    // padding, with 1-pixel white edges on each side.
                    guiGraphics.fill(tooltipX - 3, tooltipY + 8, tooltipX + textWidth + 3, tooltipY + 9, 0xFFFFFFFF); // 下边框
                    guiGraphics.fill(tooltipX - 3, tooltipY - 3, tooltipX - 2, tooltipY + 9, 0xFFFFFFFF); // 左边框
                    guiGraphics.fill(tooltipX + textWidth + 2, tooltipY - 3, tooltipX + textWidth + 3, tooltipY + 9, 0xFFFFFFFF); // 右边框

                    // 绘制文本
                    guiGraphics.drawString(font, displayText, tooltipX, tooltipY, 0xFFFFFF, false);
                }
            }
        }
    }


    /**
     * 内部类用于显示信息的界面
     */
    public static class InfoScreen extends Screen {
        /**
         * Plain String fields, separate from the base class's Component title; both are drawn
         * centred in render.
         */
        private final String title;
        private final String message;

        public InfoScreen(String title, String message) {
            super(Component.literal(title));
            this.title = title;
            this.message = message;
        }

        @Override
        protected void init() {
            // The OK button calls the default onClose, which closes to the game rather than
            // returning to the map.
            super.init();

            // 添加确定按钮
            addRenderableWidget(Button.builder(Component.literal("确定"), button -> onClose())
                    .pos(width / 2 - 50, height / 2 + 30)
                    .size(100, 20)
                    .build());
        }

        @Override
        public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            super.render(guiGraphics, mouseX, mouseY, partialTicks);

            // 绘制标题
            guiGraphics.drawString(font, Component.literal(title), width / 2 - font.width(title) / 2, height / 2 - 20, 0xFFFFFF, false);

            // 绘制消息内容
            guiGraphics.drawString(font, Component.literal(message), width / 2 - font.width(message) / 2, height / 2, 0xFFFFFF, false);
        }

        @Override
        public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            // 使用默认背景
            super.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
        }

        public boolean isPauseScreen() {
            return false; // 信息界面不暂停游戏
        }
    }
}
