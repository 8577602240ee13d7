// Stand-in for the host (Minecraft/NeoForge), written for this mod: an entity's synched values; a change tells the entity.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Entity owner;
    private final Map<Integer, Object> values;
    private final Map<Integer, EntityDataAccessor<?>> keys;

    private SynchedEntityData(Entity owner, Map<Integer, Object> values, Map<Integer, EntityDataAccessor<?>> keys) {
        this.owner = owner; this.values = values; this.keys = keys;
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id())) throw new IllegalArgumentException("Unknown data id " + key.id() + " for " + owner.getClass().getSimpleName());
        return (T) values.get(key.id());
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        Object old = get(key);
        values.put(key.id(), value);
        if (!Objects.equals(old, value)) owner.onSyncedDataUpdated(key);
    }

    /** What the server sends the client's copy of the entity: each value that differs, and the entity is told of it. */
    public void assignValues(SynchedEntityData from) {
        for (Map.Entry<Integer, Object> e : from.values.entrySet()) {
            if (keys.containsKey(e.getKey()) && !Objects.equals(values.get(e.getKey()), e.getValue())) {
                values.put(e.getKey(), e.getValue());
                owner.onSyncedDataUpdated(keys.get(e.getKey()));
            }
        }
    }

    public static class Builder {
        private final Entity owner;
        private final Map<Integer, Object> values = new HashMap<>();
        private final Map<Integer, EntityDataAccessor<?>> keys = new HashMap<>();

        public Builder(Entity owner) { this.owner = owner; }

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (values.put(key.id(), value) != null) throw new IllegalArgumentException("Duplicate data id " + key.id());
            keys.put(key.id(), key);
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(owner, values, keys); }
    }
}
