// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/** Records, in order, one line per thing drawn, for the host (or a test) to read. */
public class GuiGraphicsExtractor {
    /**
     * Nothing is drawn here: each call only appends a line of text, and the shadow flag, render
     * pipeline and texture coordinates are ignored, whereas the game uses them to draw.
     */
    public final List<String> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + "," + y1 + "," + x2 + "," + y2 + " " + Integer.toHexString(color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        drawn.add("outline " + x + "," + y + " " + width + "x" + height + " " + Integer.toHexString(color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text " + text + " @" + x + "," + y + " " + Integer.toHexString(color));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { text(font, text.getString(), x, y, color, shadow); }
    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { text(font, text.text(), x, y, color, shadow); }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        drawn.add("blit " + texture + " @" + x + "," + y + " " + width + "x" + height);
    }

    public void item(ItemStack stack, int x, int y) {
        drawn.add("item " + stack.getHoverName().getString() + " @" + x + "," + y);
    }
}
