/*
 * Turns schematic files in a config folder into houses the realtor can sell. reload() lists the
 * matching files in sorted order and derives an id from each file name. For each file it reads or
 * creates a JSON sidecar for name, description, tier and front, then parses the schematic through
 * SchematicReader. Each file that yields blocks becomes a HouseDesign plus an encoded blueprint.
 * At the end the designs go to HouseCatalog.setCustom and an immutable copy of the encoded map is
 * published, so a failure in one file only adds an error line to the returned Report.
 */
package com.mitavex.inmobiliaria.house;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Direction;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the realtor's custom houses: every schematic file (<code>.schem</code> from WorldEdit/Sponge,
 * or <code>.nbt</code> from vanilla structure blocks) dropped inside
 * <code>config/inmobiliaria/custom_houses/</code> becomes a house in the menu.
 *
 * <p>Each file gets an optional JSON sidecar (same name) with metadata:</p>
 * <pre>{
 *   "name": "My House",
 *   "description": "Cozy home",
 *   "tier": "luxury",
 *   "front": "south"
 * }</pre>
 * <p>If the sidecar doesn't exist it is created with these defaults the first time the file is
 * loaded, so re-reading a file never overwrites the realtor's edits.</p>
 *
 * <p>Readers of {@link #encodedBlueprints()} and the catalog only see fully-built, immutable maps
 * swapped in with one volatile store.</p>
 */
public final class CustomHouseLoader {

    /**
     * Result of one reload: loaded is the number of designs handed to the catalog, and errors
     * holds one readable line per skipped file or failed folder listing.
     */
    public record Report(int loaded, List<String> errors) {}

    private static final Logger LOGGER = LoggerFactory.getLogger(CustomHouseLoader.class);

    /**
     * Pretty printing keeps the generated sidecar readable and easy to edit by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Id prefix of custom houses (the file name is appended). */
    public static final String ID_PREFIX = "custom_";

    /**
     * House id to encoded blueprint for every loaded custom house. Replaced as a whole on reload
     * so readers never see a half-built map.
     */
    private static volatile Map<String, byte[]> encoded = Map.of();

    private CustomHouseLoader() {}

    /** The folder custom houses are loaded from (created on {@link #reload()}). */
    public static Path folder() {
        return FMLPaths.CONFIGDIR.get().resolve("inmobiliaria").resolve("custom_houses");
    }

    /**
     * Encoded blueprints of the loaded custom houses, keyed by house id. Empty until the first
     * {@link #reload()}.
     */
    public static Map<String, byte[]> encodedBlueprints() {
        return encoded;
    }

    /**
     * Scans {@link #folder()}, reads every schematic, re-registers the custom houses in
     * {@link HouseCatalog} and rebuilds the encoded blueprints. Creates the folder and a README on
     * first use. Individual broken files don't abort the scan; they land in {@link Report#errors()}.
     */
    public static synchronized Report reload() {
        Path folder = folder();
        List<String> errors = new ArrayList<>();
        List<HouseDesign> houses = new ArrayList<>();
        Map<String, byte[]> blueprints = new LinkedHashMap<>();

        try {
            // A failure here is only logged; the Files.list call below then fails too, and that
            // failure is what reaches the report.
            Files.createDirectories(folder);
            writeReadme(folder);
        } catch (IOException exception) {
            LOGGER.error("[RealEstate] Could not create {}", folder, exception);
        }

        List<Path> files;
        // Files.list does not recurse, so schematics in subfolders are ignored; try-with-resources
        // closes the directory stream.
        try (Stream<Path> stream = Files.list(folder)) {
            // Sorting fixes the load order, which decides menu order and which file keeps an id
            // when two names collide.
            files = stream
                .filter(path -> {
                    // The extension check is case-insensitive, so House.SCHEM counts, and
                    // isRegularFile excludes directories that happen to carry such a name.
                    String name = path.getFileName().toString().toLowerCase(Locale.ROOT);
                    return Files.isRegularFile(path) && (name.endsWith(".schem") || name.endsWith(".nbt"));
                })
                .sorted()
                .toList();
        } catch (IOException exception) {
            files = List.of();
            errors.add("Could not list " + folder + ": " + exception.getMessage());
        }

        for (Path file : files) {
            String fileName = file.getFileName().toString();
            // The filter guarantees a dot, so lastIndexOf never returns -1; a file named just
            // .schem gives an empty base name and the id custom_.
            String baseName = fileName.substring(0, fileName.lastIndexOf('.'));
            // Runs of characters outside a-z, 0-9 and underscore collapse to one underscore, so My
            // House!.schem gives my_house_ and the id custom_my_house_.
            String id = ID_PREFIX + baseName.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]+", "_");
            // house.schem and House.nbt both map to custom_house; the first in sorted order loads
            // and the second is reported here.
            if (blueprints.containsKey(id)) {
                errors.add(fileName + ": another file already uses the id " + id);
                continue;
            }
            try {
                // A sidecar that fails to parse, is not a JSON object, or cannot be written throws
                // here and is caught below, skipping only this file.
                JsonObject info = readOrCreateInfo(folder.resolve(baseName + ".json"), baseName);
                // Missing or non-string keys fall back to the same defaults the sidecar is created
                // with.
                Direction front = parseFront(string(info, "front", "south"));
                HouseDesign.Tier tier = parseTier(string(info, "tier", "luxury"));

                SchematicReader.Result result = SchematicReader.read(file, front);
                Blueprint blueprint = result.blueprint();
                // An empty schematic is reported instead of registered, so it reaches neither the
                // catalog nor the encoded map.
                if (blueprint.blockCount() == 0) {
                    errors.add(fileName + ": the schematic has no blocks");
                    continue;
                }
                // Unknown blocks are only logged, not added to the report; the house still loads
                // with air in their place.
                if (!result.unknownBlocks().isEmpty()) {
                    LOGGER.warn("[RealEstate] {}: unknown blocks left as air: {}", fileName, result.unknownBlocks());
                }

                // Every custom house starts at the highest built-in luxury price. The supplier
                // returns the blueprint already built above, so the lazy build in HouseDesign
                // costs nothing.
                HouseDesign design = new HouseDesign(id, tier, HouseCatalog.mostExpensiveLuxuryPrice(),
                    () -> blueprint, string(info, "name", prettify(baseName)), string(info, "description", ""));
                houses.add(design);
                // Encoded once per reload so readers of encodedBlueprints() get bytes without
                // encoding again.
                blueprints.put(id, BlueprintCodec.encode(blueprint));
                LOGGER.info("[RealEstate] Custom house {} loaded from {} ({}x{}x{}, {} blocks)",
                    id, fileName, blueprint.sizeX(), blueprint.sizeZ(), blueprint.sizeY(), blueprint.blockCount());
            } catch (Exception exception) {
                errors.add(fileName + ": " + exception.getMessage());
                LOGGER.error("[RealEstate] Could not load custom house {}", fileName, exception);
            }
        }

        // Called even when every file failed, so reloading an empty or unreadable folder removes
        // the custom houses loaded before.
        HouseCatalog.setCustom(houses);
        // Map.copyOf gives an immutable map that does not keep insertion order; it is published
        // with a single volatile write.
        encoded = Map.copyOf(blueprints);
        // Custom ids all start with custom_, which no built-in id does, and repeats were already
        // filtered, so setCustom keeps every design counted here.
        return new Report(houses.size(), errors);
    }

    /** Reads the sidecar metadata, writing it with defaults if the file doesn't exist yet. */
    private static JsonObject readOrCreateInfo(Path path, String baseName) throws IOException {
        if (Files.exists(path)) {
            // An existing sidecar is read as is and never rewritten, even if it lacks some keys.
            return JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", prettify(baseName));
        info.addProperty("description", "");
        info.addProperty("tier", "luxury");
        info.addProperty("front", "south");
        // Runs before the schematic is parsed, so a broken schematic still leaves a sidecar
        // behind.
        Files.writeString(path, GSON.toJson(info), StandardCharsets.UTF_8);
        return info;
    }

    private static String string(JsonObject object, String key, String fallback) {
        // A JSON null, object or array counts as missing; numbers and booleans are returned as
        // their text.
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : fallback;
    }

    private static Direction parseFront(String value) {
        // Anything unrecognised, including south, an empty string or a typo, selects SOUTH.
        return switch (value.toLowerCase(Locale.ROOT)) {
            case "north", "norte" -> Direction.NORTH;
            case "east", "este" -> Direction.EAST;
            case "west", "oeste" -> Direction.WEST;
            default -> Direction.SOUTH;
        };
    }

    private static HouseDesign.Tier parseTier(String value) {
        // Unrecognised values, including luxury itself or a typo, give LUXURY; family and medium
        // both map to MEDIUM.
        return switch (value.toLowerCase(Locale.ROOT)) {
            case "simple", "sencilla" -> HouseDesign.Tier.SIMPLE;
            case "family", "familiar", "medium" -> HouseDesign.Tier.MEDIUM;
            default -> HouseDesign.Tier.LUXURY;
        };
    }

    /** "casa_familiar" -> "Casa familiar". */
    private static String prettify(String baseName) {
        // For example, casa-de_campo becomes Casa de campo, while a name made only of underscores
        // or dashes trims to empty and gets Custom House.
        String spaced = baseName.replace('_', ' ').replace('-', ' ').trim();
        return spaced.isEmpty() ? "Custom House" : Character.toUpperCase(spaced.charAt(0)) + spaced.substring(1);
    }

    private static void writeReadme(Path folder) throws IOException {
        Path readme = folder.resolve("README.txt");
        // An existing README is left untouched, so edits to it survive reloads.
        if (Files.exists(readme)) {
            return;
        }
        Files.writeString(readme, """
            Custom houses for the realtor
            =============================

            Put WorldEdit/Sponge schematics (.schem) or vanilla structure files (.nbt, from structure blocks) here,
            then run /realestate reload (or restart the server). Every file becomes a house in the realtor's menu,
            with preview and hologram, for every player.

            The first time a file is loaded a JSON file with the same name is created next to it. Edit it and reload:

              {
                "name": "My House",          name shown in the menu
                "description": "Cozy home",  short description
                "tier": "luxury",            simple | family | luxury
                "front": "south"             side of the schematic where the entrance is: north | south | east | west
              }

            Price: custom houses start with the price of the most expensive luxury house. Change it in the realtor's
            menu (admin/creative) or with /realestate price <house> ... and /realestate coins <house> ...
            The house id is "custom_" + the file name, e.g. custom_my_house.

            Notes:
            - The bottom layer of the schematic replaces the ground where the house is placed.
            - Blocks from older Minecraft versions are upgraded automatically; unknown blocks become air (see the log).
            - Chest contents, sign text and entities are not copied.
            - Maximum size: 128 x 128 x 128 and 512,000 blocks.
            """, StandardCharsets.UTF_8);
    }
}
