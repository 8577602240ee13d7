/*
 * Sends a team name and RGB colour from a client to the server, where the sender becomes the
 * creator of a new team. The static handle accepts only serverbound traffic, queues the work on
 * the server thread and logs any exception instead of letting it escape. handleServer validates
 * the request, asks TeamManager to create the team, then broadcasts team data to all clients. Each
 * failed check messages the player and stops before any team exists.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 创建团队数据包
 * 客户端发送到服务端的创建团队请求，并将更新后的团队信息同步给所有客户端
 */
public record CreateTeamPacket(String teamName, int teamColor) implements CustomPacketPayload {
    
    public static final Type<CreateTeamPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "create_team")
    );
    
    /**
     * Encodes the name then the colour; the name uses writeUtf's default length limit, so the
     * 20-character rule is enforced only on the server.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CreateTeamPacket> STREAM_CODEC = StreamCodec.of(
        (buf, packet) -> {
            buf.writeUtf(packet.teamName);
            buf.writeInt(packet.teamColor);
        },
        (buf) -> new CreateTeamPacket(buf.readUtf(), buf.readInt())
    );
    
    private static final Logger LOGGER = LogManager.getLogger();
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    /**
     * 服务端处理方法
     * 根据当前网络流方向决定处理逻辑
     */
    public static void handle(final CreateTeamPacket packet, final IPayloadContext context) {
        // 检查网络流方向，只在服务端处理
        if (context.flow().isServerbound()) {
            // The catch keeps an error in team creation from escaping the queued task; it is
            // logged with its stack trace instead.
            context.enqueueWork(() -> {
                try {
                    Player player = context.player();
                    if (player instanceof ServerPlayer serverPlayer) {
                        packet.handleServer(serverPlayer);
                    } else {
                        LOGGER.warn("CreateTeamPacket 处理失败：无法获取 ServerPlayer");
                    }
                } catch (Exception e) {
                    LOGGER.error("处理创建队伍数据包时发生错误", e);
                }
            });
        } else {
            // A clientbound copy is only logged and never processed.
            LOGGER.warn("CreateTeamPacket 在客户端收到，但应该在服务端处理");
        }
    }

    /**
     * 服务端处理数据包请求
     */
    private void handleServer(ServerPlayer player) {
        if (player == null) {
            LOGGER.warn("CreateTeamPacket: player is null");
            return;
        }

        // 确保操作在服务端世界中执行
        if (player.level() instanceof ServerLevel serverLevel) {
            // TeamManager is fetched per level, so the team is created in the manager tied to the
            // sender's current server level.
            TeamManager teamManager = TeamManager.get(serverLevel);
            
            LOGGER.debug("处理创建队伍请求: 玩家={}, 队伍名称={}, 颜色={}", 
                player.getScoreboardName(), teamName, teamColor);
            
            // 验证团队名称
            if (teamName == null || teamName.trim().isEmpty()) {
                player.sendSystemMessage(Component.literal("队伍名称不能为空！"));
                LOGGER.warn("队伍名称为空: 玩家={}", player.getScoreboardName());
                return;
            }
            
            // 检查名称长度限制
            String trimmedTeamName = teamName.trim();
            // Length is measured after trimming, so "  Garden  " counts as 6 characters, and the
            // trimmed form is what gets stored.
            if (trimmedTeamName.length() > 20) {
                player.sendSystemMessage(Component.literal("队伍名称不能超过20个字符！"));
                LOGGER.warn("队伍名称过长: 玩家={}, 名称长度={}", player.getScoreboardName(), trimmedTeamName.length());
                return;
            }
            
            // 检查玩家是否已经有团队
            if (teamManager.getPlayerTeam(player.getUUID()) != null) {
                player.sendSystemMessage(Component.literal("您已经加入了一个队伍，无法创建新队伍"));
                LOGGER.debug("玩家 {} 已有队伍，无法创建新队伍", player.getScoreboardName());
                return;
            }
            
            // 验证颜色值（应在 0x000000 到 0xffffff 之间）
            if (teamColor < 0 || teamColor > 0xffffff) {
                // Only 0 to 0xFFFFFF passes, so -1 or any value with bits above the 24 colour bits
                // is rejected.
                player.sendSystemMessage(Component.literal("队伍颜色值无效！"));
                LOGGER.warn("无效的队伍颜色: {}", teamColor);
                return;
            }
            
            // 创建新团队
            LOGGER.info("创建新队伍: 名称={}, 颜色={}, 创建者={}", 
                trimmedTeamName, teamColor, player.getScoreboardName());
            // Receives the trimmed name and the sender's UUID; a null result counts as failure,
            // and nothing is synced then.
            Team team = teamManager.createTeam(trimmedTeamName, player.getUUID(), teamColor);
            
            if (team != null) {
                // 成功创建团队
                player.sendSystemMessage(Component.literal("队伍创建成功！"));
                // Team data is broadcast only after a successful creation, so clients are not sent
                // an update for a failed request.
                LOGGER.info("队伍创建成功: ID={}, 名称={}", team.getTeamId(), trimmedTeamName);
                
                // 同步团队数据给所有客户端
                teamManager.syncTeamData(serverLevel);
                LOGGER.debug("队伍数据已同步到所有客户端");
            } else {
                // 队伍创建失败
                player.sendSystemMessage(Component.literal("队伍创建失败，请稍后重试"));
                LOGGER.error("队伍创建失败: 名称={}, 创建者={}", trimmedTeamName, player.getScoreboardName());
            }
        } else {
            // Reached when the player's level is not a ServerLevel; no team is created.
            LOGGER.warn("CreateTeamPacket: player level is not ServerLevel");
            player.sendSystemMessage(Component.literal("创建队伍失败：世界状态异常！"));
        }
    }

    /**
     * 服务端处理方法（已弃用）
     * @deprecated 使用 handleServer 方法替代
     */
    @Deprecated
    public void handle(ServerPlayer player) {
        // Public entry point that runs the same validation path as handleServer.
        handleServer(player);
    }
}
