// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public final class Screenshot {
    private Screenshot() {}

    /** Saves the frame as gameDirectory/screenshots/name and reports the outcome to the consumer. */
    public static void grab(File gameDirectory, String name, RenderTarget target, int downscale, Consumer<Component> messages) {
        File file = new File(new File(gameDirectory, "screenshots"), name);
        try {
            file.getParentFile().mkdirs();
            target.pixels.writeToFile(file.toPath());
            messages.accept(Component.literal("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            messages.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
