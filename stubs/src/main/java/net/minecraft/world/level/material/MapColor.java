// Stand-in for the host (Minecraft/NeoForge), written for this mod: the colour a block shows on a map.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0), GRASS = new MapColor(0x7FB238), SAND = new MapColor(0xF7E9A3),
            WATER = new MapColor(0x4040FF), ICE = new MapColor(0xA0A0FF), PLANT = new MapColor(0x007C00),
            SNOW = new MapColor(0xFFFFFF), DIRT = new MapColor(0x976D4D), STONE = new MapColor(0x707070),
            WOOD = new MapColor(0x8F7748), COLOR_ORANGE = new MapColor(0xD87F33), COLOR_GREEN = new MapColor(0x667F33),
            METAL = new MapColor(0xA7A7A7);
    public final int col;

    private MapColor(int col) { this.col = col; }
}
