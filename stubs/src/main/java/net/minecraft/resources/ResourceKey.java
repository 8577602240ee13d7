// Stand-in for the host (Minecraft/NeoForge), written for this mod: the key of a registry, or of an entry in one.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation name) {
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace("root"), name);
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public ResourceLocation location() { return location; }

    public ResourceLocation registry() { return registry; }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }

    @Override
    public boolean equals(Object o) { return o instanceof ResourceKey<?> k && k.registry.equals(registry) && k.location.equals(location); }

    @Override
    public int hashCode() { return 31 * registry.hashCode() + location.hashCode(); }
}
