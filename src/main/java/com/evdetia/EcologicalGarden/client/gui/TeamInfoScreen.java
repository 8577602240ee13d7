/*
 * Client screen for a player's team, switching between three modes: the player's team details, a
 * searchable and paged list of all teams, and the owner's pending join requests. The constructor
 * and the first init send requests to the server. The setters setAllTeams, setPlayerTeam and
 * setJoinRequests take in the data that comes back and rebuild the widgets. Each init re-reads the
 * player's team from TeamClientManager, settles the mode, clears every widget and builds the
 * buttons for that mode, while render draws that mode's text each frame. Button actions send team
 * packets, then either call init again or close the screen.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.client.ChunkClaimClientManager;
import com.evdetia.EcologicalGarden.client.TeamClientManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.net.DisbandTeamPacket;
import com.evdetia.EcologicalGarden.net.LeaveTeamPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.RemoveTeamMemberPacket;
import com.evdetia.EcologicalGarden.net.RequestJoinTeamPacket;
import com.evdetia.EcologicalGarden.net.RequestPlayerTeamPacket;
import com.evdetia.EcologicalGarden.net.RequestTeamListPacket;
import com.evdetia.EcologicalGarden.net.RequestTeamRequestsPacket;
import com.evdetia.EcologicalGarden.net.TeamRequestResponsePacket;
import com.evdetia.EcologicalGarden.net.TransferOwnershipPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;

import org.jetbrains.annotations.NotNull;

/**
 * Shared state ties init and render together: currentMode picks both the init...View method that
 * builds buttons and the display/draw method that paints text, and every mode change goes through
 * init, which starts by clearing all widgets.
 */
public class TeamInfoScreen extends Screen {

    /**
     * Survives rebuilds: each list-view init passes the previous box into the new EditBox so typed
     * text carries over; while still null, applySearch treats it as no filter.
     */
    private EditBox searchBox;

    private enum DisplayMode {
        TEAM_DETAILS,
        TEAM_LIST,
        REQUESTS
    }

    /**
     * allTeams is the unfiltered server list; filteredTeams is the copy applySearch derives from
     * it, and paging and team buttons index into filteredTeams only.
     */
    private List<Team> allTeams = new ArrayList<>();
    private List<Team> filteredTeams = new ArrayList<>();
    /**
     * Replaced from TeamClientManager whenever the requests view is built; accept and reject
     * remove entries here and write the list back to the manager.
     */
    private List<UUID> joinRequests = new ArrayList<>();
    /**
     * Remembers the owner's per-member buttons so the next frame can remove exactly these before
     * adding fresh ones, without touching other widgets.
     */
    private final List<Button> memberButtons = new ArrayList<>();

    private static final int GUI_WIDTH = 300;
    private static final int GUI_HEIGHT = 200;
    /**
     * Caps both the rows of one team-list page and the number of member rows drawn in the details
     * view.
     */
    private static final int ENTRIES_PER_PAGE = 5;
    private static final int ENTRY_HEIGHT = 20;

    /**
     * Zero-based page into filteredTeams; every applySearch resets it to 0.
     */
    private int currentPage = 0;
    private boolean isPlayerInTeam = false;

    private DisplayMode currentMode = DisplayMode.TEAM_DETAILS;
    private Team playerTeam = null;
    /**
     * Makes init send the team-list and player-team requests only on its first call for this
     * screen instance; once set, it also lets init drop out of the details mode when the player
     * has no team.
     */
    private boolean dataRequested = false;
    /**
     * Limits the automatic join-request fetch to the first time the requests view is built; later
     * fetches go through the refresh button.
     */
    private boolean requestsDataRequested = false;

    /**
     * Sends nothing itself; the first init sends both data requests because dataRequested starts
     * false.
     */
    public TeamInfoScreen() {
        super(Component.literal("团队信息"));
        currentMode = DisplayMode.TEAM_DETAILS;
    }

