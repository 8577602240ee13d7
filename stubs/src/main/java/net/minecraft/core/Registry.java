// Stand-in for the host (Minecraft/NeoForge), written for this mod: a registry of named entries, filled once at start.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Accepted at any time, while Minecraft's registries freeze after loading and refuse new
     * entries.
     */
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.location());
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) { return byId.get(id); }

    public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

    public ResourceLocation getKey(T value) { return byValue.get(value); }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    public Set<ResourceLocation> keySet() { return byId.keySet(); }

    public Set<Map.Entry<ResourceLocation, T>> entrySet() { return byId.entrySet(); }

    public Stream<T> stream() { return byId.values().stream(); }

    public int size() { return byId.size(); }

    /**
     * Always a direct holder, even for registered values, while Minecraft gives a registered entry
     * its reference holder.
     */
    public Holder<T> wrapAsHolder(T value) { return Holder.direct(value); }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
