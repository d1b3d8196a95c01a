// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Matrix4f;

/**
 * Draws a living entity's model with its texture. The stand-in host does not rasterize: submit
 * records the texture and the model transform it would draw with.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> {
    protected final M model;
    protected final float shadowRadius;
    public Identifier lastTexture;
    public Matrix4f lastPose;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public M getModel() { return model; }

    public abstract Identifier getTextureLocation(S state);

    protected void scale(S state, PoseStack poseStack) {}

    public void submit(S state, PoseStack poseStack) {
        poseStack.pushPose();
        scale(state, poseStack);
        lastTexture = getTextureLocation(state);
        lastPose = new Matrix4f(poseStack.last().pose());
        poseStack.popPose();
    }
}