    /**
     * Opens on the details mode with a team and on the list without one. The player-team request
     * sent here is sent again by the first init, since dataRequested is still false then.
     */
    public TeamInfoScreen(Team team) {
        super(Component.literal("团队信息"));
        this.playerTeam = team;
        this.isPlayerInTeam = (team != null);
        this.currentMode = (team != null) ? DisplayMode.TEAM_DETAILS : DisplayMode.TEAM_LIST;
        NetworkHandler.sendToServer(new RequestPlayerTeamPacket());
    }

    /**
     * Takes the server's team list, reapplies the current search term and resets to page 0. When
     * the screen is already initialised and in list mode, the team buttons are rebuilt again;
     * updateTeamButtons first removes earlier team buttons by label, so entries are not doubled.
     */
    public void setAllTeams(List<Team> teams) {
        this.allTeams = teams;
        this.filteredTeams = new ArrayList<>(teams);
        applySearch();
        if (minecraft != null && currentMode == DisplayMode.TEAM_LIST) {
            int centerX = (this.width - GUI_WIDTH) / 2;
            int centerY = (this.height - GUI_HEIGHT) / 2;
            updateTeamButtons(centerX, centerY);
        }
    }

    /**
     * Picks the mode from the given team and rebuilds if the screen is initialised; init then
     * re-reads the team from TeamClientManager, which takes precedence whenever a local player
     * exists.
     */
    public void setPlayerTeam(Team team) {
        this.playerTeam = team;
        this.isPlayerInTeam = (team != null);
        if (team != null) {
            this.currentMode = DisplayMode.TEAM_DETAILS;
        } else {
            this.currentMode = DisplayMode.TEAM_LIST;
        }
        if (minecraft != null) {
            init();
        }
    }

    /**
     * Rebuilds only when the requests view is showing and the screen has a size. initRequestsView
     * reloads joinRequests from TeamClientManager, so the list shown after the rebuild is the
     * manager's copy.
     */
    public void setJoinRequests(List<UUID> requests) {
        this.joinRequests = requests;
        if (currentMode == DisplayMode.REQUESTS && minecraft != null) {
            if (this.width > 0 && this.height > 0) {
                init();
            }
        }
    }

    /**
     * Copies the manager's list so later removals in this screen do not change it directly; null
     * becomes an empty list, so render and button building never see null.
     */
    private void syncJoinRequestsFromClientManager() {
        List<UUID> requests = TeamClientManager.getInstance().getTeamJoinRequests();
        if (requests != null) {
            this.joinRequests = new ArrayList<>(requests);
        } else {
            this.joinRequests = new ArrayList<>();
        }
    }

    /**
     * Sends a new fetch only when TeamClientManager says the local player is in a team, and shows
     * a progress message in the action bar (the true argument).
     */
    private void refreshJoinRequests() {
        Team currentPlayerTeam = TeamClientManager.getInstance().getPlayerTeam(Minecraft.getInstance().player.getUUID());
        if (currentPlayerTeam != null) {
            NetworkHandler.sendToServer(new RequestTeamRequestsPacket(this.playerTeam.getTeamId()));
            if (Minecraft.getInstance().player != null) {
                Minecraft.getInstance().player.displayClientMessage(
                    Component.literal("正在刷新申请列表..."), true);
            }
        }
    }

