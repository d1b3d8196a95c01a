// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected int xpReward = 5;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.FOLLOW_RANGE).add(Attributes.MOVEMENT_SPEED);
    }

    protected void registerGoals() { }
    public GoalSelector getGoalSelector() { return goalSelector; }
    public int getXpReward() { return xpReward; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }
    public boolean canBeLeashed() { return true; }

    /** A player's right click on this mob. */
    public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }
    /**
     * Mob.interact hands every click straight to this method in this stub. The game first handles
     * leads, name tags and spawn eggs there.
     */
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
