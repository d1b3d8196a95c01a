// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.network.chat.Component;

/** What a renderer read from its entity for one frame. */
public class EntityRenderState {
    public double x, y, z;
    public double distanceToCameraSq;
    public Component nameTag;
}