    @Override
    public void init() {
        // super.init comes first, and clearWidgets then drops every button from the previous
        // build, so each call rebuilds the whole screen for the current mode.
        super.init();
        clearWidgets();

        // Team membership always comes from TeamClientManager here, so any team passed in earlier
        // is overwritten; without a local player the fields keep their values.
        Player player = Minecraft.getInstance().player;
        if (player != null) {
            Team currentPlayerTeam = TeamClientManager.getInstance().getPlayerTeam(player.getUUID());
            if (currentPlayerTeam != null) {
                this.playerTeam = currentPlayerTeam;
                this.isPlayerInTeam = true;
            } else {
                this.playerTeam = null;
                this.isPlayerInTeam = false;
            }
        }

        // Only after the first data request has gone out is a player without a team moved from
        // details to the list, so the first open can still wait on the team reply.
        if (currentMode == DisplayMode.TEAM_DETAILS && dataRequested && !isPlayerInTeam) {
            currentMode = DisplayMode.TEAM_LIST;
        }

        if (!dataRequested) {
            NetworkHandler.sendToServer(new RequestTeamListPacket());
            NetworkHandler.sendToServer(new RequestPlayerTeamPacket());
            dataRequested = true;
        }

        // Top-left corner of the 300x200 panel; for example a 854x480 screen gives centerX
        // (854-300)/2 = 277 and centerY (480-200)/2 = 140.
        int centerX = (this.width - GUI_WIDTH) / 2;
        int centerY = (this.height - GUI_HEIGHT) / 2;

        switch (currentMode) {
            case TEAM_DETAILS:
                initTeamDetailsView(centerX, centerY);
                break;
            case REQUESTS:
                initRequestsView(centerX, centerY);
                break;
            case TEAM_LIST:
            default:
                initTeamListView(centerX, centerY);
                break;
        }

        // Added after the mode's widgets in every mode, placed 30 pixels above the panel at its
        // right edge.
        this.addRenderableWidget(Button.builder(Component.literal("关闭"), button -> onClose())
                .pos(centerX + GUI_WIDTH - 60, centerY - 30)
                .size(50, 20)
                .build());
    }

    /**
     * Back and refresh buttons, then one accept/reject pair per request in joinRequests.
     */
    private void initRequestsView(int centerX, int centerY) {
        this.addRenderableWidget(Button.builder(Component.literal("返回"), button -> {
                    currentMode = DisplayMode.TEAM_DETAILS;
                    init();
                })
                .pos(centerX + 10, centerY + 10)
                .size(50, 20)
                .build());

        this.addRenderableWidget(Button.builder(Component.literal("刷新"), button -> {
                    refreshJoinRequests();
                })
                .pos(centerX + 70, centerY + 10)
                .size(50, 20)
                .build());

        // Syncing before createRequestButtons keeps the button rows in step with the list that
        // displayJoinRequests draws.
        syncJoinRequestsFromClientManager();

        if (!requestsDataRequested) {
            Team currentPlayerTeam = TeamClientManager.getInstance().getPlayerTeam(Minecraft.getInstance().player.getUUID());
            if (currentPlayerTeam != null) {
                NetworkHandler.sendToServer(new RequestTeamRequestsPacket(this.playerTeam.getTeamId()));
                requestsDataRequested = true;
            }
        }

        createRequestButtons(centerX, centerY);
    }

    /**
     * Falls back to the list view when there is no team. The owner gets join-request and disband
     * buttons; other members get a leave button in the same slot.
     */
    private void initTeamDetailsView(int centerX, int centerY) {
        if (playerTeam == null) {
            currentMode = DisplayMode.TEAM_LIST;
            initTeamListView(centerX, centerY);
            return;
        }

        this.addRenderableWidget(Button.builder(Component.literal("浏览团队"), button -> {
                    currentMode = DisplayMode.TEAM_LIST;
                    init();
                })
                .pos(centerX + 10, centerY + 10)
                .size(80, 20)
                .build());

        Player player = Minecraft.getInstance().player;
        if (player != null) {
            boolean isOwner = playerTeam.isOwner(player.getUUID());

            if (isOwner) {
                this.addRenderableWidget(Button.builder(Component.literal("申请消息"), button -> {
                    currentMode = DisplayMode.REQUESTS;
                    init();
                })
                        .pos(centerX + 100, centerY + 10)
                        .size(80, 20)
                        .build());

                this.addRenderableWidget(Button.builder(Component.literal("解散队伍"), button -> {
                    disbandTeam();
                })
                        .pos(centerX + 190, centerY + 10)
                        .size(80, 20)
                        .build());
            } else {
                this.addRenderableWidget(Button.builder(Component.literal("退出团队"), button -> {
                    leaveTeam();
                })
                        .pos(centerX + 100, centerY + 10)
                        .size(80, 20)
                        .build());
            }
        }
    }

