// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A named key binding that counts presses until they are consumed. */
public class KeyMapping {
    private final String name;
    private final InputConstants.Type type;
    private final int key;
    private final Category category;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.type = type;
        this.key = key;
        this.category = category;
    }

    public String getName() { return name; }
    public Category getCategory() { return category; }

    /** The host's input: one press of the bound key. */
    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public Component getTranslatedKeyMessage() {
        return Component.literal(type == InputConstants.Type.KEYSYM && key >= 32 && key < 127
                ? String.valueOf((char) key) : type + " " + key);
    }

    public record Category(Identifier id) {}
}
