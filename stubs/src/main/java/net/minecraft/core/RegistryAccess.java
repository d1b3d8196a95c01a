// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

/** The registries a new world is made from; the stand-in holds the world presets. */
public class RegistryAccess {
    private final Map<Identifier, Registry<?>> registries = new HashMap<>();

    /** The built-in registries: the flat world preset lays its grass at y -61. */
    public static RegistryAccess builtin() {
        RegistryAccess access = new RegistryAccess();
        Registry<WorldPreset> presets = new Registry<>(Registries.WORLD_PRESET, null);
        presets.register(WorldPresets.FLAT.location(), new WorldPreset(-61));
        access.registries.put(Registries.WORLD_PRESET.location(), presets);
        return access;
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = registries.get(key.location());
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.location());
        return (Registry<T>) registry;
    }
}
