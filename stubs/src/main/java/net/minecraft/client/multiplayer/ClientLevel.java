// Stand-in for the host (Minecraft/NeoForge), written for this mod: the client's own copy of a level (client side).
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ClientLevel extends Level {
    /** The copies of the served level's entities, by the server entity's id. */
    private Map<Integer, Entity> copies = new HashMap<>();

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
        // With no integrated server this falls back to the base Level; Minecraft's client never
        // reads the server's level.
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

    /** The client's own tick of its entities (the player's aside), before the server's news of them. */
    public void tickEntities() {
        // Passengers tick here too; Minecraft ticks them through their vehicle.
        for (Entity e : getAllEntities()) if (!(e instanceof Player) && !e.isRemoved()) e.tick();
    }

    /**
     * What the game's entity tracking sends the integrated client: each non-player entity of the served level has a
     * copy here, with its id and UUID, kept in step with it (position, rotation, motion, synched data, riding),
     * and removed when the server's is gone.
     */
    public void trackServerEntities(Player self) {
        Level served = served();
        Map<Entity, Entity> pairs = new HashMap<>();
        Map<Integer, Entity> seen = new HashMap<>();
        for (Entity e : served == null ? java.util.List.<Entity>of() : served.getAllEntities()) {
            if (e instanceof Player) continue;
            Entity copy = copies.get(e.getId());
            if (copy == null || copy.isRemoved()) {
                copy = e.getType().create(this);
                if (copy == null) continue;
                copy.setId(e.getId());
                copy.setUUID(e.getUUID());
                if (!addFreshEntity(copy)) continue;
            }
            copy.setPos(e.position());
            copy.setYRot(e.getYRot());
            copy.setXRot(e.getXRot());
            copy.setDeltaMovement(e.getDeltaMovement());
            copy.getEntityData().assignValues(e.getEntityData());
            pairs.put(e, copy);
            seen.put(e.getId(), copy);
        }
        pairs.forEach((e, copy) -> {
            Entity vehicle = e.getVehicle();
            Entity mine = vehicle == null ? null : self != null && vehicle.getUUID().equals(self.getUUID()) ? self : seen.get(vehicle.getId());
            if (copy.getVehicle() != mine) {
                copy.stopRiding();
                if (mine != null) copy.startRiding(mine, true);
            }
        });
        copies.values().stream().filter(c -> seen.get(c.getId()) != c).forEach(Entity::discard);
        copies = seen;
    }
}
