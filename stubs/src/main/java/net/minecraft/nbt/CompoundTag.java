// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keys iterate in insertion order here; the game's compound is backed by a HashMap, so its key
     * order is not fixed.
     */
    final Map<String, Tag> tags = new LinkedHashMap<>();

    public boolean contains(String key) { return tags.containsKey(key); }
    public Set<String> keySet() { return tags.keySet(); }
    public int size() { return tags.size(); }
    public Tag get(String key) { return tags.get(key); }
    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public void putString(String key, String value) { tags.put(key, new StringTag(value)); }
    public void putInt(String key, int value) { tags.put(key, new NumericTag(value)); }
    public void putBoolean(String key, boolean value) { tags.put(key, new NumericTag((byte) (value ? 1 : 0))); }

    public CompoundTag getCompoundOrEmpty(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }
    public ListTag getListOrEmpty(String key) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }
    public Optional<byte[]> getByteArray(String key) {
        return tags.get(key) instanceof ArrayTag(byte[] bytes) ? Optional.of(bytes) : Optional.empty();
    }
    public Optional<String> getString(String key) {
        return tags.get(key) instanceof StringTag(String s) ? Optional.of(s) : Optional.empty();
    }
    public String getStringOr(String key, String fallback) { return getString(key).orElse(fallback); }
    public int getIntOr(String key, int fallback) {
        return tags.get(key) instanceof NumericTag(Number n) ? n.intValue() : fallback;
    }
    public short getShortOr(String key, short fallback) {
        return tags.get(key) instanceof NumericTag(Number n) ? n.shortValue() : fallback;
    }
    public boolean getBooleanOr(String key, boolean fallback) {
        return tags.get(key) instanceof NumericTag(Number n) ? n.byteValue() != 0 : fallback;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        // Array tags share their array with the copy in this stub, while the game copies the
        // array.
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
