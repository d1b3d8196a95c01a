// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public void onPress() { onPress.onPress(this); }
    @Override protected void onClick() { onPress(); }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public interface OnPress { void onPress(Button button); }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        private Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        /**
         * The built button gets only its bounds, message and press action; the game's builder also
         * carries a tooltip and narration.
         */
        public Button build() { return new Button(x, y, width, height, message, onPress); }
    }
}
