/*
 * Draws the realtor entity as a player-shaped figure. The constructor bakes the standard player
 * model with a 0.45 shadow radius, and extractRenderState fills the generic living-entity state
 * and then forces one fixed wide-arm skin with no cape. The scale hook shrinks the model before
 * drawing, and the name tag shows only near the camera.
 */
package com.mitavex.inmobiliaria.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mitavex.inmobiliaria.InmobiliariaMod;
import com.mitavex.inmobiliaria.entity.RealtorEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

public class RealtorRenderer extends LivingEntityRenderer<RealtorEntity, AvatarRenderState, PlayerModel> {
    private static final Identifier TEXTURE = InmobiliariaMod.id("textures/entity/don_bigotes.png");
    /**
     * One skin shared by every realtor: only the body texture is given, the two other texture
     * slots are null, and WIDE selects the broad-arm player model.
     */
    private static final PlayerSkin SKIN = PlayerSkin.insecure(
            new ClientAsset.ResourceTexture(InmobiliariaMod.id("entity/don_bigotes"), TEXTURE),
            null, null, PlayerModelType.WIDE);

    public RealtorRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel(context.bakeLayer(ModelLayers.PLAYER), false), 0.45F);
    }

    @Override
    public AvatarRenderState createRenderState() {
        return new AvatarRenderState();
    }

    @Override
    public void extractRenderState(RealtorEntity realtor, AvatarRenderState state, float partialTicks) {
        // Runs first so the fixed skin and cape values are applied on top of the state the parent
        // fills.
        super.extractRenderState(realtor, state, partialTicks);
        state.skin = SKIN;
        state.showCape = false;
    }

    @Override
    public Identifier getTextureLocation(AvatarRenderState state) {
        return TEXTURE;
    }

    @Override
    protected void scale(AvatarRenderState state, PoseStack poseStack) {
        poseStack.scale(0.9375F, 0.9375F, 0.9375F); // 15/16 of player size
    }

    @Override
    protected boolean shouldShowName(RealtorEntity realtor, double distanceToCameraSq) {
        // Compares squared distances to avoid a square root: a camera 15 blocks away gives 225 <
        // 256 and shows the name, while one 16 blocks away gives 256 and hides it.
        return distanceToCameraSq < 16.0D * 16.0D;
    }
}
