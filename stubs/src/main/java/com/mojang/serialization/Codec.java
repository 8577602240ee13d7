// Stand-in for the host (Minecraft/NeoForge), written for this mod: a two-way conversion of a value to and from a tag, used to keep data components.
package com.mojang.serialization;

import java.util.function.Function;
import net.minecraft.nbt.Tag;

/**
 * Converts straight to and from a tag, where DataFixerUpper's Codec works through DynamicOps and
 * returns a DataResult.
 */
public interface Codec<T> {
    Tag encode(T value);

    T decode(Tag tag);

    static <T> Codec<T> of(Function<T, Tag> encoder, Function<Tag, T> decoder) {
        return new Codec<>() {
            public Tag encode(T value) { return encoder.apply(value); }

            public T decode(Tag tag) { return decoder.apply(tag); }
        };
    }
}
