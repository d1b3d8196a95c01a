// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {}

    public enum Type { KEYSYM, SCANCODE, MOUSE; public static final Type KEYBOARD = KEYSYM; }
}
