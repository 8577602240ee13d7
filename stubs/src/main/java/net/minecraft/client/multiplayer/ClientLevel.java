// Stand-in for the host (Minecraft/NeoForge), written for this mod: the client's own copy of a level (client side).
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    /** The same level on the integrated server, whose chunks the client is sent. */
    private Level served() {
        MinecraftServer server = NetworkRegistry.getServer();
        return server == null ? null : server.getLevel(dimension());
    }

    /** The chunk data the client got: the server's block states. */
    @Override
    public BlockState getBlockState(BlockPos pos) {
        Level served = served();
        return served == null ? super.getBlockState(pos) : served.getBlockState(pos);
    }

    /** The client's own block entity, made from the server's update tag when the chunk brings it, dropped when the server's is gone. */
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        Level served = served();
        BlockEntity server = served == null ? null : served.getBlockEntity(pos), mine = super.getBlockEntity(pos);
        if (server == null || mine != null && mine.getType() != server.getType()) {
            if (mine != null) removeBlockEntity(pos);
            if (server == null) return null;
            mine = null;
        }
        if (mine == null && (mine = server.getType().create(pos, server.getBlockState())) != null) {
            mine.handleUpdateTag(server.getUpdateTag(null), null);
            setBlockEntity(mine);
        }
        return mine;
    }
}