    /**
     * The return button is shown to team members and the create button to players without a team;
     * both sit in the same slot, followed by the search box, the search button, the paging buttons
     * and the current page of team buttons.
     */
    private void initTeamListView(int centerX, int centerY) {
        if (isPlayerInTeam && playerTeam != null) {
            this.addRenderableWidget(Button.builder(Component.literal("返回我的团队"), button -> {
                        currentMode = DisplayMode.TEAM_DETAILS;
                        init();
                    })
                    .pos(centerX + 10, centerY + 10)
                    .size(100, 20)
                    .build());
        }

        if (!isPlayerInTeam) {
            this.addRenderableWidget(Button.builder(Component.literal("创建队伍"), button -> {
                        Minecraft.getInstance().setScreen(new CreateTeamScreen());
                    })
                    .pos(centerX + 10, centerY + 10)
                    .size(80, 20)
                    .build());
        }

        // The search box moves 20 pixels further right when the wider 100-pixel return button
        // takes the first slot.
        int searchBoxX = isPlayerInTeam ? centerX + 120 : centerX + 100;
        // Passing the old box lets the new one keep the previous text.
        this.searchBox = new EditBox(font, searchBoxX, centerY + 10, 150, 20, this.searchBox, Component.literal("搜索团队"));

        // The hint is shown while the box is empty and is never part of its value
        searchBox.setHint(Component.literal("输入团队名称搜索"));

        this.addRenderableWidget(searchBox);

        addSearchButton(centerX, centerY, isPlayerInTeam);

        // Arrows are added only when there is a second page, meaning at least six filtered teams;
        // they are built here, so the page count they depend on is the one at the time of this
        // init.
        if (getMaxPage() > 0) {
            this.addRenderableWidget(Button.builder(Component.literal("上一页"), button -> {
                        if (currentPage > 0) {
                            currentPage--;
                            // Only the team buttons are replaced; the arrows and search widgets
                            // stay as they are.
                            updateTeamButtons(centerX, centerY);
                        }
                    })
                    .pos(centerX + 10, centerY + GUI_HEIGHT - 10)
                    .size(60, 20)
                    .build());

            this.addRenderableWidget(Button.builder(Component.literal("下一页"), button -> {
                        if (currentPage < getMaxPage()) {
                            currentPage++;
                            updateTeamButtons(centerX, centerY);
                        }
                    })
                    .pos(centerX + GUI_WIDTH - 70, centerY + GUI_HEIGHT - 10)
                    .size(60, 20)
                    .build());
        }

        updateTeamButtons(centerX, centerY);
    }

    /**
     * Draws name, member count, economy and claimed-chunk count in the left column, then the
     * member list in the right column.
     */
    private void displayTeamDetails(GuiGraphics guiGraphics, int centerX, int centerY) {
        if (playerTeam == null) return;

        // Shifts all detail text 15 pixels down, below the button row.
        centerY = centerY + 15;

        guiGraphics.drawString(this.font, "团队名称: " + playerTeam.getTeamName(),
                centerX + 10, centerY + 20, 0xFFFFFF);

        guiGraphics.drawString(this.font, "成员数量: " + playerTeam.getMembers().size(),
                centerX + 10, centerY + 60, 0xFFFFFF);

        guiGraphics.drawString(this.font, "团队经济: " + playerTeam.getEconomy(),
                centerX + 10, centerY + 80, 0xFFFFFF);
        int claimedChunksCount = 0;
        String teamId = playerTeam.getTeamId().toString();

        // Counts claims every frame by comparing this team's id as a string with each claimed
        // chunk's owner string from ChunkClaimClientManager.
        for (ChunkPos chunkPos : ChunkClaimClientManager.getClaimedChunks()) {
            String ownerTeamId = ChunkClaimClientManager.getChunkOwner(chunkPos);
            if (teamId.equals(ownerTeamId)) {
                claimedChunksCount++;
            }
        }

        guiGraphics.drawString(this.font, "认领区块: " + claimedChunksCount,
                centerX + 10, centerY + 100, 0xFFFFFF);

        Player player = Minecraft.getInstance().player;
        if (player != null && playerTeam.isOwner(player.getUUID())) {
            guiGraphics.drawString(this.font, "您是团队所有者", centerX + 10, centerY + 130, 0xFFD700);
        }

        displayTeamMembers(guiGraphics, centerX, centerY);
    }

