// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.nbt;

/** One value of the named binary tag format: a number, string, array, list or compound. */
public interface Tag {
    Tag copy();

    /** Numbers as read from a file (byte, short, int, long, float, double). */
    record NumericTag(Number value) implements Tag {
        public Tag copy() { return this; }
    }

    record StringTag(String value) implements Tag {
        public Tag copy() { return this; }
    }

    /** Byte, int and long arrays, kept as the boxed array read from the file. */
    record ArrayTag(Object value) implements Tag {
        public Tag copy() { return this; }
    }
}
