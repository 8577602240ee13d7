/*
 * Exercises the chunk-claim and eco-zone packets end to end. The host player's client sends each
 * packet, and a tick delivers it along with the replies; another player's packets are handled
 * directly through a fake server context. Claims cost team funds that rise with the number of
 * chunks already held, unclaims refund 80%, adjacent claims form one zone, and the client-side
 * claim and zone managers mirror the server. The first test also stops and restarts the game on
 * the same world, to check that teams, funds, claims and zones are kept.
 */
package com.evdetia.EcologicalGarden.net;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.client.ChunkClaimClientManager;
import com.evdetia.EcologicalGarden.client.EcoZoneClientManager;
import com.evdetia.EcologicalGarden.common.ChunkClaimManager;
import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.HostLauncher;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.junit.jupiter.api.Test;

class ChunkClaimPacketTest extends GameTestBase {
    /** Steve's client sends the packet as its screen does; one tick delivers it and the replies. */
    private void send(net.minecraft.network.protocol.common.custom.CustomPacketPayload p) {
        NetworkHandler.sendToServer(p);
        game.tick();
    }

    /** The server's context for a packet that came from another player's client. */
    static IPayloadContext from(ServerPlayer p) {
        // enqueueWork runs the task at once, so a direct handle call has taken effect and sent its
        // messages by the time it returns, with no tick needed.
        return new IPayloadContext() {
            public Player player() { return p; }
            public PacketFlow flow() { return PacketFlow.SERVERBOUND; }
            public CompletableFuture<Void> enqueueWork(Runnable task) { task.run(); return CompletableFuture.completedFuture(null); }
        };
    }

