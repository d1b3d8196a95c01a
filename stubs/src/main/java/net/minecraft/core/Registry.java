// Stand-in of a game registry: a name-to-value map, for running the mod outside the game.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();
    private final Identifier defaultId;

    public Registry(ResourceKey<? extends Registry<T>> key, Identifier defaultId) { this.key = key; this.defaultId = defaultId; }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    /**
     * Only a repeated id is refused here, at any time; the game also refuses a value that is
     * already registered, and any registration after the registry is frozen.
     */
    public <V extends T> V register(Identifier id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        byId.put(id, value); byValue.put(value, id); return value;
    }
    /** The value under the id, or the default entry (air for blocks) when absent. */
    public T get(Identifier id) { T value = byId.get(id); return value != null || defaultId == null ? value : byId.get(defaultId); }
    public T getValue(Identifier id) { return get(id); }
    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        T value = byId.get(key.location());
        if (value == null) throw new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location());
        return new Holder.Reference<>(value);
    }
    public boolean containsKey(Identifier id) { return byId.containsKey(id); }
    public Identifier getKey(T value) { Identifier id = byValue.get(value); return id != null || defaultId == null ? id : defaultId; }
    public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
