/*
 * Keeps per-house prices in memory keyed by design id and persists them to prices.json under the
 * config directory. load reads that file, or precios.json when it is absent, stores entries for
 * catalogue designs in PRICES and keeps entries with unknown ids in UNKNOWN so they survive
 * rewrites, then saves, so later loads find the new file; a file that cannot be read is left as
 * it is for the admin to mend. set and reset change one design
 * and save at once, while get returns the design's default whenever no entry exists. Mutating
 * methods are synchronized, and get reads the concurrent map without taking the lock.
 */
package com.mitavex.inmobiliaria.price;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PriceConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(PriceConfig.class);
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A concurrent map lets unsynchronized get calls read while synchronized set, reset or load
     * calls mutate it.
     */
    private static final Map<String, Price> PRICES = new ConcurrentHashMap<>();
    /**
     * Touched only from synchronized methods, since save is called solely from set, reset and
     * load; insertion order makes unknown entries get written back in the order they were read.
     */
    private static final Map<String, JsonObject> UNKNOWN = new LinkedHashMap<>();

    private PriceConfig() {}

    public static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("inmobiliaria").resolve("prices.json");
    }

    private static Path legacyFile() {
        return FMLPaths.CONFIGDIR.get().resolve("inmobiliaria").resolve("precios.json");
    }

    public static Price get(HouseDesign design) {
        return PRICES.getOrDefault(design.id(), design.defaultPrice());
    }

    public static synchronized void set(HouseDesign design, Price price) {
        PRICES.put(design.id(), price);
        save();
    }

    public static synchronized void reset(HouseDesign design) {
        PRICES.put(design.id(), design.defaultPrice());
        save();
    }

    public static synchronized void load() {
        PRICES.clear();
        UNKNOWN.clear();
        // When neither file exists the map stays empty and the save below writes defaults for
        // every design to the new path.
        Path source = Files.exists(file()) ? file() : legacyFile();
        if (Files.exists(source)) {
            try {
                JsonObject root = JsonParser.parseString(Files.readString(source, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                    // Non-object values are skipped and so disappear from the file on the next
                    // save.
                    if (!entry.getValue().isJsonObject()) {
                        continue;
                    }
                    HouseDesign design = HouseCatalog.byId(entry.getKey());
                    if (design != null) {
                        PRICES.put(design.id(), read(entry.getValue().getAsJsonObject(), design.defaultPrice()));
                    } else {
                        UNKNOWN.put(entry.getKey(), entry.getValue().getAsJsonObject());
                    }
                }
            } catch (Exception exception) {
                LOGGER.error("[RealEstate] Could not read {}. Using default prices.", source, exception);
                return; // no save, so the admin's file is not overwritten with defaults
            }
        }
        save();
        LOGGER.info("[RealEstate] Loaded prices for {} houses from {}", HouseCatalog.all().size(), source);
    }

    /**
     * Each item count accepts the English key or its alternate, with the fallback filling any
     * missing count. The wallet part of fallback is not used: an entry without a wallet object
     * gets useWallet false. Example: {"oro": 5} with fallback gold 10 gives gold 5, the fallback's
     * diamonds and emeralds, and no wallet charge.
     */
    private static Price read(JsonObject object, Price fallback) {
        int diamonds = intOr(object, fallback.diamonds(), "diamonds", "diamantes");
        int gold = intOr(object, fallback.gold(), "gold", "oro");
        int emeralds = intOr(object, fallback.emeralds(), "emeralds", "esmeraldas");
        Price price = Price.of(diamonds, gold, emeralds);
        if (object.has("wallet") && object.get("wallet").isJsonObject()) {
            JsonObject wallet = object.getAsJsonObject("wallet");
            // A wallet value of the wrong type throws here, which ends load's loop and skips all
            // later entries.
            boolean enabled = wallet.has("enabled") && wallet.get("enabled").getAsBoolean();
            long amount = wallet.has("amount") ? wallet.get("amount").getAsLong() : 0L;
            String currency = wallet.has("currency") ? wallet.get("currency").getAsString() : "normal";
            price = price.withWallet(enabled, amount, Price.WalletCurrency.byId(currency));
        }
        return price;
    }

    /**
     * Keys are tried in order and the first present one decides. If its value is not an int the
     * fallback is returned without trying later keys, so {"diamonds": "x", "diamantes": 3} yields
     * the fallback.
     */
    private static int intOr(JsonObject object, int fallback, String... keys) {
        for (String key : keys) {
            try {
                if (object.has(key)) {
                    return object.get(key).getAsInt();
                }
            } catch (Exception ignored) {
                return fallback;
            }
        }
        return fallback;
    }

    /**
     * Writes every catalogue design with its current or default price, always using English keys
     * and a nested wallet object, so entries in the older key format are converted on the first
     * load. Unknown ids are then appended unless they collide with a catalogue id.
     */
    private static void save() {
        JsonObject root = new JsonObject();
        for (HouseDesign design : HouseCatalog.all()) {
            Price price = get(design);
            JsonObject object = new JsonObject();
            object.addProperty("diamonds", price.diamonds());
            object.addProperty("gold", price.gold());
            object.addProperty("emeralds", price.emeralds());
            JsonObject wallet = new JsonObject();
            wallet.addProperty("enabled", price.useWallet());
            wallet.addProperty("amount", price.walletAmount());
            wallet.addProperty("currency", price.walletCurrency().id());
            object.add("wallet", wallet);
            root.add(design.id(), object);
        }
        UNKNOWN.forEach((id, object) -> {
            if (!root.has(id)) {
                root.add(id, object);
            }
        });
        Path path = file();
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(root), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            LOGGER.error("[RealEstate] Could not save {}", path, exception);
        }
    }
}
