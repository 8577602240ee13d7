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
    private final Map<EntityDataAccessor<?>, Object> values;

    private SynchedEntityData(Entity owner, Map<EntityDataAccessor<?>, Object> values) { this.owner = owner; this.values = values; }

    /**
     * Ids come from one counter shared by every entity class and have no upper limit, unlike
     * Minecraft, which numbers ids per class after its superclass's ids and rejects ids above 254.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data id " + key.id() + " for " + owner.getClass().getSimpleName());
        return (T) values.get(key);
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        Object old = get(key);
        values.put(key, value);
        if (!Objects.equals(old, value)) owner.onSyncedDataUpdated(key);
    }

    /** What the server sends the client's copy of the entity: each value that differs, and the entity is told of it. */
    public void assignValues(SynchedEntityData from) {
        for (Map.Entry<EntityDataAccessor<?>, Object> e : from.values.entrySet()) {
            if (values.containsKey(e.getKey()) && !Objects.equals(values.get(e.getKey()), e.getValue())) {
                values.put(e.getKey(), e.getValue());
                owner.onSyncedDataUpdated(e.getKey());
            }
        }
    }

    public static class Builder {
        private final Entity owner;
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

        public Builder(Entity owner) { this.owner = owner; }

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (values.put(key, value) != null) throw new IllegalArgumentException("Duplicate data id " + key.id());
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(owner, values); }
    }
}
