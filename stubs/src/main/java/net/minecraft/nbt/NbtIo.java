// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;

/** Reads gzip-compressed named binary tag files. */
public final class NbtIo {
    private NbtIo() {}

    public static CompoundTag readCompressed(Path file, NbtAccounter accounter) throws IOException {
        try (InputStream in = Files.newInputStream(file);
             DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)))) {
            if (data.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
            data.readUTF();
            return (CompoundTag) read(data, 10, accounter);
        }
    }

    /**
     * Each tag is charged a flat 8 bytes plus its array or list length times a unit, and nesting
     * depth has no limit; the game charges sizes per tag type, strings included, and stops reads
     * nested deeper than 512 levels.
     */
    private static Tag read(DataInputStream in, int type, NbtAccounter accounter) throws IOException {
        accounter.account(8);
        switch (type) {
            case 1: return new Tag.NumericTag(in.readByte());
            case 2: return new Tag.NumericTag(in.readShort());
            case 3: return new Tag.NumericTag(in.readInt());
            case 4: return new Tag.NumericTag(in.readLong());
            case 5: return new Tag.NumericTag(in.readFloat());
            case 6: return new Tag.NumericTag(in.readDouble());
            case 7: {
                byte[] bytes = new byte[length(in, 1, accounter)];
                in.readFully(bytes);
                return new Tag.ArrayTag(bytes);
            }
            case 8: return new Tag.StringTag(in.readUTF());
            case 9: {
                int element = in.readByte();
                int size = length(in, 8, accounter);
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(read(in, element, accounter));
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (int t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    compound.put(key, read(in, t, accounter));
                }
                return compound;
            }
            case 11: {
                int[] ints = new int[length(in, 4, accounter)];
                for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
                return new Tag.ArrayTag(ints);
            }
            case 12: {
                long[] longs = new long[length(in, 8, accounter)];
                for (int i = 0; i < longs.length; i++) longs[i] = in.readLong();
                return new Tag.ArrayTag(longs);
            }
            default: throw new IOException("Invalid tag id: " + type);
        }
    }

    private static int length(DataInputStream in, int unit, NbtAccounter accounter) throws IOException {
        int size = in.readInt();
        if (size < 0) throw new IOException("Negative length " + size);
        accounter.account((long) size * unit);
        return size;
    }
}
