/*
 * Runs the realestate commands as a player through the server dispatcher and checks the replies
 * and the resulting state: listing, admin visibility, reloading custom house files, item and
 * wallet prices, giving deeds, and building the office with its realtor. Wallet availability is
 * static state that one test turns off, so it is restored after each test.
 */
package com.mitavex.inmobiliaria.command;

import static com.mitavex.inmobiliaria.TestGame.command;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.api.economy.MitavexEconomy;
import com.mitavex.inmobiliaria.TestGame;
import com.mitavex.inmobiliaria.entity.RealtorEntity;
import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.BlueprintPlacer;
import com.mitavex.inmobiliaria.house.CustomHouseLoader;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.OfficeBlueprint;
import com.mitavex.inmobiliaria.item.HouseDeedItem;
import com.mitavex.inmobiliaria.price.Price;
import com.mitavex.inmobiliaria.price.PriceConfig;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class InmobiliariaCommandTest {

    /**
     * Without this, the wallet test would leave the wallet missing for whichever test runs next.
     */
    @AfterEach
    void walletBack() {
        MitavexEconomy.setAvailable(true);
    }

    @Test
    void listShowsEveryHouseWithItsCostToAnyoneAlsoThroughTheAlias() {
        ServerPlayer player = TestGame.start(0);
        // With the wallet on, Igloo's list line shows only its coin amount instead of its item
        // cost.
        PriceConfig.set(HouseCatalog.byId("iglu"), Price.of(2, 5, 4).withWallet(true, 300, Price.WalletCurrency.VIP));
        List<String> lines = command(player, "/realestate list");
        // One header line plus one line per built-in house gives 1 + 36 = 37.
        assertEquals("36 houses for sale:", lines.get(0));
        assertEquals(37, lines.size());
        assertTrue(lines.contains("casa_campo - Country House: 6 diamonds, 12 gold ingots, 8 emeralds"), lines::toString);
        assertTrue(lines.contains("iglu - Igloo: 300 VIP coins"));
        assertEquals(lines, command(player, "/inmobiliaria list"));
    }

    @Test
    void adminCommandsAreHiddenFromPlayersAndCheckTheHouse() {
        ServerPlayer player = TestGame.start(0);
        // At level 0 the admin branch is not visible at all, so the dispatcher reports the command
        // as unknown at 'reload'.
        assertEquals(List.of("Unknown or incomplete command at 'reload'"), command(player, "/realestate reload"));
        player.setPermissions(new net.minecraft.server.permissions.PermissionSet(2));
        assertEquals(List.of("There is no house with that id."), command(player, "/realestate deed nope"));
        // The reply to this admin price change mentions the 10000 amount.
        assertTrue(command(player, "/realestate price casa_campo 10000 1 1").get(0).contains("10000"));
    }

    @Test
    void reloadLoadsCustomHousesReportsBrokenFilesAndWritesTheReadme() throws Exception {
        ServerPlayer player = TestGame.start(2);
        // The three files are copied after start, so none of them is loaded until the reload.
        for (String name : List.of("Torre Test.schem", "caseta.nbt", "roto.schem")) {
            Files.copy(TestGame.customHouse(name), CustomHouseLoader.folder().resolve(name));
        }
        List<String> lines = command(player, "/realestate reload");
        // Two of the three files load; the only other reply line reports the roto.schem failure,
        // and nothing is printed for the good files.
        assertEquals("Reloaded: 36 built-in houses and 2 custom houses from " + CustomHouseLoader.folder(), lines.get(0));
        assertEquals(2, lines.size());
        assertTrue(lines.get(1).startsWith("roto.schem: "), lines.get(1));
        assertTrue(Files.exists(CustomHouseLoader.folder().resolve("README.txt")));
        // Reload writes a README into the folder and a Torre Test.json beside Torre Test.schem.
        assertTrue(Files.exists(CustomHouseLoader.folder().resolve("Torre Test.json")));
        // The unknown block is left as air: 9 stone and 1 plank.
        assertEquals(10, HouseCatalog.byId("custom_torre_test").blueprint().blockCount());
        // The id comes from the file name, so Torre Test.schem becomes custom_torre_test, while
        // the display name keeps the original spelling.
        assertEquals("Torre Test", HouseCatalog.byId("custom_torre_test").name().getString());
        // A custom house without a price of its own costs as much as the dearest luxury house.
        assertEquals(HouseCatalog.mostExpensiveLuxuryPrice(), PriceConfig.get(HouseCatalog.byId("custom_caseta")));
        // There is one encoded blueprint per loaded custom house.
        assertEquals(2, CustomHouseLoader.encodedBlueprints().size());
    }

    @Test
    void priceSetsItemCostsAndTurnsTheWalletOff() {
        ServerPlayer player = TestGame.start(2);
        // The coins call first sets a 500-coin wallet price, so the item price can be seen to
        // switch the wallet off while keeping 500 and the normal currency.
        command(player, "/realestate coins casa_campo 500");
        assertEquals(List.of("Price of Country House updated."), command(player, "/realestate price casa_campo 1 2 3"));
        Price price = PriceConfig.get(HouseCatalog.byId("casa_campo"));
        assertEquals(Price.of(1, 2, 3).withWallet(false, 500, Price.WalletCurrency.NORMAL), price);
        // A non-empty prices file shows the change was written to disk.
        assertTrue(PriceConfig.file().toFile().length() > 0);
    }

    @Test
    void coinsSetsTheWalletPriceOnlyWhenTheWalletIsInstalled() {
        ServerPlayer player = TestGame.start(2);
        assertEquals(List.of("Price of Country House updated."), command(player, "/realestate coins casa_campo 750 vip"));
        Price price = PriceConfig.get(HouseCatalog.byId("casa_campo"));
        assertTrue(price.useWallet());
        assertEquals(750, price.walletAmount());
        assertEquals(Price.WalletCurrency.VIP, price.walletCurrency());

        // With the wallet reported missing, coins is refused and faro's price stays without a
        // wallet.
        MitavexEconomy.setAvailable(false);
        assertEquals(List.of("The wallet is not installed."), command(player, "/realestate coins faro 9"));
        assertFalse(PriceConfig.get(HouseCatalog.byId("faro")).useWallet());
    }

    @Test
    void deedGoesToTheInventoryOrIsDroppedWhenItIsFull() {
        ServerPlayer player = TestGame.start(2);
        assertEquals(List.of("You got the deed for Lighthouse."), command(player, "/realestate deed faro"));
        assertEquals("faro", HouseDeedItem.design(player.getInventory().getItem(0)).id());
        // Filling all 36 slots, 0 to 35, with emeralds leaves no room, so the second deed goes to
        // the player's dropped items.
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Items.EMERALD));
        }
        command(player, "/realestate deed faro");
        assertEquals("faro", HouseDeedItem.design(player.dropped.get(0)).id());
        // The console is no player.
        var console = player.getServer().createCommandSourceStack();
        // A result of 0 means the command did not succeed for the server's own source.
        assertEquals(0, player.getServer().getCommands().performPrefixedCommand(console, "realestate deed faro"));
    }

    @Test
    void officeIsBuiltInFrontOfThePlayerWithItsRealtorUnlessTheAreaIsBlocked() {
        ServerPlayer player = TestGame.start(2);
        Blueprint office = OfficeBlueprint.get();
        // Origin and rotation follow the office's placement: facing the player, with its front two
        // blocks ahead of the block under the player's feet.
        Rotation rotation = BlueprintPlacer.rotationFacingViewer(player.getDirection());
        BlockPos origin = office.originForFront(player.blockPosition().below().relative(player.getDirection(), 2), rotation);
        // Offset (2,1,2) from the minimum corner is a cell inside the office, one block above the
        // corner.
        BlockPos inside = office.minCorner(origin, rotation).offset(2, 1, 2);
        player.level().setBlock(inside, Blocks.CHEST.defaultBlockState(), 3);
        assertTrue(command(player, "/realestate office").get(0).startsWith("A container is in the way"));
        // A refused build must not spawn the realtor either.
        assertNull(realtor(player));

        player.level().setBlock(inside, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(List.of("The real estate office is built."), command(player, "/realestate office"));
        assertNotNull(realtor(player));
        // After the chest is cleared, every office block stands at its predicted world position.
        assertEquals(office.blockCount(), TestGame.placedBlocks(player.level(), office, origin, rotation));
    }

    /**
     * Returns the first realtor in the level, or null if none was spawned.
     */
    static RealtorEntity realtor(ServerPlayer player) {
        return player.level().entities.stream().filter(RealtorEntity.class::isInstance)
                .map(RealtorEntity.class::cast).findFirst().orElse(null);
    }
}
