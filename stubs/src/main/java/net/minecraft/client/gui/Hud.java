// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** The HUD: the overlay message above the hotbar, and whether the HUD is hidden. */
public class Hud {
    private Component overlayMessage;
    private boolean hidden;

    public void setOverlayMessage(Component message, boolean animate) { this.overlayMessage = message; }
    public Component overlayMessage() { return overlayMessage; }
    public boolean isHidden() { return hidden; }
    public void toggle() { hidden = !hidden; }
}
