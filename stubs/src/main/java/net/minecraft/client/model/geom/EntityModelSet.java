// Stand-in for the host (Minecraft/NeoForge), written for this mod: the registered model layers, baked on request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> layer) { LAYERS.put(location, layer); }

    public ModelPart bakeLayer(ModelLayerLocation location) {
        Supplier<LayerDefinition> layer = LAYERS.get(location);
        if (layer == null) throw new IllegalArgumentException("No model for layer " + location);
        return layer.get().bakeRoot();
    }
}
