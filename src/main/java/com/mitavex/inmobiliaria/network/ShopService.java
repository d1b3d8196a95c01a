/*
 * Takes decoded shop actions, resolves the house by id, and either charges for and hands out a
 * deed or changes the stored price. Every outcome past the house lookup answers through
 * InmobiliariaNetwork.send with a message and a success flag, which also resends current prices
 * and balances. An unknown house id gets no reply.
 */
package com.mitavex.inmobiliaria.network;

import com.mitavex.inmobiliaria.entity.RealtorEntity;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.item.HouseDeedItem;
import com.mitavex.inmobiliaria.price.Price;
import com.mitavex.inmobiliaria.price.PriceConfig;
import com.mitavex.inmobiliaria.price.WalletBridge;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Lógica server-side para comprar escrituras de propiedades y editar sus precios.
 *
 * <p>Valida la distancia al realtor, el cobro (wallet o ítems) y los permisos de edición
 * antes de entregar el ítem; el cliente solo envía la intención.</p>
 */
public final class ShopService {

    /**
     * Squared ten-block reach, compared directly with distanceToSqr.
     */
    private static final double MAX_DISTANCE_SQR = 10.0 * 10.0;

    private ShopService() {
    }

    /** Si el jugador puede editar precios (en creativo o con permiso de gamemaster). */
    public static boolean canEditPrices(ServerPlayer player) {
        return player.isCreative() || player.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER);
    }

    /** Procesa una acción de la tienda del jugador. */
    static void handle(ServerPlayer player, ShopActionC2SPacket packet) {
        HouseDesign design = HouseCatalog.byId(packet.houseId());
        // Unknown ids end here without any sync to the player.
        if (design == null) {
            return;
        }
        switch (packet.action()) {
            case BUY -> buy(player, packet.entityId(), design);
            case SET_PRICE, RESET_PRICE -> {
                // Permission is checked on the server for every edit whatever the client shows; a
                // refused edit still resyncs the shop with a no_permission message.
                if (!canEditPrices(player)) {
                    InmobiliariaNetwork.send(player, packet.entityId(), false,
                            Component.translatable("message.inmobiliaria.no_permission"), false);
                    return;
                }
                if (packet.action() == ShopActionC2SPacket.Action.SET_PRICE) {
                    PriceConfig.set(design, packet.price());
                    InmobiliariaNetwork.send(player, packet.entityId(), false,
                            Component.translatable("message.inmobiliaria.price_updated", design.name()), true);
                } else {
                    PriceConfig.reset(design);
                    InmobiliariaNetwork.send(player, packet.entityId(), false,
                            Component.translatable("message.inmobiliaria.price_reset", design.name()), true);
                }
            }
        }
    }

    private static void buy(ServerPlayer player, int entityId, HouseDesign design) {
        // The id is resolved only in the player's own level, so an entity elsewhere or one that is
        // not a realtor is reported the same as being too far.
        Entity entity = player.level().getEntity(entityId);
        if (!(entity instanceof RealtorEntity realtor) || realtor.distanceToSqr(player) > MAX_DISTANCE_SQR) {
            InmobiliariaNetwork.send(player, entityId, false,
                    Component.translatable("message.inmobiliaria.too_far_from_realtor"), false);
            return;
        }
        Price price = PriceConfig.get(design);
        // paysWithWallet picks the payment route given whether the bridge is installed; otherwise
        // items are charged.
        if (price.paysWithWallet(WalletBridge.isInstalled())) {
            long balance = WalletBridge.balance(player, price.walletCurrency());
            // Checking before withdrawing lets the message name the shortfall: a price of 500 with
            // a balance of 320 reports 180 missing.
            if (balance < price.walletAmount()) {
                InmobiliariaNetwork.send(player, entityId, false,
                        Component.translatable("message.inmobiliaria.missing_coins",
                                (price.walletAmount() - balance), currencyName(price.walletCurrency())), false);
                return;
            }
            // A withdraw that returns false, even after the balance check passed, is reported as a
            // wallet error and no deed is given.
            if (!WalletBridge.withdraw(player, price.walletCurrency(), price.walletAmount(),
                    "Real estate: " + design.id())) {
                InmobiliariaNetwork.send(player, entityId, false,
                        Component.translatable("message.inmobiliaria.wallet_error"), false);
                return;
            }
        } else if (!payWithItems(player, entityId, price)) {
            return;
        }
        ItemStack deed = HouseDeedItem.create(design);
        // When the inventory is full the deed is dropped at the player instead of being lost.
        if (!player.getInventory().add(deed)) {
            player.drop(deed, false, Prediction.SERVER_ONLY);
        }
        player.getInventory().setChanged();
        player.level().playSound(null, realtor.blockPosition(), SoundEvents.VILLAGER_YES,
                SoundSource.NEUTRAL, 1.0f, 0.8f);
        player.sendSystemMessage(Component.translatable("message.inmobiliaria.realtor.congrats",
                realtor.getDisplayName(), design.name()).withStyle(ChatFormatting.GOLD));
        // The last sync carries the success flag and balances read after payment.
        InmobiliariaNetwork.send(player, entityId, false,
                Component.translatable("message.inmobiliaria.bought", design.name()), true);
    }

    /** Nombre traducible de la divisa, para mensajes. */
    public static Component currencyName(Price.WalletCurrency currency) {
        return Component.translatable("currency.inmobiliaria." + currency.id());
    }

    /**
     * Counts all three items before removing any, so a purchase that fails takes no partial
     * payment.
     */
    private static boolean payWithItems(ServerPlayer player, int entityId, Price price) {
        Inventory inventory = player.getInventory();
        int diamonds = count(inventory, Items.DIAMOND);
        int gold = count(inventory, Items.GOLD_INGOT);
        int emeralds = count(inventory, Items.EMERALD);
        if (diamonds < price.diamonds() || gold < price.gold() || emeralds < price.emeralds()) {
            List<Component> missing = new ArrayList<>();
            // Each shortfall reads as the missing amount plus the item's display name; with 3
            // diamonds against a price of 5 this entry is 2 diamonds.
            if (diamonds < price.diamonds()) {
                missing.add(Component.literal((price.diamonds() - diamonds) + " ").append(new ItemStack(Items.DIAMOND).getHoverName()));
            }
            if (gold < price.gold()) {
                missing.add(Component.literal((price.gold() - gold) + " ").append(new ItemStack(Items.GOLD_INGOT).getHoverName()));
            }
            if (emeralds < price.emeralds()) {
                missing.add(Component.literal((price.emeralds() - emeralds) + " ").append(new ItemStack(Items.EMERALD).getHoverName()));
            }
            MutableComponent list = Component.empty();
            // The separator goes only between entries, so one shortfall shows no comma.
            for (int i = 0; i < missing.size(); i++) {
                if (i > 0) {
                    list.append(", ");
                }
                list.append(missing.get(i));
            }
            InmobiliariaNetwork.send(player, entityId, false,
                    Component.translatable("message.inmobiliaria.missing_items", list), false);
            return false;
        }
        remove(inventory, Items.DIAMOND, price.diamonds());
        remove(inventory, Items.GOLD_INGOT, price.gold());
        remove(inventory, Items.EMERALD, price.emeralds());
        return true;
    }

    private static int count(Inventory inventory, Item item) {
        int total = 0;
        // Sums matching stacks across every slot the inventory reports, not only the first one
        // found.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.is(item)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    private static void remove(Inventory inventory, Item item, int amount) {
        // Takes from slots in index order until the amount reaches zero: removing 5 from stacks of
        // 3 and 4 takes 3, then 2. A zero amount skips the loop, and payWithItems calls this only
        // after count showed enough.
        for (int i = 0; i < inventory.getContainerSize() && amount > 0; i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.is(item)) {
                int taken = Math.min(amount, stack.getCount());
                stack.shrink(taken);
                amount -= taken;
            }
        }
    }
}
