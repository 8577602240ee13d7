/*
 * Adds the /EGTeam chat command, through which players create, join, leave, inspect and disband
 * teams that a TeamManager keeps for the player's server level. register builds one Brigadier
 * tree, and every branch runs its handler only when the command comes from a player entity. Each
 * handler looks up the TeamManager again with TeamManager.get(player.serverLevel()), checks its
 * preconditions in order and stops with a red message at the first one that fails. It then calls
 * one TeamManager mutation or query and reports the result. Handlers return 1 on success and 0 on
 * refusal, which becomes the Brigadier command result.
 */
package com.evdetia.EcologicalGarden.common.commands;

import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Has only static members and no fields, so all team state lives in TeamManager and Team, and no
 * state is carried from one command to the next.
 */
public class TeamCommands {
    /**
     * The tree has eight branches: create, invite and accept take one argument each, leave, info,
     * list and disband take none, and exists takes a team name.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Brigadier matches literals exactly, so the root must be typed as EGTeam with this
        // capitalisation, and subcommands must be lowercase.
        dispatcher.register(Commands.literal("EGTeam")
                .then(Commands.literal("create")
                    .then(Commands.argument("teamName", StringArgumentType.string())
                        .executes(context -> {
                            // Every executor follows the same pattern: take the source, require a
                            // ServerPlayer, read any argument by the name given in
                            // Commands.argument, and pass the player to a handler.
                            CommandSourceStack source = context.getSource();
                            // Console and command-block sources have no entity, or one that is not
                            // a ServerPlayer, so they fall through to 0 and get no feedback.
                            if (source.getEntity() instanceof ServerPlayer player) {
                                // StringArgumentType.string() accepts one bare word or a
                                // double-quoted phrase, so team names with spaces must be quoted,
                                // and Brigadier has already removed the quotes by this point.
                                String teamName = StringArgumentType.getString(context, "teamName");
                                return createTeam(player, teamName);
                            }
                            return 0;
                        })))
                .then(Commands.literal("invite")
                    .then(Commands.argument("playerName", StringArgumentType.word())
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            if (source.getEntity() instanceof ServerPlayer inviter) {
                                // The argument is word(), so it cannot hold spaces and is passed
                                // on as a player name to be resolved among online players.
                                String playerName = StringArgumentType.getString(context, "playerName");
                                return invitePlayer(inviter, playerName);
                            }
                            return 0;
                        })))
                .then(Commands.literal("accept")
                    .then(Commands.argument("teamName", StringArgumentType.string())
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            if (source.getEntity() instanceof ServerPlayer player) {
                                // The name goes to acceptInvite as parsed, without the trimming
                                // and quote removal that createTeam applies, so it has to match
                                // the stored name as getTeamByName compares it.
                                String teamName = StringArgumentType.getString(context, "teamName");
                                return acceptInvite(player, teamName);
                            }
                            return 0;
                        })))
                .then(Commands.literal("leave")
                    .executes(context -> {
                        CommandSourceStack source = context.getSource();
                        if (source.getEntity() instanceof ServerPlayer player) {
                            // Takes no argument and always acts on the caller's own team.
                            return leaveTeam(player);
                        }
                        return 0;
                    }))
                .then(Commands.literal("info")
                    .executes(context -> {
                        CommandSourceStack source = context.getSource();
                        if (source.getEntity() instanceof ServerPlayer player) {
                            return showTeamInfo(player);
                        }
                        return 0;
                    }))
                .then(Commands.literal("list")
                    .executes(context -> {
                        CommandSourceStack source = context.getSource();
                        if (source.getEntity() instanceof ServerPlayer player) {
                            // Lists every team, not only the caller's, and needs no membership.
                            return listTeams(player);
                        }
                        return 0;
                    }))
                .then(Commands.literal("disband")
                    .executes(context -> {
                        CommandSourceStack source = context.getSource();
                        if (source.getEntity() instanceof ServerPlayer player) {
                            // Ownership is checked inside disbandTeam, not here.
                            return disbandTeam(player);
                        }
                        return 0;
                    }))
                .then(Commands.literal("exists")
                    .then(Commands.argument("teamName", StringArgumentType.string())
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            if (source.getEntity() instanceof ServerPlayer player) {
                                String teamName = StringArgumentType.getString(context, "teamName");
                                // Lets any player look up any team by name without joining it.
                                return checkTeamExists(player, teamName);
                            }
                            return 0;
                        })))
        );
    }

    // 检查团队是否存在
    private static int checkTeamExists(ServerPlayer player, String teamName) {
        // Looks the team up by name, prints four chat lines when found and one action-bar line
        // when not found.
        ServerLevel level = player.serverLevel();
        TeamManager teamManager = TeamManager.get(level);

        Team foundTeam = teamManager.getTeamByName(teamName);
        if (foundTeam != null) {
            int memberCount = foundTeam.getMembers().size();
            // The claimed-chunk count comes from TeamManager together with the level, not from the
            // Team object, so it reflects that level's claims.
            int claimedChunks = teamManager.getTeamClaimedChunksCount(foundTeam.getTeamId(), level);

            player.displayClientMessage(
                Component.literal("团队 '" + foundTeam.getTeamName() + "' 存在！")
                    .withStyle(ChatFormatting.GREEN),
                false
            );
            player.displayClientMessage(
                Component.literal("  成员数量: " + memberCount)
                    .withStyle(ChatFormatting.WHITE),
                false
            );
            player.displayClientMessage(
                Component.literal("  已认领区块: " + claimedChunks)
                    .withStyle(ChatFormatting.WHITE),
                false
            );
            // Shows only the first eight characters of the UUID string; for a UUID such as
            // 3f2a9c1e-…, the player sees 3f2a9c1e, the block before the first hyphen.
            player.displayClientMessage(
                Component.literal("  团队ID: " + foundTeam.getTeamId().toString().substring(0, 8))
                    .withStyle(ChatFormatting.GRAY),
                false
            );
        } else {
            // Passing true shows this message on the action bar instead of in chat, as most
            // refusals in this class do.
            player.displayClientMessage(
                Component.literal("没有找到队伍名 '" + teamName + "'！")
                    .withStyle(ChatFormatting.RED),
                true
            );
        }

        // Returns 1 whether or not the team exists, so the command result cannot be used to tell
        // the two cases apart.
        return 1;
    }

    // 辅助方法：根据名称查找团队
    private static Team findTeamByName(TeamManager teamManager, String teamName) {
        // A null, empty or all-whitespace name such as "   " returns null without asking
        // TeamManager, so such names are never looked up.
        if (teamName == null || teamName.trim().isEmpty()) {
            return null;
        }

        // The name is passed through unchanged, so any case or whitespace matching is whatever
        // getTeamByName does.
        return teamManager.getTeamByName(teamName);
    }

    // 创建团队
    private static int createTeam(ServerPlayer player, String teamName) {
        // Checks run in this order: caller not already in a team, name not blank, cleaned name at
        // most 32 characters, cleaned name not taken. Creation happens only after all four pass.
        ServerLevel level = player.serverLevel();
        TeamManager teamManager = TeamManager.get(level);
        UUID playerId = player.getUUID();

        // 检查玩家是否已经在一个团队中
        if (teamManager.getPlayerTeam(playerId) != null) {
            // A player may belong to only one team, so a member of any team cannot found another.
            player.displayClientMessage(
                    Component.literal("你已经在一个团队中了！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 验证团队名称
        if (teamName == null || teamName.trim().isEmpty()) {
            // This blank check runs on the raw argument, before quotes are removed.
            player.displayClientMessage(
                    Component.literal("团队名称不能为空！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 清理团队名称（去除多余的双引号）
        String processedName = teamName.trim();
        // 移除所有双引号字符，而不仅仅是首尾的双引号
        processedName = processedName.replace("\"", "");

        // 检查团队名称长度
        if (processedName.length() > 32) {
            // The limit applies to the cleaned name. For example, the input   "My Farm"   is
            // trimmed to "My Farm", loses both quotes to become My Farm, and at 7 characters
            // passes. length() counts UTF-16 units, so each Chinese character counts as one.
            player.displayClientMessage(
                    Component.literal("团队名称不能超过32个字符！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 检查团队名称是否已存在
        Team existingTeam = findTeamByName(teamManager, processedName);
        if (existingTeam != null) {
            player.displayClientMessage(
                    Component.literal("团队名称已存在！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 创建团队
        Team team = teamManager.createTeam(processedName, playerId);
        // A null result from TeamManager.createTeam is treated as failure, with no further detail
        // given to the player.
        if (team != null) {
            player.displayClientMessage(
                    Component.literal("成功创建团队: " + processedName)
                            .withStyle(ChatFormatting.GREEN),
                    false
            );
            player.displayClientMessage(
                    Component.literal("你现在是团队的所有者！")
                            .withStyle(ChatFormatting.YELLOW),
                    false
            );
            // Uses the same eight-character ID prefix that the exists branch shows, so the two
            // outputs can be matched up.
            player.displayClientMessage(
                    Component.literal("团队ID: " + team.getTeamId().toString().substring(0, 8))
                            .withStyle(ChatFormatting.GRAY),
                    false
            );
            player.displayClientMessage(
                    Component.literal("使用 /EGTeam info 查看团队信息")
                            .withStyle(ChatFormatting.AQUA),
                    false
            );
            // Four chat lines are shown before success is returned; the caller is named owner
            // because its UUID was passed as the owner argument.
            return 1;
        } else {
            player.displayClientMessage(
                    Component.literal("创建团队失败！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }
    }

    /**
     * Prints the caller's own team between two separator lines; unlike most other handlers, it
     * reports the not-in-team case in chat rather than on the action bar.
     */
    private static int showTeamInfo(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        TeamManager teamManager = TeamManager.get(level);
        UUID playerId = player.getUUID();

        Team team = teamManager.getPlayerTeam(playerId);
        if (team == null) {
            player.displayClientMessage(
                    Component.literal("你不在任何团队中！")
                            .withStyle(ChatFormatting.RED),
                    false
            );
            return 0;
        }

        player.displayClientMessage(
                Component.literal("==================")
                        .withStyle(ChatFormatting.AQUA),
                false
        );
        player.displayClientMessage(
                Component.literal("团队信息")
                        .withStyle(ChatFormatting.GREEN),
                false
        );
        // Shows the full UUID here, while create and exists show only the eight-character prefix.
        player.displayClientMessage(
                Component.literal("团队ID: " + team.getTeamId())
                        .withStyle(ChatFormatting.WHITE),
                false
        );

        // 处理团队名称
        String teamName = team.getTeamName();
        // Null names are shown as a placeholder; the list command applies a broader substitution.
        player.displayClientMessage(
                Component.literal("团队名称: " + (
                        teamName != null ? teamName : "[未命名]"))
                        .withStyle(ChatFormatting.WHITE),
                false
        );

        // 安全地获取所有者名称
        ServerPlayer owner = player.getServer().getPlayerList().getPlayer(team.getOwner());
        // getPlayer(UUID) finds only players who are online, so an offline owner is shown by a
        // fixed label, because no name is kept for them here.
        String ownerName = (owner != null) ? owner.getDisplayName().getString() : "离线玩家";

        // 计算在线成员数
        int onlineMembers = 0;
        // Counts members by checking each UUID against the online player list, so the cost grows
        // with team size. For 5 members with 2 online, the line below reads 5人 (2在线).
        for (UUID memberId : team.getMembers()) {
            if (player.getServer().getPlayerList().getPlayer(memberId) != null) {
                onlineMembers++;
            }
        }

        // 获取团队已认领区块数量
        int claimedChunks = teamManager.getTeamClaimedChunksCount(team.getTeamId(), level);

        // 获取金额
        double economy = team.getEconomy();

        // 显示团队信息
        player.displayClientMessage(
                Component.literal("所有者: " + ownerName)
                        .withStyle(ChatFormatting.YELLOW),
                false
        );
        player.displayClientMessage(
                Component.literal("成员数量: " + team.getMembers().size() + "人 (" + onlineMembers + "在线)")
                        .withStyle(ChatFormatting.WHITE),
                false
        );
        player.displayClientMessage(
                Component.literal("已认领区块: " + claimedChunks)
                        .withStyle(ChatFormatting.GREEN),
                false
        );
        // %.2f always prints two decimals, so 12.5 appears as 12.50; String.format uses the
        // default locale, so the decimal separator follows the server's locale.
        player.displayClientMessage(
                Component.literal("团队金额: " + String.format("%.2f", economy))
                        .withStyle(ChatFormatting.GOLD),
                false
        );

        player.displayClientMessage(
                Component.literal("==================")
                        .withStyle(ChatFormatting.AQUA),
                false
        );

        // Always returns 1 once the caller is in a team, whatever the values printed.
        return 1;
    }

