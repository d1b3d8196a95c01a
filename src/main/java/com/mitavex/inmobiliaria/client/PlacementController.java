/*
 * Drives the client-side preview and placement of a house design held in either hand, keeping the
 * design, rotation, vertical offset, aimed stand point and last placement problem in static
 * fields. onClientTick is the driver: it finds the held design, drains the rotate, raise and lower
 * presses, resolves the stand point with aim and re-runs the area check when design, spot or
 * rotation change, or periodically. onMouseScroll and onInteraction act on the state that tick
 * left, so a click uses the most recent check. previewDesign, origin and isValid expose the same
 * state to other client code.
 */
package com.mitavex.inmobiliaria.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mitavex.inmobiliaria.InmobiliariaMod;
import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.BlueprintPlacer;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.item.HouseDeedItem;
import com.mitavex.inmobiliaria.network.PlaceHouseC2SPacket;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side placement of a held house design. While the design is held, the player aims at a
 * block and the previewed footprint follows the aim. Keys rotate the house in 90° steps and shift
 * the stand point vertically; the use click is intercepted and, on a valid spot, asks the server
 * to place the design in the previewed state.
 */
public final class PlacementController {
    /**
     * Category that groups the three key mappings; onRegisterKeyMappings registers it before the
     * mappings.
     */
    public static final KeyMapping.Category CATEGORY =
            new KeyMapping.Category(InmobiliariaMod.id("main"));
    public static final KeyMapping ROTATE = new KeyMapping(
            "key.inmobiliaria.rotate", InputConstants.Type.KEYBOARD, 82, CATEGORY);
    public static final KeyMapping RAISE = new KeyMapping(
            "key.inmobiliaria.raise", InputConstants.Type.KEYBOARD, 265, CATEGORY);
    public static final KeyMapping LOWER = new KeyMapping(
            "key.inmobiliaria.lower", InputConstants.Type.KEYBOARD, 264, CATEGORY);

    /**
     * Reach in blocks of the aim ray, so spots far beyond normal interaction reach can be
     * previewed.
     */
    private static final double AIM_RANGE = 48.0;
    /**
     * Limit on yOffset in both directions; the keys and the scroll wheel both clamp to the range
     * -24 to 24.
     */
    private static final int MAX_OFFSET = 24;
    /**
     * Ticks that must pass between placement attempts; onClientTick counts it down once per tick.
     */
    private static final int PLACE_COOLDOWN_TICKS = 20;

    @Nullable
    private static HouseDesign design;
    /**
     * Hand that holds the design, refreshed every tick; onInteraction ignores use events from the
     * other hand and puts this hand in the packet.
     */
    private static InteractionHand hand = InteractionHand.MAIN_HAND;
    private static Rotation rotation = Rotation.NONE;
    /**
     * Vertical shift that aim adds to the stand point; it returns to 0 when the held design
     * changes or nothing is held.
     */
    private static int yOffset;
    /**
     * The stand point resolved from the aim, including the vertical offset. Null when the aim
     * hits no block.
     */
    @Nullable
    private static BlockPos front;
    /**
     * Reason the spot cannot be used, or null when the last check passed; the hint, isValid and
     * onInteraction all read it.
     */
    @Nullable
    private static Component problem;
    /**
     * Key built from the design id, the packed front position and the rotation at the last check;
     * null forces a new check on the next tick.
     */
    @Nullable
    private static String checkedKey;
    private static int cooldown;
    /**
     * Only advanced when the key is unchanged, so it counts ticks spent on the same spot.
     */
    private static int ticks;

