/*
 * Holds the fixed list of built-in house designs and the current registered set, which adds custom
 * houses after them. The built-in list is created once at class load. Each setCustom call rebuilds
 * the full list and an id index from the built-ins plus the given custom designs, and publishes
 * both together as one Snapshot. all, byId and custom read whichever snapshot is current, so they
 * take no lock, while setCustom is synchronized so two updates cannot interleave.
 * mostExpensiveLuxuryPrice derives the starting price of custom houses from the built-in defaults.
 */
package com.mitavex.inmobiliaria.house;

import static com.mitavex.inmobiliaria.house.StandardHouses.BALCONY;
import static com.mitavex.inmobiliaria.house.StandardHouses.CHIMNEY;
import static com.mitavex.inmobiliaria.house.StandardHouses.FENCE;
import static com.mitavex.inmobiliaria.house.StandardHouses.GARDEN;
import static com.mitavex.inmobiliaria.house.StandardHouses.PORCH;
import static com.mitavex.inmobiliaria.house.StandardHouses.TREE;

import com.mitavex.inmobiliaria.price.Price;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The houses the realtor sells: the built-in ones (simple, family and luxury), in menu order,
 * followed by the custom houses registered by {@link CustomHouseLoader}.
 *
 * <p>Prices are the defaults; the realtor can change them from the menu.</p>
 *
 * <p>The registered set lives in a single volatile snapshot that is replaced as a whole, so
 * readers get the list and the id index without locks.</p>
 */
public final class HouseCatalog {

    /**
     * Must stay declared above snapshot: static fields initialize in textual order, and the
     * snapshot initializer reads BUILT_IN.
     */
    private static final List<HouseDesign> BUILT_IN = createBuiltIn();

    /** Everything registered, built-in houses first. Replaced wholesale by {@link #setCustom}. */
    private record Snapshot(List<HouseDesign> all, Map<String, HouseDesign> byId) {}

    /**
     * Starts with only the built-ins, so all() and byId() work before any custom load.
     */
    private static volatile Snapshot snapshot = new Snapshot(BUILT_IN, indexById(BUILT_IN));

    private HouseCatalog() {}

