// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.util;

/** A line of text ready to draw. */
public record FormattedCharSequence(String text) {}