    private PlacementController() {}

    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.registerCategory(CATEGORY);
        event.register(ROTATE);
        event.register(RAISE);
        event.register(LOWER);
    }

    /** The design currently being previewed; null when nothing is held or no spot is aimed at. */
    @Nullable
    public static HouseDesign previewDesign() {
        // Stays null while the aim misses, even with a design in hand, so no preview is shown.
        return front == null ? null : design;
    }

    public static Rotation rotation() {
        return rotation;
    }

    /** The origin of the previewed house right now (null when not previewing). */
    @Nullable
    public static BlockPos origin() {
        // The origin is derived from the stand point for the current rotation, so rotating moves
        // it without the aim changing.
        return design == null || front == null
                ? null
                : design.blueprint().originForFront(front, rotation);
    }

    public static boolean isValid() {
        return problem == null;
    }

    /** Per tick: track the held design, handle rotation/height keys, re-check the spot. */
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        // Counted down before the player check, so the cooldown also runs out while no player or
        // level exists.
        if (cooldown > 0) {
            cooldown--;
        }
        if (player == null || minecraft.level == null) {
            reset();
            return;
        }

        // When both hands hold a design, the main hand wins.
        InteractionHand heldHand = HouseDeedItem.design(player.getMainHandItem()) != null
                ? InteractionHand.MAIN_HAND
                : HouseDeedItem.design(player.getOffhandItem()) != null ? InteractionHand.OFF_HAND : null;
        if (heldHand == null) {
            if (design != null) {
                // The overlay is cleared only on the tick the design stops being held, not on
                // every tick with nothing held.
                minecraft.gui.hud.setOverlayMessage(Component.empty(), false);
            }
            reset();
            return;
        }
        HouseDesign held = HouseDeedItem.design(player.getItemInHand(heldHand));
        // A different design resets the rotation to face the viewer, zeroes the offset and forces
        // a new check.
        if (held != design) {
            design = held;
            rotation = BlueprintPlacer.rotationFacingViewer(player.getDirection());
            yOffset = 0;
            checkedKey = null;
        }
        hand = heldHand;

        // All queued presses are drained; each one adds a quarter turn clockwise, so four presses
        // come back to the start.
        while (ROTATE.consumeClick()) {
            rotation = rotation.getRotated(Rotation.CLOCKWISE_90);
        }
        while (RAISE.consumeClick()) {
            // Clamped, so pressing at +24 leaves it at +24.
            yOffset = Math.min(MAX_OFFSET, yOffset + 1);
        }
        while (LOWER.consumeClick()) {
            yOffset = Math.max(-MAX_OFFSET, yOffset - 1);
        }

        front = aim(player);
        if (front == null) {
            problem = Component.translatable("hud.inmobiliaria.aim_ground");
            checkedKey = null;
        } else {
            // front already includes yOffset, so a height change also changes the key and triggers
            // a check.
            String key = design.id() + "|" + front.asLong() + "|" + rotation;
            // Re-check when the spot changes, and periodically while it stays the same
            if (!Objects.equals(key, checkedKey) || ++ticks % 20 == 0) {
                checkedKey = key;
                problem = BlueprintPlacer.checkArea(minecraft.level, player, design.blueprint(),
                        design.blueprint().originForFront(front, rotation), rotation);
            }
        }
        showHint(minecraft);
    }

    /** While scrolling: with shift held — raise/lower the stand point. */
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only acts with a design held, no screen open and shift down; in any other case the
        // scroll goes on to its normal use.
        if (design == null || minecraft.player == null || minecraft.gui.screen() != null
                || !minecraft.player.isShiftKeyDown()) {
            return;
        }
        double delta = event.getScrollDeltaY();
        if (delta != 0) {
            // One step per event whatever the delta's size; cancelling keeps the scroll from
            // reaching its normal use while the height is adjusted.
            yOffset = Math.max(-MAX_OFFSET, Math.min(MAX_OFFSET, yOffset + (delta > 0 ? 1 : -1)));
            event.setCanceled(true);
        }
    }

    /**
     * Use-click interception for the held design: the normal use is cancelled. A valid spot sends
     * the placement packet; otherwise the problem is shown in chat. Clicks on entities are left alone.
     */
    public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only use actions from the hand that holds the design are handled.
        if (!event.isUseItem() || design == null || event.getHand() != hand
                || minecraft.player == null) {
            return;
        }
        // Entity targets keep their normal use interaction.
        if (minecraft.hitResult != null && minecraft.hitResult.getType() == HitResult.Type.ENTITY) {
            return;
        }
        // Cancelled before the cooldown test, so a click during the cooldown does nothing at all,
        // not even a swing.
        event.setCanceled(true);
        event.setSwingHand(false);
        if (cooldown > 0) {
            return;
        }
        cooldown = PLACE_COOLDOWN_TICKS;
        // Relies on the problem from the most recent check; the packet carries the stand point and
        // the rotation ordinal, not the origin.
        if (front != null && problem == null) {
            ClientPacketDistributor.sendToServer(
                    new PlaceHouseC2SPacket(hand, design.id(), front, rotation.ordinal()));
            event.setSwingHand(true);
        } else {
            // The problem is copied so that the red style lands on the copy and the stored
            // component keeps its own style.
            minecraft.player.sendSystemMessage(
                    (problem != null ? problem.copy() : Component.translatable("hud.inmobiliaria.cannot_build"))
                            .withStyle(ChatFormatting.RED));
        }
    }

    /**
     * The stand point for the current aim: on a top face the hit block itself, otherwise the block
     * below the neighbour on the hit face; then shifted by the vertical offset. Null when no block
     * is hit within range.
     */
    @Nullable
    private static BlockPos aim(LocalPlayer player) {
        HitResult hit = player.pick(AIM_RANGE, 1.0F, false);
        // pick can return a miss that is still a BlockHitResult, so the type is checked as well.
        if (!(hit instanceof BlockHitResult block) || hit.getType() != HitResult.Type.BLOCK) {
            return null;
        }
        // A top-face hit on (10,64,5) gives (10,64,5); a hit on its east face gives neighbour
        // (11,64,5) and then (11,63,5); with yOffset 2 that becomes (11,65,5).
        BlockPos ground = block.getDirection() == Direction.UP
                ? block.getBlockPos()
                : block.getBlockPos().relative(block.getDirection()).below();
        return ground.above(yOffset);
    }

    private static void showHint(Minecraft minecraft) {
        Blueprint blueprint = design.blueprint();
        // A valid spot shows the design name and its X by Z size in green; otherwise the problem
        // is shown in red.
        MutableComponent message = problem == null
                ? Component.empty()
                        .append(design.name())
                        .append(" " + blueprint.sizeX() + "x" + blueprint.sizeZ())
                        .withStyle(ChatFormatting.GREEN)
                : problem.copy().withStyle(ChatFormatting.RED);
        if (yOffset != 0) {
            // A positive offset gets an explicit sign, so 3 shows as "+3" and -2 as "-2".
            message.append(Component.literal(" ").append(
                    Component.translatable("hud.inmobiliaria.height",
                            (yOffset > 0 ? "+" : "") + yOffset)).withStyle(ChatFormatting.GRAY));
        }
        // The controls hint is added only when the spot is valid.
        if (problem == null) {
            message.append(Component.literal(" | ").withStyle(ChatFormatting.DARK_GRAY))
                    .append(Component.translatable("hud.inmobiliaria.controls", ROTATE.getTranslatedKeyMessage())
                            .withStyle(ChatFormatting.GRAY));
        }
        minecraft.gui.hud.setOverlayMessage(message, false);
    }

    /**
     * Rotation, hand, cooldown and the tick counter are left as they are; rotation is set again
     * when the next design is picked up.
     */
    private static void reset() {
        design = null;
        front = null;
        problem = null;
        checkedKey = null;
        yOffset = 0;
    }
}