    /**
     * List order is menu order. Each design stores only a supplier, so no blueprint is built here.
     * A repeated id makes indexById throw while the class initializes.
     */
    private static List<HouseDesign> createBuiltIn() {
        List<HouseDesign> list = new ArrayList<>();
        list.add(std("choza_roble", HouseDesign.Tier.SIMPLE, Price.of(1, 4, 2), Palette.OAK, 5, 5, 1,
            StandardHouses.Roof.GABLE, 0));
        list.add(std("refugio_piedra", HouseDesign.Tier.SIMPLE, Price.of(2, 4, 2), Palette.STONE, 6, 6, 1,
            StandardHouses.Roof.FLAT, 0));
        list.add(std("cabana_bosque", HouseDesign.Tier.SIMPLE, Price.of(2, 6, 3), Palette.SPRUCE, 6, 5, 1,
            StandardHouses.Roof.GABLE, CHIMNEY));
        list.add(new HouseDesign("iglu", HouseDesign.Tier.SIMPLE, Price.of(2, 5, 4), SpecialHouses::igloo));
        list.add(std("casa_adobe", HouseDesign.Tier.SIMPLE, Price.of(3, 6, 3), Palette.MUD, 7, 6, 1,
            StandardHouses.Roof.FLAT, GARDEN));
        list.add(std("casita_abedul", HouseDesign.Tier.SIMPLE, Price.of(3, 8, 4), Palette.BIRCH, 7, 6, 1,
            StandardHouses.Roof.HIP, GARDEN));
        list.add(std("casita_desierto", HouseDesign.Tier.SIMPLE, Price.of(3, 8, 5), Palette.SANDSTONE, 7, 7, 1,
            StandardHouses.Roof.FLAT, PORCH));
        list.add(std("casa_bambu", HouseDesign.Tier.SIMPLE, Price.of(4, 8, 5), Palette.BAMBOO, 7, 7, 1,
            StandardHouses.Roof.GABLE, GARDEN));
        list.add(new HouseDesign("casa_hongo", HouseDesign.Tier.SIMPLE, Price.of(4, 10, 6),
            SpecialHouses::mushroomHouse));
        list.add(std("casita_muneca", HouseDesign.Tier.SIMPLE, Price.of(4, 8, 5), Palette.DOLLHOUSE, 7, 7, 1,
            StandardHouses.Roof.HIP, FENCE | GARDEN));
        list.add(std("casa_acacia", HouseDesign.Tier.SIMPLE, Price.of(4, 10, 6), Palette.ACACIA, 9, 7, 1,
            StandardHouses.Roof.FLAT, PORCH));
        list.add(std("casa_campo", HouseDesign.Tier.MEDIUM, Price.of(6, 12, 8), Palette.OAK, 9, 7, 1,
            StandardHouses.Roof.GABLE, PORCH | FENCE | GARDEN));
        list.add(std("cabana_acogedora", HouseDesign.Tier.MEDIUM, Price.of(6, 12, 8), Palette.SPRUCE, 8, 7, 1,
            StandardHouses.Roof.GABLE, PORCH | CHIMNEY));
        list.add(std("casa_cerezo", HouseDesign.Tier.MEDIUM, Price.of(7, 14, 9), Palette.CHERRY, 8, 7, 1,
            StandardHouses.Roof.HIP, GARDEN | TREE));
        list.add(new HouseDesign("casa_hobbit", HouseDesign.Tier.MEDIUM, Price.of(7, 14, 10), SpecialHouses::hobbitHole));
        list.add(new HouseDesign("palafito", HouseDesign.Tier.MEDIUM, Price.of(8, 14, 10), SpecialHouses::stiltHouse));
        list.add(std("casa_ladrillo", HouseDesign.Tier.MEDIUM, Price.of(8, 16, 10), Palette.BRICK, 9, 7, 2,
            StandardHouses.Roof.GABLE, CHIMNEY));
        list.add(std("casa_selva", HouseDesign.Tier.MEDIUM, Price.of(9, 16, 12), Palette.JUNGLE, 8, 8, 2,
            StandardHouses.Roof.HIP, BALCONY));
        list.add(std("casa_palida", HouseDesign.Tier.MEDIUM, Price.of(9, 18, 12), Palette.PALE, 8, 7, 2,
            StandardHouses.Roof.GABLE, CHIMNEY | FENCE));
        list.add(std("casa_toba", HouseDesign.Tier.MEDIUM, Price.of(10, 18, 12), Palette.TUFF, 9, 8, 2,
            StandardHouses.Roof.FLAT, BALCONY));
        list.add(std("cabana_hadas", HouseDesign.Tier.MEDIUM, Price.of(9, 16, 12), Palette.FAIRY, 9, 7, 2,
            StandardHouses.Roof.GABLE, PORCH | GARDEN | TREE));
        list.add(new HouseDesign("molino", HouseDesign.Tier.MEDIUM, Price.of(10, 20, 14), SpecialHouses::windmill));
        list.add(new HouseDesign("casa_arbol", HouseDesign.Tier.MEDIUM, Price.of(12, 20, 14), SpecialHouses::treehouse));
        list.add(std("casa_familiar", HouseDesign.Tier.LUXURY, Price.of(14, 24, 16), Palette.OAK, 11, 8, 2,
            StandardHouses.Roof.GABLE, PORCH | CHIMNEY | FENCE | GARDEN | BALCONY));
        list.add(std("chalet_montana", HouseDesign.Tier.LUXURY, Price.of(15, 26, 18), Palette.SPRUCE, 11, 9, 2,
            StandardHouses.Roof.GABLE, CHIMNEY | BALCONY | TREE));
        list.add(new HouseDesign("casa_japonesa", HouseDesign.Tier.LUXURY, Price.of(16, 26, 18),
            SpecialHouses::japaneseHouse));
        list.add(new HouseDesign("faro", HouseDesign.Tier.LUXURY, Price.of(16, 28, 20), SpecialHouses::lighthouse));
        list.add(std("casa_senorial", HouseDesign.Tier.LUXURY, Price.of(18, 30, 20), Palette.DARK_OAK, 12, 9, 2,
            StandardHouses.Roof.HIP, PORCH | FENCE | GARDEN));
        list.add(std("casa_moderna", HouseDesign.Tier.LUXURY, Price.of(18, 30, 22), Palette.MODERN, 11, 9, 2,
            StandardHouses.Roof.FLAT, GARDEN | BALCONY));
        list.add(new HouseDesign("torre_trenzas", HouseDesign.Tier.LUXURY, Price.of(20, 30, 22),
            PrincessHouses::braidTower));
        list.add(new HouseDesign("torre_mago", HouseDesign.Tier.LUXURY, Price.of(22, 32, 24),
            SpecialHouses::wizardTower));
        list.add(std("casona_pizarra", HouseDesign.Tier.LUXURY, Price.of(24, 36, 26), Palette.DEEPSLATE, 13, 10, 3,
            StandardHouses.Roof.HIP, CHIMNEY | FENCE | BALCONY));
        list.add(new HouseDesign("villa_piscina", HouseDesign.Tier.LUXURY, Price.of(28, 40, 30),
            SpecialHouses::modernVilla));
        list.add(new HouseDesign("castillo", HouseDesign.Tier.LUXURY, Price.of(40, 64, 40), SpecialHouses::castle));
        list.add(new HouseDesign("castillo_princesa", HouseDesign.Tier.LUXURY, Price.of(44, 64, 44),
            PrincessHouses::princessCastle));
        list.add(new HouseDesign("mansion", HouseDesign.Tier.LUXURY, Price.of(48, 64, 48), SpecialHouses::mansion));
        // Unmodifiable, so builtIn() can return this same list to every caller without copying.
        return Collections.unmodifiableList(list);
    }

