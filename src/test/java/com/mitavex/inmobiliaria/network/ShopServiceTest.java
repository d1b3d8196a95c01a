/*
 * Drives the realtor shop through the client-to-server packet path. Each test spawns a realtor,
 * sets the Country House price in PriceConfig and fills the inventory or the stub wallet. It then
 * sends a ShopActionC2SPacket and reads the chat lines the client received. The cases are paying
 * with items, listing shortfalls, paying from the wallet or with items when the wallet is
 * unavailable, the distance limit, a full inventory, permissions for editing prices, and the sync
 * packet's 512-entry cap.
 */
package com.mitavex.inmobiliaria.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.api.economy.MitavexEconomy;
import com.mitavex.inmobiliaria.TestGame;
import com.mitavex.inmobiliaria.entity.RealtorEntity;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.item.HouseDeedItem;
import com.mitavex.inmobiliaria.price.Price;
import com.mitavex.inmobiliaria.price.PriceConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.junit.jupiter.api.Test;

class ShopServiceTest {
    /**
     * Read once when the class loads, before any test has started the game.
     */
    private static final HouseDesign HOUSE = HouseCatalog.byId("casa_campo");

    private ServerPlayer player;
    private RealtorEntity realtor;

    /**
     * realtorZ is the realtor's distance along z. 3 is within reach and 11 is past the ten-block
     * limit the tests expect.
     */
    private void start(int realtorZ) {
        player = TestGame.start(0);
        RealtorEntity.spawn(player.level(), new BlockPos(0, -60, realtorZ), Rotation.NONE, EntitySpawnReason.COMMAND);
        // Relies on spawn adding the realtor as the last entity, so nothing may be added between
        // the two calls.
        realtor = (RealtorEntity) player.level().entities.getLast();
    }

    /** Sends the action from the client and returns the chat lines the client got. */
    private List<String> send(ShopActionC2SPacket.Action action, Price price) {
        // Cleared first so only the replies to this action are returned.
        Minecraft.getInstance().player.messages.clear();
        ClientPacketDistributor.sendToServer(new ShopActionC2SPacket(action, realtor.getId(), HOUSE.id(), price));
        return TestGame.text(Minecraft.getInstance().player.messages);
    }

    private List<String> buy() {
        // BUY carries a zero price, yet the tests see the PriceConfig amounts charged, so the
        // server uses its own stored price.
        return send(ShopActionC2SPacket.Action.BUY, Price.of(0, 0, 0));
    }

