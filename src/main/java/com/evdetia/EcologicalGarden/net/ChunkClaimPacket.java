/*
 * Carries a request from a client to claim or release one chunk for the sender's team, and carries
 * it out on the server. The static handle queues the work onto the server thread and passes only
 * server players to the instance handle. That method finds the team and checks membership. A claim
 * charges a cost that grows with the team's claimed chunk count, and a release refunds 80 percent
 * of the same formula. Both the ChunkClaimManager record and the Team's own chunk list and funds
 * are updated, and then every player in the same level receives the new claim data.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.ChunkClaimManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 区块认领数据包
 * 用于处理区块认领和取消认领操作
 */
public record ChunkClaimPacket(int chunkX, int chunkZ, boolean claim, String teamId) implements CustomPacketPayload {
    
    public static final CustomPacketPayload.Type<ChunkClaimPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "chunk_claim"));
    
    /**
     * Fields go on the wire as chunkX, chunkZ, claim, teamId and are read back in that order;
     * teamId is capped at 36 characters, the length of a standard UUID string.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ChunkClaimPacket> STREAM_CODEC = StreamCodec.of(
        (buf, packet) -> {
            buf.writeInt(packet.chunkX);
            buf.writeInt(packet.chunkZ);
            buf.writeBoolean(packet.claim);
            buf.writeUtf(packet.teamId, 36);
        },
        (buf) -> new ChunkClaimPacket(buf.readInt(), buf.readInt(), buf.readBoolean(), buf.readUtf(36))
    );
    
    // 未指定团队ID的构造函数，使用玩家当前团队
    public ChunkClaimPacket(int chunkX, int chunkZ, boolean claim) {
        // An empty teamId makes handle fall back to the sender's current team.
        this(chunkX, chunkZ, claim, "");
    }
    
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(final ChunkClaimPacket packet, final IPayloadContext context) {
        // Runs on the main server thread rather than the network thread because it touches level
        // data; senders that are not server players are ignored.
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                packet.handle(serverPlayer);
            }
        });
    }
    
    public void handle(ServerPlayer player) {
        if (player == null) {
            return;
        }
        
        ServerLevel level = player.serverLevel();
        TeamManager teamManager = TeamManager.get(level);
        ChunkClaimManager claimManager = ChunkClaimManager.get(level);
        UUID effectiveTeamId = null;
        
        // 处理传入的团队ID或使用玩家当前团队
        if (teamId != null && !teamId.isEmpty()) {
            try {
                effectiveTeamId = UUID.fromString(teamId);
            } catch (IllegalArgumentException e) {
                player.sendSystemMessage(Component.literal("无效的团队ID格式"));
                return;
            }
        }
        
        // 如果未指定团队ID，使用玩家当前团队
        UUID playerTeamId = teamManager.getPlayerTeamId(player.getUUID());
        // The sender must be in a team even when a teamId was sent, and a sent ID is accepted only
        // if it equals that team, so a player can act only for their own team.
        if (playerTeamId == null) {
            player.displayClientMessage(Component.literal("你还没有加入任何团队"), false);
            return;
        }
        if (effectiveTeamId == null) {
            effectiveTeamId = playerTeamId;
        } else if (!effectiveTeamId.equals(playerTeamId)) {
            player.displayClientMessage(Component.literal("你不是该团队的成员"), false);
            return;
        }

        Team team = teamManager.getTeam(effectiveTeamId);
        if (team == null) {
            player.displayClientMessage(Component.literal("团队不存在"), false);
            return;
        }

        ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
        
        if (claim) {
            // 计算区块认领成本 - 使用动态成本公式
            int currentClaimed = claimManager.getTeamClaimedChunks(effectiveTeamId).size(); // 自有团队认领的区块数量
            // Cost is 500 × (1 + 0.4 × n × log10(n + 1)), where n is the number of chunks already
            // claimed: n = 0 gives 500, and n = 9 gives 500 × (1 + 0.4 × 9 × 1) = 2300.
            double growthFactor = 0.4; // 增长因子
            double baseCost = 500.0; // 基础花费500
            
            // 计算动态成本
            double cost = baseCost * (1 + growthFactor * currentClaimed * Math.log10(currentClaimed + 1));
            
            // Affordability is checked before the manager is touched; the deduction below can
            // still fail, and that case is rolled back.
            if (!team.canAfford(cost)) {
                player.displayClientMessage(Component.literal("团队资金不足，无法认领区块"), false);
                return;
            }
            
            // 尝试认领区块
            if (claimManager.claimChunk(chunkPos, effectiveTeamId)) {
                // 扣除资金
                if (team.spendEconomy(cost)) {
                    // Reached only after both the manager claim and the deduction succeeded, so
                    // the Team's own chunk list is updated last.
                    teamManager.setDirty();
                    team.claimChunk(chunkPos);
                    player.displayClientMessage(Component.literal("成功认领区块，花费: " + String.format("%.2f", cost)), false);
                    
                    // 同步区块认领数据给客户端
                    syncChunkClaims(player);
                } else {
                    // 资金扣除失败，回滚认领操作
                    claimManager.unclaimChunk(chunkPos, effectiveTeamId);
                    // Reverses the manager claim made above so that a chunk is not held without
                    // payment.
                    player.displayClientMessage(Component.literal("资金扣除失败，认领取消"), false);
                }
            } else {
                player.displayClientMessage(Component.literal("区块已被认领"), false);
            }
        } else {
            // 检查区块是否属于当前团队
        if (!claimManager.isChunkClaimed(chunkPos)) {
            player.displayClientMessage(Component.literal("该区块未被认领"), false);
            return;
        }
        
        UUID chunkOwner = claimManager.getChunkOwner(chunkPos);
        // Release is allowed only when the recorded owner equals the effective team; a chunk with
        // no recorded owner is refused as well.
        if (chunkOwner == null || !chunkOwner.equals(effectiveTeamId)) {
            player.displayClientMessage(Component.literal("你无权取消认领其他团队的区块"), false);
            return;
        }
            
            // 取消认领
            if (claimManager.unclaimChunk(chunkPos, effectiveTeamId)) {
                // 计算返还金额 - 使用相同的动态成本公式，返还80%
                int currentClaimed = claimManager.getTeamClaimedChunks(effectiveTeamId).size(); // 自有团队认领的区块数量
                // The count is taken after unclaiming, so with 9 chunks left the refund is 0.8 ×
                // 2300 = 1840, which is 80 percent of what re-claiming would cost.
                double growthFactor = 0.4; // 增长因子
                double baseCost = 500.0; // 基础花费500
                
                double refund = 0.8 * baseCost * (1 + growthFactor * currentClaimed * Math.log10(currentClaimed + 1));

                team.addEconomy(refund);
                team.unclaimChunk(chunkPos);

                teamManager.setDirty();
                player.displayClientMessage(Component.literal("成功取消认领，返还: " + String.format("%.2f", refund)), false);
                
                // 同步区块认领数据给客户端
                syncChunkClaims(player);
            } else {
                player.displayClientMessage(Component.literal("无法取消认领该区块"), false);
            }
        }
    }
    
    /**
     * 将区块认领数据同步给当前世界中的所有玩家
     */
    private static void syncChunkClaims(ServerPlayer player) {
        // Sends the full claim state to the acting player first and then to every other player in
        // the same level; players in other levels get nothing.
        ChunkClaimManager claimManager = ChunkClaimManager.get(player.serverLevel());
        
        // 向当前玩家发送更新
        claimManager.syncClaimsToPlayer(player);
        
        // 向当前世界中的其他玩家推送更新
        for (ServerPlayer p : player.serverLevel().players()) {
            // Skips the acting player, who was synced above, so each player in the level gets
            // exactly one update.
            if (!p.equals(player)) {
                claimManager.syncClaimsToPlayer(p);
            }
        }
    }
}