    /**
     * The lambda captures the parameters and calls StandardHouses.house only when the design's
     * blueprint is first requested.
     */
    private static HouseDesign std(String id, HouseDesign.Tier tier, Price price, Palette palette,
                                   int width, int depth, int floors, StandardHouses.Roof roof, int extras) {
        return new HouseDesign(id, tier, price, () -> StandardHouses.house(palette, width, depth, floors, roof, extras));
    }

    private static Map<String, HouseDesign> indexById(List<HouseDesign> houses) {
        // LinkedHashMap keeps the index in the same order as the list.
        Map<String, HouseDesign> index = new LinkedHashMap<>();
        for (HouseDesign house : houses) {
            // Duplicates are fatal here, unlike in setCustom, which skips them; this method is
            // only ever given the built-in list.
            if (index.put(house.id(), house) != null) {
                throw new IllegalStateException("Duplicate house id " + house.id());
            }
        }
        return index;
    }

    public static List<HouseDesign> all() {
        return snapshot.all();
    }

    /** The houses shipped with the mod (default prices). */
    public static List<HouseDesign> builtIn() {
        return BUILT_IN;
    }

    @Nullable
    public static HouseDesign byId(String id) {
        // A null id returns null without touching the map; unknown ids also return null.
        return id == null ? null : snapshot.byId().get(id);
    }

    /**
     * The highest diamond, gold and emerald amounts among the built-in luxury houses; the default
     * price of custom houses. Uses each house's default price, not whatever the realtor may have
     * changed it to.
     */
    public static Price mostExpensiveLuxuryPrice() {
        // Each amount is maxed separately, so the result can mix values from different houses.
        // With the list above it is Price.of(48, 64, 48); with no luxury built-ins it would be all
        // zeros.
        int d = 0;
        int g = 0;
        int e = 0;
        for (HouseDesign house : BUILT_IN) {
            if (house.tier() != HouseDesign.Tier.LUXURY) {
                continue;
            }
            d = Math.max(d, house.defaultPrice().diamonds());
            g = Math.max(g, house.defaultPrice().gold());
            e = Math.max(e, house.defaultPrice().emeralds());
        }
        return Price.of(d, g, e);
    }

    /**
     * Replaces the custom houses (registered after the built-in ones). Built-ins and earlier
     * entries win id collisions; the swap is a single volatile store.
     */
    public static synchronized void setCustom(List<HouseDesign> custom) {
        // Rebuilt from the built-ins on every call, so custom houses from an earlier call are
        // dropped, not merged.
        List<HouseDesign> all = new ArrayList<>(BUILT_IN);
        Map<String, HouseDesign> index = indexById(BUILT_IN);
        for (HouseDesign house : custom) {
            // putIfAbsent keeps the first design for an id: a custom id equal to a built-in one,
            // or repeated later in the list, is left out of both the list and the index.
            if (index.putIfAbsent(house.id(), house) == null) {
                all.add(house);
            }
        }
        // The index map stays mutable but is never changed after this point; only get is called on
        // it.
        snapshot = new Snapshot(Collections.unmodifiableList(all), index);
    }

    /** The custom (loader-registered) houses, in load order. */
    public static List<HouseDesign> custom() {
        // Read once into a local so the list and its size come from the same snapshot, even if
        // setCustom runs meanwhile.
        Snapshot current = snapshot;
        // Valid because every snapshot list starts with all the built-ins. With 36 built-ins and 2
        // custom houses this is subList(36, 38), with none it is empty, and the view cannot be
        // modified.
        return current.all().subList(BUILT_IN.size(), current.all().size());
    }
}
