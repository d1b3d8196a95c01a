// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    final List<Tag> tags = new ArrayList<>();

    public int size() { return tags.size(); }
    public boolean add(Tag tag) { return tags.add(tag); }
    public Tag get(int i) { return i >= 0 && i < tags.size() ? tags.get(i) : null; }
    public ListTag getListOrEmpty(int i) { return get(i) instanceof ListTag l ? l : new ListTag(); }
    public CompoundTag getCompoundOrEmpty(int i) { return get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public int getIntOr(int i, int fallback) { return get(i) instanceof NumericTag(Number n) ? n.intValue() : fallback; }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        tags.forEach(t -> copy.tags.add(t.copy()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof ListTag l && l.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
