/*
 * Holds one team's data: its members, its owner, its claimed chunks, a team balance and a display
 * colour, together with reading and writing that data as NBT. The owner is always added as a
 * member on creation, can never be removed as a member, and can only be replaced by an existing
 * member. Claim, balance and membership methods change the fields in place and report success with
 * a boolean.
 */
package com.evdetia.EcologicalGarden.common;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ChunkPos;

/**
 * 团队数据实体
 * 代表游戏中的一个团队/工会
 */
public class Team {
    
    private UUID teamId;
    private String teamName;
    private UUID owner;
    /**
     * Includes the owner; it is filled by the constructors and by load.
     */
    private Set<UUID> members;
    private Set<ChunkPos> claimedChunks;
    /**
     * New teams start at 1200; the deserializing constructors leave it at 0.0 until setEconomy is
     * called.
     */
    private double economy; // 团队经济值
    /**
     * An int colour, white (0xFFFFFF) unless a constructor is given another value.
     */
    private int teamColor; // 团队颜色
    
    /**
     * 构造函数
     */
    public Team(String teamName, UUID owner) {
        // Falls back to white when no colour is given.
        this(teamName, owner, 0xFFFFFF); // 默认白色
    }
    
    /**
     * 构造函数（带颜色）
     */
    public Team(String teamName, UUID owner, int teamColor) {
        // Every new team gets a fresh random id; a null name becomes an empty string.
        this.teamId = UUID.randomUUID();
        this.teamName = teamName != null ? teamName.trim() : "";
        this.owner = owner;
        this.members = new HashSet<>();
        this.members.add(owner);
        this.claimedChunks = new HashSet<>();
        this.economy = 1200.0; // 初始经济为1200
        this.teamColor = teamColor;
    }
    
    /**
     * 构造函数（用于反序列化）
     */
    public Team(UUID teamId, String teamName, UUID owner, Set<UUID> members, Set<ChunkPos> claimedChunks) {
        // Keeps white as the colour when the saved data has none.
        this(teamId, teamName, owner, members, claimedChunks, 0xFFFFFF); // 默认白色
    }
    
    /**
     * 构造函数（用于反序列化，带颜色）
     */
    public Team(UUID teamId, String teamName, UUID owner, Set<UUID> members, Set<ChunkPos> claimedChunks, int teamColor) {
        // Stores the given sets themselves, not copies, so later changes to them by the caller
        // show up in the team. The balance is not set here.
        this.teamId = teamId;
        this.teamName = teamName != null ? teamName.trim() : "";
        this.owner = owner;
        this.members = members;
        this.claimedChunks = claimedChunks;
        this.teamColor = teamColor;
    }
    
    /**
     * 序列化为NBT
     */
    public CompoundTag serializeNBT() {
        // Each member and each chunk becomes its own compound tag, the form that deserializeNBT
        // and load read back.
        CompoundTag tag = new CompoundTag();
        tag.putUUID("teamId", teamId);
        tag.putString("teamName", teamName);
        tag.putUUID("owner", owner);
        
        // 保存成员列表
        ListTag membersList = new ListTag();
        for (UUID member : members) {
            CompoundTag memberTag = new CompoundTag();
            memberTag.putUUID("uuid", member);
            membersList.add(memberTag);
        }
        tag.put("members", membersList);
        
        // 保存已认领区块列表
        ListTag chunksList = new ListTag();
        for (ChunkPos chunk : claimedChunks) {
            CompoundTag chunkTag = new CompoundTag();
            chunkTag.putInt("x", chunk.x);
            chunkTag.putInt("z", chunk.z);
            chunksList.add(chunkTag);
        }
        tag.put("claimedChunks", chunksList);
        
        // 保存经济数据
        tag.putDouble("economy", economy);
        
        // 保存团队颜色
        tag.putInt("teamColor", teamColor);
        
        return tag;
    }
    
    /**
     * 从NBT反序列化
     */
    public static Team deserializeNBT(CompoundTag tag) {
        UUID teamId = tag.getUUID("teamId");
        // The name is trimmed on read, the same as in the constructors.
        String teamName = tag.getString("teamName").trim();
        UUID owner = tag.getUUID("owner");
        
        // 加载成员列表
        Set<UUID> members = new HashSet<>();
        // Type 10 selects compound entries; a missing list gives an empty one, so the team has no
        // members.
        ListTag membersList = tag.getList("members", 10); // 10 = CompoundTag
        for (int i = 0; i < membersList.size(); i++) {
            CompoundTag memberTag = membersList.getCompound(i);
            members.add(memberTag.getUUID("uuid"));
        }
        
        // 加载已认领区块列表
        Set<ChunkPos> claimedChunks = new HashSet<>();
        ListTag chunksList = tag.getList("claimedChunks", 10); // 10 = CompoundTag
        for (int i = 0; i < chunksList.size(); i++) {
            CompoundTag chunkTag = chunksList.getCompound(i);
            claimedChunks.add(new ChunkPos(chunkTag.getInt("x"), chunkTag.getInt("z")));
        }
        
        // 加载经济数据
        double economy = tag.getDouble("economy");
        
        // 加载团队颜色（如果存在）
        int teamColor = tag.contains("teamColor") ? tag.getInt("teamColor") : 0xFFFFFF;
        
        // The balance is set after construction, because this constructor leaves it at 0.0.
        Team team = new Team(teamId, teamName, owner, members, claimedChunks, teamColor);
        team.setEconomy(economy);
        return team;
    }
    
    /**
     * 获取团队ID
     */
    public UUID getTeamId() {
        return teamId;
    }
    
    /**
     * 获取团队名称
     */
    public String getTeamName() {
        return teamName;
    }
    
