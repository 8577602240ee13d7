// Stand-in for the host (Minecraft/NeoForge), written for this mod: the colour and boldness of text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, false);
    private final TextColor color;
    private final boolean bold;

    private Style(TextColor color, boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    public TextColor getColor() { return color; }

    public boolean isBold() { return bold; }

    public Style withColor(TextColor c) { return new Style(c, bold); }

    public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }

    public Style withColor(ChatFormatting f) { return applyFormat(f); }

    public Style withBold(Boolean b) { return new Style(color, b != null && b); }

    /**
     * Other formats, RESET included, change nothing here; in Minecraft they set their flag, and
     * RESET gives EMPTY.
     */
    public Style applyFormat(ChatFormatting f) {
        if (f == ChatFormatting.BOLD) return withBold(true);
        return f.getColor() == null ? this : withColor(f.getColor());
    }
}
