// Stand-in for the host (Minecraft/NeoForge), written for this mod: chat text: literal or translatable, with siblings and a style.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }

    static MutableComponent empty() { return literal(""); }

    Style getStyle();

    List<Component> getSiblings();

    /** This text without its siblings; a translation key shows its text in the client's language, else the key. */
    String getContentsString();

    default String getString() {
        StringBuilder sb = new StringBuilder(getContentsString());
        for (Component c : getSiblings()) sb.append(c.getString());
        return sb.toString();
    }

    default MutableComponent copy() {
        // Turns a translation into literal text, unlike the game's copy, which keeps the key.
        MutableComponent c = literal(getContentsString()).setStyle(getStyle());
        getSiblings().forEach(s -> c.append(s.copy()));
        return c;
    }

    default MutableComponent plainCopy() { return literal(getContentsString()); }
}