    /** A command typed by another player. */
    static void as(ServerPlayer p, String line) {
        // Permission level 0, as for an ordinary player.
        p.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(p, p.serverLevel(), p.getServer(), 0), line);
    }

    private TeamManager teams() { return TeamManager.get(game.server.overworld()); }

    private List<EcoZone> zones(Team t) { return EcoZoneManager.get(game.server.overworld()).getTeamEcoZones(t.getTeamId()); }

    @Test
    void claimChargesBuildsTheZoneAndUnclaimRefundsAndAllOutlivesARestart() {
        ServerPlayer alex = join("Alex");
        // Claiming before joining a team is refused.
        send(new ChunkClaimPacket(0, 0, true));
        assertTrue(said(game.player).endsWith("你还没有加入任何团队\n"));
        game.command("/EGTeam create Reds");
        Team team = teams().getPlayerTeam(game.player.getUUID());
        ChunkPos a = new ChunkPos(0, 0), b = new ChunkPos(1, 0);
        send(new ChunkClaimPacket(0, 0, true));
        assertTrue(said(game.player).endsWith("成功认领区块，花费: 500.00\n"), said(game.player));
        // This claim names the team id as text; the first claim left it out.
        send(new ChunkClaimPacket(1, 0, true, team.getTeamId().toString()));
        // 500 * (1 + 0.4 * 1 * log10(2)) for the second chunk
        assertTrue(said(game.player).endsWith("成功认领区块，花费: 560.21\n"), said(game.player));
        // The team starts with 1200, so 1200 - 500 - 560.206 leaves 139.794.
        assertEquals(1200 - 500 - 560.206, team.getEconomy(), 0.001);
        // The 139.794 left is less than the next chunk's price, so the claim is refused and the
        // funds stay.
        send(new ChunkClaimPacket(2, 0, true));
        assertTrue(said(game.player).endsWith("团队资金不足，无法认领区块\n"));
        ChunkClaimManager claims = ChunkClaimManager.get(game.server.overworld());
        assertEquals(Set.of(a, b), claims.getTeamClaimedChunks(team.getTeamId()));
        List<EcoZone> zones = zones(team);
        // Chunks (0, 0) and (1, 0) touch, so they end up in one zone rather than two.
        assertEquals(1, zones.size());
        assertEquals(Set.of(a, b), zones.get(0).getChunks());
        // The client-side managers already hold the new claim and zone after the same tick.
        assertTrue(ChunkClaimClientManager.isChunkClaimed(b));
        assertEquals(team.getTeamId().toString(), ChunkClaimClientManager.getChunkOwner(b));
        assertEquals(zones.get(0).getZoneId(), EcoZoneClientManager.getInstance().getEcoZoneIdByChunk(b));

        as(alex, "/EGTeam create Blues");
        // Alex's team does not own chunk (1, 0), so the unclaim is refused.
        ChunkClaimPacket.handle(new ChunkClaimPacket(1, 0, false), from(alex));
        assertTrue(said(alex).endsWith("你无权取消认领其他团队的区块\n"), said(alex));
        ChunkClaimPacket.handle(new ChunkClaimPacket(1, 0, true), from(alex));
        assertTrue(said(alex).endsWith("区块已被认领\n"));
        // Naming the Reds team explicitly is refused because Alex is not a member of it.
        ChunkClaimPacket.handle(new ChunkClaimPacket(1, 0, false, team.getTeamId().toString()), from(alex));
        assertTrue(said(alex).endsWith("你不是该团队的成员\n"));
        // A team id that is not a UUID is rejected.
        send(new ChunkClaimPacket(1, 0, false, "nope"));
        assertTrue(said(game.player).endsWith("无效的团队ID格式\n"));
        send(new ChunkClaimPacket(5, 5, false));
        assertTrue(said(game.player).endsWith("该区块未被认领\n"));

        send(new ChunkClaimPacket(1, 0, false));
        // 80% of the cost at one chunk left: 0.8 * 560.206
        assertTrue(said(game.player).endsWith("成功取消认领，返还: 448.16\n"), said(game.player));
        // 139.794 + 448.165 = 587.959, the figure checked again after the restart.
        assertEquals(139.794 + 448.165, team.getEconomy(), 0.001);
        assertFalse(ChunkClaimClientManager.isChunkClaimed(b));
        assertEquals(Set.of(a), zones(team).get(0).getChunks());
        assertNull(EcoZoneClientManager.getInstance().getEcoZoneIdByChunk(b));

        // Stopping logs the client out, which must empty its zone cache.
        game.stop();
        assertNull(EcoZoneClientManager.getInstance().getEcoZoneIdByChunk(a), "logging out clears the client's zones");
        // Restarting on the same world shows that teams, funds, claims and zones are read back
        // from the saved world.
        game = HostLauncher.start(world, "Steve");
        team = teams().getPlayerTeam(game.player.getUUID());
        assertEquals("Reds", team.getTeamName());
        assertEquals(587.959, team.getEconomy(), 0.001);
        assertEquals(Set.of(a), ChunkClaimManager.get(game.server.overworld()).getTeamClaimedChunks(team.getTeamId()));
        assertEquals(Set.of(a), zones(team).get(0).getChunks());
        assertNotNull(teams().getTeamByName("Blues"));
    }

    @Test
    void theZoneIsRenamedAndItsEnvironmentReachesTheClient() {
        ServerPlayer alex = join("Alex");
        game.command("/EGTeam create Reds");
        Team team = teams().getPlayerTeam(game.player.getUUID());
        send(new ChunkClaimPacket(0, 0, true));
        // One more tick before reading the zone list.
        ticks(1);
        EcoZone zone = zones(team).get(0);
        // The zone is named by a chunk inside it, and both the server and the client take the new
        // name.
        send(new RenameEcoZonePacket("Meadow", 0, 0));
        assertEquals("Meadow", zone.getName());
        assertEquals("Meadow", EcoZoneClientManager.getInstance().getEcoZoneName(zone.getZoneId()));
        // Alex has no team yet, so the rename is ignored.
        RenameEcoZonePacket.handle(new RenameEcoZonePacket("Stolen", 0, 0), from(alex));
        assertEquals("Meadow", zone.getName(), "only the zone's team renames it");

        // Sixteen sand blocks in a row along z 3 of chunk (0, 0).
        for (int x = 0; x < 16; x++) game.server.overworld().setBlock(new BlockPos(x, 64, 3), Blocks.SAND.defaultBlockState(), 3);
        send(new RequestEcoZoneEnvironmentPacket(new BlockPos(5, 70, 5)));
        EcoZoneClientManager client = EcoZoneClientManager.getInstance();
        // The request returns counts that do not yet include the sand, so DESERT stays 0.
        assertEquals(0.0, client.getEcoZoneEffectiveCounts(zone.getZoneId()).get(EnvironmentType.DESERT));
        // Recalculation rescans the zone, and the new counts and values are then sent to the
        // client.
        send(new RecalculateEcoZoneEnvironmentPacket(BlockPos.ZERO, zone.getZoneId()));
        assertTrue(said(game.player).endsWith("生态区环境指标重新计算完成！\n"));
        // 16 sand columns in one chunk: 16 / 256 * 100 / 0.95 -> 6
        assertEquals(16.0, client.getEcoZoneEffectiveCounts(zone.getZoneId()).get(EnvironmentType.DESERT));
        assertEquals(6f, client.getEcoZoneEnvironmentValues(zone.getZoneId()).get(EnvironmentType.DESERT));
        RequestEcoZoneEnvironmentPacket.handle(new RequestEcoZoneEnvironmentPacket(BlockPos.ZERO), from(alex));
        assertTrue(said(alex).endsWith("请先点击团队信息，并加入团队后再操作\n"));
        as(alex, "/EGTeam create Blues");
        // A null zone id with position (0, 0, 0), which lies in the Reds zone, is refused for
        // Alex's team.
        RecalculateEcoZoneEnvironmentPacket.handle(new RecalculateEcoZoneEnvironmentPacket(BlockPos.ZERO, null), from(alex));
        assertTrue(said(alex).endsWith("无权重新计算其他团队的生态区环境指标\n"));
        // Chunk (2, 2) holds no zone.
        RequestEcoZoneEnvironmentPacket.handle(new RequestEcoZoneEnvironmentPacket(new BlockPos(40, 64, 40)), from(alex));
        assertTrue(said(alex).endsWith("未找到指定生态区\n"));
        // Alex's team claims chunk (5, 5) and renames its own zone there; the host's client must
        // still show the Reds zone as Meadow.
        ChunkClaimPacket.handle(new ChunkClaimPacket(5, 5, true), from(alex));
        RenameEcoZonePacket.handle(new RenameEcoZonePacket("Lake", 5, 5), from(alex));
        game.tick();
        assertEquals("Meadow", client.getEcoZoneName(zone.getZoneId()), "another team's rename reaches only that team");
    }
}
