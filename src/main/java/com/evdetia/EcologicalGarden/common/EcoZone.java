/*
 * Holds one zone: a set of chunks belonging to a team, with a display name, a creation time and an
 * EcoZoneEnvironment, plus conversion to and from an NBT compound. The chunk set is copied on
 * construction and on every read, so it changes only through addChunk and removeChunk. Equality
 * and hashing use the zone id alone.
 */
package com.evdetia.EcologicalGarden.common;

import com.evdetia.EcologicalGarden.common.environment.EcoZoneEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.ChunkPos;

public class EcoZone {
    private final UUID zoneId;
    private final UUID teamId;
    /**
     * A private copy; getChunks hands out copies, so outside code cannot change it directly.
     */
    private final Set<ChunkPos> chunks;
    private String name;
    private long creationTime;
    private EcoZoneEnvironment environment;

    public EcoZone(UUID zoneId, UUID teamId, Set<ChunkPos> chunks, String name) {
        this.zoneId = zoneId;
        this.teamId = teamId;
        this.chunks = new HashSet<>(chunks);
        this.name = name;
        // Creation time is set to now here; fromNBT overwrites it with the saved value.
        this.creationTime = System.currentTimeMillis();
        this.environment = new EcoZoneEnvironment();
    }

    public EcoZone(UUID zoneId, UUID teamId, Set<ChunkPos> chunks) {
        // Uses a fixed default name when none is given.
        this(zoneId, teamId, chunks, "未命名生态区");
    }

    public EcoZoneEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(EcoZoneEnvironment environment) {
        this.environment = environment;
    }

    public UUID getZoneId() {
        return zoneId;
    }

    public UUID getTeamId() {
        return teamId;
    }

    /**
     * Returns the team id; the zone keeps no separate owner field.
     */
    public UUID getOwnerId() {
        return teamId;
    }

    public Set<ChunkPos> getChunks() {
        return new HashSet<>(chunks);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public boolean addChunk(ChunkPos chunk) {
        // Returns false when the chunk is already in the zone, as Set.add does.
        return chunks.add(chunk);
    }

    public boolean removeChunk(ChunkPos chunk) {
        return chunks.remove(chunk);
    }

    public boolean containsChunk(ChunkPos chunk) {
        return chunks.contains(chunk);
    }

    public int getChunkCount() {
        return chunks.size();
    }

    public boolean isEmpty() {
        return chunks.isEmpty();
    }

    /**
     * Chunks are written as a list of compounds with x and z, and the environment key is left out
     * when environment is null.
     */
    public CompoundTag toNBT() {
        CompoundTag tag = new CompoundTag();
        tag.putUUID("zoneId", zoneId);
        tag.putUUID("teamId", teamId);
        tag.putString("name", name);
        tag.putLong("creationTime", creationTime);

        if (environment != null) {
            tag.put("environment", environment.save());
        }

        ListTag chunksTag = new ListTag();
        for (ChunkPos chunk : chunks) {
            CompoundTag chunkTag = new CompoundTag();
            chunkTag.putInt("x", chunk.x);
            chunkTag.putInt("z", chunk.z);
            chunksTag.add(chunkTag);
        }
        tag.put("chunks", chunksTag);

        return tag;
    }

    public static EcoZone fromNBT(CompoundTag tag) {
        UUID zoneId = tag.getUUID("zoneId");
        UUID teamId = tag.getUUID("teamId");
        String name = tag.getString("name");
        long creationTime = tag.getLong("creationTime");

        Set<ChunkPos> chunks = new HashSet<>();
        // Type 10 reads the list as compounds; a missing chunks key gives an empty list and so a
        // zone with no chunks.
        ListTag chunksTag = tag.getList("chunks", 10);
        for (int i = 0; i < chunksTag.size(); i++) {
            CompoundTag chunkTag = chunksTag.getCompound(i);
            chunks.add(new ChunkPos(chunkTag.getInt("x"), chunkTag.getInt("z")));
        }

        // The constructor sets creation time to now and creates a fresh environment, so both are
        // replaced below from the tag; a tag without an environment key keeps the fresh default.
        EcoZone ecoZone = new EcoZone(zoneId, teamId, chunks, name);
        ecoZone.creationTime = creationTime;

        if (tag.contains("environment")) {
            ecoZone.environment = EcoZoneEnvironment.load(tag.getCompound("environment"));
        }

        return ecoZone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        EcoZone ecoZone = (EcoZone) obj;
        // Two zones with the same id are equal even if their chunks, names or teams differ, so
        // sets and maps keyed by EcoZone hold one entry per id.
        return zoneId.equals(ecoZone.zoneId);
    }

    @Override
    public int hashCode() {
        return zoneId.hashCode();
    }
}
