/*
 * Opens the realtor's shop by spawning a realtor and right-clicking it, then reads what the screen
 * drew as text lines to find rows, labels and messages. The tests cover buying at a diamond price,
 * list filtering and scrolling, and the price editors that a level 0 player does not get.
 */
package com.mitavex.inmobiliaria.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.inmobiliaria.TestGame;
import com.mitavex.inmobiliaria.entity.RealtorEntity;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.item.HouseDeedItem;
import com.mitavex.inmobiliaria.price.Price;
import com.mitavex.inmobiliaria.price.PriceConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Rotation;

import org.junit.jupiter.api.Test;

class ShopScreenTest {
    /**
     * Set by open or by the buying test, and used by reopen to spawn the realtor next to this
     * player.
     */
    private ServerPlayer player;

    private ShopScreen open(int opLevel) {
        player = TestGame.start(opLevel);
        return reopen();
    }

    private ShopScreen reopen() {
        // Each call spawns a new realtor at z 3 and interacts with the newest entity, which opens
        // a fresh ShopScreen.
        RealtorEntity.spawn(player.level(), new BlockPos(0, -60, 3), Rotation.NONE, EntitySpawnReason.COMMAND);
        ((RealtorEntity) player.level().entities.getLast()).interact(player, InteractionHand.MAIN_HAND);
        return (ShopScreen) Minecraft.getInstance().gui.screen();
    }

    private static List<String> draw(ShopScreen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Drawing with the mouse at (0,0) and no partial tick records each draw call as a line
        // such as text followed by the label and @x,y.
        screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    private static boolean drawsText(ShopScreen screen, String text) {
        return draw(screen).stream().anyMatch(line -> line.startsWith("text " + text + " @"));
    }

    /** Clicks the list row that shows the house's name. */
    private static void clickRow(ShopScreen screen, String name) {
        String line = draw(screen).stream().filter(l -> l.startsWith("text " + name + " @")).findFirst().orElseThrow();
        // For a line reading text Igloo @40,62 followed by one more field, at becomes [40, 62] and
        // the click lands at (41, 63), just inside the text.
        String[] at = line.substring(line.indexOf('@') + 1, line.lastIndexOf(' ')).split(",");
        screen.mouseClicked(new MouseButtonEvent(Integer.parseInt(at[0]) + 1, Integer.parseInt(at[1]) + 1, 0), false);
    }

    private static Button button(ShopScreen screen, String message) {
        return screen.children().stream().filter(Button.class::isInstance).map(Button.class::cast)
                .filter(w -> w.getMessage().getString().equals(message)).findFirst().orElseThrow();
    }

    @Test
    void pickingAHouseShowsItsPreviewAndCostAndBuyingItGivesTheDeed() {
        player = TestGame.start(0);
        // The price is one diamond for Igloo with no gold or emeralds, which the screen later
        // shows as 1D 0G 0E.
        PriceConfig.set(HouseCatalog.byId("iglu"), Price.of(1, 0, 0));
        player.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 1));
        // The tick runs before reopen so the screen opens on the updated inventory.
        Minecraft.getInstance().tick();
        ShopScreen screen = reopen();
        assertTrue(drawsText(screen, "Oak Hut"));
        assertTrue(draw(screen).stream().anyMatch(l -> l.startsWith("blit inmobiliaria:preview/")));

        clickRow(screen, "Igloo");
        assertTrue(drawsText(screen, "1D 0G 0E"));
        Button buy = button(screen, "Buy");
        assertTrue(buy.active);
        buy.onPress();
        // Slot 0, which held the only diamond, now holds an Igloo deed.
        assertEquals(HouseCatalog.byId("iglu"), HouseDeedItem.design(player.getInventory().getItem(0)));
        assertTrue(drawsText(screen, "You bought Igloo."));
        // After a tick and a redraw the Buy button turns inactive, because the diamond has been
        // spent.
        Minecraft.getInstance().tick();
        draw(screen);
        assertFalse(button(screen, "Buy").active);
    }

    @Test
    void filterTabsAndScrollingChangeTheListedHouses() {
        ShopScreen screen = open(0);
        assertTrue(screen.children().stream().noneMatch(w -> w.getMessage().getString().equals("Save")));
        assertTrue(drawsText(screen, "Stone Shelter"));
        assertFalse(drawsText(screen, "Mansion"));
        for (int i = 0; i < 40; i++) {
            // Forty scroll steps down reach the end of the list, where Mansion is drawn and Stone
            // Shelter is not.
            screen.mouseScrolled(0, 100, 0, -1);
        }
        assertTrue(drawsText(screen, "Mansion"));
        assertFalse(drawsText(screen, "Stone Shelter"));

        button(screen, "Luxury").onPress();
        assertTrue(drawsText(screen, "Family House"));
        assertFalse(drawsText(screen, "Windmill"));
        assertFalse(drawsText(screen, "Oak Hut"));
    }

    @Test
    void editorsSaveAndResetThePriceOfTheSelectedHouse() {
        // Operator level 2 brings up the editor boxes and the Save and Default buttons, which the
        // level 0 screen in the filter test lacks.
        ShopScreen screen = open(2);
        clickRow(screen, "Igloo");
        List<EditBox> boxes = screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
        // Coins first, then diamonds, gold and emeralds.
        boxes.get(1).setValue("7");
        boxes.get(2).setValue("x");
        boxes.get(0).setValue("");
        boxes.get(3).setValue("9");
        button(screen, "Save").onPress();
        // The non-numeric gold entry is saved as 0, giving Price.of(7, 0, 9) from diamonds 7 and
        // emeralds 9.
        assertEquals(Price.of(7, 0, 9), PriceConfig.get(HouseCatalog.byId("iglu")));
        assertTrue(drawsText(screen, "Price of Igloo updated."));
        button(screen, "Default").onPress();
        assertEquals(HouseCatalog.byId("iglu").defaultPrice(), PriceConfig.get(HouseCatalog.byId("iglu")));
    }
}
