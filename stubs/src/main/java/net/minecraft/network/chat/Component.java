// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.network.chat;

public interface Component {
    String getString();
    MutableComponent copy();
    default net.minecraft.util.FormattedCharSequence getVisualOrderText() { return new net.minecraft.util.FormattedCharSequence(getString()); }

    static MutableComponent empty() { return new MutableComponent(null, "", null, new Object[0]); }
    static MutableComponent literal(String text) { return new MutableComponent(null, text, null, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, null, null, args); }
    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        return new MutableComponent(key, null, fallback, args);
    }
}
