// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.effect;

public record MobEffectInstance(String effect, int duration, int amplifier) {
}
