/*
 * Checks loading of the price file. When the current file is missing, the older precios.json with
 * Spanish keys is read. Known designs take its prices, ids of designs not loaded are carried into
 * the saved file, and a file that fails to parse is left as it was.
 */
package com.mitavex.inmobiliaria.price;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitavex.inmobiliaria.TestGame;
import com.mitavex.inmobiliaria.house.HouseCatalog;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class PriceConfigTest {

    @Test
    void legacyFileIsReadWithSpanishKeysAndUnknownIdsAreKept() throws Exception {
        TestGame.start(0);
        // With the current file gone, load reads precios.json from the same folder.
        Files.delete(PriceConfig.file());
        Files.writeString(PriceConfig.file().resolveSibling("precios.json"), """
                {"casa_campo": {"diamantes": 1, "oro": 2},
                 "faro": {"diamonds": 3, "wallet": {"enabled": true, "amount": 40, "currency": "vip"}},
                 "casa_de_otro_mod": {"diamonds": 9},
                 "iglu": 5}
                """);
        PriceConfig.load();
        // diamantes and oro fill diamonds and gold, while the missing emerald amount keeps the
        // design's default.
        assertEquals(Price.of(1, 2, HouseCatalog.byId("casa_campo").defaultPrice().emeralds()),
                PriceConfig.get(HouseCatalog.byId("casa_campo")));
        Price faro = PriceConfig.get(HouseCatalog.byId("faro"));
        assertEquals(3, faro.diamonds());
        assertEquals(Price.WalletCurrency.VIP, faro.walletCurrency());
        assertEquals(40, faro.walletAmount());
        assertTrue(faro.useWallet());
        // iglu maps to a bare number instead of an object, and the test expects its default price.
        assertEquals(HouseCatalog.byId("iglu").defaultPrice(), PriceConfig.get(HouseCatalog.byId("iglu")));

        JsonObject saved = JsonParser.parseString(Files.readString(PriceConfig.file())).getAsJsonObject();
        assertEquals(9, saved.getAsJsonObject("casa_de_otro_mod").get("diamonds").getAsInt());
        // 37 entries: one per catalog design (36 built-in) plus the carried-over casa_de_otro_mod.
        assertEquals(36 + 1, saved.size());
    }

    @Test
    void aFileThatCannotBeReadIsNotOverwritten() throws Exception {
        TestGame.start(0);
        // The trailing comma after 2 makes this invalid JSON.
        String broken = "{\"casa_campo\": {\"diamonds\": 2,}, \"casa_de_otro_mod\": {\"diamonds\": 9}}";
        Files.writeString(PriceConfig.file(), broken);
        PriceConfig.load();
        assertEquals(broken, Files.readString(PriceConfig.file()));
    }
}
