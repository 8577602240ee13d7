/*
 * Client screen that lists eco zones as name-and-coordinate rows, five per page, with previous,
 * next and close buttons. Opening the screen and init both send RequestPlayerTeamPacket to the
 * server, then read whatever TeamClientManager and EcoZoneClientManager currently hold. Because
 * that synced data can arrive later, tick rebuilds ecoZoneEntries on every tick and pulls
 * currentPage back into range. render draws the current page from ecoZoneEntries.
 * updateButtonStates writes to the buttons, so it must not run before init has built them.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.client.EcoZoneClientManager;
import com.evdetia.EcologicalGarden.client.TeamClientManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.RequestPlayerTeamPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ChunkPos;

import org.jetbrains.annotations.NotNull;

public class EcoZoneListScreen extends Screen {
    private static final int ENTRIES_PER_PAGE = 5;
    private int currentPage = 0;
    private List<EcoZoneEntry> ecoZoneEntries = new ArrayList<>();
    private Button prevButton;
    private Button nextButton;
    private Button closeButton;

    public EcoZoneListScreen() {
        super(Component.literal("生态区信息"));
        // 在构造函数中请求服务器同步数据
        if (Minecraft.getInstance().player != null) {
            NetworkHandler.sendToServer(new RequestPlayerTeamPacket());
        }
    }

    /**
     * Appends to ecoZoneEntries without clearing it, so callers clear first. It returns with the
     * list unchanged when there is no player, no team membership or no Team for the player's UUID.
     * The team is only checked for existence: every named zone with at least one parsed chunk is
     * listed.
     */
    private void loadEcoZoneData() {
        TeamClientManager teamManager = TeamClientManager.getInstance();
        EcoZoneClientManager ecoZoneManager = EcoZoneClientManager.getInstance();
        Minecraft mc = Minecraft.getInstance();

        if (mc.player == null || !teamManager.isPlayerInTeam()) {
            return;
        }

        UUID playerId = mc.player.getUUID();
        Team playerTeam = teamManager.getPlayerTeam(playerId);
        if (playerTeam == null) {
            return;
        }

        // 获取生态区名称和区块映射
        Map<UUID, String> ecoZoneNames = ecoZoneManager.getEcoZoneNames();
        // Keys are "x,z" chunk-coordinate strings, split and parsed in the loop below.
        Map<String, UUID> chunkToEcoZone = ecoZoneManager.getChunkToEcoZoneMapping();

        // 创建生态区到区块的映射
        Map<UUID, Set<ChunkPos>> ecoZoneChunks = new HashMap<>();
        Map<UUID, Integer> ecoZoneXCoords = new HashMap<>();
        Map<UUID, Integer> ecoZoneZCoords = new HashMap<>();

        // 遍历所有区块，按生态区分组
        for (Map.Entry<String, UUID> entry : chunkToEcoZone.entrySet()) {
            String chunkKey = entry.getKey();
            UUID ecoZoneId = entry.getValue();
            
            // 解析区块坐标
            String[] parts = chunkKey.split(",");
            // A key that does not split into exactly two parts is skipped, and a non-numeric part
            // is dropped by the catch below.
            if (parts.length == 2) {
                try {
                    int chunkX = Integer.parseInt(parts[0]);
                    int chunkZ = Integer.parseInt(parts[1]);
                    ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
                    
                    ecoZoneChunks.computeIfAbsent(ecoZoneId, k -> new HashSet<>()).add(chunkPos);
                    
                    // 记录第一个区块的坐标作为生态区的坐标
                    if (!ecoZoneXCoords.containsKey(ecoZoneId)) {
                        ecoZoneXCoords.put(ecoZoneId, chunkX * 16);
                        ecoZoneZCoords.put(ecoZoneId, chunkZ * 16);
                    }
                } catch (NumberFormatException e) {
                    // 忽略解析错误
                }
            }
        }

        // 生成生态区条目
        for (Map.Entry<UUID, String> entry : ecoZoneNames.entrySet()) {
            UUID ecoZoneId = entry.getKey();
            String name = entry.getValue();
            
            // Zones with a name but no parsable chunk are left out, and chunks whose zone has no
            // name never produce an entry.
            if (ecoZoneXCoords.containsKey(ecoZoneId) && ecoZoneZCoords.containsKey(ecoZoneId)) {
                int worldX = ecoZoneXCoords.get(ecoZoneId);
                int worldZ = ecoZoneZCoords.get(ecoZoneId);
                ecoZoneEntries.add(new EcoZoneEntry(name, worldX, worldZ));
            }
        }

        // 按名称排序
        ecoZoneEntries.sort(Comparator.comparing(EcoZoneEntry::getName));
    }

    /**
     * Resets to the first page and asks the server for fresh data, then queues the reload with
     * tell. When init calls this, the queued task needs prevButton and nextButton, which init
     * assigns only after this call returns.
     */
    private void refreshData() {
        // 清空数据并重新加载
        ecoZoneEntries.clear();
        currentPage = 0;
        
        // 重新请求服务器同步最新数据
        if (Minecraft.getInstance().player != null) {
            NetworkHandler.sendToServer(new RequestPlayerTeamPacket());
        }
        
        // 交由主线程稍后加载数据
        Minecraft.getInstance().tell(() -> {
            loadEcoZoneData();
            updateButtonStates();
        });
    }

    @Override
    protected void init() {
        super.init();

        // 初始化时刷新数据
        refreshData();

        // 添加按钮
        int centerX = this.width / 2;
        // Button rows sit at height/2 + 60 (page buttons) and height/2 + 90 (close), below the
        // text area drawn by render.
        int startY = this.height / 2 - 60;

        prevButton = Button.builder(Component.literal("上一页"), button -> changePage(-1))
                .pos(centerX - 100, startY + 120)
                .size(90, 20)
                .build();
        this.addRenderableWidget(prevButton);

        nextButton = Button.builder(Component.literal("下一页"), button -> changePage(1))
                .pos(centerX + 10, startY + 120)
                .size(90, 20)
                .build();
        this.addRenderableWidget(nextButton);

        closeButton = Button.builder(Component.literal("关闭"), button -> this.onClose())
                .pos(centerX - 50, startY + 150)
                .size(100, 20)
                .build();
        this.addRenderableWidget(closeButton);

        // With no entries yet, getTotalPages is 0, so both page buttons start disabled.
        updateButtonStates();
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);

        int centerX = this.width / 2;
        // Text uses a higher origin than init, so the page label at startY + 130 (height/2 + 40)
        // sits just above the page buttons.
        int startY = this.height / 2 - 90;

        // 绘制标题
        guiGraphics.drawString(this.font, Component.literal("生态区列表"),
                centerX - this.font.width("生态区列表") / 2, startY, 0xFFFFFF, false);

        TeamClientManager teamManager = TeamClientManager.getInstance();
        // Players without a team see only the two prompt lines, and the zone rows and page label
        // are skipped.
        if (!teamManager.isPlayerInTeam()) {
            guiGraphics.drawString(this.font, Component.literal("请先加入团队后再查看生态区信息"),
                    centerX - this.font.width("请先加入团队后再查看生态区信息") / 2, startY + 30, 0xFFFF00, false);
            guiGraphics.drawString(this.font, Component.literal("请点击团队信息并加入团队"),
                    centerX - this.font.width("请点击团队信息并加入团队") / 2, startY + 50, 0xFFFF00, false);
            return;
        }

        if (ecoZoneEntries.isEmpty()) {
            guiGraphics.drawString(this.font, Component.literal("暂无生态区数据"),
                    centerX - this.font.width("暂无生态区数据") / 2, startY + 30, 0xFFFFFF, false);
        } else {
            // The page slice is [page*5, min(page*5+5, size)). With 12 entries, page index 1 draws
            // items 5 to 9 and page index 2 draws items 10 and 11, at rows 20 pixels apart
            // starting at startY + 30.
            int startIndex = currentPage * ENTRIES_PER_PAGE;
            int endIndex = Math.min(startIndex + ENTRIES_PER_PAGE, ecoZoneEntries.size());

            for (int i = startIndex; i < endIndex; i++) {
                EcoZoneEntry entry = ecoZoneEntries.get(i);
                int yPos = startY + 30 + (i - startIndex) * 20;

                String entryText = entry.getName() + " - 坐标: X:" + entry.getWorldX() + " Z:" + entry.getWorldZ();
                guiGraphics.drawString(this.font, Component.literal(entryText),
                        centerX - this.font.width(entryText) / 2, yPos, 0xFFFFFF, false);
            }

            // 显示页码信息
            String pageInfo = "第 " + (currentPage + 1) + " 页 / 共 " + getTotalPages() + " 页";
            guiGraphics.drawString(this.font, Component.literal(pageInfo),
                    centerX - this.font.width(pageInfo) / 2, startY + 130, 0xFFFFFF, false);
        }
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Moves outside 0 to totalPages - 1 are ignored, so the button handlers cannot push the page
     * out of range.
     */
    private void changePage(int delta) {
        int newPage = currentPage + delta;
        if (newPage >= 0 && newPage < getTotalPages()) {
            currentPage = newPage;
            updateButtonStates();
        }
    }

    private void updateButtonStates() {
        prevButton.active = currentPage > 0;
        // With zero pages, currentPage < -1 is false, so next stays disabled on an empty list.
        nextButton.active = currentPage < getTotalPages() - 1;
    }

    private int getTotalPages() {
        // Rounds up so a partial last page counts. For example, 12 entries give ceil(2.4) = 3
        // pages, and 0 entries give 0.
        return (int) Math.ceil((double) ecoZoneEntries.size() / ENTRIES_PER_PAGE);
    }

    @Override
    public void tick() {
        super.tick();
        // 服务器同步的数据可能稍后到达，因此每个tick重新加载列表
        ecoZoneEntries.clear();
        loadEcoZoneData();
        // If the list shrinks, the page is pulled back to the last valid one. For example, 11
        // entries viewed on page index 2 that drop to 10 give 2 pages, so currentPage becomes 1,
        // and an empty list gives 0.
        if (currentPage >= getTotalPages()) {
            currentPage = Math.max(0, getTotalPages() - 1);
        }
        updateButtonStates();
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }

    /**
     * Immutable row holding a zone's display name and the block X/Z computed in loadEcoZoneData.
     */
    private static class EcoZoneEntry {
        private final String name;
        private final int worldX;
        private final int worldZ;

        public EcoZoneEntry(String name, int worldX, int worldZ) {
            this.name = name;
            this.worldX = worldX;
            this.worldZ = worldZ;
        }

        public String getName() {
            return name;
        }

        public int getWorldX() {
            return worldX;
        }

        public int getWorldZ() {
            return worldZ;
        }
    }
}
