// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

public class GameRenderer {
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);

    public RenderTarget mainRenderTarget() { return mainRenderTarget; }
}
