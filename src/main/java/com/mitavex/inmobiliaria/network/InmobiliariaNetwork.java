/*
 * Registers the mod's four payload types under one protocol version and builds the shop sync
 * packet sent to a player. register ties two client-to-server actions and two server-to-client
 * syncs to their codecs and handlers. send gathers the price of every catalog design, the player's
 * wallet balances when the wallet bridge is present, and the edit permission from ShopService into
 * one ShopSyncS2CPacket. openShop and each ShopService reply both go through send.
 */
package com.mitavex.inmobiliaria.network;

import com.mitavex.inmobiliaria.entity.RealtorEntity;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.price.Price;
import com.mitavex.inmobiliaria.price.PriceConfig;
import com.mitavex.inmobiliaria.price.WalletBridge;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Canales de red del mod. */
public final class InmobiliariaNetwork {

    /**
     * Version string handed to the registrar; connecting peers compare it, so it should change
     * whenever a payload's wire format changes.
     */
    private static final String PROTOCOL_VERSION = "2";

    private InmobiliariaNetwork() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        registrar.playToServer(ShopActionC2SPacket.TYPE, ShopActionC2SPacket.STREAM_CODEC, ShopActionC2SPacket::handle);
        registrar.playToServer(PlaceHouseC2SPacket.TYPE, PlaceHouseC2SPacket.STREAM_CODEC, PlaceHouseC2SPacket::handle);
        registrar.playToClient(ShopSyncS2CPacket.TYPE, ShopSyncS2CPacket.STREAM_CODEC, ShopSyncS2CPacket::handle);
        registrar.playToClient(CustomHousesS2CPacket.TYPE, CustomHousesS2CPacket.STREAM_CODEC, CustomHousesS2CPacket::handle);
    }

    /** Abre la tienda del realtor para un jugador. */
    public static void openShop(ServerPlayer player, RealtorEntity realtor) {
        // Only this call passes open as true with an empty notification; every refresh after a
        // shop action passes false.
        send(player, realtor.getId(), true, Component.empty(), true);
    }

    /** Envía el estado fresco de la tienda a un jugador. */
    static void send(ServerPlayer player, int entityId, boolean open, Component notification, boolean success) {
        List<ShopSyncS2CPacket.Entry> prices = new ArrayList<>();
        for (HouseDesign design : HouseCatalog.all()) {
            // Pairs each design id with its current configured price, covering all designs, not
            // only custom ones.
            prices.add(new ShopSyncS2CPacket.Entry(design.id(), PriceConfig.get(design)));
        }
        // Without the wallet bridge both balances are sent as 0 rather than queried.
        boolean wallet = WalletBridge.isInstalled();
        long normal = wallet ? WalletBridge.balance(player, Price.WalletCurrency.NORMAL) : 0L;
        long vip = wallet ? WalletBridge.balance(player, Price.WalletCurrency.VIP) : 0L;
        PacketDistributor.sendToPlayer(player, new ShopSyncS2CPacket(entityId, open,
                ShopService.canEditPrices(player), prices, wallet, normal, vip, notification, success));
    }
}
