/*
 * Exercises the team packets end to end: creation with name and colour checks, join requests that
 * the owner lists, accepts or rejects, removal, ownership transfer, leaving, disbanding, and the
 * team list sent to the client. The host player's packets go through its client and a tick. Alex's
 * and Bob's packets go straight to each packet's handle with the fake context from
 * ChunkClaimPacketTest, so their effects and messages are visible as soon as handle returns. After
 * steps that change a team, the test compares the server's TeamManager with the client's
 * TeamClientManager.
 */
package com.evdetia.EcologicalGarden.net;

import static com.evdetia.EcologicalGarden.net.ChunkClaimPacketTest.as;
import static com.evdetia.EcologicalGarden.net.ChunkClaimPacketTest.from;
import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.client.TeamClientManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class TeamPacketsTest extends GameTestBase {
    private void send(CustomPacketPayload p) {
        NetworkHandler.sendToServer(p);
        game.tick();
    }

    private Team teamOf(ServerPlayer p) { return TeamManager.get(game.server.overworld()).getPlayerTeam(p.getUUID()); }

    private Team onClient() { return TeamClientManager.getInstance().getPlayerTeam(game.player.getUUID()); }

    @Test
    void createThenAJoinRequestIsListedAcceptedOrRejected() {
        ServerPlayer alex = join("Alex"), bob = join("Bob");
        // "ThisNameIsLongerThan20" has 22 characters, over the limit of 20.
        send(new CreateTeamPacket("ThisNameIsLongerThan20", 0xFF0000));
        assertTrue(said(game.player).endsWith("队伍名称不能超过20个字符！\n"));
        // 0x1000000 is one past 0xFFFFFF, the largest 24-bit colour.
        send(new CreateTeamPacket("Reds", 0x1000000));
        assertTrue(said(game.player).endsWith("队伍颜色值无效！\n"));
        // Surrounding spaces are trimmed, so the team is named "Reds".
        send(new CreateTeamPacket(" Reds ", 0xFF0000));
        assertTrue(said(game.player).endsWith("队伍创建成功！\n"));
        Team team = teamOf(game.player);
        UUID id = team.getTeamId();
        assertEquals("Reds", team.getTeamName());
        assertEquals(0xFF0000, team.getTeamColor());
        assertEquals(id, onClient().getTeamId());
        assertEquals("Reds", onClient().getTeamName());
        // A player already in a team cannot create another one.
        send(new CreateTeamPacket("Blues", 0));
        assertTrue(said(game.player).endsWith("您已经加入了一个队伍，无法创建新队伍\n"));

        RequestJoinTeamPacket.handle(new RequestJoinTeamPacket(id), from(alex));
        assertTrue(said(alex).endsWith("申请已发送，等待团队所有者批准！\n"));
        assertTrue(said(game.player).endsWith("收到来自 Alex 的团队加入申请！\n"));
        // A second request from the same player to the same team fails.
        RequestJoinTeamPacket.handle(new RequestJoinTeamPacket(id), from(alex));
        assertTrue(said(alex).endsWith("发送申请失败，请稍后重试！\n"));
        // A random id matches no team.
        RequestJoinTeamPacket.handle(new RequestJoinTeamPacket(UUID.randomUUID()), from(bob));
        assertTrue(said(bob).endsWith("目标团队不存在！\n"));
        RequestJoinTeamPacket.handle(new RequestJoinTeamPacket(id), from(bob));
        // Only the owner may view the pending requests.
        RequestTeamRequestsPacket.handle(new RequestTeamRequestsPacket(id), from(alex));
        assertTrue(said(alex).endsWith("你没有权限查看团队申请！\n"));
        send(new RequestTeamRequestsPacket(id));
        // The client receives the pending requests in the order they were made.
        assertEquals(List.of(alex.getUUID(), bob.getUUID()), TeamClientManager.getInstance().getTeamJoinRequests());

        // Bob is not the owner, so he cannot answer requests.
        TeamRequestResponsePacket.handle(new TeamRequestResponsePacket(id, alex.getUUID(), true), from(bob));
        assertTrue(said(bob).endsWith("你没有权限处理团队申请！\n"));
        send(new TeamRequestResponsePacket(id, alex.getUUID(), true));
        assertTrue(said(game.player).endsWith("已同意玩家加入团队！\n"));
        assertTrue(said(alex).endsWith("你的申请已被接受，成功加入团队：Reds\n"));
        assertSame(team, teamOf(alex));
        assertTrue(onClient().isMember(alex.getUUID()));
        send(new TeamRequestResponsePacket(id, bob.getUUID(), false));
        assertTrue(said(game.player).endsWith("已拒绝玩家加入团队！\n"));
        assertTrue(said(bob).endsWith("你的团队加入申请已被拒绝。\n"));
        assertNull(teamOf(bob));
        send(new RequestTeamRequestsPacket(id));
        // Both answered requests are gone from the list.
        assertEquals(List.of(), TeamClientManager.getInstance().getTeamJoinRequests());
        // Having joined, Alex cannot ask to join again.
        RequestJoinTeamPacket.handle(new RequestJoinTeamPacket(id), from(alex));
        assertTrue(said(alex).endsWith("你已经在一个团队中了！\n"));
    }

    @Test
    void theOwnerRemovesAndHandsOverThenMembersLeaveAndTheTeamIsDisbanded() {
        ServerPlayer alex = join("Alex"), bob = join("Bob");
        game.command("/EGTeam create Reds");
        // Invites put Alex and Bob into the team directly; the removal of Bob below relies on
        // this.
        game.command("/EGTeam invite Alex");
        game.command("/EGTeam invite Bob");
        Team team = teamOf(game.player);
        UUID id = team.getTeamId();
        RemoveTeamMemberPacket.handle(new RemoveTeamMemberPacket(bob.getUUID()), from(alex));
        assertTrue(said(alex).endsWith("只有团队所有者可以移除成员！\n"));
        // The owner cannot remove themself.
        send(new RemoveTeamMemberPacket(game.player.getUUID()));
        assertTrue(said(game.player).endsWith("不能移除自己！\n"));
        send(new RemoveTeamMemberPacket(bob.getUUID()));
        assertTrue(said(game.player).endsWith("已将玩家 Bob 移出团队\n"));
        assertTrue(said(bob).endsWith("你已被移出团队：Reds\n"));
        assertNull(teamOf(bob));
        assertFalse(onClient().isMember(bob.getUUID()));
        // Bob is no longer a member, so a second removal fails.
        send(new RemoveTeamMemberPacket(bob.getUUID()));
        assertTrue(said(game.player).endsWith("该玩家不在你的团队中！\n"));

        // A transfer is refused when the given team id is not the owner's team.
        send(new TransferOwnershipPacket(UUID.randomUUID(), alex.getUUID()));
        assertTrue(said(game.player).endsWith("团队信息不匹配！\n"));
        send(new TransferOwnershipPacket(id, alex.getUUID()));
        assertTrue(said(game.player).endsWith("已将队长权限转让给 Alex\n"));
        assertTrue(said(alex).endsWith("你已成为团队 [Reds] 的新队长！\n"));
        assertEquals(alex.getUUID(), team.getOwner());
        assertEquals(alex.getUUID(), onClient().getOwner());

        // Alex, now the owner, must transfer ownership or disband before leaving.
        LeaveTeamPacket.handle(new LeaveTeamPacket(id), from(alex));
        assertTrue(said(alex).endsWith("你是团队所有者，请先转让所有权或解散团队！\n"));
        // The host is no longer the owner, so it cannot disband.
        send(new DisbandTeamPacket(id));
        assertTrue(said(game.player).endsWith("只有团队所有者可以解散团队！\n"));
        send(new LeaveTeamPacket(id));
        assertTrue(said(game.player).endsWith("成功离开团队！\n"));
        assertTrue(said(alex).endsWith("Steve 已离开你的团队！\n"));
        assertNull(teamOf(game.player));
        assertNull(onClient());
        send(new LeaveTeamPacket(id));
        assertTrue(said(game.player).endsWith("你不在任何团队中！\n"));

        // The host joins a new team, so its client shows whether the disband below reaches it.
        send(new CreateTeamPacket("Blues", 0));
        assertNotNull(onClient());
        DisbandTeamPacket.handle(new DisbandTeamPacket(id), from(alex));
        assertTrue(said(alex).endsWith("团队 [Reds] 已被解散！\n") && said(bob).endsWith("团队 [Reds] 已被解散！\n"));
        assertNull(TeamManager.get(game.server.overworld()).getTeam(id));
        assertNull(teamOf(alex));
        // After the tick, the host's client still shows Blues.
        game.tick();
        assertEquals("Blues", onClient().getTeamName(), "only the disbanded team's members are sent \"no team\"");
    }

    @Test
    void theTeamListReachesTheClient() {
        ServerPlayer alex = join("Alex");
        game.command("/EGTeam create Reds");
        as(alex, "/EGTeam create Blues");
        // Clearing the client's list first proves that the request below fills it again.
        TeamClientManager.getInstance().setAllTeams(null);
        send(new RequestTeamListPacket());
        Set<String> names = TeamClientManager.getInstance().getAllTeams().stream().map(Team::getTeamName).collect(Collectors.toSet());
        assertEquals(Set.of("Reds", "Blues"), names);
        Team blues = TeamManager.get(game.server.overworld()).getTeamByName("Blues");
        // The client's copy of Blues lists Alex as its only member.
        assertEquals(Set.of(alex.getUUID()), TeamClientManager.getInstance().getTeamById(blues.getTeamId()).getMembers());
    }
}
