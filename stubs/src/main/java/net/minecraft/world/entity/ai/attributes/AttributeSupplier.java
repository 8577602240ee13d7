// Stand-in for the host (Minecraft/NeoForge), written for this mod: the attributes an entity type starts with, and their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> values;

    private AttributeSupplier(Map<Holder<Attribute>, Double> values) { this.values = values; }

    public static Builder builder() { return new Builder(); }

    public boolean hasAttribute(Holder<Attribute> a) { return values.containsKey(a); }

    @Nullable
    public AttributeInstance createInstance(Holder<Attribute> a) { return hasAttribute(a) ? new AttributeInstance(a, values.get(a)) : null; }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> a) { return add(a, a.value().getDefaultValue()); }

        public Builder add(Holder<Attribute> a, double v) { values.put(a, v); return this; }

        /**
         * Adding to the builder after build still works here and leaves the built supplier
         * unchanged; vanilla freezes the builder and throws UnsupportedOperationException.
         */
        public AttributeSupplier build() { return new AttributeSupplier(new LinkedHashMap<>(values)); }
    }
}
