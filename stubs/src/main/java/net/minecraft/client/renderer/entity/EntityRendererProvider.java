// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    /** What a renderer may use while it is made: here only baked model layers. */
    class Context {
        public ModelPart bakeLayer(ModelLayerLocation layer) { return new ModelPart(layer); }
    }
}
