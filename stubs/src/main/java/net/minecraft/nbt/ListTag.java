// Stand-in for the host (Minecraft/NeoForge), written for this mod: a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte getId() { return TAG_LIST; }

    public int getElementType() { return list.isEmpty() ? TAG_END : list.get(0).getId(); }

    @Override
    public Tag get(int i) { return list.get(i); }

    @Override
    public int size() { return list.size(); }

    @Override
    public Tag set(int i, Tag t) { return list.set(i, t); }

    /**
     * Any tag type is accepted, where the game throws for a type unlike the list's.
     */
    @Override
    public void add(int i, Tag t) { list.add(i, t); }

    @Override
    public Tag remove(int i) { return list.remove(i); }

    /**
     * An index out of range throws here; the game's typed getters give a default instead.
     */
    public CompoundTag getCompound(int i) { return list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    public String getString(int i) { return list.get(i).getAsString(); }

    public int getInt(int i) { return list.get(i) instanceof NumericTag n ? n.getAsInt() : 0; }

    @Override
    public ListTag copy() {
        ListTag l = new ListTag();
        for (Tag t : list) l.list.add(t.copy());
        return l;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(getElementType());
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }

    static ListTag readBody(DataInput in) throws IOException {
        byte type = in.readByte();
        int n = in.readInt();
        ListTag l = new ListTag();
        for (int i = 0; i < n; i++) l.list.add(Tag.read(type, in));
        return l;
    }
}
