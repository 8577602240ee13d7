// Stand-in for the host (Minecraft/NeoForge), written for this mod: a netty byte buffer with the game's encodings (var-ints, UTF-8 strings, positions, UUIDs, tags, enums).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.WrappedByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class FriendlyByteBuf extends WrappedByteBuf {
    public static final int MAX_STRING_LENGTH = 32767;

    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) { buf.writeByte(value & 0x7F | 0x80); value >>>= 7; }
        buf.writeByte(value);
    }

    public static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public static void writeUtf(ByteBuf buf, String s, int maxLength) {
        // Throws IllegalArgumentException where the game throws netty's EncoderException.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }

    public static String readUtf(ByteBuf buf, int maxLength) {
        int len = readVarInt(buf);
        // These checks throw IllegalStateException or IndexOutOfBoundsException, where the game
        // throws netty's DecoderException.
        if (len > maxLength * 3) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + maxLength * 3 + ")");
        if (len < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        if (len > buf.readableBytes()) throw new IndexOutOfBoundsException("Not enough bytes in buffer, expected " + len + ", but got " + buf.readableBytes());
        String s = buf.toString(buf.readerIndex(), len, StandardCharsets.UTF_8);
        buf.skipBytes(len);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public FriendlyByteBuf writeVarInt(int value) { writeVarInt(this, value); return this; }

    public int readVarInt() { return readVarInt(this); }

    public FriendlyByteBuf writeUtf(String s) { return writeUtf(s, MAX_STRING_LENGTH); }

    public FriendlyByteBuf writeUtf(String s, int maxLength) { writeUtf(this, s, maxLength); return this; }

    public String readUtf() { return readUtf(MAX_STRING_LENGTH); }

    public String readUtf(int maxLength) { return readUtf(this, maxLength); }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { writeLong(pos.asLong()); return this; }

    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }

    public FriendlyByteBuf writeUUID(UUID id) { writeLong(id.getMostSignificantBits()); writeLong(id.getLeastSignificantBits()); return this; }

    public UUID readUUID() { return new UUID(readLong(), readLong()); }

    public FriendlyByteBuf writeEnum(Enum<?> value) { return writeVarInt(value.ordinal()); }

    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }

    /** A tag with its type id in front; null is written as the end id alone. */
    public FriendlyByteBuf writeNbt(Tag tag) {
        if (tag == null) { writeByte(0); return this; }
        writeByte(tag.getId());
        try (ByteBufOutputStream out = new ByteBufOutputStream(this)) {
            tag.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to write NBT", e);
        }
        return this;
    }

    /**
     * Reads with no byte quota, unlike the game, which caps a received tag's size; failures throw
     * IllegalStateException or UncheckedIOException rather than netty's codec exceptions.
     */
    public CompoundTag readNbt() {
        byte id = readByte();
        if (id == 0) return null;
        try (ByteBufInputStream in = new ByteBufInputStream(this)) {
            Tag tag = Tag.read(id, in);
            if (tag instanceof CompoundTag c) return c;
            throw new IllegalStateException("Expected a compound tag, got tag type " + id);
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to read NBT", e);
        }
    }
}
