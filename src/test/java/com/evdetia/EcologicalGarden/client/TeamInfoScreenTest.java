/*
 * Follows a team through the screens opened from the chunk claimer: searching the team list,
 * requesting to join, creating a team, answering requests, removing and promoting members,
 * leaving, and disbanding. player() joins other players on the server and gives the client tab
 * list an entry for each, and as() runs commands in their name. Buttons send packets, so each
 * check of server state follows one or two ticks, and the screens are checked after the server's
 * reply has redrawn them.
 */
package com.evdetia.EcologicalGarden.client;

import static com.evdetia.EcologicalGarden.client.ClientScreensTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.client.gui.CreateTeamScreen;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.init.ModItems;
import com.evdetia.EcologicalGarden.net.RequestJoinTeamPacket;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class TeamInfoScreenTest extends GameTestBase {
    /** Another player joins; the client's tab list gets them. */
    ServerPlayer player(String name) {
        ServerPlayer p = join(name);
        mc.getConnection().setPlayerInfo(p.getUUID(), new PlayerInfo(p.getGameProfile()));
        return p;
    }

    void as(ServerPlayer p, String line) {
        // Permission level 0, the level of an ordinary player.
        game.server.getCommands().performPrefixedCommand(new CommandSourceStack(p, p.serverLevel(), game.server, 0), line);
    }

    /**
     * Null while the player has no team.
     */
    Team team(ServerPlayer p) { return TeamManager.get(game.server.overworld()).getPlayerTeam(p.getUUID()); }

    void openTeamInfo() {
        // The claimer's screen has the team info button; the tick brings in the server's team
        // data.
        use(game.player, ModItems.CHUNK_CLAIMER.get());
        click("团队信息");
        game.tick();
    }

    void typeIn(String text) {
        click(widgets(EditBox.class, null).get(0));
        type(text);
    }

    @Test
    void theTeamScreenListsSearchesCreatesAndItsButtonsSendTheirPackets() {
        ServerPlayer alex = player("Alex"), bob = player("Bob"), carl = player("Carl");
        as(alex, "/EGTeam create Blues");
        openTeamInfo();
        assertTrue(shown().contains("团队列表"));
        assertEquals(1, widgets(Object.class, "团队: Blues").size());
        // "gr" matches no team; after both letters are deleted, "BLU" finds Blues, so the search
        // ignores case.
        typeIn("gr");
        click("搜索");
        assertTrue(widgets(Object.class, "团队: Blues").isEmpty());
        assertTrue(shown().contains("没有找到匹配的团队"));
        for (int i = 0; i < 2; i++) key(org.lwjgl.glfw.GLFW.GLFW_KEY_BACKSPACE);
        type("BLU");
        click("搜索");
        // Clicking the team's entry asks to join it; Steve and Alex, the owner of Blues, both get
        // a message.
        click("团队: Blues");
        game.tick();
        assertTrue(said(game.player).endsWith("申请已发送，等待团队所有者批准！\n"));
        assertTrue(said(alex).endsWith("收到来自 Steve 的团队加入申请！\n"));

        click("创建队伍");
        assertInstanceOf(CreateTeamScreen.class, mc.screen);
        typeIn("Reds");
        click("创建");
        ticks(2);
        Team reds = team(game.player);
        assertEquals("Reds", reds.getTeamName());
        openTeamInfo();
        String details = shown();
        assertTrue(details.contains("团队名称: Reds") && details.contains("成员数量: 1") && details.contains("您是团队所有者"), details);

        // Bob and Carl ask to join Reds: the packet is handled on the server as if each had sent
        // it.
        new RequestJoinTeamPacket(reds.getTeamId()).handle(bob);
        new RequestJoinTeamPacket(reds.getTeamId()).handle(carl);
        click("申请消息");
        game.tick();
        String requests = shown();
        assertTrue(requests.contains("Bob") && requests.contains("Carl"), requests);
        // Accepting the first listed request and rejecting the next leaves Bob a member and Carl
        // without a team.
        click("同意");
        click("拒绝");
        ticks(2);
        assertSame(reds, team(bob));
        assertNull(team(carl));
        String after = shown();
        assertTrue(after.contains("团队详情") && after.contains("成员数量: 2") && after.contains("Bob (成员)"), "the reply shows the team");
        click("移除");
        ticks(2);
        assertNull(team(bob));
        assertTrue(shown().contains("成员数量: 1"));

        // Carl asks again after the requests screen is open; the request shows only after the
        // refresh.
        new RequestJoinTeamPacket(reds.getTeamId()).handle(carl);
        click("申请消息");
        game.tick();
        assertTrue(widgets(Object.class, "同意").isEmpty(), "requests are fetched once a screen");
        click("刷新");
        game.tick();
        click("同意");
        ticks(2);
        // Two frames give equal child counts, so each frame replaces the member buttons instead of
        // adding to them.
        shown();
        int memberButtons = mc.screen.children().size();
        shown();
        assertEquals(memberButtons, mc.screen.children().size(), "each frame replaces the member buttons");
        // Carl is the only other member, so ownership passes to him, which lets Steve leave below.
        click("转让");
        ticks(2);
        assertTrue(reds.isOwner(carl.getUUID()));
        assertTrue(shown().contains("Carl (队长)"));
        click("退出团队");
        ticks(2);
        assertNull(team(game.player));
        assertFalse(reds.isMember(game.player.getUUID()));

        // A fresh team with Steve as its owner, to be disbanded from the screen.
        game.command("/EGTeam create Golds");
        openTeamInfo();
        click("解散队伍");
        ticks(2);
        assertNull(team(game.player));
        assertNull(TeamManager.get(game.server.overworld()).getTeamByName("Golds"));
    }
}
