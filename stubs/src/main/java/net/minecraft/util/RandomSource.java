// Stand-in for the host (Minecraft/NeoForge), written for this mod: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return wrap(new Random()); }

    static RandomSource create(long seed) { return wrap(new Random(seed)); }

    private static RandomSource wrap(Random r) {
        return new RandomSource() {
            public int nextInt() { return r.nextInt(); }

            public int nextInt(int bound) { return r.nextInt(bound); }

            public long nextLong() { return r.nextLong(); }

            public float nextFloat() { return r.nextFloat(); }

            public double nextDouble() { return r.nextDouble(); }

            public boolean nextBoolean() { return r.nextBoolean(); }

            public double nextGaussian() { return r.nextGaussian(); }
        };
    }

    int nextInt();

    int nextInt(int bound);

    /**
     * When min is not below max this returns min, unlike Minecraft, which throws
     * IllegalArgumentException.
     */
    default int nextInt(int min, int max) { return min >= max ? min : min + nextInt(max - min); }

    default int nextIntBetweenInclusive(int min, int max) { return nextInt(max - min + 1) + min; }

    long nextLong();

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();

    double nextGaussian();

    default double triangle(double centre, double spread) { return centre + spread * (nextDouble() - nextDouble()); }
}
