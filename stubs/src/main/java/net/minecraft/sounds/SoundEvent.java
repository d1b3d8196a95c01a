// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
