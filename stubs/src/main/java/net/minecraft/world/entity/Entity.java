// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.Vec3;

/** A thing in a level with a position, rotation, motion and an optional custom name. */
public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final EntityType<?> type;
    private final int id = NEXT_ID.getAndIncrement();
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private Component customName;
    private boolean customNameVisible;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; if (level != null) level.entities.remove(this); }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYHeadRot(float yRot) { }
    public void setYBodyRot(float yRot) { }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public float getEyeHeight() { return type.height() * 0.85F; }
    public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }
    /** The unit vector the entity looks along. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    /**
     * Unlike the game, this stub adds the whole delta at once, with no collision against blocks or
     * other entities.
     */
    public void move(MoverType type, Vec3 delta) { position = position.add(delta); }
    /**
     * A plain entity is pushable in this stub, but not in the game, where the base class answers
     * false and living entities decide for themselves.
     */
    public boolean isPushable() { return true; }
    public boolean isPushedByFluid() { return true; }
    /** One game tick: the entity moves by its own motion. */
    public void tick() { move(MoverType.SELF, deltaMovement); }

    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public Component getDisplayName() { return customName != null ? customName : Component.translatable(type.getDescriptionId()); }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (level != null) level.playSound(null, blockPosition(), sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
    }
    public boolean hurtServer(ServerLevel level, net.minecraft.world.damagesource.DamageSource source, float amount) { return true; }
    /** Reads the saved fields this stand-in keeps: the custom name. */
    protected void readAdditionalSaveData(ValueInput input) {
        input.getString("CustomName").ifPresent(name -> customName = Component.literal(name));
        customNameVisible = input.getBooleanOr("CustomNameVisible", false);
    }
    /**
     * This stub only restores the custom name, read as literal text. The game's load also restores
     * position, rotation, motion and UUID.
     */
    public void load(ValueInput input) { readAdditionalSaveData(input); }
}
