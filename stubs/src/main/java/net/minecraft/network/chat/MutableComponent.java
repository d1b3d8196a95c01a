// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Set;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A literal or translated text with its formatting and appended siblings; getString resolves through Language. */
public class MutableComponent implements Component {
    private final String key;
    final String text;
    final String fallback;
    private final Object[] args;
    /**
     * Only ChatFormatting codes are kept here; the game's Style also holds colours, fonts, and
     * click and hover events.
     */
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String key, String text, String fallback, Object[] args) {
        this.key = key;
        this.text = text;
        this.fallback = fallback;
        this.args = args;
    }

    public String getKey() { return key; }
    public Object[] getArgs() { return args; }
    public Set<ChatFormatting> getStyle() { return style; }
    public List<Component> getSiblings() { return siblings; }

    public MutableComponent withStyle(ChatFormatting... formats) { style.addAll(List.of(formats)); return this; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(String sibling) { return append(Component.literal(sibling)); }

    @Override public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(key, text, fallback, args);
        copy.style.addAll(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    private String translate() {
        String pattern = Language.getInstance().getOrDefault(key, fallback != null ? fallback : key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        try {
            return String.format(pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    /**
     * Gives the resolved text here; the game's toString gives a debug form of the contents, style
     * and siblings.
     */
    @Override public String toString() { return getString(); }
}
