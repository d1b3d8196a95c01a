// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** An entity with health, effects, gravity and pushing. */
public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = (float) attributes.getValue(Attributes.MAX_HEALTH);
    }

    public AttributeSupplier getAttributes() { return attributes; }
    public float getHealth() { return health; }
    public boolean isDeadOrDying() { return health <= 0; }

    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        health = Math.max(0, health - amount);
        if (health <= 0) discard();
        return true;
    }

    public boolean canBeAffected(MobEffectInstance effect) { return true; }
    public boolean addEffect(MobEffectInstance effect) { return canBeAffected(effect); }
    protected boolean canRide(Entity vehicle) { return true; }
    public boolean startRiding(Entity vehicle) { return canRide(vehicle); }

    /** Pushes this entity away from another one. */
    public void push(double x, double y, double z) {
        if (isPushable()) setDeltaMovement(getDeltaMovement().add(x, y, z));
    }

    protected void doPush(Entity entity) {
        if (entity instanceof LivingEntity living) living.push(entity.getX() - getX(), 0, entity.getZ() - getZ());
    }

    /** Pushes every other entity that stands within one block. */
    protected void pushEntities() {
        if (level() == null) return;
        for (Entity other : java.util.List.copyOf(level().entities)) {
            if (other != this && other.distanceToSqr(this) < 1.0) doPush(other);
        }
    }

    /** Falls by gravity unless it stands on a block, moves by its motion and pushes its neighbours. */
    public void aiStep() {
        Vec3 motion = getDeltaMovement();
        boolean onGround = level() != null
                && !level().getBlockState(net.minecraft.core.BlockPos.containing(getX(), getY() - 0.01, getZ())).isAir();
        setDeltaMovement(motion.x, onGround ? Math.max(0, motion.y) : motion.y - 0.08, motion.z);
        move(MoverType.SELF, getDeltaMovement());
        pushEntities();
    }

    @Override public void tick() { aiStep(); }
}
