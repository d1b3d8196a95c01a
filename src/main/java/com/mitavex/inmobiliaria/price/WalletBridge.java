/*
 * Maps Price.WalletCurrency to the economy API's string currency ids and queries by player UUID.
 * balance never reports below zero, and withdraw checks funds before debiting, tagging each
 * withdrawal with the RealEstate actor name.
 */
package com.mitavex.inmobiliaria.price;

import com.mitavex.api.economy.MitavexEconomy;

import net.minecraft.server.level.ServerPlayer;

public final class WalletBridge {
    public static final String WALLET_MOD_ID = "nicktalewallet";

    private static final String ACTOR = "RealEstate";

    private WalletBridge() {}

    public static boolean isInstalled() {
        return MitavexEconomy.available();
    }

    private static String id(Price.WalletCurrency currency) {
        return currency == Price.WalletCurrency.VIP ? "vip" : "normal";
    }

    public static long balance(ServerPlayer player, Price.WalletCurrency currency) {
        return Math.max(0L, MitavexEconomy.balance(player.getUUID(), id(currency)));
    }

    public static boolean withdraw(ServerPlayer player, Price.WalletCurrency currency, long amount,
            String reason) {
        // Zero or negative amounts count as paid without calling the economy at all.
        if (amount <= 0L) {
            return true;
        }
        // Short-circuit: the withdrawal is attempted only when has reports enough funds, and the
        // result is false if either call fails.
        return MitavexEconomy.has(player.getUUID(), id(currency), amount)
                && MitavexEconomy.withdraw(player.getUUID(), id(currency), amount, reason, ACTOR);
    }
}