    /**
     * Draws up to five members, owner first, and for the owner adds remove and transfer buttons
     * next to each other member. Because it runs from render, the buttons are rebuilt every frame
     * from the current team.
     */
    private void displayTeamMembers(GuiGraphics guiGraphics, int centerX, int centerY) {

        centerY = centerY + 15;
        // Runs from render every frame, so the previous frame's remove/transfer buttons go first.
        memberButtons.forEach(this::removeWidget);
        memberButtons.clear();
        if (playerTeam == null) return;
        guiGraphics.drawString(this.font, "团队成员列表", centerX + 160, centerY + 20, 0xFFFFFF);
        Player player = Minecraft.getInstance().player;

        if (player == null) return;

        boolean isOwner = playerTeam.isOwner(player.getUUID());

        // Sorts a copy so the team's own member list is untouched; the comparator only lifts the
        // owner to the top, and List.sort is stable, so other members keep their order.
        List<UUID> sortedMembers = new ArrayList<>(playerTeam.getMembers());
        sortedMembers.sort((uuid1, uuid2) -> {
            boolean isOwner1 = playerTeam.isOwner(uuid1);
            boolean isOwner2 = playerTeam.isOwner(uuid2);
            if (isOwner1 && !isOwner2) return -1;
            if (!isOwner1 && isOwner2) return 1;
            return 0;
        });

        int startY = centerY + 40;
        int index = 0;

        for (UUID memberUUID : sortedMembers) {
            // Members beyond the fifth are not drawn and have no paging.
            if (index >= ENTRIES_PER_PAGE) break;

            // Rows are 20 pixels apart; for example the third member (index 2) goes at startY +
            // 40.
            int yPos = startY + index * 20;

            String memberName = getPlayerName(memberUUID);
            String role = playerTeam.isOwner(memberUUID) ? "队长" : "成员";

            guiGraphics.drawString(this.font, memberName + " (" + role + ")",
                    centerX + 160, yPos, 0xFFFFFF);

            // Only the owner sees these buttons, and never on their own row.
            if (isOwner && !memberUUID.equals(player.getUUID())) {
                Button removeButton = Button.builder(Component.literal("移除"), button -> {
                    removeTeamMember(memberUUID, memberName);
                }).bounds(centerX + 250, yPos - 2, 40, 12).build();

                Button transferButton = Button.builder(Component.literal("转让"), button -> {
                    transferOwnership(memberUUID, memberName);
                }).bounds(centerX + 295, yPos - 2, 40, 12).build();
                // addRenderableWidget returns the button it adds, so the exact instances are
                // stored for removal on the next frame.
                memberButtons.add(this.addRenderableWidget(removeButton));
                memberButtons.add(this.addRenderableWidget(transferButton));
            }
            index++;
        }
    }
    /**
     * Sends the removal and reports it locally without waiting for the server; init then redraws
     * from whatever TeamClientManager holds at that moment.
     */
    private void removeTeamMember(UUID memberUUID, String memberName) {
        NetworkHandler.sendToServer(new RemoveTeamMemberPacket(memberUUID));
        Player player = Minecraft.getInstance().player;
        if (player != null) {
            player.displayClientMessage(Component.literal("已将玩家 " + memberName + " 移出团队"), false);
        }
        init();
    }

    /**
     * Rows are 40 pixels apart from the same base as createRequestButtons, so each name lines up
     * with its accept and reject buttons.
     */
    private void displayJoinRequests(GuiGraphics guiGraphics, int centerX, int centerY) {
        centerY = centerY + 15;

        guiGraphics.drawString(this.font, "申请加入的玩家:", centerX + 10, centerY + 20, 0xFFFFFF);

        if (joinRequests.isEmpty()) {
            guiGraphics.drawString(this.font, "暂无申请消息", centerX + 50, centerY + 60, 0xCCCCCC);
        } else {
            for (int i = 0; i < joinRequests.size(); i++) {
                UUID playerId = joinRequests.get(i);

                int yPos = centerY + 40 + i * 40;

                String playerName = getPlayerName(playerId);
                guiGraphics.drawString(this.font, playerName, centerX + 10, yPos, 0xFFFFFF);
            }
        }
    }