    /**
     * 设置团队名称
     */
    public void setTeamName(String teamName) {
        // Null or blank names are ignored and the current name is kept.
        if (teamName != null && !teamName.trim().isEmpty()) {
            this.teamName = teamName.trim();
        }
    }
    
    /**
     * 获取队长UUID
     */
    public UUID getOwner() {
        return owner;
    }
    
    /**
     * 获取队长UUID（别名方法）
     */
    public UUID getOwnerId() {
        return owner;
    }
    
    /**
     * 获取成员列表（包括队长）
     */
    public Set<UUID> getMembers() {
        // Returns a copy, so callers cannot change membership through it.
        return new HashSet<>(members);
    }
    
    /**
     * 获取已认领区块列表
     */
    public Set<ChunkPos> getClaimedChunks() {
        return new HashSet<>(claimedChunks);
    }
    
    /**
     * 获取团队颜色
     */
    public int getTeamColor() {
        return teamColor;
    }
    
    /**
     * 设置团队颜色
     */
    public void setTeamColor(int teamColor) {
        this.teamColor = teamColor;
    }
    
    /**
     * 检查玩家是否为队长
     */
    public boolean isOwner(UUID playerUUID) {
        // An owner that was never set causes a NullPointerException here.
        return owner.equals(playerUUID);
    }
    
    /**
     * 设置新的队长
     */
    public boolean setOwner(UUID newOwner) {
        // Only a current member can become owner, so the owner always stays in the member set.
        if (newOwner != null && members.contains(newOwner)) {
            owner = newOwner;
            return true;
        }
        return false;
    }
    
    /**
     * 检查玩家是否为成员
     */
    public boolean isMember(UUID playerUUID) {
        return members.contains(playerUUID);
    }
    
    /**
     * 添加成员
     */
    public boolean addMember(UUID playerUUID) {
        // Returns false if the player was already a member.
        return members.add(playerUUID);
    }
    
    /**
     * 移除成员
     */
    public boolean removeMember(UUID playerUUID) {
        // 队长不能被移除
        if (playerUUID.equals(owner)) {
            // Refuses the owner, so the team can never lose the member that owns it.
            return false;
        }
        return members.remove(playerUUID);
    }

    /**
     * 声明已认领区块
     */
    public boolean claimChunk(ChunkPos chunkPos) {
        boolean success = false;
        // Null and already claimed chunks both return false without changing the set.
        if (chunkPos != null && !claimedChunks.contains(chunkPos)) {
            success = claimedChunks.add(chunkPos);
        }
        return success;
    }
    
    /**
     * 撤除已认领区块
     */
    public boolean unclaimChunk(ChunkPos chunkPos) {
        boolean success = false;
        if (chunkPos != null && claimedChunks.contains(chunkPos)) {
            success = claimedChunks.remove(chunkPos);
        }
        return success;
    }
    
    /**
     * 获取团队经济值
     */
    public double getEconomy() {
        return economy;
    }
    
    /**
     * 设置团队经济值
     */
    public void setEconomy(double economy) {
        this.economy = economy;
    }
    
    /**
     * 增加团队经济值
     */
    public void addEconomy(double amount) {
        this.economy += amount;
    }
    
    /**
     * 检查团队经济是否足够
     */
    public boolean canAfford(double amount) {
        // Uses >=, so a balance of 1200 can pay exactly 1200.
        return economy >= amount;
    }
    
    /**
     * 花费团队经济值
     */
    public boolean spendEconomy(double amount) {
        // The balance is reduced only when it covers the amount, so a successful spend never takes
        // it below zero for positive amounts.
        if (canAfford(amount)) {
            economy -= amount;
            return true;
        }
        return false;
    }

    /**
     * 检查团队是否拥有指定区块
     */
    public boolean hasClaimedChunk(ChunkPos pos) {
        return claimedChunks.contains(pos);
    }
    
    /**
     * 清空团队的所有已认领区块
     */
    public void clearClaimedChunks() {
        claimedChunks.clear();
    }
    
    /**
     * 获取已认领区块的副本
     */
    public Set<ChunkPos> getClaimedChunksCopy() {
        // Gives the same copy as getClaimedChunks.
        return new HashSet<>(claimedChunks);
    }
    
    /**
     * 获取团队显示名称
     */
    public Component getDisplayName() {
        // Shows the stored name as plain text, with no translation and no colour.
        return Component.literal(teamName);
    }
    
    /**
     * 从NBT标签加载团队数据
     */
    public void load(CompoundTag nbt) {
        // 加载团队ID
        this.teamId = nbt.getUUID("teamId");
        
        // 加载团队名称
        this.teamName = nbt.getString("teamName");
        
        // 加载队长
        this.owner = nbt.getUUID("owner");
        
        // 加载成员
        this.members.clear();
        // The existing sets are cleared and filled again in place, and the colour field is left as
        // it was.
        ListTag memberList = nbt.getList("members", 10); // 10 代表 CompoundTag
        for (int i = 0; i < memberList.size(); i++) {
            CompoundTag memberTag = memberList.getCompound(i);
            this.members.add(memberTag.getUUID("uuid"));
        }
        
        // 加载已认领区块
        this.claimedChunks.clear();
        ListTag chunkList = nbt.getList("claimedChunks", 10); // 10 代表 CompoundTag
        for (int i = 0; i < chunkList.size(); i++) {
            CompoundTag chunkNbt = chunkList.getCompound(i);
            int x = chunkNbt.getInt("x");
            int z = chunkNbt.getInt("z");
            this.claimedChunks.add(new ChunkPos(x, z));
        }
        
        // 加载经济值
        this.economy = nbt.getDouble("economy");
    }
}
