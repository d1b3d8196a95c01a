// Small working replacement of the wallet mod's economy API (outside code, not the original): an
// in-memory ledger of balances per player and currency, with only the calls this mod makes plus deposit.
package com.mitavex.api.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class MitavexEconomy {
    private static final Map<String, Long> BALANCES = new HashMap<>();
    private static boolean available = true;

    private MitavexEconomy() {}

    /** Whether the wallet is installed; a host without it sets this to false. */
    public static boolean available() { return available; }

    public static void setAvailable(boolean installed) { available = installed; }

    public static long balance(UUID player, String currency) { return BALANCES.getOrDefault(key(player, currency), 0L); }

    public static boolean has(UUID player, String currency, long amount) { return balance(player, currency) >= amount; }

    public static synchronized boolean deposit(UUID player, String currency, long amount, String reason, String actor) {
        if (amount <= 0) return false;
        BALANCES.merge(key(player, currency), amount, Long::sum);
        return true;
    }

    /** Takes the amount when the balance covers it; a refused withdrawal changes nothing. */
    public static synchronized boolean withdraw(UUID player, String currency, long amount, String reason, String actor) {
        if (!available || amount <= 0 || !has(player, currency, amount)) return false;
        BALANCES.merge(key(player, currency), -amount, Long::sum);
        return true;
    }

    private static String key(UUID player, String currency) { return player + "/" + currency; }
}