    /**
     * Looks for a name in the loaded level first, then in the connection's online player list,
     * then in TeamClientManager's cache, and finally falls back to a label built from the first
     * eight characters of the UUID string.
     */
    private String getPlayerName(UUID playerId) {
        Minecraft mc = Minecraft.getInstance();

        if (mc.level != null) {
            Player player = mc.level.getPlayerByUUID(playerId);
            if (player != null) {
                return player.getDisplayName().getString();
            }
        }

        if (mc.getConnection() != null && mc.getConnection().getOnlinePlayers() != null) {
            for (PlayerInfo playerInfo : mc.getConnection().getOnlinePlayers()) {
                if (playerInfo.getProfile().getId().equals(playerId)) {
                    return playerInfo.getProfile().getName();
                }
            }
        }

        TeamClientManager teamClientManager = TeamClientManager.getInstance();
        if (teamClientManager != null) {
            String cachedName = teamClientManager.getPlayerName(playerId);
            if (cachedName != null && !cachedName.isEmpty()) {
                return cachedName;
            }
        }
        // For example a UUID starting "123e4567-e89b" gives the fallback "玩家123e4567".
        return "玩家" + playerId.toString().substring(0, 8);
    }

    /**
     * Each button's lambda captures its row's playerId, so a click answers that request even after
     * the list has changed.
     */
    private void createRequestButtons(int centerX, int centerY) {
        centerY = centerY + 15;
        for (int i = 0; i < joinRequests.size(); i++) {
            UUID playerId = joinRequests.get(i);
            int yPos = centerY + 40 + i * 40;

            Button acceptButton = Button.builder(Component.literal("同意"), button -> {
                NetworkHandler.sendToServer(new TeamRequestResponsePacket(playerTeam.getTeamId(), playerId, true));
                // Passing the UUID object calls List.remove(Object), which drops that request
                // rather than an index.
                joinRequests.remove(playerId);
                // Writing back matters because init calls initRequestsView, which reloads
                // joinRequests from the manager; without it the answered request would reappear.
                TeamClientManager.getInstance().setTeamJoinRequests(joinRequests);
                init();
            }).pos(centerX + 100, yPos).size(60, 20).build();

            Button rejectButton = Button.builder(Component.literal("拒绝"), button -> {
                NetworkHandler.sendToServer(new TeamRequestResponsePacket(playerTeam.getTeamId(), playerId, false));
                joinRequests.remove(playerId);
                TeamClientManager.getInstance().setTeamJoinRequests(joinRequests);
                init();
            }).pos(centerX + 170, yPos).size(60, 20).build();

            this.addRenderableWidget(acceptButton);
            this.addRenderableWidget(rejectButton);
        }
    }

    /**
     * Only handles the empty case; the teams themselves are drawn as buttons by updateTeamButtons.
     */
    private void drawTeamList(GuiGraphics guiGraphics, int centerX, int centerY) {
        if (filteredTeams.isEmpty()) {
            guiGraphics.drawString(this.font, "没有找到团队", centerX + GUI_WIDTH / 2 - 30, centerY + 100, 0xFFFFFF);
        }
    }

    /**
     * Swaps the team buttons for the current page, finding the old ones by their "团队: " label
     * prefix. For example with 12 teams, page 1 shows indexes 5 to 9 and page 2 shows 10 and 11;
     * the first row sits at centerY + 40.
     */
    private void updateTeamButtons(int centerX, int centerY) {
        centerY = centerY + 30;
        List<Button> buttonsToRemove = new ArrayList<>();
        // Matches are collected first and removed afterwards, so renderables is not modified while
        // it is being iterated.
        for (Renderable widget : this.renderables) {
            if (widget instanceof Button) {
                Button button = (Button) widget;
                String message = button.getMessage().getString();
                if (message.startsWith("团队: ")) {
                    buttonsToRemove.add(button);
                }
            }
        }

        buttonsToRemove.forEach(this::removeWidget);

        int startIndex = currentPage * ENTRIES_PER_PAGE;
        int endIndex = Math.min(startIndex + ENTRIES_PER_PAGE, filteredTeams.size());

        for (int i = startIndex; i < endIndex; i++) {
            Team team = filteredTeams.get(i);
            int relativeIndex = i - startIndex;
            int yPos = centerY + relativeIndex * ENTRY_HEIGHT + 10;

            addTeamButton(centerX, yPos, team);
        }
    }