    @Test
    void buyingWithItemsTakesExactlyThePriceAndGivesTheDeed() {
        start(3);
        // Price.of is diamonds, gold, emeralds: 2 diamonds, 3 gold and 1 emerald are taken below.
        PriceConfig.set(HOUSE, Price.of(2, 3, 1));
        player.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 1));
        player.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 5));
        player.getInventory().setItem(2, new ItemStack(Items.GOLD_INGOT, 3));
        player.getInventory().setItem(3, new ItemStack(Items.EMERALD, 1));
        assertEquals(List.of("You bought Country House."), buy());
        // The client gets the purchase line and the server player gets the realtor's greeting.
        assertEquals(List.of("Realtor: Congratulations on your new Country House!"), TestGame.text(player.messages));
        // The first stack is used up and the deed takes its slot.
        assertEquals(HOUSE, HouseDeedItem.design(player.getInventory().getItem(0)));
        // The two diamonds come from slot 0's single one, then one from slot 1's five, leaving 4,
        // so stacks are drawn in slot order.
        assertEquals(4, player.getInventory().getItem(1).getCount());
        assertTrue(player.getInventory().getItem(2).isEmpty());
        assertTrue(player.getInventory().getItem(3).isEmpty());
    }

    @Test
    void missingItemsAreListedAndNothingIsTaken() {
        start(3);
        PriceConfig.set(HOUSE, Price.of(2, 3, 1));
        player.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 5));
        player.getInventory().setItem(1, new ItemStack(Items.GOLD_INGOT, 1));
        // 5 diamonds cover the 2 needed, so only gold (1 of 3, short 2) and the absent emerald are
        // listed.
        assertEquals(List.of("You are missing: 2 Gold Ingot, 1 Emerald"), buy());
        // A partial shortfall takes nothing, not even the diamonds that were enough.
        assertEquals(5, player.getInventory().getItem(0).getCount());
        assertEquals(1, player.getInventory().getItem(1).getCount());
    }

    @Test
    void walletPricesAreWithdrawnOrTheShortfallIsShown() {
        start(3);
        // The wallet price of 500 VIP replaces the item amounts: the player holds no items and the
        // second buy still succeeds.
        PriceConfig.set(HOUSE, Price.of(1, 1, 1).withWallet(true, 500, Price.WalletCurrency.VIP));
        MitavexEconomy.deposit(player.getUUID(), "vip", 200, "test", "test");
        // 200 of 500 leaves 300 short.
        assertEquals(List.of("You need 300 more VIP coins."), buy());
        MitavexEconomy.deposit(player.getUUID(), "vip", 400, "test", "test");
        assertEquals(List.of("You bought Country House."), buy());
        // 200 plus 400 is 600, and taking 500 leaves 100.
        assertEquals(100, MitavexEconomy.balance(player.getUUID(), "vip"));
    }

    @Test
    void aWalletPriceIsPaidWithItemsWhenTheWalletIsGone() {
        start(3);
        PriceConfig.set(HOUSE, Price.of(1, 0, 0).withWallet(true, 500, Price.WalletCurrency.NORMAL));
        player.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 1));
        // With the economy marked unavailable, the item price of one diamond is charged instead of
        // the wallet.
        MitavexEconomy.setAvailable(false);
        try {
            assertEquals(List.of("You bought Country House."), buy());
        } finally {
            // The flag is static in the stub, so it is restored even on failure to keep later
            // tests working.
            MitavexEconomy.setAvailable(true);
        }
        assertEquals(HOUSE, HouseDeedItem.design(player.getInventory().getItem(0)));
    }

    @Test
    void aRealtorFartherThanTenBlocksSellsNothing() {
        // 11 blocks along z is past the ten-block reach, and all 64 diamonds stay.
        start(11);
        player.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 64));
        assertEquals(List.of("You are too far from the realtor."), buy());
        assertEquals(64, player.getInventory().getItem(0).getCount());
    }

    @Test
    void aFullInventoryGetsTheDeedDropped() {
        start(3);
        // A free price makes the purchase succeed, so only the lack of room is tested.
        PriceConfig.set(HOUSE, Price.of(0, 0, 0));
        // Slots 0 to 35 are the player's 36 main inventory slots, all filled with full stacks.
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Items.GOLD_NUGGET, 64));
        }
        buy();
        // With no free slot, the deed is the first item the player dropped.
        assertEquals(HOUSE, HouseDeedItem.design(player.dropped.getFirst()));
    }

    @Test
    void onlyEditorsSetAndResetPrices() {
        start(3);
        // Without permission SET_PRICE is refused, and the stored price stays the design's
        // default.
        assertEquals(List.of("You may not change prices."), send(ShopActionC2SPacket.Action.SET_PRICE, Price.of(1, 1, 1)));
        assertEquals(HOUSE.defaultPrice(), PriceConfig.get(HOUSE));

        player.setPermissions(new PermissionSet(2));
        assertEquals(List.of("Price of Country House updated."), send(ShopActionC2SPacket.Action.SET_PRICE, Price.of(1, 1, 1)));
        assertEquals(Price.of(1, 1, 1), PriceConfig.get(HOUSE));
        // RESET_PRICE ignores the price it carries, 1,1,1, and restores the default.
        assertEquals(List.of("Price of Country House reset to its default."), send(ShopActionC2SPacket.Action.RESET_PRICE, Price.of(1, 1, 1)));
        assertEquals(HOUSE.defaultPrice(), PriceConfig.get(HOUSE));
    }

    @Test
    void aSnapshotWithMorePricesThanTheClientReadsKeepsItsLaterFieldsInStep() {
        List<ShopSyncS2CPacket.Entry> prices = new ArrayList<>();
        // 513 entries, one past the 512 the decoder keeps.
        for (int i = 0; i < 513; i++) {
            prices.add(new ShopSyncS2CPacket.Entry("custom_" + i, Price.of(1, 2, 3)));
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        // The fields after the list get distinct values, so a read that is out of step would show
        // up as a wrong value.
        ShopSyncS2CPacket.STREAM_CODEC.encode(buffer, new ShopSyncS2CPacket(7, true, false, prices, true, 40, 5,
                Component.literal("Hola"), true));
        ShopSyncS2CPacket received = ShopSyncS2CPacket.STREAM_CODEC.decode(buffer);
        assertEquals(512, received.prices().size());
        assertEquals(List.of(true, 40L, 5L, "Hola", true), List.of(received.walletAvailable(), received.normalBalance(),
                received.vipBalance(), received.message().getString(), received.success()));
        // No bytes may remain, which shows the extra entry was read and discarded.
        assertEquals(0, buffer.readableBytes());
    }
}
