// Stand-in for the host (Minecraft/NeoForge), written for this mod: a registry entry that is bound when its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceLocation id;
    private T value;

    protected DeferredHolder(ResourceLocation id) { this.id = id; }

    void bind(T value) { this.value = value; }

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Registry object not present: " + id);
        return value;
    }

    @Override
    public R value() { return get(); }

    public boolean isBound() { return value != null; }

    public ResourceLocation getId() { return id; }

    @Override
    public String toString() { return "DeferredHolder{" + id + "}"; }
}