    /**
     * The click applies the search, rebuilds the team buttons and then replaces this button with a
     * fresh one at the same spot.
     */
    private void addSearchButton(int centerX, int centerY, boolean isPlayerInTeam) {
        final TeamInfoScreen thisScreen = this;

        final int buttonWidth = 50;
        final int buttonHeight = 20;

        int searchButtonX = isPlayerInTeam ? centerX + 280 : centerX + 260;
        int buttonY = centerY + 10;

        Button searchButton = Button.builder(Component.literal("搜索"), button -> {
            applySearch();
            updateTeamButtons(centerX, centerY);
            thisScreen.removeWidget(button);
            thisScreen.addSearchButton(centerX, centerY, isPlayerInTeam);
        })
                .pos(searchButtonX, buttonY)
                .size(buttonWidth, buttonHeight)
                .build();
        // Drops any renderable button labelled "搜索" before adding, so repeated calls leave one
        // search button drawn.
        this.renderables.removeIf(widget -> widget instanceof Button && widget != null &&
                ((Button) widget).getMessage() != null &&
                "搜索".equals(((Button) widget).getMessage().getString()));

        this.addRenderableWidget(searchButton);
    }

    /**
     * Clicking sends a join request for that team and replaces the button with a new one for the
     * same team and position.
     */
    private void addTeamButton(int centerX, int yPos, Team team) {
        final TeamInfoScreen thisScreen = this;

        final int buttonWidth = 280;
        final int buttonHeight = 20;

        int buttonX = centerX + 10;

        Button button = Button.builder(
                        Component.literal("团队: " + team.getTeamName()),
                        (btn) -> {
                            requestJoinTeam(team);
                            thisScreen.removeWidget(btn);
                            thisScreen.addTeamButton(centerX, yPos, team);
                        })
                .pos(buttonX, yPos)
                .size(buttonWidth, buttonHeight)
                .build();
        // Drops renderables whose label matches this team's, so re-adding the button does not
        // leave a copy in the draw list.
        this.renderables.removeIf(widget -> widget instanceof Button && widget != null &&
                ((Button) widget).getMessage() != null &&
                ((Button) widget).getMessage().getString().equals("团队: " + team.getTeamName()));

        this.addRenderableWidget(button);
    }

    /**
     * An empty box, a box holding only whitespace, or a box holding the hint text means no filter;
     * otherwise the match is a case-insensitive substring test on the trimmed term, so "gar"
     * matches "Garden" and "my garden". The page always goes back to 0.
     */
    private void applySearch() {
        if (searchBox == null || searchBox.getValue().trim().isEmpty() ||
                searchBox.getValue().equals("输入团队名称搜索")) {
            filteredTeams = new ArrayList<>(allTeams);
        } else {
            String searchTerm = searchBox.getValue().toLowerCase().trim();
            filteredTeams = new ArrayList<>();
            for (Team team : allTeams) {
                if (team.getTeamName().toLowerCase().contains(searchTerm)) {
                    filteredTeams.add(team);
                }
            }
        }
        currentPage = 0;

        // Rebuilds the team buttons only once the screen has a size and only in list mode; during
        // the first init the box does not exist yet, so this part is not reached then.
        if (minecraft != null && this.width > 0 && this.height > 0) {
            if (currentMode == DisplayMode.TEAM_LIST) {
                int centerX = (this.width - GUI_WIDTH) / 2;
                int centerY = (this.height - GUI_HEIGHT) / 2;
                updateTeamButtons(centerX, centerY);
            }
        }
    }

