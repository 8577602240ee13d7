/*
 * Tests the /EGTeam subcommands create, invite, accept, info, list, exists, leave and disband,
 * checking the integer result (1 success, 0 refusal), the tail of each player's messages, and
 * TeamManager state. The harness player Steve types commands through game.command, while other
 * joined players go through the as helper, so refusals tied to ownership and membership can be
 * seen from both sides.
 */
package com.evdetia.EcologicalGarden.common.commands;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class TeamCommandsTest extends GameTestBase {
    /** The command typed by another (non-op) player. */
    private int as(ServerPlayer p, String line) {
        // Builds a source for p whose last argument is 0, so the line runs as that player rather
        // than as the harness's own player.
        int r = game.server.getCommands().performPrefixedCommand(new CommandSourceStack(p, p.serverLevel(), game.server, 0), line);
        // Advances one tick after the command before handing back its result.
        game.tick();
        return r;
    }

    private Team teamOf(ServerPlayer p) { return TeamManager.get(game.server.overworld()).getPlayerTeam(p.getUUID()); }

    @Test
    void createMakesTheOwnersTeamAndRefusesATakenNameOrASecondTeam() {
        ServerPlayer alex = join("Alex");
        // Quoting lets the team name hold a space.
        assertEquals(1, game.command("/EGTeam create \"Red Sox\""));
        Team team = teamOf(game.player);
        assertEquals("Red Sox", team.getTeamName());
        assertTrue(team.isOwner(game.player.getUUID()));
        assertTrue(said(game.player).contains("成功创建团队: Red Sox\n你现在是团队的所有者！\n团队ID: " + team.getTeamId().toString().substring(0, 8)), said(game.player));
        // Steve already owns a team, so a second create returns 0 with the already-in-a-team
        // reply.
        assertEquals(0, game.command("/EGTeam create Blues"));
        assertTrue(said(game.player).endsWith("你已经在一个团队中了！\n"));
        // Alex is in no team, but the name is taken; the refusal leaves Alex teamless and the team
        // count at 1.
        assertEquals(0, as(alex, "/EGTeam create \"Red Sox\""));
        assertTrue(said(alex).endsWith("团队名称已存在！\n"), said(alex));
        assertNull(teamOf(alex));
        assertEquals(1, TeamManager.get(game.server.overworld()).getAllTeams().size());
    }

    @Test
    void inviteAddsAnOnlinePlayerAndAcceptJoinsByName() {
        ServerPlayer alex = join("Alex"), bob = join("Bob");
        game.command("/EGTeam create Reds");
        // An offline or nonexistent name is refused before any membership check.
        game.command("/EGTeam invite Nobody");
        assertTrue(said(game.player).endsWith("玩家 Nobody 不在线！\n"));
        assertEquals(1, game.command("/EGTeam invite Alex"));
        Team team = teamOf(game.player);
        // Invite adds Alex at once, even though Alex is still sent a message saying to accept.
        assertSame(team, teamOf(alex), "invite adds the player at once");
        assertTrue(said(game.player).endsWith("已邀请 Alex 加入团队！\n"));
        assertTrue(said(alex).contains("你收到了来自团队 Reds 的邀请！使用 /EGTeam accept Reds 接受邀请。"));
        game.command("/EGTeam invite Alex");
        assertTrue(said(game.player).endsWith("玩家 Alex 已经在一个团队中了！\n"));
        // Alex is a member but not the owner, so inviting is refused.
        as(alex, "/EGTeam invite Bob");
        assertTrue(said(alex).endsWith("只有团队所有者可以邀请玩家！\n"));
        as(alex, "/EGTeam accept Reds");
        assertTrue(said(alex).endsWith("你已经在一个团队中了！\n"));
        as(bob, "/EGTeam accept Blues");
        assertTrue(said(bob).endsWith("团队 Blues 不存在！\n"));
        // Bob was never invited, yet accepting by team name succeeds, bringing the team to Steve,
        // Alex and Bob.
        assertEquals(1, as(bob, "/EGTeam accept Reds"));
        assertTrue(said(bob).endsWith("成功加入团队: Reds\n"));
        assertTrue(said(game.player).endsWith("Bob 已加入你的团队！\n"));
        assertEquals(3, team.getMembers().size());
    }

    @Test
    void infoListAndExistsShowTheTeams() {
        ServerPlayer alex = join("Alex");
        game.command("/EGTeam info");
        assertTrue(said(game.player).endsWith("你不在任何团队中！\n"));
        game.command("/EGTeam list");
        assertTrue(said(game.player).contains("所有团队列表\n当前没有任何团队！\n"));
        game.command("/EGTeam create Reds");
        game.command("/EGTeam invite Alex");
        as(alex, "/EGTeam info");
        Team team = teamOf(game.player);
        // A fresh team shows 0 claimed chunks and 1200.00 money, and both members count as online.
        assertTrue(said(alex).contains("团队ID: " + team.getTeamId() + "\n团队名称: Reds\n所有者: Steve\n成员数量: 2人 (2在线)\n"
                + "已认领区块: 0\n团队金额: 1200.00\n"), said(alex));
        // Cleared so the list output is checked apart from the earlier replies.
        game.player.messages.clear();
        game.command("/EGTeam list");
        assertTrue(said(game.player).contains("- Reds\n  成员: 2人 (2在线)\n  区块: 0\n  金额: 1200.00\n  所有者: Steve\n"), said(game.player));
        game.command("/EGTeam exists Reds");
        assertTrue(said(game.player).contains("团队 'Reds' 存在！\n  成员数量: 2\n  已认领区块: 0\n"));
        game.command("/EGTeam exists Greens");
        assertTrue(said(game.player).endsWith("没有找到队伍名 'Greens'！\n"));
    }

    @Test
    void leaveIsForMembersAndDisbandForTheOwner() {
        ServerPlayer alex = join("Alex");
        game.command("/EGTeam create Reds");
        game.command("/EGTeam invite Alex");
        Team team = teamOf(game.player);
        // The owner cannot leave; ownership must be transferred or the team disbanded first.
        game.command("/EGTeam leave");
        assertTrue(said(game.player).endsWith("你是团队所有者，请先转让所有权或解散团队！\n"));
        as(alex, "/EGTeam disband");
        assertTrue(said(alex).endsWith("只有团队所有者可以解散团队！\n"));
        // Leaving updates both TeamManager's lookup and the team's member set, as the next checks
        // show.
        assertEquals(1, as(alex, "/EGTeam leave"));
        assertTrue(said(alex).endsWith("成功离开团队！\n"));
        assertTrue(said(game.player).endsWith("Alex 已离开你的团队！\n"));
        assertNull(teamOf(alex));
        assertFalse(team.isMember(alex.getUUID()));
        as(alex, "/EGTeam leave");
        assertTrue(said(alex).endsWith("你不在任何团队中！\n"));
        // Disbanding removes the team entirely, so the manager holds no teams afterwards.
        assertEquals(1, game.command("/EGTeam disband"));
        assertTrue(said(alex).endsWith("团队 [Reds] 已被解散！\n") && said(game.player).endsWith("团队 [Reds] 已被解散！\n"));
        assertNull(teamOf(game.player));
        assertTrue(TeamManager.get(game.server.overworld()).getAllTeams().isEmpty());
    }
}
