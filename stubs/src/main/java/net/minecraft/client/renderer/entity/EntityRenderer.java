// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

/**
 * Turns an entity into a render state each frame. The camera is the local player's eye; with no
 * local player the entity is infinitely far.
 */
public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public abstract S createRenderState();

    public final S createRenderState(T entity, float partialTicks) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTicks);
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTicks) {
        state.x = entity.getX();
        state.y = entity.getY();
        state.z = entity.getZ();
        var player = Minecraft.getInstance().player;
        state.distanceToCameraSq = player == null ? Double.MAX_VALUE : player.getEyePosition().distanceToSqr(entity.position());
        state.nameTag = shouldShowName(entity, state.distanceToCameraSq) ? entity.getDisplayName() : null;
    }

    protected boolean shouldShowName(T entity, double distanceToCameraSq) {
        return entity.getCustomName() != null && entity.isCustomNameVisible();
    }
}
