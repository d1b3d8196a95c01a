// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The en_us strings of the game (the few this mod shows) and of every mod on the class path, found through its META-INF/neoforge.mods.toml. */
public final class Language {
    private static Language instance;
    private final Map<String, String> strings = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    private static Language load() {
        Language language = new Language();
        ClassLoader loader = Language.class.getClassLoader();
        try {
            // The game's own strings come first, then each mod's.
            StringBuilder namespaces = new StringBuilder("modId = \"minecraft\"\n");
            Enumeration<URL> tomls = loader.getResources("META-INF/neoforge.mods.toml");
            while (tomls.hasMoreElements()) {
                try (InputStream in = tomls.nextElement().openStream()) { namespaces.append(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
            }
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(namespaces);
            while (m.find()) {
                InputStream in = loader.getResourceAsStream("assets/" + m.group(1) + "/lang/en_us.json");
                if (in == null) continue;
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        language.strings.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the language files", e);
        }
        return language;
    }

    public boolean has(String key) { return strings.containsKey(key); }
    public String getOrDefault(String key, String fallback) { return strings.getOrDefault(key, fallback); }
    public String getOrDefault(String key) { return getOrDefault(key, key); }
}
