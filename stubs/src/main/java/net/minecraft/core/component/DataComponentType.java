// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {}
