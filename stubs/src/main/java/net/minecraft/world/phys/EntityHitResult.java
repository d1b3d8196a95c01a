// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity) { super(entity.position()); this.entity = entity; }

    public Entity getEntity() { return entity; }
    @Override public Type getType() { return Type.ENTITY; }
}
