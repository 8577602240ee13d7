// Stand-in for the host (Minecraft/NeoForge), written for this mod: writes a value into a buffer and reads it back.
package net.minecraft.network.codec;

import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> extends StreamDecoder<B, V>, StreamEncoder<B, V> {
    static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
        return new StreamCodec<>() {
            public V decode(B buffer) { return decoder.decode(buffer); }

            public void encode(B buffer, V value) { encoder.encode(buffer, value); }
        };
    }

    /** Always the one value; nothing is written. */
    static <B, V> StreamCodec<B, V> unit(V expected) {
        return of((buffer, value) -> {
            if (!Objects.equals(value, expected)) throw new IllegalStateException("Can't encode '" + value + "', expected '" + expected + "'");
        }, buffer -> expected);
    }

    static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> factory) {
        return of((buffer, value) -> {
            codec1.encode(buffer, getter1.apply(value));
            codec2.encode(buffer, getter2.apply(value));
        }, buffer -> factory.apply(codec1.decode(buffer), codec2.decode(buffer)));
    }
}
