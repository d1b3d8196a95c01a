// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.NativeImage;

/** The frame the game draws into; the stand-in host draws nothing, so it keeps its cleared pixels. */
public class RenderTarget {
    public final NativeImage pixels;

    public RenderTarget(int width, int height) { this.pixels = new NativeImage(width, height, true); }
}
