// Stand-in for the host (Minecraft/NeoForge), written for this mod: the sixteen dye colours.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    public int getId() { return ordinal(); }

    public int getFireworkColor() {
        return new int[] {0xFFFFFF, 0xFF8800, 0xCC44CC, 0x77AAEE, 0xFFEE33, 0x88DD22, 0xEE99BB, 0x555555, 0xAAAAAA, 0x228899, 0x8833BB, 0x3344AA, 0x774422, 0x446622, 0xBB2222, 0x111111}[ordinal()];
    }

    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }

    public static DyeColor byId(int id) { return id >= 0 && id < values().length ? values()[id] : WHITE; }
}
