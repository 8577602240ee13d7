// Stand-in for the host (Minecraft/NeoForge), written for this mod: a server level, with its saved data in <world>/<dimension>/data.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Set<Long> forcedChunks = new HashSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path folder) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(folder.resolve("data"));
    }

    @Override
    public MinecraftServer getServer() { return server; }

    @Override
    public ServerLevel getLevel() { return this; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    /**
     * Sends the block entity's update packet, if it has one, to the connected client's copy of it. The client reads the
     * block states themselves from this level (ClientLevel).
     */
    @Override
    public void sendBlockUpdated(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState oldState,
                                 net.minecraft.world.level.block.state.BlockState newState, int flags) {
        Level client = net.minecraft.client.Minecraft.getInstance().level;
        if (client == null || client == this || !client.dimension().equals(dimension())) return;
        net.minecraft.world.level.block.entity.BlockEntity be = getBlockEntity(pos), mirror = client.getBlockEntity(pos);
        if (be != null && mirror != null && be.getUpdatePacket() instanceof net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket p)
            mirror.handleUpdateTag(p.getTag(), net.minecraft.core.HolderLookup.Provider.BUILT_IN);
    }

    @Override
    public List<ServerPlayer> players() { return getEntitiesOfClass(ServerPlayer.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7)); }

    /** Marks a chunk as kept loaded; true when that changed anything. */
    public boolean setChunkForced(int x, int z, boolean forced) {
        long key = ChunkPos.asLong(x, z);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    public Set<Long> getForcedChunks() { return forcedChunks; }

    /**
     * Spawns and sends nothing and just returns count, unlike Minecraft, which sends the particles
     * to nearby players and returns how many got them.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }
}
