// Stand-in for the host (Minecraft/NeoForge), written for this mod: anything in a level: position, motion, box, synched data, riding, save and load. No collision or gravity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    public int tickCount;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, shiftKeyDown;
    private EntityDimensions dimensions;
    private AABB bb;
    @Nullable private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable private Entity vehicle;
    private CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        dimensions = type.getDimensions();
        bb = dimensions.makeBoundingBox(0, 0, 0);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {}

    public EntityType<?> getType() { return type; }

    public int getId() { return id; }

    /** The client's copy of an entity takes the server entity's id and UUID. */
    public void setId(int id) { this.id = id; }

    public UUID getUUID() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public SynchedEntityData getEntityData() { return entityData; }

    public Level level() { return level; }

    public Level getCommandSenderWorld() { return level; }

    @Nullable public MinecraftServer getServer() { return level.getServer(); }

    public RandomSource getRandom() { return random; }

    /**
     * One instance is shared by every entity, while vanilla takes the damage sources from the
     * entity's level.
     */
    public DamageSources damageSources() { return DAMAGE_SOURCES; }

    /**
     * Always the type's name, even where vanilla would return a custom name that has been set.
     */
    public Component getName() { return type.getDescription(); }

    public Component getDisplayName() { return getName(); }

    // ---- position and motion ----

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    public Vec3 position() { return position; }

    public BlockPos blockPosition() { return BlockPos.containing(position); }

    public BlockPos getOnPos() { return BlockPos.containing(position.x, position.y - 0.2, position.z); }

    public ChunkPos chunkPosition() { return new ChunkPos(blockPosition()); }

    public int getBlockX() { return blockPosition().getX(); }

    public int getBlockY() { return blockPosition().getY(); }

    public int getBlockZ() { return blockPosition().getZ(); }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.makeBoundingBox(x, y, z);
    }

    public void setPos(Vec3 v) { setPos(v.x, v.y, v.z); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }

    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public float getYRot() { return yRot; }

    public void setYRot(float r) { yRot = r; }

    public float getXRot() { return xRot; }

    /**
     * Returns the body yaw, where vanilla's base Entity returns 0.
     */
    public float getYHeadRot() { return yRot; }

    public void setXRot(float r) { xRot = r; }

    public Direction getDirection() { return Direction.from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3); }

    /** The unit vector the entity faces. */
    public Vec3 getLookAngle() {
        double pitch = xRot * Mth.DEG_TO_RAD, yaw = -yRot * Mth.DEG_TO_RAD, flat = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * flat, -Math.sin(pitch), Math.cos(yaw) * flat);
    }

    public boolean onGround() { return onGround; }

    public void setOnGround(boolean b) { onGround = b; }

    /**
     * Looks only at the fluid in the block at the entity's feet, while vanilla reads a flag it
     * updates each tick from the fluid the box overlaps.
     */
    public boolean isInWater() { return level.getBlockState(blockPosition()).getFluidState().is(FluidTags.WATER); }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }

    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }

    public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }

    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }

    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    // ---- size ----

    public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }

    /**
     * Always uses the standing pose, where vanilla uses the current pose.
     */
    public void refreshDimensions() {
        dimensions = getDimensions(Pose.STANDING);
        bb = dimensions.makeBoundingBox(position.x, position.y, position.z);
    }

    public AABB getBoundingBox() { return bb; }

    public float getBbWidth() { return dimensions.width(); }

    public float getBbHeight() { return dimensions.height(); }

    // ---- ticking ----

    public void tick() { baseTick(); }

    /**
     * Only counts ticks and keeps a passenger on top of its vehicle's box; vanilla's base tick
     * also handles fire, fluids, portals and air.
     */
    public void baseTick() {
        tickCount++;
        if (vehicle != null) {
            if (vehicle.isRemoved()) stopRiding();
            else setPos(vehicle.getX(), vehicle.getY() + vehicle.getBbHeight(), vehicle.getZ());
        }
    }

    // ---- damage and removal ----

    public boolean hurt(DamageSource source, float amount) { return false; }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) { return false; }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    /** Sounds are not played here. */
    public void playSound(SoundEvent sound, float volume, float pitch) {}

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean isAlive() { return !isRemoved(); }

    public boolean isRemoved() { return removalReason != null; }

    @Nullable public RemovalReason getRemovalReason() { return removalReason; }

    /**
     * Every reason ends riding, and a later call replaces the reason; in vanilla an entity
     * unloaded with its player keeps its vehicle, the first reason stays, the level is notified
     * and more reasons exist.
     */
    public void remove(RemovalReason reason) {
        removalReason = reason;
        ejectPassengers();
        stopRiding();
    }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public void kill() { remove(RemovalReason.KILLED); }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_WITH_PLAYER }

    // ---- riding ----

    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }

    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) return false;
        for (Entity v = vehicle.vehicle; v != null; v = v.vehicle) if (v == this) return false;
        if (!force && vehicle.isVehicle()) return false;
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void ejectPassengers() { for (Entity p : new ArrayList<>(passengers)) p.stopRiding(); }

    public List<Entity> getPassengers() { return Collections.unmodifiableList(passengers); }

    public boolean isPassenger() { return vehicle != null; }

    public boolean isVehicle() { return !passengers.isEmpty(); }

    @Nullable public Entity getVehicle() { return vehicle; }

    // ---- save and load ----

    /** NeoForge's per-entity data, saved with the entity. */
    public CompoundTag getPersistentData() { return persistentData; }

    /** Saves with the type id; false (nothing written) for a passenger or a removed entity. */
    public boolean save(CompoundTag tag) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        if (isPassenger() || isRemoved() || id == null) return false;
        tag.putString("id", id.toString());
        saveWithoutId(tag);
        return true;
    }

    /**
     * Writes only these fields, while vanilla also saves fall distance, fire, air, custom name,
     * tags and passengers, among others.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.put("Pos", doubles(position.x, position.y, position.z));
        tag.put("Motion", doubles(deltaMovement.x, deltaMovement.y, deltaMovement.z));
        ListTag rot = new ListTag();
        rot.add(FloatTag.valueOf(yRot));
        rot.add(FloatTag.valueOf(xRot));
        tag.put("Rotation", rot);
        tag.putBoolean("OnGround", onGround);
        tag.putUUID("UUID", uuid);
        if (!persistentData.isEmpty()) tag.put("NeoForgeData", persistentData.copy());
        addAdditionalSaveData(tag);
        return tag;
    }

    /**
     * Reads the values without vanilla's checks for coordinates that are not finite or are out of
     * range.
     */
    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", 6), motion = tag.getList("Motion", 6), rot = tag.getList("Rotation", 5);
        if (pos.size() == 3) setPos(num(pos, 0), num(pos, 1), num(pos, 2));
        if (motion.size() == 3) deltaMovement = new Vec3(num(motion, 0), num(motion, 1), num(motion, 2));
        if (rot.size() == 2) { yRot = (float) num(rot, 0); xRot = (float) num(rot, 1); }
        onGround = tag.getBoolean("OnGround");
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        persistentData = tag.getCompound("NeoForgeData").copy();
        readAdditionalSaveData(tag);
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(DoubleTag.valueOf(v));
        return list;
    }

    private static double num(ListTag list, int i) { return ((net.minecraft.nbt.NumericTag) list.get(i)).getAsDouble(); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + String.format("%.2f", getX())
                + ", y=" + String.format("%.2f", getY()) + ", z=" + String.format("%.2f", getZ()) + "]";
    }
}
