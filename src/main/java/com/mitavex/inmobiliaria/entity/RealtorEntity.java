/*
 * Defines a stationary shop NPC that turns a player's main-hand right-click on the server into a
 * welcome message and an opened shop. Several overrides together keep him where he was placed:
 * zero movement speed, no movement goals, external movement ignored, horizontal and upward motion
 * cleared each server tick, and no pushing either way. He only takes damage from creative players
 * or from damage that bypasses invulnerability, never despawns, and clears one legacy custom name
 * when loaded from save.
 */
package com.mitavex.inmobiliaria.entity;

import com.mitavex.inmobiliaria.network.InmobiliariaNetwork;
import com.mitavex.inmobiliaria.registry.ModEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.Vec3;

/**
 * The realtor NPC.
 *
 * Stands still, cannot be pushed, leashed or affected by effects, and can only
 * be hurt by creative players or damage that bypasses invulnerability.
 * Right-clicking it opens the shop.
 */
public class RealtorEntity extends PathfinderMob {
    /**
     * Compared against the loaded custom name by exact string equality.
     */
    private static final String LEGACY_NAME = "Don Bigotes";

    public RealtorEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Together with removeWhenFarAway returning false, this stops the realtor from despawning.
        setPersistenceRequired();
        // No xp reward.
        this.xpReward = 0;
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Clear the legacy custom name on load so the realtor stays anonymous.
        // Only that exact name is removed; other custom names are kept.
        if (getCustomName() != null && LEGACY_NAME.equals(getCustomName().getString())) {
            setCustomName(null);
            setCustomNameVisible(false);
        }
    }

    /**
     * Movement speed 0 is a further guard on top of the missing movement goals.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.0)
                .add(Attributes.FOLLOW_RANGE, 12.0);
    }

    /**
     * create can return null, and in that case nothing is spawned.
     */
    public static void spawn(ServerLevelAccessor level, BlockPos feet, Rotation rotation, EntitySpawnReason reason) {
        RealtorEntity realtor = ModEntities.REALTOR.get().create(level.getLevel(), reason);
        if (realtor == null) {
            return;
        }
        // Face south, turned by the given rotation.
        float yaw = rotation.rotate(Direction.SOUTH).toYRot();
        // Adding 0.5 centres him on the block; feet at (3,64,-7) puts him at (3.5,64,-6.5).
        realtor.snapTo(feet.getX() + 0.5, feet.getY(), feet.getZ() + 0.5, yaw, 0.0F);
        // Head and body yaw are set to the same value as the entity yaw, so he starts out facing
        // the same way throughout.
        realtor.setYHeadRot(yaw);
        realtor.setYBodyRot(yaw);
        level.addFreshEntityWithPassengers(realtor);
    }

    @Override
    protected void registerGoals() {
        // Deliberately no movement goals: he stays put and keeps an eye out.
        this.goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(2, new RandomLookAroundGoal(this));
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // On the client this returns SUCCESS at once; all shop logic happens on the server.
        if (level().isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // The main-hand check keeps the shop from opening twice when the game also tries the off
        // hand.
        if (player instanceof ServerPlayer serverPlayer && hand == InteractionHand.MAIN_HAND) {
            playSound(SoundEvents.VILLAGER_TRADE, 1.0F, 0.8F);
            serverPlayer.sendSystemMessage(Component.translatable("message.inmobiliaria.realtor.welcome", getDisplayName())
                    .withStyle(ChatFormatting.GOLD));
            InmobiliariaNetwork.openShop(serverPlayer, this);
        }
        // CONSUME is returned for both hands and for non-server players alike, so interaction
        // stops here in every case.
        return InteractionResult.CONSUME;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Only creative players or invulnerability-bypassing damage can hurt him.
        if (source.isCreativePlayer() || source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            return super.hurtServer(level, source, amount);
        }
        // Returning false means the hit did no damage.
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean isPushedByFluid() {
        return false;
    }

    @Override
    public boolean canBeLeashed() {
        return false;
    }

    @Override
    protected boolean canRide(Entity vehicle) {
        return false;
    }

    @Override
    public boolean canBeAffected(MobEffectInstance effect) {
        return false;
    }

    @Override
    public void move(MoverType moverType, Vec3 delta) {
        // Ignore external movement (pistons, shulkers, players); only self-driven moves apply.
        if (moverType == MoverType.SELF) {
            // Moves from gravity and his own AI go through; any other mover type is dropped.
            super.move(moverType, delta);
        }
    }

    @Override
    public void aiStep() {
        // Cancel horizontal and upward motion on the server; falling still applies.
        if (!level().isClientSide()) {
            Vec3 motion = getDeltaMovement();
            // Only downward motion is kept: a y of 0.4 becomes 0, while -0.08 stays, so he can
            // still fall.
            setDeltaMovement(0.0, Math.min(0.0, motion.y), 0.0);
        }
        super.aiStep();
    }

    /**
     * Left empty so touching entities are never pushed away by him.
     */
    @Override
    protected void doPush(Entity entity) {
    }

    /**
     * Left empty so he never shoves the entities around him.
     */
    @Override
    protected void pushEntities() {
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }
}
