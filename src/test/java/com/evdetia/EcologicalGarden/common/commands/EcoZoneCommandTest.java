/*
 * Tests the /ecozone command in the game harness by running one command line at a time and
 * comparing the text the player received with the exact expected output. The zone helper creates a
 * team and sends a claim packet for chunk (0, 0), which makes the one eco zone every later check
 * reads. The tests cover listing with pages, info by current chunk or by ID, lookup by team, and
 * showing versus recomputing a zone's environment. They also cover malformed and unknown IDs and
 * refusal for a player at permission level 0.
 */
package com.evdetia.EcologicalGarden.common.commands;

import static org.junit.jupiter.api.Assertions.*;

import com.evdetia.EcologicalGarden.GameTestBase;
import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.net.ChunkClaimPacket;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class EcoZoneCommandTest extends GameTestBase {
    /**
     * Clearing first means the returned text holds only this command's replies; each expected
     * string ends in a newline per reply line.
     */
    private String run(String line) {
        game.player.messages.clear();
        game.command(line);
        return said(game.player);
    }

    /** Steve's team claims the chunk he stands in (chunk 0,0), which makes its eco zone. */
    private EcoZone zone() {
        game.command("/EGTeam create Reds");
        NetworkHandler.sendToServer(new ChunkClaimPacket(0, 0, true));
        // Two ticks let the server process the claim packet before the manager is read.
        ticks(2);
        // Takes the first zone; next() throws if the claim produced none, and these tests only
        // ever make one.
        return EcoZoneManager.get(game.server.overworld()).getAllEcoZones().iterator().next();
    }

    @Test
    void listAndInfoShowTheZones() {
        assertEquals("当前没有生态区\n", run("/ecozone"));
        assertEquals("当前区块不属于任何生态区\n", run("/ecozone info"));
        EcoZone z = zone();
        String id = z.getZoneId().toString(), team = z.getTeamId().toString();
        // In the list view both UUIDs are cut to their first 8 characters plus "...", while info
        // prints them in full.
        String line = "ID: " + id.substring(0, 8) + "... | 名称: 未命名生态区 | 团队: " + team.substring(0, 8) + "... | 区块数: 1\n";
        assertEquals("=== 生态区列表 (第 1/1 页) ===\n" + line, run("/ecozone"));
        assertEquals("=== 生态区列表 (第 1/1 页) ===\n" + line, run("/ecozone list"));
        // Asking for page 2 of 1 still prints the header, just with no entries.
        assertEquals("=== 生态区列表 (第 2/1 页) ===\n", run("/ecozone list 2"));
        String details = "=== 生态区信息 ===\nID: " + id + "\n名称: 未命名生态区\n团队ID: " + team + "\n区块数量: 1\n";
        // Compared by prefix because more output follows before the chunk list, which the next
        // line checks at the tail.
        assertTrue(run("/ecozone info").startsWith(details), said(game.player));
        assertTrue(said(game.player).endsWith("区块列表:\n  - (0, 0)\n"));
        assertTrue(run("/ecozone info " + id).startsWith(details));
        // "abc" does not parse as a UUID, giving the invalid-ID reply; the random UUID below
        // parses but matches no zone.
        assertEquals("无效的生态区ID: abc\n", run("/ecozone info abc"));
        UUID other = UUID.randomUUID();
        assertEquals("找不到ID为 " + other + " 的生态区\n", run("/ecozone info " + other));
        assertEquals("=== 团队 " + team + " 的生态区 ===\nID: " + id.substring(0, 8) + "... | 名称: 未命名生态区 | 区块数: 1\n", run("/ecozone team " + team));
        assertEquals("团队 " + other + " 没有任何生态区\n", run("/ecozone team " + other));
    }

    @Test
    void environmentShowsAndCalculateRecountsTheZone() {
        EcoZone z = zone();
        // Sixteen sand blocks along x = 0..15 at y 64, z 3, all inside chunk (0, 0).
        for (int x = 0; x < 16; x++) game.server.overworld().setBlock(new BlockPos(x, 64, 3), Blocks.SAND.defaultBlockState(), 3);
        // Showing the environment does not recompute it, so desert still reads 0 after the sand
        // was placed.
        String shown = run("/ecozone environment");
        assertTrue(shown.startsWith("=== 环境指标信息 ===\n生态区ID: " + z.getZoneId().toString().substring(0, 8) + "...\n生态区名称: 未命名生态区\n"), shown);
        assertTrue(shown.contains("\n沙漠: 0 ") && shown.endsWith("=== 方块统计 ===\n"), shown);
        String calculated = run("/ecozone calculate");
        assertTrue(calculated.startsWith("正在计算生态区环境指标...\n环境指标计算完成！\n=== 环境指标信息 ==="), calculated);
        // 16 sand columns in one chunk: 16 / 256 * 100 / 0.95 -> 6
        assertTrue(calculated.contains("\n沙漠: 6 ") && calculated.endsWith("=== 方块统计 ===\n沙漠有效方块计数: 16.0\n"), calculated);
        assertTrue(run("/ecozone environment " + z.getZoneId()).contains("\n沙漠: 6 "));
        // A second sand block stacked on column x = 0 adds only 0.5, taking the count from 16.0 to
        // 16.5.
        game.server.overworld().setBlock(new BlockPos(0, 65, 3), Blocks.SAND.defaultBlockState(), 3);
        assertTrue(run("/ecozone calculate " + z.getZoneId()).endsWith("沙漠有效方块计数: 16.5\n"), said(game.player));
        assertEquals("无效的生态区ID: x\n", run("/ecozone calculate x"));
    }

    @Test
    void aPlayerWhoIsNotAnOpIsRefused() {
        zone();
        // At level 0 the command tree hides /ecozone, so each line fails as unknown rather than
        // with a mod message.
        game.permissionLevel = 0;
        for (String c : new String[] {"/ecozone", "/ecozone list", "/ecozone info", "/ecozone calculate"})
            assertTrue(run(c).startsWith("Unknown or incomplete command"), c + ": " + said(game.player));
    }
}
