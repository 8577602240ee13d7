// Stand-in for the host (Minecraft/NeoForge), written for this mod: a kind of data an item stack can carry; persistent kinds are saved with the stack.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import javax.annotation.Nullable;

public class DataComponentType<T> {
    @Nullable private final Codec<T> codec;

    private DataComponentType(@Nullable Codec<T> codec) { this.codec = codec; }

    public static <T> Builder<T> builder() { return new Builder<>(); }

    @Nullable public Codec<T> codec() { return codec; }

    public static class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }

        public DataComponentType<T> build() { return new DataComponentType<>(codec); }
    }
}
