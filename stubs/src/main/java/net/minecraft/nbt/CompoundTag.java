// Stand-in for the host (Minecraft/NeoForge), written for this mod: a named map of tags.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = Codec.of(CompoundTag::copy, tag -> (CompoundTag) tag.copy());
    /**
     * Keys keep insertion order, which write follows; the game's compound keeps them in a hash map
     * with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() { return TAG_COMPOUND; }

    /**
     * A null value is stored as given; the game's put throws IllegalArgumentException for it.
     */
    public Tag put(String key, Tag value) { return tags.put(key, value); }

    public void putByte(String key, byte v) { put(key, ByteTag.valueOf(v)); }

    public void putInt(String key, int v) { put(key, IntTag.valueOf(v)); }

    public void putLong(String key, long v) { put(key, LongTag.valueOf(v)); }

    public void putFloat(String key, float v) { put(key, FloatTag.valueOf(v)); }

    public void putDouble(String key, double v) { put(key, DoubleTag.valueOf(v)); }

    public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }

    public void putBoolean(String key, boolean v) { putByte(key, (byte) (v ? 1 : 0)); }

    public void putUUID(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        put(key, new IntArrayTag(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    public Tag get(String key) { return tags.get(key); }

    public boolean contains(String key) { return tags.containsKey(key); }

    /** True when the key holds a tag of that id; 99 matches any number. */
    public boolean contains(String key, int type) {
        Tag t = tags.get(key);
        return t != null && (t.getId() == type || type == 99 && t instanceof NumericTag);
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof IntArrayTag t && t.getAsIntArray().length == 4;
    }

    private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }

    public byte getByte(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsByte(); }

    public int getInt(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsInt(); }

    public long getLong(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsLong(); }

    public float getFloat(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsFloat(); }

    public double getDouble(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsDouble(); }

    public boolean getBoolean(String key) { return getByte(key) != 0; }

    public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }

    public UUID getUUID(String key) {
        int[] a = ((IntArrayTag) tags.get(key)).getAsIntArray();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
    }

    public Set<String> getAllKeys() { return tags.keySet(); }

    public void remove(String key) { tags.remove(key); }

    public boolean isEmpty() { return tags.isEmpty(); }

    public int size() { return tags.size(); }

    /**
     * Each tag of the other compound replaces this one's as a copy; the game instead merges nested
     * compounds when both sides hold one.
     */
    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((k, v) -> tags.put(k, v.copy()));
        return this;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    static CompoundTag readBody(DataInput in) throws IOException {
        CompoundTag c = new CompoundTag();
        for (byte id; (id = in.readByte()) != TAG_END; ) {
            String key = in.readUTF();
            c.tags.put(key, Tag.read(id, in));
        }
        return c;
    }

    /**
     * Prints the map's own text, such as {a=1}, not the game's SNBT.
     */
    @Override
    public String toString() { return tags.toString(); }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }
}
