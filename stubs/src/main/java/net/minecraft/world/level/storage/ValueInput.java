// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level.storage;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

/** Reads an entity's saved values from its tag. */
public final class ValueInput {
    private final CompoundTag tag;

    private ValueInput(CompoundTag tag) { this.tag = tag; }

    public static ValueInput of(CompoundTag tag) { return new ValueInput(tag); }

    public Optional<String> getString(String key) { return tag.getString(key); }
    public boolean getBooleanOr(String key, boolean fallback) { return tag.getBooleanOr(key, fallback); }
    public int getIntOr(String key, int fallback) { return tag.getIntOr(key, fallback); }
}