    /**
     * Prints a header, then five lines for each team (name, members, chunks, money, owner), then a
     * footer, all in chat, and returns 1 even when no teams exist.
     */
    private static int listTeams(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        TeamManager teamManager = TeamManager.get(level);

        player.displayClientMessage(
                Component.literal("==================")
                        .withStyle(ChatFormatting.AQUA),
                false
        );
        player.displayClientMessage(
                Component.literal("所有团队列表")
                        .withStyle(ChatFormatting.GREEN),
                false
        );

        // 获取所有团队
        Collection<Team> allTeams = teamManager.getAllTeams();

        // The header and footer are printed even for an empty collection, so the caller still sees
        // a framed but empty list.
        if (allTeams.isEmpty()) {
            player.displayClientMessage(
                    Component.literal("当前没有任何团队！")
                            .withStyle(ChatFormatting.GRAY),
                    false
            );
        } else {
            // Iterates in the order getAllTeams returns, and does an online lookup for the owner
            // and for each member of every team.
            for (Team team : allTeams) {
                // 处理团队名称
                String teamName = team.getTeamName();
                // 确保不会显示"团队名称: 对无名"
                if (teamName == null || teamName.contains("对无名")) {
                    // Null names, and any name that contains this text, are shown as one generic
                    // placeholder.
                    teamName = "[未知团队名称]";
                }

                // 使用玩家名字而不是UUID
                ServerPlayer owner = player.getServer().getPlayerList().getPlayer(team.getOwner());
                String ownerName = (owner != null) ? owner.getDisplayName().getString() : "离线玩家";

                // 计算在线成员数
                int onlineMembers = 0;
                // Recounts online members for each team with the same method as showTeamInfo, so
                // the two commands report matching figures.
                for (UUID memberId : team.getMembers()) {
                    if (player.getServer().getPlayerList().getPlayer(memberId) != null) {
                        onlineMembers++;
                    }
                }

                // 获取区块数量
                int claimedChunks = teamManager.getTeamClaimedChunksCount(team.getTeamId(), level);
                // The money value is read directly from the Team and formatted below exactly as in
                // showTeamInfo.
                double economy = team.getEconomy();

                player.displayClientMessage(
                        Component.literal("- " + teamName)
                                .withStyle(ChatFormatting.GREEN),
                        false
                );
                player.displayClientMessage(
                        Component.literal("  成员: " + team.getMembers().size() + "人 (" + onlineMembers + "在线)")
                                .withStyle(ChatFormatting.WHITE),
                        false
                );
                player.displayClientMessage(
                        Component.literal("  区块: " + claimedChunks)
                                .withStyle(ChatFormatting.GREEN),
                        false
                );
                player.displayClientMessage(
                        Component.literal("  金额: " + String.format("%.2f", economy))
                                .withStyle(ChatFormatting.GOLD),
                        false
                );
                player.displayClientMessage(
                        Component.literal("  所有者: " + ownerName)
                                .withStyle(ChatFormatting.YELLOW),
                        false
                );
            }
        }

        player.displayClientMessage(
                Component.literal("==================")
                        .withStyle(ChatFormatting.AQUA),
                false
        );

        return 1;
    }

