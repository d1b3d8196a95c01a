// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import java.util.function.Supplier;

/** A texture made from pixels in memory; closing it frees the pixels. */
public class DynamicTexture extends AbstractTexture {
    private final String label;
    private final NativeImage pixels;

    public DynamicTexture(Supplier<String> label, NativeImage pixels) {
        this.label = label.get();
        this.pixels = pixels;
    }

    public String label() { return label; }
    public NativeImage getPixels() { return pixels; }
    @Override public void close() { pixels.close(); }
}
