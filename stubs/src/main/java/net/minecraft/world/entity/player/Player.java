// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = EntityType.Builder.<Player>of((t, l) -> null, MobCategory.MISC)
            .sized(0.6F, 1.8F).build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("player")));

    static {
        DefaultAttributes.put(TYPE, new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20.0).build());
    }

    /** Messages sent to this player, in order. */
    public final List<Component> messages = new ArrayList<>();
    /** Stacks the player dropped into the world. */
    public final List<ItemStack> dropped = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private GameType gameMode = GameType.SURVIVAL;
    private PermissionSet permissions = new PermissionSet(0);
    private boolean shiftKeyDown;

    protected Player(Level level) { super(TYPE, level); }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public void onUpdateAbilities() { }
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    public void setGameMode(GameType mode) { gameMode = mode; }
    public GameType gameMode() { return gameMode; }
    public PermissionSet permissions() { return permissions; }
    public void setPermissions(PermissionSet permissions) { this.permissions = permissions; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public void sendSystemMessage(Component message) { messages.add(message); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }
    public ItemStack getMainHandItem() { return inventory.getSelectedItem(); }
    public ItemStack getOffhandItem() { return inventory.getItem(Inventory.SLOT_OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND, stack);
    }

    /**
     * Unlike the game, nothing enters the world: a non-empty stack is just appended to dropped and
     * true returned, an empty one gives false, and the thrower flag and prediction are ignored.
     */
    public boolean drop(ItemStack stack, boolean includeThrowerName, Prediction prediction) {
        return !stack.isEmpty() && dropped.add(stack);
    }

    /** The first solid block along the look direction within range, or a miss at the range's end. */
    public HitResult pick(double range, float partialTicks, boolean includeFluids) {
        // Steps 0.01 blocks at a time and ignores partialTicks and includeFluids. Any non-air
        // block counts as a full-cell hit, where the game traces block outlines. The face is the
        // side toward the previous cell, or UP when a step skips diagonally.
        Vec3 eye = getEyePosition();
        Vec3 look = getLookAngle();
        BlockPos previous = BlockPos.containing(eye.x, eye.y, eye.z);
        for (double d = 0; d <= range; d += 0.01) {
            Vec3 at = eye.add(look.scale(d));
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            if (!pos.equals(previous) && !level().getBlockState(pos).isAir()) {
                Direction face = Direction.UP;
                for (Direction side : Direction.values()) {
                    if (pos.relative(side).equals(previous)) face = side;
                }
                return new BlockHitResult(at, face, pos, false);
            }
            previous = pos;
        }
        Vec3 end = eye.add(look.scale(range));
        return new BlockHitResult(end, Direction.UP, BlockPos.containing(end.x, end.y, end.z), true);
    }
}
