// Stand-in for the host (Minecraft/NeoForge), written for this mod: the properties a block declares, and its first state.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final BlockState any;

    private StateDefinition(net.minecraft.world.level.block.Block owner, List<Property<?>> properties) {
        this.properties = properties;
        Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
        // Builds only the first state; the game builds one for every combination of values.
        for (Property<?> p : properties) first.put(p, p.getPossibleValues().get(0));
        any = new BlockState(owner, first);
    }

    @SuppressWarnings("unchecked")
    public S any() { return (S) any; }

    public Collection<Property<?>> getProperties() { return properties; }

    public static class Builder<O, S> {
        private final net.minecraft.world.level.block.Block owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(net.minecraft.world.level.block.Block owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... ps) {
            // There is no check for duplicate names here, which the game rejects.
            for (Property<?> p : ps) properties.add(p);
            return this;
        }

        public StateDefinition<O, S> create() { return new StateDefinition<>(owner, properties); }
    }
}
