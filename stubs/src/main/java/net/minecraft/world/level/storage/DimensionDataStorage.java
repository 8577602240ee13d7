// Stand-in for the host (Minecraft/NeoForge), written for this mod: a level's saved data, read from and written to <world>/<dimension>/data/<name>.dat.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path folder) { this.folder = folder; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            Path file = folder.resolve(name + ".dat");
            if (!Files.exists(file)) return null;
            try {
                // An unreadable file throws unchecked here, unlike Minecraft, which logs the error
                // and returns null.
                data = factory.deserializer().apply(NbtIo.readCompressed(file).getCompound("data"), HolderLookup.Provider.BUILT_IN);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            cache.put(name, data);
        }
        return (T) data;
    }

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        T data = get(factory, name);
        if (data == null) {
            data = factory.constructor().get();
            set(name, data);
        }
        return data;
    }

    public void set(String name, SavedData data) { cache.put(name, data); }

    /** Writes every dirty entry. */
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag root = new CompoundTag();
            root.put("data", data.save(new CompoundTag(), HolderLookup.Provider.BUILT_IN));
            try {
                NbtIo.writeCompressed(root, folder.resolve(name + ".dat"));
            } catch (IOException e) {
                // Minecraft logs a failed write and goes on, while this stub throws and stops
                // writing the entries after it.
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }
}