    /**
     * The inviter must be in a team and must be its owner; the target must be online and not in
     * any team; only then is TeamManager.invitePlayer called.
     */
    private static int invitePlayer(ServerPlayer inviter, String playerName) {
        ServerLevel level = inviter.serverLevel();
        TeamManager teamManager = TeamManager.get(level);
        UUID inviterId = inviter.getUUID();

        // 检查邀请者是否在团队中且是团队所有者
        Team team = teamManager.getPlayerTeam(inviterId);
        if (team == null) {
            inviter.displayClientMessage(
                    Component.literal("你不在任何团队中！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // Ownership is tested by comparing UUIDs, so plain members are refused even though they
        // belong to the team.
        if (!team.getOwner().equals(inviterId)) {
            inviter.displayClientMessage(
                    Component.literal("只有团队所有者可以邀请玩家！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 查找被邀请的玩家
        ServerPlayer invitedPlayer = inviter.getServer().getPlayerList().getPlayerByName(playerName);
        // getPlayerByName finds only players currently online, so offline players cannot be
        // invited and the typed name is echoed back.
        if (invitedPlayer == null) {
            inviter.displayClientMessage(
                    Component.literal("玩家 " + playerName + " 不在线！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 检查被邀请的玩家是否已经在一个团队中
        UUID invitedId = invitedPlayer.getUUID();
        // This check duplicates the one-team rule before TeamManager is called, so the inviter
        // gets a specific message rather than the generic failure.
        if (teamManager.getPlayerTeam(invitedId) != null) {
            inviter.displayClientMessage(
                    Component.literal("玩家 " + playerName + " 已经在一个团队中了！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 邀请玩家加入团队
        if (teamManager.invitePlayer(team.getTeamId(), invitedId)) {
            // Both success messages use the action bar; the message to the invitee includes the
            // exact accept command, with the team name copied in.
            inviter.displayClientMessage(
                    Component.literal("已邀请 " + playerName + " 加入团队！")
                            .withStyle(ChatFormatting.GREEN),
                    true
            );

            // 通知被邀请的玩家
            invitedPlayer.displayClientMessage(
                    Component.literal("你收到了来自团队 " + team.getTeamName() + " 的邀请！使用 /EGTeam accept " + team.getTeamName() + " 接受邀请。")
                            .withStyle(ChatFormatting.YELLOW),
                    true
            );

            // Returns 1 only when TeamManager.invitePlayer reported true.
            return 1;
        } else {
            inviter.displayClientMessage(
                    Component.literal("邀请玩家失败！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }
    }

    /**
     * The team is looked up before the caller's own membership is checked, so a wrong name is
     * reported even for a player who is already in a team.
     */
    private static int acceptInvite(ServerPlayer player, String teamName) {
        ServerLevel level = player.serverLevel();
        TeamManager teamManager = TeamManager.get(level);
        UUID playerId = player.getUUID();

        // 查找指定名称的团队
        Team team = teamManager.getTeamByName(teamName);
        if (team == null) {
            player.displayClientMessage(
                    Component.literal("团队 " + teamName + " 不存在！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 检查玩家是否已经在一个团队中
        if (teamManager.getPlayerTeam(playerId) != null) {
            player.displayClientMessage(
                    Component.literal("你已经在一个团队中了！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 接受邀请
        if (teamManager.invitePlayer(team.getTeamId(), playerId)) {
            // The success message echoes the name the player typed, not the stored team name.
            player.displayClientMessage(
                    Component.literal("成功加入团队: " + teamName)
                            .withStyle(ChatFormatting.GREEN),
                    true
            );

            // 通知团队所有者
            ServerPlayer owner = player.getServer().getPlayerList().getPlayer(team.getOwner());
            // The owner is told only if online at this moment; nothing is queued for an owner who
            // is offline.
            if (owner != null) {
                owner.displayClientMessage(
                        Component.literal(player.getDisplayName().getString() + " 已加入你的团队！")
                                .withStyle(ChatFormatting.GREEN),
                        true
                );
            }

            return 1;
        } else {
            player.displayClientMessage(
                    Component.literal("加入团队失败！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }
    }

    /**
     * Only a non-owner member can leave; the owner is refused and has to disband instead, because
     * this class has no command to transfer ownership.
     */
    private static int leaveTeam(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        TeamManager teamManager = TeamManager.get(level);
        UUID playerId = player.getUUID();

        Team team = teamManager.getPlayerTeam(playerId);
        if (team == null) {
            player.displayClientMessage(
                    Component.literal("你不在任何团队中！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 检查是否是团队所有者
        if (team.getOwner().equals(playerId)) {
            // Refusing here means the owner is never passed to removePlayer.
            player.displayClientMessage(
                    Component.literal("你是团队所有者，请先转让所有权或解散团队！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 从团队中移除玩家
        if (teamManager.removePlayer(team.getTeamId(), playerId)) {
            // Success depends only on TeamManager.removePlayer returning true.
            player.displayClientMessage(
                    Component.literal("成功离开团队！")
                            .withStyle(ChatFormatting.GREEN),
                    true
            );

            // 通知团队所有者
            ServerPlayer owner = player.getServer().getPlayerList().getPlayer(team.getOwner());
            // The owner UUID comes from the Team read before removal and is then looked up among
            // online players for the notice.
            if (owner != null) {
                owner.displayClientMessage(
                        Component.literal(player.getDisplayName().getString() + " 已离开你的团队！")
                                .withStyle(ChatFormatting.YELLOW),
                        true
                );
            }

            return 1;
        } else {
            player.displayClientMessage(
                    Component.literal("离开团队失败！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }
    }

    /**
     * Only the owner of the caller's team can disband it; afterwards every online player is told.
     */
    private static int disbandTeam(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        TeamManager teamManager = TeamManager.get(level);
        UUID playerId = player.getUUID();

        Team team = teamManager.getPlayerTeam(playerId);
        if (team == null) {
            player.displayClientMessage(
                    Component.literal("你不在任何团队中！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // 检查是否是团队所有者
        if (!team.isOwner(playerId)) {
            // Ownership is checked here with Team.isOwner, while invite and leave compare
            // getOwner() directly.
            player.displayClientMessage(
                    Component.literal("只有团队所有者可以解散团队！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return 0;
        }

        // Name and ID are read before disbandTeam runs, so the broadcast below does not need to
        // read the Team again afterwards.
        String teamName = team.getTeamName();
        UUID teamId = team.getTeamId();

        // 解散团队
        teamManager.disbandTeam(teamId, level);

        // 广播团队解散消息
        player.server.getPlayerList().getPlayers().forEach(p -> {
            // Sent to each online player on the action bar, the caller included, whether or not
            // they were members.
            p.displayClientMessage(
                    Component.literal("团队 [" + teamName + "] 已被解散！")
                            .withStyle(ChatFormatting.RED),
                    true
            );
        });

        // Returns 1 without checking any result from disbandTeam.
        return 1;
    }
}
