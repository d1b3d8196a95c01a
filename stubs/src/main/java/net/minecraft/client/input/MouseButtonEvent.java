// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {}
