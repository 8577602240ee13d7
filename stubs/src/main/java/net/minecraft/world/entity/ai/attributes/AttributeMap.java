// Stand-in for the host (Minecraft/NeoForge), written for this mod: the attributes of one living entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    @Nullable
    public AttributeInstance getInstance(Holder<Attribute> a) { return instances.computeIfAbsent(a, supplier::createInstance); }

    public boolean hasAttribute(Holder<Attribute> a) { return getInstance(a) != null; }

    public double getValue(Holder<Attribute> a) {
        AttributeInstance i = getInstance(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a.value().getDescriptionId());
        return i.getValue();
    }
}
