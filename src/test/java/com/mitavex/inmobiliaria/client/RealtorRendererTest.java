/*
 * Builds the realtor's renderer from its registered provider and checks the render state: a fixed
 * skin texture with no cape, a name tag when close, a scaled-down pose when submitted, and no name
 * tag once the player is about 20 blocks away.
 */
package com.mitavex.inmobiliaria.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mitavex.inmobiliaria.InmobiliariaMod;
import com.mitavex.inmobiliaria.TestGame;
import com.mitavex.inmobiliaria.entity.RealtorEntity;
import com.mitavex.inmobiliaria.registry.ModEntities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.fml.ModLoader;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class RealtorRendererTest {

    @Test
    void realtorIsDrawnAsASmallerFixedSkinPlayerWithItsNameOnlyNearTheCamera() {
        ServerPlayer player = TestGame.start(0);
        RealtorEntity.spawn(player.level(), new BlockPos(0, -60, 10), Rotation.NONE, EntitySpawnReason.COMMAND);
        // The realtor just spawned is the last entry in the level's entity list.
        RealtorEntity realtor = (RealtorEntity) player.level().entities.getLast();
        // A fresh provider context is enough to create the renderer outside a running render pass.
        RealtorRenderer renderer = (RealtorRenderer) ModLoader.RENDERERS.renderers.get(ModEntities.REALTOR.get())
                .create(new EntityRendererProvider.Context());

        AvatarRenderState state = renderer.createRenderState(realtor, 1.0F);
        assertEquals(InmobiliariaMod.id("textures/entity/don_bigotes.png"), state.skin.body().texturePath());
        assertFalse(state.showCape);
        assertEquals("Realtor", state.nameTag.getString());
        renderer.submit(state, new PoseStack());
        // submit records the texture and pose it used, so these fields reflect the draw that just
        // happened.
        assertEquals(InmobiliariaMod.id("textures/entity/don_bigotes.png"), renderer.lastTexture);
        // 0.9375 is 15/16, the scale read back from the submitted pose on the x axis.
        assertEquals(0.9375F, renderer.lastPose.getScale(new Vector3f()).x, 1e-6);

        // The player moves to z 30, about 20 blocks from the realtor at z 10, and a client tick
        // updates the camera position before the name tag check.
        player.snapTo(0.5, -60, 30, 0, 0);
        Minecraft.getInstance().tick();
        assertNull(renderer.createRenderState(realtor, 1.0F).nameTag);
    }
}
