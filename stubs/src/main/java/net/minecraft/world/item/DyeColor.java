// Stand-in of the game's DyeColor, for running the mod outside the game.
package net.minecraft.world.item;

import java.util.Locale;
public enum DyeColor {
    WHITE(0xF9FFFE), ORANGE(0xF9801D), MAGENTA(0xC74EBD), LIGHT_BLUE(0x3AB3DA), YELLOW(0xFED83D), LIME(0x80C71F),
    PINK(0xF38BAA), GRAY(0x474F52), LIGHT_GRAY(0x9D9D97), CYAN(0x169C9C), PURPLE(0x8932B8), BLUE(0x3C44AA),
    BROWN(0x835432), GREEN(0x5E7C16), RED(0xB02E26), BLACK(0x1D1D21);

    private final int textColor;

    /**
     * Only the text colour is kept per dye here, and the game's other colour values per dye are
     * absent.
     */
    DyeColor(int textColor) { this.textColor = textColor; }

    public String getName() { return name().toLowerCase(Locale.ROOT); }
    public String getSerializedName() { return getName(); }
    public int getId() { return ordinal(); }
    public int getTextColor() { return textColor; }
    public static DyeColor byId(int id) { return id >= 0 && id < values().length ? values()[id] : WHITE; }
}
