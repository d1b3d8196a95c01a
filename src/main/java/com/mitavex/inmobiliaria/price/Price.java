/*
 * Immutable price made of three item counts plus an optional wallet charge in one of two
 * currencies. The compact constructor clamps item counts to 0..9999 and the wallet amount to
 * 0..1,000,000,000, and turns a null currency into NORMAL, so every instance, including copies
 * from withItems and withWallet, stays in range.
 */
package com.mitavex.inmobiliaria.price;

public record Price(int diamonds, int gold, int emeralds, boolean useWallet, long walletAmount,
        WalletCurrency walletCurrency) {
    public static final int MAX_AMOUNT = 9999;
    public static final long MAX_WALLET_AMOUNT = 1_000_000_000L;

    public enum WalletCurrency {
        NORMAL("normal"),
        VIP("vip");

        private final String id;

        WalletCurrency(String id) {
            this.id = id;
        }

        public String id() {
            return id;
        }

        /**
         * Any id other than "vip" in any letter case, including null, resolves to NORMAL.
         */
        public static WalletCurrency byId(String id) {
            return "vip".equalsIgnoreCase(id) ? VIP : NORMAL;
        }
    }

    public Price {
        diamonds = clamp(diamonds);
        gold = clamp(gold);
        emeralds = clamp(emeralds);
        walletAmount = Math.max(0L, Math.min(MAX_WALLET_AMOUNT, walletAmount));
        walletCurrency = walletCurrency == null ? WalletCurrency.NORMAL : walletCurrency;
    }

    public static Price of(int diamonds, int gold, int emeralds) {
        return new Price(diamonds, gold, emeralds, false, 0L, WalletCurrency.NORMAL);
    }

    public Price withItems(int diamonds, int gold, int emeralds) {
        return new Price(diamonds, gold, emeralds, useWallet, walletAmount, walletCurrency);
    }

    public Price withWallet(boolean useWallet, long walletAmount, WalletCurrency walletCurrency) {
        return new Price(diamonds, gold, emeralds, useWallet, walletAmount, walletCurrency);
    }

    /**
     * The wallet is charged only when this price enables it and the caller reports a wallet is
     * available.
     */
    public boolean paysWithWallet(boolean walletAvailable) {
        return useWallet && walletAvailable;
    }

    /**
     * Example: -5 becomes 0 and 12000 becomes 9999.
     */
    private static int clamp(int value) {
        return Math.max(0, Math.min(MAX_AMOUNT, value));
    }
}
