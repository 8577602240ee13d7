/*
 * Registers the /ecozone command tree and turns each branch into chat messages for the player who
 * ran it. Every handler gets the player, throwing a command error when the source is not a player,
 * and fetches the EcoZoneManager for that player's level. It then finds a zone either from the
 * player's current chunk or from a UUID typed as text. list pages through all zones ten at a time,
 * info and environment print stored data, and calculate reruns EnvironmentCalculator on the zone
 * before printing the same environment report. Handlers return 0 only when a typed ID fails to
 * parse or, for zone IDs, matches no zone.
 */
package com.evdetia.EcologicalGarden.common.commands;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentCalculator;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

public class EcoZoneCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check sits on the root literal, so a source below permission level 2 can
        // run none of the branches; a bare /ecozone runs the same code as /ecozone list with page
        // 1.
        dispatcher.register(Commands.literal("ecozone")
                .requires(source -> source.hasPermission(2)) // 需要OP权限
                .executes(EcoZoneCommand::listAllEcoZones)

                // /ecozone list - 列出所有生态区 (带分页)
                .then(Commands.literal("list")
                        .executes(EcoZoneCommand::listAllEcoZones)
                        .then(Commands.argument("page", IntegerArgumentType.integer(1))
                                .executes(EcoZoneCommand::listEcoZonesPage)
                        )
                )

                // /ecozone info [生态区ID] - 查看生态区信息
                .then(Commands.literal("info")
                        .executes(EcoZoneCommand::showCurrentChunkEcoZone)
                        .then(Commands.argument("zoneId", StringArgumentType.string())
                                .suggests((context, builder) -> {
                                    // 建议生态区ID
                                    ServerLevel level = context.getSource().getLevel();
                                    // Suggestions come from the zones this level's manager holds
                                    // when tab completion is asked for, and they are full UUID
                                    // strings, so a picked suggestion parses in the handler.
                                    EcoZoneManager manager = EcoZoneManager.get(level);
                                    Collection<EcoZone> ecoZones = manager.getAllEcoZones();
                                    for (EcoZone ecoZone : ecoZones) {
                                        builder.suggest(ecoZone.getZoneId().toString());
                                    }
                                    return builder.buildFuture();
                                })
                                .executes(context -> showEcoZoneInfo(context, StringArgumentType.getString(context, "zoneId")))
                        )
                )

                // /ecozone team [团队ID] - 查看特定团队的生态区
                .then(Commands.literal("team")
                        .then(Commands.argument("teamId", StringArgumentType.string())
                                .suggests((context, builder) -> {
                                    // 不提供团队ID建议
                                    return builder.buildFuture();
                                })
                                .executes(context -> showTeamEcoZones(context, StringArgumentType.getString(context, "teamId")))
                        )
                )
                // /ecozone environment [生态区ID] - 查看环境指标
                .then(Commands.literal("environment")
                        .executes(EcoZoneCommand::showCurrentChunkEnvironment)
                        .then(Commands.argument("zoneId", StringArgumentType.string())
                                .suggests((context, builder) -> {
                                    // Same suggestion source as info; the handler parses and
                                    // searches the typed text again, so a zone removed since
                                    // completion just produces the not-found message.
                                    ServerLevel level = context.getSource().getLevel();
                                    EcoZoneManager manager = EcoZoneManager.get(level);
                                    Collection<EcoZone> ecoZones = manager.getAllEcoZones();
                                    for (EcoZone ecoZone : ecoZones) {
                                        builder.suggest(ecoZone.getZoneId().toString());
                                    }
                                    return builder.buildFuture();
                                })
                                .executes(context -> showEcoZoneEnvironment(context, StringArgumentType.getString(context, "zoneId")))
                        )
                )
                // /ecozone calculate [生态区ID] - 计算环境指标
                .then(Commands.literal("calculate")
                        .executes(EcoZoneCommand::calculateCurrentChunkEnvironment)
                        .then(Commands.argument("zoneId", StringArgumentType.string())
                                .suggests((context, builder) -> {
                                    // Same suggestion list as the info and environment branches.
                                    ServerLevel level = context.getSource().getLevel();
                                    EcoZoneManager manager = EcoZoneManager.get(level);
                                    Collection<EcoZone> ecoZones = manager.getAllEcoZones();
                                    for (EcoZone ecoZone : ecoZones) {
                                        builder.suggest(ecoZone.getZoneId().toString());
                                    }
                                    return builder.buildFuture();
                                })
                                .executes(context -> calculateEcoZoneEnvironment(context, StringArgumentType.getString(context, "zoneId")))
                        )
                )
        );
    }

    // 列出所有生态区
    private static int listAllEcoZones(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        return listEcoZonesPage(context, 1);
    }

    // 列出特定页的生态区
    private static int listEcoZonesPage(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // The page argument was declared with integer(1), so Brigadier rejects values below 1
        // before this runs and startIndex is never negative.
        int page = IntegerArgumentType.getInteger(context, "page");
        return listEcoZonesPage(context, page);
    }

    // 实际的分页列出逻辑
    private static int listEcoZonesPage(CommandContext<CommandSourceStack> context, int page) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ServerLevel level = (ServerLevel) player.getCommandSenderWorld();
        EcoZoneManager manager = EcoZoneManager.get(level);

        Collection<EcoZone> ecoZones = manager.getAllEcoZones();
        // Returning here before paging keeps totalPages from being 0 in the header.
        if (ecoZones.isEmpty()) {
            player.sendSystemMessage(Component.literal("当前没有生态区"));
            return 1;
        }

        int pageSize = 10;
        // The cast to double keeps integer division from rounding down: 25 zones give ceil(2.5) =
        // 3 pages, where 25 / 10 alone would give 2.
        int totalPages = (int) Math.ceil((double) ecoZones.size() / pageSize);
        // Page 3 of 25 zones gives startIndex 20, so the loop prints positions 20 to 24. A page
        // past the end, such as 5 of 3, prints only the header.
        int startIndex = (page - 1) * pageSize;

        player.sendSystemMessage(Component.literal("=== 生态区列表 (第 " + page + "/" + totalPages + " 页) ==="));

        int i = 0;
        for (EcoZone ecoZone : ecoZones) {
            // A Collection has no index access, so the loop walks every zone and counts positions
            // with i, printing only those inside the page window.
            if (i >= startIndex && i < startIndex + pageSize) {
                // A UUID string is always 36 characters, so substring(0, 8) always succeeds and
                // shows the first group; team IDs are shortened the same way.
                player.sendSystemMessage(Component.literal("ID: " + ecoZone.getZoneId().toString().substring(0, 8) + "...")
                        .append(" | 名称: " + ecoZone.getName())
                        .append(" | 团队: " + ecoZone.getTeamId().toString().substring(0, 8) + "...")
                        .append(" | 区块数: " + ecoZone.getChunkCount()));
            }
            i++;
        }

        return 1;
    }

    // 显示当前区块所属生态区信息
    private static int showCurrentChunkEcoZone(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ServerLevel level = (ServerLevel) player.getCommandSenderWorld();
        // The returned manager is not kept; the static getEcoZoneByChunk below takes only the
        // chunk position.
        EcoZoneManager.get(level);

        ChunkPos chunkPos = player.chunkPosition();
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(chunkPos);

        // A chunk outside every zone is reported but still returns 1, unlike an unknown typed ID,
        // which returns 0.
        if (ecoZone == null) {
            player.sendSystemMessage(Component.literal("当前区块不属于任何生态区"));
            return 1;
        }

        showEcoZoneDetails(player, ecoZone);
        return 1;
    }

    // 显示特定生态区信息
    private static int showEcoZoneInfo(CommandContext<CommandSourceStack> context, String zoneIdStr) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ServerLevel level = (ServerLevel) player.getCommandSenderWorld();
        EcoZoneManager manager = EcoZoneManager.get(level);

        try {
            // UUID.fromString throws IllegalArgumentException for malformed text, and the catch at
            // the end of the method turns that into the invalid-ID message.
            UUID zoneId = UUID.fromString(zoneIdStr);
            EcoZone ecoZone = null;

            // 查找生态区
            for (EcoZone zone : manager.getAllEcoZones()) {
                // Linear search over all zones of this level's manager; the first zone with an
                // equal UUID is used.
                if (zone.getZoneId().equals(zoneId)) {
                    ecoZone = zone;
                    break;
                }
            }

            if (ecoZone == null) {
                player.sendSystemMessage(Component.literal("找不到ID为 " + zoneIdStr + " 的生态区"));
                // The text parsed as a UUID but no zone has it, so the command reports failure
                // with 0.
                return 0;
            }

            showEcoZoneDetails(player, ecoZone);
            return 1;

        } catch (IllegalArgumentException e) {
            player.sendSystemMessage(Component.literal("无效的生态区ID: " + zoneIdStr));
            return 0;
        }
    }

    // 显示团队的生态区
    private static int showTeamEcoZones(CommandContext<CommandSourceStack> context, String teamIdStr) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ServerLevel level = (ServerLevel) player.getCommandSenderWorld();
        EcoZoneManager manager = EcoZoneManager.get(level);

        try {
            // Only the UUID syntax is checked; a well-formed team ID with no zones gets the
            // no-zones message and returns 1.
            UUID teamId = UUID.fromString(teamIdStr);
            List<EcoZone> ecoZones = manager.getTeamEcoZones(teamId);

            if (ecoZones.isEmpty()) {
                player.sendSystemMessage(Component.literal("团队 " + teamIdStr + " 没有任何生态区"));
                return 1;
            }

            player.sendSystemMessage(Component.literal("=== 团队 " + teamIdStr + " 的生态区 ==="));
            for (EcoZone ecoZone : ecoZones) {
                player.sendSystemMessage(Component.literal("ID: " + ecoZone.getZoneId().toString().substring(0, 8) + "...")
                        .append(" | 名称: " + ecoZone.getName())
                        .append(" | 区块数: " + ecoZone.getChunkCount()));
            }

            return 1;

        } catch (IllegalArgumentException e) {
            player.sendSystemMessage(Component.literal("无效的团队ID: " + teamIdStr));
            return 0;
        }
    }

    // 显示生态区详细信息的辅助方法
    private static void showEcoZoneDetails(ServerPlayer player, EcoZone ecoZone) {
        player.sendSystemMessage(Component.literal("=== 生态区信息 ==="));
        player.sendSystemMessage(Component.literal("ID: " + ecoZone.getZoneId().toString()));
        player.sendSystemMessage(Component.literal("名称: " + ecoZone.getName()));
        player.sendSystemMessage(Component.literal("团队ID: " + ecoZone.getTeamId().toString()));
        player.sendSystemMessage(Component.literal("区块数量: " + ecoZone.getChunkCount()));
        // getCreationTime is read as milliseconds since the epoch by Date and printed in the JVM's
        // default time zone.
        player.sendSystemMessage(Component.literal("创建时间: " + new Date(ecoZone.getCreationTime()).toString()));

        // With 20 chunks or fewer each coordinate pair gets its own line; from 21 upward only the
        // count above is shown, so chat output stays short.
        if (ecoZone.getChunkCount() <= 20) { // 只显示少量区块的详细信息
            player.sendSystemMessage(Component.literal("区块列表:"));
            for (ChunkPos chunk : ecoZone.getChunks()) {
                player.sendSystemMessage(Component.literal("  - (" + chunk.x + ", " + chunk.z + ")"));
            }
        } else {
            player.sendSystemMessage(Component.literal("区块数量过多，不显示详细列表"));
        }
    }
    private static int showCurrentChunkEnvironment(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ServerLevel level = (ServerLevel) player.getCommandSenderWorld();
        // As in showCurrentChunkEcoZone, the manager is fetched but not kept, and the zone comes
        // from the static chunk lookup.
        EcoZoneManager.get(level);

        ChunkPos chunkPos = player.chunkPosition();
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(chunkPos);

        // No zone here gives the same message and return value 1 as the info branch.
        if (ecoZone == null) {
            player.sendSystemMessage(Component.literal("当前区块不属于任何生态区"));
            return 1;
        }

        showEnvironmentDetails(player, ecoZone);
        return 1;
    }

    private static int showEcoZoneEnvironment(CommandContext<CommandSourceStack> context, String zoneIdStr) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ServerLevel level = (ServerLevel) player.getCommandSenderWorld();
        EcoZoneManager manager = EcoZoneManager.get(level);

        try {
            // Malformed text falls through to the catch below, exactly as in showEcoZoneInfo.
            UUID zoneId = UUID.fromString(zoneIdStr);
            EcoZone ecoZone = null;

            // 查找生态区
            Collection<EcoZone> allZones = manager.getAllEcoZones();
            for (EcoZone zone : allZones) {
                if (zone.getZoneId().equals(zoneId)) {
                    ecoZone = zone;
                    break;
                }
            }

            // Not found returns 0, so a typo and a removed zone both count as failed commands.
            if (ecoZone == null) {
                player.sendSystemMessage(Component.literal("找不到ID为 " + zoneIdStr + " 的生态区"));
                return 0;
            }

            showEnvironmentDetails(player, ecoZone);
            return 1;

        } catch (IllegalArgumentException e) {
            player.sendSystemMessage(Component.literal("无效的生态区ID: " + zoneIdStr));
            return 0;
        }
    }

    private static void showEnvironmentDetails(ServerPlayer player, EcoZone ecoZone) {
        player.sendSystemMessage(Component.literal("=== 环境指标信息 ==="));
        player.sendSystemMessage(Component.literal("生态区ID: " + ecoZone.getZoneId().toString().substring(0, 8) + "..."));
        player.sendSystemMessage(Component.literal("生态区名称: " + ecoZone.getName()));

        // 显示所有环境指标
        for (EnvironmentType envType : EnvironmentType.values()) {
            // One line per EnvironmentType in declaration order, pairing the zone's current value
            // with the result of isSuitable for that type.
            int value = ecoZone.getEnvironment().getEnvironmentValue(envType);
            boolean isSuitable = ecoZone.getEnvironment().isSuitable(envType);
            // The § prefixes are Minecraft formatting codes that give the two status words
            // different colours.
            String statusText = isSuitable ? "§a适宜" : "§c不适宜";
            player.sendSystemMessage(Component.literal(envType.getDisplayName() + ": " + value + " " + statusText));
        }

        // 显示各种方块的数量
        player.sendSystemMessage(Component.literal("=== 方块统计 ==="));
        // A second pass over the same types prints block counts; types whose effective count is
        // zero or less are skipped entirely.
        for (EnvironmentType envType : EnvironmentType.values()) {
            double count = ecoZone.getEnvironment().getEffectiveCount(envType);
            if (count > 0) {
                // %.1f rounds to one decimal using the default locale, e.g. 7.46 prints as 7.5.
                player.sendSystemMessage(Component.literal(envType.getDisplayName() + "有效方块计数: " +
                        String.format("%.1f", count)));
            }
        }
    }
    private static int calculateCurrentChunkEnvironment(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ServerLevel level = (ServerLevel) player.getCommandSenderWorld();
        // Fetched only for its call, as in the other current-chunk handlers; the result is
        // discarded.
        EcoZoneManager.get(level);

        ChunkPos chunkPos = player.chunkPosition();
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(chunkPos);

        // Outside any zone nothing is calculated and the command still returns 1.
        if (ecoZone == null) {
            player.sendSystemMessage(Component.literal("当前区块不属于任何生态区"));
            return 1;
        }

        player.sendSystemMessage(Component.literal("正在计算生态区环境指标..."));
        // The report below reads the same EcoZone object that calculateEnvironment was given, and
        // only after that call returns.
        EnvironmentCalculator.calculateEnvironment(level, ecoZone);
        player.sendSystemMessage(Component.literal("环境指标计算完成！"));

        // 显示计算后的结果
        showEnvironmentDetails(player, ecoZone);
        return 1;
    }

    private static int calculateEcoZoneEnvironment(CommandContext<CommandSourceStack> context, String zoneIdStr) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ServerLevel level = (ServerLevel) player.getCommandSenderWorld();
        EcoZoneManager manager = EcoZoneManager.get(level);

        try {
            // Parsing happens before any calculation, so malformed text never triggers the
            // calculator.
            UUID zoneId = UUID.fromString(zoneIdStr);
            EcoZone ecoZone = null;

            // 查找生态区
            Collection<EcoZone> allZones = manager.getAllEcoZones();
            for (EcoZone zone : allZones) {
                if (zone.getZoneId().equals(zoneId)) {
                    ecoZone = zone;
                    break;
                }
            }

            // An unknown ID stops before calculation and returns 0.
            if (ecoZone == null) {
                player.sendSystemMessage(Component.literal("找不到ID为 " + zoneIdStr + " 的生态区"));
                return 0;
            }

            player.sendSystemMessage(Component.literal("正在计算生态区环境指标..."));
            // Same calculate-then-report order as calculateCurrentChunkEnvironment, but for a zone
            // picked by ID, which may lie anywhere in the player's level.
            EnvironmentCalculator.calculateEnvironment(level, ecoZone);
            player.sendSystemMessage(Component.literal("环境指标计算完成！"));

            // 显示计算后的结果
            showEnvironmentDetails(player, ecoZone);
            return 1;

        } catch (IllegalArgumentException e) {
            player.sendSystemMessage(Component.literal("无效的生态区ID: " + zoneIdStr));
            return 0;
        }
    }
}
