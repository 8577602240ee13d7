// Stand-in for the host (Minecraft/NeoForge), written for this mod: a component whose siblings and style can change.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getContentsString() {
        return key == null ? text : net.minecraft.locale.Language.getInstance().format(key, args);
    }

    public String getKey() { return key; }

    @Override
    public Style getStyle() { return style; }

    @Override
    public List<Component> getSiblings() { return siblings; }

    public MutableComponent append(Component c) {
        siblings.add(c);
        return this;
    }

    public MutableComponent append(String s) { return append(Component.literal(s)); }

    public MutableComponent setStyle(Style s) {
        style = s;
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> f) { return setStyle(f.apply(style)); }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting f : formats) style = style.applyFormat(f);
        return this;
    }

    public MutableComponent withStyle(Style s) { return setStyle(s); }

    public MutableComponent withColor(int rgb) { return setStyle(style.withColor(rgb)); }

    @Override
    public String toString() { return getString(); }

    /**
     * Equal by shown text alone, unlike the game, which also compares style and siblings.
     */
    @Override
    public boolean equals(Object o) { return o instanceof Component c && c.getString().equals(getString()); }

    @Override
    public int hashCode() { return getString().hashCode(); }
}
