/*
 * Drives the deed hologram from the client side: a player holding a deed gets a preview design,
 * origin and rotation on each client tick, a posted use-key event builds the house, and key clicks
 * and sneak-scrolling turn and move it. The blocked-area test also sends placement packets
 * straight to the server to exercise its own distance and area checks. The last two tests check
 * the deed's name and tooltip and that certain blueprint cells are left empty.
 */
package com.mitavex.inmobiliaria.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.inmobiliaria.TestGame;
import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.item.HouseDeedItem;
import com.mitavex.inmobiliaria.network.PlaceHouseC2SPacket;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class PlacementControllerTest {
    private static final HouseDesign HOUSE = HouseCatalog.byId("choza_roble");

    /** A player holding the deed, looking down at the ground south of it. */
    private static ServerPlayer holdingDeed() {
        // Operator level 0, so nothing here needs admin rights; feet at y -60 stand on the
        // ground's top block at -61.
        ServerPlayer player = TestGame.start(0);
        player.getInventory().setItem(0, HouseDeedItem.create(HOUSE));
        player.snapTo(0.5, -60, 0.5, 0, 50);
        // One client tick lets the controller see the held deed and compute the hologram before
        // any test reads it.
        Minecraft.getInstance().tick();
        return player;
    }

    private static boolean use() {
        // Cancelled means the controller consumed the use click; this happens both when it builds
        // and when it refuses.
        return NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(1, null, InteractionHand.MAIN_HAND)).isCanceled();
    }

    @Test
    void heldDeedShowsTheHologramAndAClickBuildsTheHouseAndTakesTheDeed() {
        ServerPlayer player = holdingDeed();
        assertEquals(HOUSE, PlacementController.previewDesign());
        assertTrue(PlacementController.isValid());
        assertTrue(Minecraft.getInstance().gui.hud.overlayMessage().getString().startsWith("Oak Hut "));
        // Captured before the click so the placed blocks can be checked at the exact spot and turn
        // the hologram showed.
        BlockPos origin = PlacementController.origin();
        Rotation rotation = PlacementController.rotation();

        SubmitNodeCollector collector = new SubmitNodeCollector();
        // Posting the geometry event makes the controller submit the hologram, and collected
        // vertices show it drew something.
        NeoForge.EVENT_BUS.post(new SubmitCustomGeometryEvent(new LevelRenderState(), collector, new PoseStack()));
        assertFalse(collector.vertices.isEmpty());

        assertTrue(use());
        assertEquals(List.of("Oak Hut is built."), TestGame.text(player.messages));
        assertTrue(player.getMainHandItem().isEmpty());
        // Every non-null blueprint cell must now hold its block at the rotated world position.
        assertEquals(HOUSE.blueprint().blockCount(), TestGame.placedBlocks(player.level(), HOUSE.blueprint(), origin, rotation));
        // The preview only clears on the tick after the deed has left the hand.
        Minecraft.getInstance().tick();
        assertNull(PlacementController.previewDesign());
    }

    @Test
    void keysAndScrollTurnAndRaiseTheHologram() {
        holdingDeed();
        Rotation before = PlacementController.rotation();
        BlockPos origin = PlacementController.origin();
        // One rotate click turns 90 degrees clockwise, and raise, raise, lower nets one block up,
        // taking effect on the tick that follows.
        PlacementController.ROTATE.click();
        PlacementController.RAISE.click();
        PlacementController.RAISE.click();
        PlacementController.LOWER.click();
        Minecraft.getInstance().tick();
        assertEquals(before.getRotated(Rotation.CLOCKWISE_90), PlacementController.rotation());
        assertEquals(origin.getY() + 1, PlacementController.origin().getY());

        Minecraft.getInstance().player.setShiftKeyDown(true);
        // With sneak held, a downward scroll is consumed and lowers one block, so +2 - 1 - 1
        // leaves the original height.
        assertTrue(NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(0, -1)).isCanceled());
        Minecraft.getInstance().tick();
        assertEquals(origin.getY(), PlacementController.origin().getY());
    }

    @Test
    void aBlockedAreaIsRefusedOnTheClientAndTheServerChecksDeedDistanceAndArea() {
        ServerPlayer player = holdingDeed();
        BlockPos origin = PlacementController.origin();
        // Cell (1,1,1), mapped through the hologram's origin and rotation, puts the chest inside
        // the house's area.
        player.level().setBlock(Blueprint.toWorld(origin, PlacementController.rotation(), 1, 1, 1), Blocks.CHEST.defaultBlockState(), 3);
        // An unchanged spot is checked again once a second.
        for (int tick = 0; tick < 20; tick++) {
            Minecraft.getInstance().tick();
        }
        assertFalse(PlacementController.isValid());
        // The invalid spot still consumes the click and answers with a refusal instead of letting
        // normal item use run.
        assertTrue(use());
        assertTrue(Minecraft.getInstance().player.messages.getLast().getString().startsWith("A container is in the way"));

        player.messages.clear();
        // These packets skip the client check: one names faro while the hand holds an Oak Hut
        // deed, one targets z 80 far from the player, and one targets the blocked area.
        ClientPacketDistributor.sendToServer(new PlaceHouseC2SPacket(InteractionHand.MAIN_HAND, "faro", new BlockPos(0, -61, 30), 0));
        ClientPacketDistributor.sendToServer(new PlaceHouseC2SPacket(InteractionHand.MAIN_HAND, HOUSE.id(), new BlockPos(0, -61, 80), 0));
        ClientPacketDistributor.sendToServer(new PlaceHouseC2SPacket(InteractionHand.MAIN_HAND, HOUSE.id(),
                new BlockPos(0, -61, 3), PlacementController.rotation().ordinal()));
        // The replies begin with a distance refusal followed by a container refusal, and the deed
        // count staying at 1 shows that no packet built anything.
        assertEquals(List.of("That spot is too far away."), TestGame.text(player.messages).subList(0, 1));
        assertTrue(TestGame.text(player.messages).get(1).startsWith("A container is in the way"));
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void deedIsNamedAfterItsHouseAndTellsHowToUseIt() {
        ItemStack deed = HouseDeedItem.create(HOUSE);
        assertEquals("House Deed: Oak Hut", deed.getHoverName().getString());
        List<Component> lines = new ArrayList<>();
        // The supplier prints every tooltip line if the refund line is missing.
        deed.getItem().appendHoverText(deed, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        List<String> tooltip = TestGame.text(lines);
        assertTrue(tooltip.contains("No refunds"), tooltip::toString);
        assertTrue(tooltip.contains("Right-click to build it where the hologram stands."));
    }

    @Test
    void doorwaysOfTheBurrowAndTheMansionLeadIntoTheirRooms() {
        Blueprint burrow = HouseCatalog.byId("casa_hobbit").blueprint();
        Blueprint mansion = HouseCatalog.byId("mansion").blueprint();
        // Behind the burrow's front door, and the wing walls behind the tower's side doors on both floors.
        for (int y : new int[] {1, 2}) {
            // A null cell holds no block in the blueprint, which keeps each doorway passable; the
            // mansion checks repeat at y + 4, covering floors at 1-2 and 5-6.
            assertNull(burrow.get(7, y, 9));
            for (int x : new int[] {8, 18}) {
                assertNull(mansion.get(x, y, 9));
                assertNull(mansion.get(x, y + 4, 9));
            }
        }
    }
}
