// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** A rectangle on a screen with a message; clicks inside an active, visible widget reach it. */
public abstract class AbstractWidget {
    public boolean active = true;
    public boolean visible = true;
    protected final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean mouseClicked(double mouseX, double mouseY) {
        if (!active || !isMouseOver(mouseX, mouseY)) return false;
        onClick();
        return true;
    }

    protected void onClick() {}

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        if (visible) graphics.drawn.add(getClass().getSimpleName() + " " + message.getString() + " @" + x + "," + y + (active ? "" : " inactive"));
    }
}
