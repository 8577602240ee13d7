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

    private SynchedEntityData(Entity owner, Map<Integer, Object> values) { this.owner = owner; this.values = values; }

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

    public static class Builder {
        private final Entity owner;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(Entity owner) { this.owner = owner; }

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (values.put(key.id(), value) != null) throw new IllegalArgumentException("Duplicate data id " + key.id());
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(owner, values); }
    }
}
