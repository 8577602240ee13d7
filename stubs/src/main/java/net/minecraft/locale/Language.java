// Stand-in for the host (Minecraft/NeoForge), written for this mod: the text of translation keys in the client's
// language, read from every language file of that language on the class path (assets/<namespace>/lang/<language>.json).
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.neoforged.fml.loading.HostLauncher;

public class Language {
    /** The client's language: the one the mod is written in. */
    public static final String CLIENT_LANGUAGE = "zh_cn";
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    private Language(String language) {
        String file = "/lang/" + language + ".json";
        try {
            for (String name : HostLauncher.resourceNames("assets"))
                if (name.endsWith(file)) read(Language.class.getClassLoader().getResource(name));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the " + language + " language files", e);
        }
    }

    private void read(URL url) throws IOException {
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            texts.putAll(new Gson().<Map<String, String>>fromJson(in, new TypeToken<Map<String, String>>() {}.getType()));
        }
    }

    public static synchronized Language getInstance() {
        // Only zh_cn is read; Minecraft loads en_us first as fallback.
        if (instance == null) instance = new Language(CLIENT_LANGUAGE);
        return instance;
    }

    /** The key's text, or the key itself where no file holds it. */
    public String getOrDefault(String key) { return texts.getOrDefault(key, key); }

    /** The key's text with its %s and %n$s filled by the arguments, as a translatable component shows it. */
    public String format(String key, Object[] args) {
        Matcher m = ARGUMENT.matcher(getOrDefault(key));
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String value = "%";
            if (m.group(2).equals("s")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // A missing argument gives empty text; Minecraft shows the template unformatted.
                Object a = i < args.length ? args[i] : "";
                value = a instanceof net.minecraft.network.chat.Component c ? c.getString() : String.valueOf(a);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        return m.appendTail(sb).toString();
    }
}
