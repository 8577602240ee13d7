// Stand-in for the host (Minecraft/NeoForge), written for this mod: a level: block states (air where none was set), entities and block entities with their tickers.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * Keeps blocks in a map where unset positions read as air, entities in a list, and block entities
 * with their tickers, and advances them only when tick is called. Unlike Minecraft, there are no
 * chunks, neighbour updates, lighting or saving.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension"));
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime, dayTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    @Override
    public boolean isClientSide() { return isClientSide; }

    public ResourceKey<Level> dimension() { return dimension; }

    /**
     * Always null here, unlike a Minecraft server level.
     */
    public MinecraftServer getServer() { return null; }

    @Override
    public RandomSource getRandom() { return random; }

    @Override
    public long getGameTime() { return gameTime; }

    public long getDayTime() { return dayTime; }

    public void setDayTime(long time) { dayTime = time; }

    /**
     * Every chunk counts as loaded here.
     */
    @Override
    public boolean hasChunk(int x, int z) { return true; }

    public LevelChunk getChunk(int x, int z) { return new LevelChunk(this, new ChunkPos(x, z)); }

    public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    // ---- blocks ----

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState s = states.get(pos);
        return s == null ? Blocks.AIR.defaultBlockState() : s;
    }

    /**
     * The flags are ignored here, and no neighbour updates, light changes or client packets
     * follow, unlike Minecraft.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) states.remove(pos);
        else states.put(pos, state);
        if (!old.is(state.getBlock()) && !isClientSide) old.getBlock().remove(old, this, pos, state);
        else if (!old.is(state.getBlock())) removeBlockEntity(pos);
        else if (blockEntities.get(pos) != null) blockEntities.get(pos).setBlockState(state);
        if (state.getBlock() instanceof EntityBlock eb && !old.is(state.getBlock())) {
            BlockEntity be = eb.newBlockEntity(pos, state);
            if (be != null) setBlockEntity(be);
        }
        if (!old.is(state.getBlock()) && !isClientSide) state.getBlock().place(state, this, pos, old);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    /**
     * The drop flag is ignored here, so nothing drops and no break effects play, unlike Minecraft.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop) { return removeBlock(pos, false); }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    @SuppressWarnings("unchecked")
    public void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.getBlockPos();
        be.setLevel(this);
        blockEntities.put(pos, be);
        BlockState state = getBlockState(pos);
        tickers.remove(pos);
        if (state.getBlock() instanceof EntityBlock eb) {
            BlockEntityTicker<?> ticker = eb.getTicker(this, state, be.getType());
            if (ticker != null) tickers.put(pos, (BlockEntityTicker<BlockEntity>) ticker);
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        tickers.remove(pos);
        if (be != null) be.setRemoved();
    }

    public Map<BlockPos, BlockEntity> blockEntities() { return blockEntities; }

    public <T, C> T getCapability(net.neoforged.neoforge.capabilities.BlockCapability<T, C> cap, BlockPos pos, C context) {
        return cap.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    public <T, C> T getCapability(net.neoforged.neoforge.capabilities.BlockCapability<T, C> cap, BlockPos pos, BlockState state, BlockEntity be, C context) {
        return cap.getCapability(this, pos, state, be, context);
    }

    // ---- entities ----

    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entities.add(entity);
        return true;
    }

    /** Every entity in the level that has not been removed. */
    public List<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return new ArrayList<>(entities);
    }

    public List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, e -> true); }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getAllEntities())
            if (e != except && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities())
            if (type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    /** The living entities of a class in the box that the conditions accept for the source. */
    public <T extends net.minecraft.world.entity.LivingEntity> List<T> getNearbyEntities(Class<T> type,
            net.minecraft.world.entity.ai.targeting.TargetingConditions conditions, net.minecraft.world.entity.LivingEntity source, AABB box) {
        return getEntitiesOfClass(type, box, e -> conditions.test(source, e));
    }

    /** Sounds are not played here. */
    public void playSound(Entity except, double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {}

    public void playSound(Entity except, BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {}

    /** The local difficulty; this host has one fixed normal difficulty. */
    public net.minecraft.world.DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new net.minecraft.world.DifficultyInstance(2.0F); }

    public Entity getEntity(int id) {
        for (Entity e : getAllEntities()) if (e.getId() == id) return e;
        return null;
    }

    /**
     * Players are found by scanning every entity in a box of ±3e7 on each axis, not from a
     * separate player list as in Minecraft.
     */
    public List<? extends Player> players() { return getEntitiesOfClass(Player.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7)); }

    public Player getPlayerByUUID(UUID id) {
        for (Player p : players()) if (p.getUUID().equals(id)) return p;
        return null;
    }

    // ---- ticking ----

    /** One game tick: every entity, then every block-entity ticker. */
    public void tick() {
        // Day time always advances with game time here, unlike Minecraft, where a game rule can
        // stop it.
        gameTime++;
        dayTime++;
        for (Entity e : getAllEntities()) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> t : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = blockEntities.get(t.getKey());
            if (be != null) t.getValue().tick(this, t.getKey(), getBlockState(t.getKey()), be);
        }
    }
}
