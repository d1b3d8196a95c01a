// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.model.geom;

/** A baked model layer; the stand-in host keeps only which layer it came from. */
public record ModelPart(ModelLayerLocation layer) {}
