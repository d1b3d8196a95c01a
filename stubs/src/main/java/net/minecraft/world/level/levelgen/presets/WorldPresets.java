// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class WorldPresets {
    public static final ResourceKey<WorldPreset> FLAT = ResourceKey.create(Registries.WORLD_PRESET, Identifier.withDefaultNamespace("flat"));

    private WorldPresets() {}
}