    private void requestJoinTeam(Team team) {
        NetworkHandler.sendToServer(new RequestJoinTeamPacket(team.getTeamId()));
    }

    /**
     * Zero-based index of the last page: 10 teams give 9/5 = 1 (two pages) and 5 give 0. An empty
     * list gives -1/5, which Java truncates to 0.
     */
    private int getMaxPage() {
        return (filteredTeams.size() - 1) / ENTRIES_PER_PAGE;
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);

        int centerX = (this.width - GUI_WIDTH) / 2;
        int centerY = (this.height - GUI_HEIGHT) / 2;

        Component displayTitle = switch (currentMode) {
            case TEAM_DETAILS -> Component.literal("团队详情");
            case TEAM_LIST -> Component.literal("团队列表");
            case REQUESTS -> Component.literal("团队申请");
        };

        // Centres the title over the panel: half the panel width minus half the text width, 50
        // pixels above the panel.
        guiGraphics.drawString(this.font, displayTitle,
                centerX + GUI_WIDTH / 2 - this.font.width(displayTitle) / 2, centerY - 50, 0xFFFFFF, false);

        switch (currentMode) {
            case TEAM_DETAILS:
                displayTeamDetails(guiGraphics, centerX, centerY);
                break;
            case REQUESTS:
                displayJoinRequests(guiGraphics, centerX, centerY);
                break;
            case TEAM_LIST:
            default:
                drawTeamList(guiGraphics, centerX, centerY);
                if (!filteredTeams.isEmpty()) {
                    // Shows the page as one-based, for example "2/3" when currentPage is 1 and
                    // getMaxPage is 2.
                    guiGraphics.drawString(this.font, (currentPage + 1) + "/" + (getMaxPage() + 1),
                            centerX + GUI_WIDTH / 2 - 10, centerY + GUI_HEIGHT - 5, 0xFFFFFF);
                } else if (searchBox != null && !searchBox.getValue().trim().isEmpty() && !searchBox.getValue().equals("输入团队名称搜索")) {
                    guiGraphics.drawString(this.font, "没有找到匹配的团队",
                            centerX + GUI_WIDTH / 2 - 80, centerY + GUI_HEIGHT / 2 - 20, 0xFFFFFF);
                }
                break;
        }
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }

    @Override
    public void onClose() {
        super.onClose();
    }

    /**
     * Sends the leave request and closes at once without waiting for a server reply; the success
     * message is shown locally.
     */
    private void leaveTeam() {
        if (playerTeam != null) {
            NetworkHandler.sendToServer(new LeaveTeamPacket(playerTeam.getTeamId()));
            this.onClose();
            if (minecraft.player != null) {
                minecraft.player.displayClientMessage(Component.literal("已成功退出团队"), false);
            }
        }
    }

    /**
     * Sends the disband request only when the client's copy of the team names this player as
     * owner, then closes and reports locally.
     */
    private void disbandTeam() {
        Player player = Minecraft.getInstance().player;
        if (playerTeam != null && player != null && playerTeam.isOwner(player.getUUID())) {
           NetworkHandler.sendToServer(new DisbandTeamPacket(playerTeam.getTeamId()));
           this.onClose();
            if (minecraft.player != null) {
                minecraft.player.displayClientMessage(Component.literal("队伍已解散"), false);
            }
        }
    }

    /**
     * Repeats the owner check and refuses a transfer to oneself before sending; init then rebuilds
     * from TeamClientManager, so the owner buttons follow whatever the manager holds.
     */
    private void transferOwnership(UUID newOwnerUUID, String newOwnerName) {
        Player player = Minecraft.getInstance().player;
        if (playerTeam != null && player != null && playerTeam.isOwner(player.getUUID())) {
            if (!newOwnerUUID.equals(player.getUUID())) {
                NetworkHandler.sendToServer(new TransferOwnershipPacket(playerTeam.getTeamId(), newOwnerUUID));
                if (minecraft.player != null) {
                    minecraft.player.displayClientMessage(Component.literal("已将队长权限转让给 " + newOwnerName), false);
                }
                init();
            }
        }
    }
}
