/*
 * Checks that Price clamps its amounts and maps unknown wallet currency names to NORMAL.
 */
package com.mitavex.inmobiliaria.price;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PriceTest {

    @Test
    void amountsAreKeptWithinTheirLimitsAndUnknownCurrenciesAreNormal() {
        Price price = new Price(-5, 12000, 7, true, 9_999_999_999L, null);
        // -5 rises to 0, 12000 falls to 9999, the wallet amount is capped at 1,000,000,000, and
        // null becomes NORMAL.
        assertEquals(new Price(0, 9999, 7, true, 1_000_000_000L, Price.WalletCurrency.NORMAL), price);
        assertEquals(0, price.withWallet(true, -1, Price.WalletCurrency.byId("VIP")).walletAmount());
        assertEquals(Price.WalletCurrency.VIP, Price.WalletCurrency.byId("VIP"));
        assertEquals(Price.WalletCurrency.NORMAL, Price.WalletCurrency.byId("oro"));
    }
}
